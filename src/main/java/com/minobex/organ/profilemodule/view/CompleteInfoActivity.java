/*
 * Lets the user confirm or fill in name and gender for the organization entry that UserManager
 * holds as the temporary user, then submits it. initView reads that temp user and wires the name
 * watcher, the gender handlers and the submit handler. Only after that does it call showUserInfo,
 * whose setText and performClick fire those handlers. Submitting sends the temp user's
 * queryTchJson through the presenter. When the presenter calls dismissDialog, the user is saved
 * and the main page opens. Back presses are ignored, and the only finish() call is in
 * dismissDialog.
 */
package com.minobex.organ.profilemodule.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.ResUtils;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.widget.text.ClearEditText;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.contract.OrganPresenter;
import com.minobex.organ.profilemodule.contract.MessageView;
import com.minobex.organ.profilemodule.presenter.ProfileUpdatePresenter;

/**
 * 切换机构选择该用户身份，完善信息
 */
@Route(path = "/profile/completeInfo")
public class CompleteInfoActivity extends BaseActivity<OrganPresenter> implements MessageView {
    private TextView titleView;
    private ClearEditText nameInput;
    private TextView submitButton;
    private TextView organNameView;
    private TextView manTextView;
    private TextView womanTextView;
    private UserInfo tempUser;
    /**
     * Read from the route's "type" extra by the generated injector. 0 selects the first title in
     * showUserInfo; any other value selects the confirmation title.
     */
    @Autowired(name = "type")
    public int type = 0;
    private TextView teacherRoleView;
    private TextView assistantRoleView;
    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_complate_info;
    }

    @Override
    public OrganPresenter getPresenter() {
        return new ProfileUpdatePresenter(this);
    }

    @Override
    public void initView() {
        tempUser = UserManager.getInstance().getTempUser();
        manTextView = findViewById(R.id.tv_gender_man);
        titleView = findViewById(R.id.tv_title);
        nameInput = findViewById(R.id.et_name);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only for more than one character that also passes
                // isValidName. For example, a single letter keeps it disabled. The check runs on
                // the raw text, including any blanks.
                if (s.length() > 1 && Judge.isValidName(s.toString())) {
                    submitButton.setEnabled(true);
                    submitButton.setClickable(true);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        organNameView = findViewById(R.id.tv_organ_name);
        womanTextView = findViewById(R.id.tv_gender_woman);
        teacherRoleView = findViewById(R.id.tv_role_teacher);
        assistantRoleView = findViewById(R.id.tv_role_assistant);

        // submitButton must be found before showUserInfo runs, because its setText on the name
        // field fires the watcher above, and the watcher touches submitButton.
        submitButton = findViewById(R.id.bt_go);
        bindListeners();
        showUserInfo();
    }

    private void showUserInfo() {
        if (type == 0) {
            titleView.setText("个人信息");
        } else {
            titleView.setText("确认个人信息");
        }
        if (Judge.isEmpty(tempUser)) {
            return;
        }
        organNameView.setText(tempUser.getOrgName());
        nameInput.setText(tempUser.getName());
        // A sex of 1 clicks the male view and any other value clicks the female view. performClick
        // runs the same styling and setSex as a real tap.
        if (tempUser.getSex() == 1) {
            manTextView.performClick();
        } else {
            womanTextView.performClick();
        }

    }

    private void bindListeners() {
        // Each gender handler styles the tapped view as selected and the other as unselected, then
        // writes the code into tempUser: 1 for the male view, 0 for the female view.
        manTextView.setOnClickListener(v -> {
            manTextView.setBackgroundResource(R.drawable.bg_green_stroke_selected);
            womanTextView.setBackgroundResource(R.drawable.bg_green_stroke_unselected);
            manTextView.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            womanTextView.setTextColor(ResUtils.getColor(R.color.text_deepGray));
            tempUser.setSex(1);
        });
        womanTextView.setOnClickListener(v -> {
            womanTextView.setBackgroundResource(R.drawable.bg_green_stroke_selected);
            manTextView.setBackgroundResource(R.drawable.bg_green_stroke_unselected);
            womanTextView.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            manTextView.setTextColor(ResUtils.getColor(R.color.text_deepGray));
            tempUser.setSex(0);
        });
        submitButton.setOnClickListener(v -> {
            // The checks and the saved name all use getTextWithoutBlanks. This text can differ
            // from the raw text the watcher judged, so a name the watcher accepted can still be
            // rejected here.
            if (Judge.isEmpty(nameInput.getTextWithoutBlanks())) {
                ToastUtil.warning("姓名不能为空");
                return;
            }
            if (!Judge.isValidName(nameInput.getTextWithoutBlanks())) {
                ToastUtil.warning("请输入2-10位的汉字、字母");
                return;
            }
            // The name is written into tempUser before queryTchJson so the JSON sent carries the
            // edited name.
            tempUser.setName(nameInput.getTextWithoutBlanks());
            presenter.selectOrgan(tempUser.queryTchJson());
        });
    }

    @Override
    public void dismissDialog() {
        // Only at this point does the temporary user become the saved user. A value is stored
        // under "JumpToApp" before the main page opens at position 1.
        UserManager.getInstance().saveUser(tempUser);
        SPUtils.save("JumpToApp","fltrporganteacher://school.example/class/create");
        ARouter.getInstance().build("/app/mainPage").withInt("position", 1).navigation();
        finish();
    }

    /**
     * The empty body swallows the back key, so this screen cannot be left without a successful
     * submit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.error(msg);
    }

    @Override
    public String getPageId() {
        return "login_perfectInfo";
    }
}
