/*
 * Launch screen: it shows the splash image cached by the previous launch with a second-by-second
 * countdown, while SplashPresenter fetches new splash info that is cached only for the next
 * launch. With no cached image the skip button is hidden and a one-second RxTimerUtil delay is
 * used instead. The countdown finishing, the skip button, or that delay all lead to enterMainPage,
 * which routes to the main page when logged in or to the login introduction otherwise. Tapping the
 * image opens its cached link in the browser route, if one is cached.
 */
package com.minobex.organ.mainmodule.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.mainmodule.R;
import com.minobex.organ.mainmodule.bean.SplashBean;
import com.minobex.organ.mainmodule.contract.SplashPresenter;
import com.minobex.organ.mainmodule.contract.SplashView;
import com.minobex.organ.mainmodule.presenter.SplashPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, View.OnClickListener {

    private CountDownTimer countDownTimer;
    private ImageView splashImage;
    private TextView skipButton;

    @Override
    protected void onPre() {
        // When the activity is not the root of its task and was started by the launcher's MAIN
        // intent, the app already has a running task, so this splash finishes instead of starting
        // over it.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null
                    && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter getPresenter() {
        return new SplashPresenterImpl(this);
    }

    @Override
    public void initView() {
        splashImage = findViewById(R.id.iv_splash);
        skipButton = findViewById(R.id.tv_skip);
        splashImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        // 加载闪屏页信息
        presenter.loadSplash();
        // 闪屏页倒计时
        startSplashCountdown();
    }

    @Override
    public void showSplash(List<SplashBean> splashBeans) {
        // Only the first entry is cached, and it takes effect on the next launch, because the
        // countdown was already set up from the old cached values.
        if (!Judge.isEmpty(splashBeans)) {
            SplashBean bean = splashBeans.get(0);
            saveSplashInfo(bean.getPicUrl(), bean.getLinkUrl(), bean.getShowTime());
        } else {
            // Clearing the cache with empty values and 0 seconds makes the next launch skip the
            // image and use the one-second delay.
            saveSplashInfo("", "", 0);
        }
    }

    @Override
    public void hideSkipButton() {
        // Guards against the callback arriving before initView has bound the view.
        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.tv_skip) {
            enterMainPage();
        } else if (id == R.id.iv_splash) {
            // The link comes from the cache, so it belongs to the image shown now, not to any
            // entry fetched during this launch.
            String linkUrl = SPUtils.get("splash_link_url", "");
            if (!Judge.isEmpty(linkUrl)) {
                // Cancelling stops onFinish from also calling enterMainPage after the browser has
                // been opened.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                ARouter.getInstance().build("/browser/FLWebCommonVC").withString("urlStr", linkUrl).withString("sourcePage", "/main/splash").navigation();
                // Only a tap with a non-empty link leaves the screen; otherwise the countdown
                // carries on.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are stopped, so neither can navigate after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The delay timer is the shared RxTimerUtil instance, so it is cancelled through that
        // instance.
        RxTimerUtil.getInstance().cancel();
        super.onDestroy();
    }

    @Override
    public String getPageId() {
        return "login_launch";
    }


    /**
     * All three values are always written together, so the image URL, link and duration stay
     * consistent for the next launch.
     */
    private void saveSplashInfo(String splashImgUrl, String linkUrl, int showTime) {
        SPUtils.save("splash_img_url", splashImgUrl);
        SPUtils.save("splash_link_url", linkUrl);
        SPUtils.save("splash_show_time", showTime);
    }

    private boolean hasSplashImage() {
        String splashImgUrl = SPUtils.get("splash_img_url", "");
        return !Judge.isEmpty(splashImgUrl);
    }

    private void startSplashCountdown() {
        if (hasSplashImage()) {
            String splashImgUrl = SPUtils.get("splash_img_url", "");
            // A missing duration reads as 0, which still gives a 300 ms countdown before entering.
            int showTime = SPUtils.get("splash_show_time", 0);
            ImageLoader.getInstance().load(splashImage, splashImgUrl, 0);
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setText(String.format(getString(R.string.splash_skip), showTime));
            // Any earlier timer is cancelled and dropped before a new one is created.
            if (!Judge.isEmpty(countDownTimer)) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The countdown lasts showTime seconds plus 300 ms, ticking each second; with showTime
            // 3 it runs 3300 ms and the first tick shows 3300 / 1000 = 3.
            countDownTimer = new CountDownTimer(showTime * 1000 + 300, 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    // Integer division floors the remaining time, so 2300 ms shows 2.
                    skipButton.setText(String.format(getString(R.string.splash_skip), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    enterMainPage();
                }
            };
            countDownTimer.start();
        } else {
            skipButton.setVisibility(View.GONE);
            // No cached image: the screen waits one second, then enters.
            startDelayedEnter();
        }
    }

    private void enterMainPage() {
        // Needed on the skip path, where the countdown would otherwise still fire onFinish and
        // navigate a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The destination depends only on the current login state: the main page for logged-in
        // users, the introduction screen at /open/login otherwise.
        if (UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/app/mainPage").navigation();
        } else {
            ARouter.getInstance().build("/open/login").navigation();
        }
        finish();
    }

    private void startDelayedEnter() {
        // Waits 1000 ms before entering the main page, through a callback that holds the activity
        // only weakly.
        RxTimerUtil.getInstance().timer(1000, new SplashNextCallback(this));
    }

    /**
     * Static and holding a WeakReference, so a pending timer does not keep a finished
     * SplashActivity reachable.
     */
    private static class SplashNextCallback implements RxTimerUtil.IRxNext {
        private WeakReference<SplashActivity> activityRef;

        public SplashNextCallback(final SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void doNext(final long number) {
            SplashActivity activity = activityRef.get();
            // The reference is null once the activity has been collected; then the delay ends
            // without navigating.
            if (activity != null) {
                activity.enterMainPage();
            }
        }
    }
}
