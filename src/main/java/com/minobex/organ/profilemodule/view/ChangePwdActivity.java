/*
 * A password screen that sets a light status bar, inflates its layout and closes when the back
 * icon is clicked. The activity itself is the click listener.
 */
package com.minobex.organ.profilemodule.view;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.profilemodule.R;

@Route(path = "/profile/password")
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;

    @Override
    protected void onPre() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_change_pwd;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarLightMode(this, true);
        backView = findViewById(R.id.iv_back_profile_pwd);
        backView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and the id check keeps any other
        // view from closing the screen.
        if (v.getId() == R.id.iv_back_profile_pwd) {
            finish();
        }
    }
}
