/*
 * Lets the user complete or confirm the name and gender of the temporary user held by UserManager,
 * then submits that record. initView reads the temp user and binds the views. It registers
 * listeners before refreshInfo fills the fields, because refreshInfo simulates gender clicks. Each
 * gender button restyles both buttons and writes sex into tempUser. The next button checks the
 * name and sends the whole tempUser as JSON through presenter.selectOrgan. dismissDialog serves as
 * the success callback. Back presses are ignored, so the screen is left only through that
 * callback.
 */
package com.minobex.organ.loginregmodule.ui;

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
import com.minobex.organ.loginregmodule.R;
import com.minobex.organ.profilemodule.contract.MessageView;
import com.minobex.organ.profilemodule.contract.OrganPresenter;
import com.minobex.organ.profilemodule.presenter.ProfileUpdatePresenter;

@Route(path = "/user/completeInfo")
public class CompleteInfoActivity extends BaseActivity<OrganPresenter> implements MessageView {

    private TextView manView;
    private TextView womanView;
    private TextView assistantView;
    private TextView teacherView;
    private ClearEditText nameEdit;
    private TextView organNameView;
    private TextView titleView;
    private TextView nextButton;

    /**
     * Filled from the router extra "type". A value of 0 gives the "complete info" title and any
     * other value gives the "confirm info" title. Nothing else depends on it.
     */
    @Autowired(name = "type")
    public int type = 0;//0 完善个人信息，1 确认个人信息


    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_complate_info;
    }

    @Override
    public OrganPresenter getPresenter() {
        return new ProfileUpdatePresenter(this);
    }

    @Override
    public void initView() {
        // tempUser has to be loaded first, because the gender listeners and the submit handler
        // write straight into it.
        tempUser = UserManager.getInstance().getTempUser();
        manView = findViewById(R.id.tv_gender_man);
        titleView = findViewById(R.id.tv_title);
        nameEdit = findViewById(R.id.et_name);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is enabled only for more than one character that also passes
                // isValidName. This watcher can fire from refreshInfo's setText, which runs only
                // after nextButton has been found below.
                if (charSequence.length() > 1 && Judge.isValidName(charSequence.toString())) {
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        organNameView = findViewById(R.id.tv_organ_name);
        womanView = findViewById(R.id.tv_gender_woman);
        teacherView = findViewById(R.id.tv_role_teacher);
        assistantView = findViewById(R.id.tv_role_assistant);
        nextButton = findViewById(R.id.bt_go);
        // Listeners must be attached before refreshInfo, because refreshInfo uses performClick to
        // apply the gender styling. Without a listener, that click would neither restyle the
        // buttons nor set sex.
        initListeners();
        refreshInfo();
    }

    private void refreshInfo() {
        if (type == 0) {
            titleView.setText("个人信息");
        } else {
            titleView.setText("确认个人信息");
        }

        // When there is no temp user, the fields stay blank and neither gender button is styled as
        // selected.
        if (!Judge.isEmpty(tempUser)) {
            organNameView.setText(tempUser.getOrgName());
            nameEdit.setText(tempUser.getName());
            // A sex of 1 selects man and every other value selects woman. The simulated click also
            // writes that value back into tempUser, so a value such as 2 ends up stored as 0.
            if (tempUser.getSex() == 1) {
                manView.performClick();
            } else {
                womanView.performClick();
            }

        }
    }

    private UserInfo tempUser;

    private void initListeners() {
        manView.setOnClickListener(v -> {
            manView.setBackgroundResource(R.drawable.bg_green_stroke_selected);
            womanView.setBackgroundResource(R.drawable.bg_green_stroke_unselected);
            manView.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            womanView.setTextColor(ResUtils.getColor(R.color.text_deepGray));
            tempUser.setSex(1);
        });
        womanView.setOnClickListener(v -> {
            womanView.setBackgroundResource(R.drawable.bg_green_stroke_selected);
            manView.setBackgroundResource(R.drawable.bg_green_stroke_unselected);
            womanView.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            manView.setTextColor(ResUtils.getColor(R.color.text_deepGray));
            tempUser.setSex(0);
        });
        nextButton.setOnClickListener(v -> {
            // Both checks use the blank-stripped text, which is also the value stored as the name.
            if (Judge.isEmpty(nameEdit.getTextWithoutBlanks())) {
                ToastUtil.warning("姓名不能为空");
                return;
            }
            if (!Judge.isValidName(nameEdit.getTextWithoutBlanks())) {
                ToastUtil.warning("请输入2-10位的汉字、字母");
                return;
            }
            tempUser.setName(nameEdit.getTextWithoutBlanks());
            // The whole tempUser is serialised, so the gender chosen by the buttons is sent
            // together with the name.
            presenter.selectOrgan(com.alibaba.fastjson.JSON.toJSON(tempUser).toString());
        });
    }


    @Override
    public void dismissDialog() {
        // On success the user is saved, a jump target string is stored under "JumpToApp", and the
        // main page opens at position 1 before this screen closes.
        UserManager.getInstance().saveUser(tempUser);
        SPUtils.save("JumpToApp", "fltrporganteacher://app.example/class/create");
        ARouter.getInstance().build("/app/mainPage").withInt("position", 1).navigation();
        finish();
    }

    /**
     * The empty body swallows the back key, so the user cannot leave before a successful submit.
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
