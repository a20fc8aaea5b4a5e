/*
 * Introduction screen shown to logged-out users: it records a page-start and page-end statistics
 * event across its lifetime, plays a promotional video through the player route, and opens the
 * login screen, after which it closes.
 */
package com.minobex.organ.mainmodule.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.StatisticsManager;
import com.minobex.organ.mainmodule.R;

@Route(path = "/open/login")
public class OpenActivity extends BaseActivity {

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);

        // Paired with the onPageEnd call in onDestroy under the same page name, so the statistics
        // record one visit per activity lifetime.
        StatisticsManager.onPageStart("login_introduce");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        StatisticsManager.onPageEnd("login_introduce");
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_open;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv).setBackgroundResource(R.mipmap.ic_launcher);
        // Opens the player route with a fixed video URL; this activity stays open underneath.
        findViewById(R.id.tv_h5).setOnClickListener(v ->
                ARouter.getInstance().build("/task/PLAYER").withString("videoUrl", "https://media.example/static-video/promotional.mp4").navigation());

        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens login and then finishes, so going back from login does not return to this
                // screen.
                ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
                finish();
            }
        });
    }
}
