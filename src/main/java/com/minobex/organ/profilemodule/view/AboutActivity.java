/*
 * Builds the About screen, with a light status bar and a title bar that has a close button. It
 * shows the app's version name and opens two H5 pages through the ARouter browser route. getPageId
 * reports a fixed page id.
 */
package com.minobex.organ.profilemodule.view;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.AppUtils;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.profilemodule.R;

/**
 * ARouter opens this screen by this exact path string, so renaming it breaks every navigation that
 * uses it.
 */
@Route(path = "/profile/FLTAboutVC")
public class AboutActivity extends BaseActivity {

    private XActionBar titleBar;

    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_about;
    }

    @Override
    public void initView() {

        titleBar = findViewById(R.id.xab);
        titleBar.hasCloseBtn(this);
        titleBar.setTitle("关于外研趣学教师");


        ((TextView) findViewById(R.id.tv)).setText("外研趣学教师 - v" + AppUtils.getVersionName(getContext()));
        findViewById(R.id.tv1).setOnClickListener(v -> {
            // The page URL is the H5 host followed by a hash route. It is passed to the browser
            // route as the string extra "urlStr".
            ARouter.getInstance().build("/browser/FLWebCommonVC").withString("urlStr", H5Config.getH5Host() + "teacher/#/userProtocol").navigation();
        });
        findViewById(R.id.tv2).setOnClickListener(v -> {

            // This builds the URL the same way as the one above and differs only in the hash
            // route.
            ARouter.getInstance().build("/browser/FLWebCommonVC").withString("urlStr", H5Config.getH5Host() + "teacher/#/userPrivacy").navigation();
        });
    }

    @Override
    public String getPageId() {
        return "mine_about";
    }
}
