/*
 * Lets the user change their nickname. The confirm button starts disabled and dimmed. A
 * TextWatcher enables it only while the input passes the length, validity and non-blank checks.
 * Confirming sends a cloned user with the new nickname through NamePresenter.updateInfo and keeps
 * the clone in pendingUser. The clone is saved to UserManager, and the screen closes, only when
 * the update succeeds. A failure shows a toast and keeps the screen open.
 */
package com.minobex.organ.profilemodule.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.text.ClearEditText;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.contract.NameView;
import com.minobex.organ.profilemodule.presenter.NamePresenter;

/**
 * desc: 修改昵称
 */
@Route(path = "/profile/FLTMineEditNameVC")
public class ChangeNameActivity extends BaseActivity<NamePresenter> implements NameView {
    /**
     * 返回按钮
     */
    private ImageView backView;
    /**
     * 编辑框
     */
    private ClearEditText nameEdit;
    /**
     * 确定按钮
     */
    private TextView confirmView;
    /**
     * 缓冲昵称
     */
    private UserInfo pendingUser;

    @Override
    protected void onPre() {

    }


    @Override
    public NamePresenter getPresenter() {
        return new NamePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_change_name;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.iv_back);
        confirmView = findViewById(R.id.tv_confirm);
        nameEdit = findViewById(R.id.et);

        StatusBarUtil.setStatusBarLightMode(this, true);
        // Enabled, clickable and alpha always change together. At 0.3 alpha the button looks
        // inactive, and the empty starting input cannot pass the check below.
        confirmView.setEnabled(false);
        confirmView.setClickable(false);
        confirmView.setAlpha(0.3f);
        backView.setOnClickListener(v -> finish());

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Three checks must all pass. For example, "A" fails because its length is 1. "  "
                // has length 2 but trims to empty, so it fails. A two-character name that passes
                // Judge.isValidName enables the button.
                if (s.length() > 1 && Judge.isValidName(s.toString()) &&
                        !Judge.isEmpty(s.toString().trim())) {

                    confirmView.setEnabled(true);
                    confirmView.setClickable(true);
                    confirmView.setAlpha(1f);
                } else {

                    confirmView.setEnabled(false);
                    confirmView.setClickable(false);
                    confirmView.setAlpha(0.3f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmView.setOnClickListener(v -> {
            // Editing a clone keeps the stored user unchanged unless the server accepts the
            // update.
            UserInfo copy = UserManager.getInstance().getUserInfoClone();
            // The nickname is sent exactly as typed, including any leading or trailing spaces.
            copy.setNickName(nameEdit.getText().toString());
            JSONObject params = new JSONObject();
            params.put("tchId", copy.getId());
            params.put("orgId", copy.getOrgId());
            params.put("nickName", copy.getNickName());
            params.put("id", copy.getId());
            presenter.updateInfo(params.toJSONString());
            // onUpdateSuccess saves this copy.
            pendingUser = copy;
        });
    }

    @Override
    public void onUpdateSuccess() {
        // 编辑成功，再返回吧
        UserManager.getInstance().saveUser(pendingUser);
        // The screen closes only after the new nickname is saved, so the previous screen sees the
        // updated user.
        finish();
    }

    @Override
    public void onUpdateFailed(String msg) {
        ToastUtil.show(msg);
    }
}
