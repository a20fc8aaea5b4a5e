package com.minobex.organ.signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.R;

/**
 * Stand-in for the sign-in service's set-password page (the service is outside this project): sets
 * a new password, typed twice, for the signed-in account of the "mobile" extra.
 */
@Route(path = "/user/FLMineSetPWVC")
public class SetPasswordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_activity_set_password);
        String mobile = getIntent().getStringExtra("mobile");
        EditText pwdEdit = findViewById(R.id.et_set_pwd);
        EditText againEdit = findViewById(R.id.et_set_pwd_again);
        ((TextView) findViewById(R.id.tv_set_pwd_mobile)).setText(mobile);
        findViewById(R.id.bt_set_pwd_ok).setOnClickListener(v -> {
            String pwd = pwdEdit.getText().toString();
            if (!pwd.equals(againEdit.getText().toString())) {
                ToastUtil.show("两次输入密码不一致");
                return;
            }
            SmsPasswordService.call(SmsPasswordService.setPassword(mobile, null, pwd), ok -> {
                ToastUtil.show("密码修改成功");
                finish();
            });
        });
    }
}
