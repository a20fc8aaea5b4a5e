package com.minobex.organ.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.organ.commonlib.R;

/**
 * Stand-in for the sign-in service's SMS code page (the service is outside this project): sends a
 * code to the "phone" extra, shows the text message (the server's answer) and, once the server
 * accepts the typed code, returns the extras "type" (as given) and "code" to the caller.
 */
@Route(path = "/user/sendSms")
public class SmsCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_activity_sms_code);
        String phone = String.valueOf(getIntent().getStringExtra("phone")).replace(" ", "");
        int type = getIntent().getIntExtra("type", 0);
        TextView messageView = findViewById(R.id.tv_sms_message);
        EditText codeEdit = findViewById(R.id.et_sms_code);
        ((TextView) findViewById(R.id.tv_sms_phone)).setText(phone);
        findViewById(R.id.bt_sms_send).setOnClickListener(v -> SmsPasswordService.call(SmsPasswordService.sendSms(phone, type),
                sms -> messageView.setText("【短信】您的验证码是" + sms.getString("code") + "，10分钟内有效")));
        findViewById(R.id.bt_sms_ok).setOnClickListener(v -> {
            String code = codeEdit.getText().toString().trim();
            SmsPasswordService.call(SmsPasswordService.checkSms(phone, code, type), ok -> {
                setResult(RESULT_OK, new Intent().putExtra("type", type).putExtra("code", code));
                finish();
            });
        });
    }
}
