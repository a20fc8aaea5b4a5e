/*
 * Hosts the main screen, a three-page ViewPager driven by a bottom bar whose starting tab comes
 * from the position field. View setup also checks for updates, refreshes the token and binds a
 * push alias for the teacher, and loginOut removes that alias when a LoginOutEvent arrives. On
 * each resume the screen routes to any URL that App's notification handler left under "JumpToApp".
 * A new intent switches the tab, two back presses within two seconds exit the app, and an exit
 * result from another screen logs out.
 */
package com.minobex.organ.teacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.manager.ActivityStackManager;
import com.minobex.aicenter.xframe.widget.NoSwipeViewPager;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.ActivityHelper;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.event.LoginOutEvent;
import com.minobex.organ.commonlib.manager.RefreshTokenManager;
import com.minobex.organ.commonlib.route.Router;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.update_widget.UpdateManager;
import com.minobex.organ.teacher.bottombar.BottomBarLayout;
import com.minobex.organ.teacher.tabs.TabPagerAdapter;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/mainPage")
public class MainActivity extends BaseActivity {

    NoSwipeViewPager viewPager;
    BottomBarLayout bottomBar;
    TabPagerAdapter pagerAdapter;
    /**
     * This is the starting tab index, filled from the "position" extra; 0 selects the first page,
     * which TabPagerAdapter fills with HomeFragment.
     */
    @Autowired(name = "position")
    int position = 0;
    /**
     * Holds the time of the last back press in milliseconds; because it starts at 0, the first
     * press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Set in initView and used by loginOut, so a LoginOutEvent must not arrive before initView has
     * run.
     */
    PushAgent pushAgent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPre() {
        // Turned on because loginOut is an EventBus subscriber.
        isRegisterEventBus = true;
    }

    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        viewPager = findViewById(R.id.viewPager);
        bottomBar = findViewById(R.id.bottomBar);
        MainActivityStatusBarUtil.fullScreen(this);
        initTabs();
        UpdateManager.check();
        RefreshTokenManager.getInstance().refreshToken("MainActivity");
        RefreshTokenManager.getInstance().useTime();
        pushAgent = PushAgent.getInstance(this);
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                // The alias is the teacher id under type "minobex"; loginOut removes the same pair,
                // so both must keep the same type string.
                pushAgent.addAlias(UserManager.getInstance().getTchId() + "", "minobex", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuc, String msg) {

                    }
                });
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The URL is routed once and then overwritten with an empty string, so later resumes skip
        // it.
        if (!Judge.isEmpty(SPUtils.get("JumpToApp"))) {
            Router.route(Uri.parse(SPUtils.get("JumpToApp")));
            SPUtils.save("JumpToApp", "");
        }
    }

    private void initTabs() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment attached; from page 0, pages 1
        // and 2 are both within the limit.
        viewPager.setOffscreenPageLimit(3);
        bottomBar.setViewPager(viewPager);
        bottomBar.setCurrentItem(position);
        // The listener is attached after setCurrentItem, so the initial selection does not run
        // this scale animation.
        bottomBar.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
            // 还原上一个图标，放大选中的图标
            bottomBar.getBottomItem(previousPosition).animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            bottomBarItem.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 is the MineFragment page in TabPagerAdapter; it alone passes false for
                // the status bar colour, and every other page passes true.
                if (position == 2) {
                    MainActivityStatusBarUtil.changeStatusColor(MainActivity.this, false);
                } else {
                    MainActivityStatusBarUtil.changeStatusColor(MainActivity.this, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this activity is brought back with a new intent; an empty intent or a missing
        // "position" extra both select tab 0.
        if (!Judge.isEmpty(intent)) {
            bottomBar.setCurrentItem(intent.getIntExtra("position", 0));
        } else {
            bottomBar.setCurrentItem(0);
        }

    }

    @Override
    public void onBackPressed() {
        // For example, a press at 10000 ms stores that time. A second press at 11500 ms passes
        // because 12000 > 11500 and exits, while one at 12500 ms shows the toast again and
        // restarts the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            ActivityStackManager.getInstance().exitApp();
        } else {
            ToastUtil.show("再次点击退出程序");
            lastBackPressTime = System.currentTimeMillis();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs out only when the result code is the exit code and data is present; finishing
        // afterwards removes this screen behind the login route.
        if (resultCode == ActivityHelper.KEY_CODE_EXIT && !Judge.isEmpty(data)) {
            UserManager.getInstance().logout();
            ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                // The id comes from the event, not from UserManager, and must equal the teacher id
                // added in initView for the alias to match.
                pushAgent.deleteAlias(event.getUserId() + "", "minobex", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuc, String msg) {

                    }
                });
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }
}
