/*
 * Deprecated screen that sets a new password using a verification code received through the router
 * extra "code". If the code is missing, the user is asked to resend it and the activity finishes.
 * On submit, validateInput checks the length and that both entries match, showing a tip that is
 * hidden again by a countdown. Only when both checks pass is resetPassword called with an empty
 * first argument, the code and the blank-stripped password. onResetSuccess shows a toast and
 * closes the screen.
 */
package com.minobex.organ.loginregmodule.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.commonlib.widget.text.ClearEditText;
import com.minobex.organ.loginregmodule.R;
import com.minobex.organ.loginregmodule.contract.FindPwdView;
import com.minobex.organ.loginregmodule.presenter.FindPwdPresenter;

@Deprecated
@Route(path = "/user/find")
public class FindPwdActivity extends BaseActivity<FindPwdPresenter> implements View.OnClickListener, FindPwdView {

    ClearEditText pwdEdit;
    ClearEditText pwdAgainEdit;
    TextView pwdTipView;
    TextView goButton;
    ImageView backView;
    @Autowired()
    String code;

    @Override
    public FindPwdPresenter getPresenter() {
        return new FindPwdPresenter(this);
    }

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_find_pwd;
    }

    @Override
    public void initView() {
        // finish only schedules closing, so the rest of initView still runs and binds the views
        // and listeners.
        if (Judge.isEmpty(code)) {
            ToastUtil.warning("请重新发送验证码");
            finish();
        }
        pwdEdit = findViewById(R.id.et_pwd);
        pwdAgainEdit = findViewById(R.id.et_pwd_again);
        backView = findViewById(R.id.iv_back);
        goButton = findViewById(R.id.bt_go);
        pwdTipView = findViewById(R.id.tv_pwd_tip);
        goButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_go) {
            if (validateInput()) {
                // The first argument is always an empty string here. Only the code and the
                // blank-stripped password vary.
                presenter.resetPassword("", code, pwdEdit.getTextWithoutBlanks());
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void hideTipAfterDelay() {
        // The tip is hidden only when the callback receives 1, and every other value is ignored.
        RxTimerUtil.getInstance().countDown(1000L, 2L,
                number -> {
                    if (number == 1L) {
                        pwdTipView.setVisibility(View.GONE);
                    }
                });
    }

    private boolean validateInput() {
        // The hide timer is started on every validation, including one that passes.
        hideTipAfterDelay();
        // Length is counted on the blank-stripped text, which is what gets submitted.
        if (pwdEdit.getTextWithoutBlanks().length() < 6) {
            pwdTipView.setVisibility(View.VISIBLE);
            pwdTipView.setText("密码不得少于6位");
            return false;
        }
        // The match check compares the raw texts, blanks included, while the length check above
        // ignores blanks.
        if (!pwdEdit.getText().toString().equals(pwdAgainEdit.getText().toString())) {
            pwdTipView.setVisibility(View.VISIBLE);
            pwdTipView.setText("两次输入密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestStarted() {

    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.error(msg);
    }

    @Override
    public void onResetSuccess() {
        ToastUtil.success("修改成功");
        finish();
    }

    @Override
    public void showToastMessage(String msg) {
        ToastUtil.error(msg);
    }


}
