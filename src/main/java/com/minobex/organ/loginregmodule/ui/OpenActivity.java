/*
 * Intro screen offering a promotional video and a way into login. onPre starts the
 * "login_introduce" statistics page and onDestroy ends it, so the pair spans the activity's whole
 * lifetime.
 */
package com.minobex.organ.loginregmodule.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.StatisticsManager;
import com.minobex.organ.loginregmodule.R;

// No @Route: "/open/login" is mainmodule's OpenActivity; ARouter keeps one class per path.
public class OpenActivity extends BaseActivity {
    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
        StatisticsManager.onPageStart("login_introduce");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatisticsManager.onPageEnd("login_introduce");
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_open;
    }

    @Override
    public void initView() {
        // The launcher icon is set as the background of the image view.
        findViewById(R.id.iv).setBackgroundResource(R.mipmap.ic_launcher);
        // The video opens on the /task/PLAYER route, and this screen stays open underneath it.
        findViewById(R.id.tv_h5).setOnClickListener(v -> ARouter.getInstance()
                .build("/task/PLAYER")
                .withString("videoUrl", "http://media.example/static-video/promotional.mp4")
                .navigation());
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen finishes after routing to login, so back from login does not return
                // to the intro.
                ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
                finish();
            }
        });
    }

}
