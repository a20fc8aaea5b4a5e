/*
 * Shows the logged-in user's profile, lets them change gender in place, and opens the nickname and
 * avatar screens. refreshUserInfo fills the rows from UserManager's stored user and runs on every
 * onResume, so edits made on those other screens appear on return. A gender change goes through a
 * bottom dialog and is sent with the presenter's updateInfo. The presenter answers through
 * onUpdateSuccess, which saves the edited copy and refreshes, or through onUpdateFailed, which
 * only shows the message.
 */
package com.minobex.organ.profilemodule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.BottomDialog;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.contract.InfoPresenter;
import com.minobex.organ.profilemodule.contract.NameView;
import com.minobex.organ.profilemodule.presenter.NamePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
@Route(path = "/profile/FLTMineMainVC")
public class PersonalInfoActivity extends BaseActivity<InfoPresenter> implements View.OnClickListener, NameView {

    private XActionBar actionBar;
    private TextView nicknameView, nameView, sexView, phoneView, organizationView, idView ;
    private BottomDialog genderDialog;
    /**
     * The list order matches the sex codes refreshUserInfo uses: 0 is shown as the first entry and
     * 1 as the second. onItemClick compares the dialog's value with getSex directly.
     */
    private List<String> genderOptions;
    private ImageView avatarView;
    /**
     * Holds the copy last sent to the server. onUpdateSuccess stores it as the user.
     */
    private UserInfo editedUser;

    @Override
    protected void onPre() {
        genderOptions = new ArrayList<>();
        genderOptions.add("女");
        genderOptions.add("男");
    }

    @Override
    public InfoPresenter getPresenter() {
        return new NamePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_personal_info;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this,true);
        actionBar = findViewById(R.id.xab_personal_info);
        actionBar.setTitle("个人信息");
        actionBar.hasCloseBtn(this);
        nicknameView = findViewById(R.id.tv_nickname_profile_info);
        nameView = findViewById(R.id.tv_name_profile_info);
        sexView = findViewById(R.id.tv_sex_profile_info);
        phoneView = findViewById(R.id.tv_phone_profile_info);
        organizationView = findViewById(R.id.tv_organization_profile_info);
        idView = findViewById(R.id.tv_id_profile_info);
        avatarView = findViewById(R.id.iv_user_head_profile_info);
        findViewById(R.id.rl_sex_profile_info).setOnClickListener(this);
        findViewById(R.id.rl_nickname_profile_info).setOnClickListener(this);
        findViewById(R.id.rl_user_head_profile_info).setOnClickListener(this);
    }

    private void refreshUserInfo() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        // With no stored user, the rows keep whatever they showed before.
        if (Judge.isEmpty(userInfo)) {
            return;
        }
        nameView.setText(userInfo.getName());
        nicknameView.setText(userInfo.getNickName());
        // A sex of 1 is shown as male and every other value as female. A userType of 0 is shown as
        // teacher and every other value as assistant.
        sexView.setText(userInfo.getSex() == 1 ? "男" : "女");
        organizationView.setText(userInfo.getOrgName());
        idView.setText(userInfo.getUserType() == 0 ? "教师" : "助教");
        ImageLoader.getInstance().loadWithCircle(avatarView,userInfo.getHeadPortrait());
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id. Gender is edited here; nickname and avatar are edited
        // on their own routes and shown again through onResume.
        if (v.getId() == R.id.rl_sex_profile_info) {
            showGenderDialog();
        } else if (v.getId() == R.id.rl_nickname_profile_info) {
            ARouter.getInstance().build("/profile/FLTMineEditNameVC").navigation();
        }else if (v.getId() == R.id.rl_user_head_profile_info) {
            StatisticsEventManager.onEvent(getContext(),"mine_change_avatar");
            ARouter.getInstance().build("/profile/avatar").navigation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onUpdateSuccess() {
        // The edited copy is saved first so the refresh that follows reads the new value from
        // UserManager.
        UserManager.getInstance().saveUser(editedUser);
        refreshUserInfo();
    }

    @Override
    public void onUpdateFailed(String msg) {
        ToastUtil.show(msg);
    }

    private void showGenderDialog() {
        // The dialog is built once and reused. Its listener reads the current user at each click
        // rather than when the dialog is built.
        if (genderDialog == null) {
            genderDialog = new BottomDialog(this, "选择性别", genderOptions, new BottomDialog.OnActionItemClickListener() {
                @Override
                public void onItemClick(BottomDialog dialog, int value) {
                    // A request is sent only when a user is stored and the chosen value differs
                    // from the current sex. For example, with sex 1, choosing value 1 sends
                    // nothing. The dialog is dismissed in every case.
                    if (!Judge.isEmpty(UserManager.getInstance().getUser()) && UserManager.getInstance().getUser().getSex() != value) {
                        // A clone is edited so the stored user stays unchanged until the server
                        // confirms; onUpdateSuccess then saves editedUser.
                        UserInfo userInfo = UserManager.getInstance().getUserInfoClone();
                        userInfo.setSex(value);
                        presenter.updateInfo(userInfo.queryTchJson());
                        // editedUser is set after the request starts. If the presenter called
                        // onUpdateSuccess synchronously, it would save the previous value.
                        editedUser = userInfo;
                    }
                    dialog.dismiss();
                }
            });
        }
        // The isShowing check stops a second tap on an open dialog from calling show again.
        if (!genderDialog.isShowing()) {
            genderDialog.show();
        }
    }

    @Override
    public String getPageId() {
        return "mine_infomation";
    }

}
