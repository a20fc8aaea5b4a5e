/*
 * Collects a phone number and starts the SMS verification step for password recovery. A watcher
 * enables the go button once the blank-stripped number reaches 11 characters. Tapping the button
 * opens /user/sendSms with the phone and type 3, for a result. When a result returns with type 3,
 * the code it carries is forwarded to /user/find, and any non-null result closes this screen.
 */
package com.minobex.organ.loginregmodule.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.text.ClearEditText;
import com.minobex.organ.loginregmodule.R;

@Route(path = "/user/input")
public class InputPhoneActivity extends BaseActivity implements View.OnClickListener {

    ClearEditText phoneEdit;
    TextView goButton;


    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_input_phone;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.et_phone);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher());
        goButton = findViewById(R.id.bt_go);
        goButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length is counted without blanks, so blank padding does not help. Ten remaining
            // characters leave the button disabled, and eleven or more enable it.
            if (!(Judge.isEmpty(phoneEdit.getText().toString())) && phoneEdit.getTextWithoutBlanks().length() >= 11) {
                goButton.setEnabled(true);
            } else {
                goButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_go) {
            // The raw text, blanks included, is sent as "phone". Request code 0 makes the result
            // come back to onActivityResult.
            ARouter.getInstance().build("/user/sendSms").withString("phone", phoneEdit.getText().toString())
                    .withInt("type", 3)
                    .navigation(this, 0);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves this screen open. The request and result codes are not checked,
        // only the "type" extra.
        if (!Judge.isEmpty(data)) {
            int type = data.getIntExtra("type", 0);
            String code = data.getStringExtra("code");
            if (type == 3) {
                ARouter.getInstance()
                        .build("/user/find")
                        .withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim)
                        .withString("code", code)
                        .navigation();
            }
            // The screen finishes for any non-null result, even when type is not 3 and no password
            // screen was opened.
            finish();
        }
    }


}
