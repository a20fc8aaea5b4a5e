/*
 * Settings screen that routes to the profile, about and password screens, checks for app updates,
 * and handles exit and the logout dialog. The change-organization row first follows
 * UserManager.singleOrgan. presenter.refreshAccount is then called, and when the presenter calls
 * showUserList, both the flag and the row are set again from the returned list. A password change
 * asks the presenter for the account through loadAccount, and showAccount passes the mobile number
 * on to the password route. Exit asks for confirmation, then finishes with result code
 * ActivityHelper.KEY_CODE_EXIT, so the calling screen receives that code.
 */
package com.minobex.organ.profilemodule.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.AppUtils;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.ActivityHelper;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.DialogUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;
import com.minobex.organ.commonlib.widget.update_widget.UpdateManager;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.contract.AccountPresenter;
import com.minobex.organ.profilemodule.contract.AccountView;

import java.util.List;

/**
 * 设置
 */
@Route(path = "/profile/setting")
public class SettingActivity extends BaseActivity<AccountPresenter> implements View.OnClickListener, AccountView {

    private XActionBar actionBar;
    private RelativeLayout infoLayout, pwdLayout;
    private TextView exitView, versionView;
    private RelativeLayout changeOrganLayout;
    private RelativeLayout updateLayout;
    private ImageView redDotView;
    /**
     * Kept in a field so onDestroy can dismiss it; it is replaced on each logout tap.
     */
    private CommonDialog logoutDialog;

    /**
     * Filled from the "expAccount" route extra when ARouter injection runs, and false otherwise.
     * When true, the password row shows an info toast instead of loading the account.
     */
    @Autowired(name = "expAccount")
    public boolean isExpAccount = false;

    @Override
    public AccountPresenter getPresenter() {
        return new com.minobex.organ.profilemodule.presenter.AccountPresenter(this);
    }

    @Override
    protected void onPre() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_setting;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this,true);
        actionBar = findViewById(R.id.xab_setting);
        actionBar.setLeftImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setTitle("设置");

        infoLayout = findViewById(R.id.rl_info_profile_set);
        infoLayout.setOnClickListener(this);
        findViewById(R.id.rl_about_profile_set).setOnClickListener(this);
        pwdLayout = findViewById(R.id.rl_pwd_profile_set);

        changeOrganLayout = findViewById(R.id.rl_change_company_profile_set);
        updateLayout = findViewById(R.id.rl_update_profile_set);
        exitView = findViewById(R.id.tv_exit);
        redDotView = findViewById(R.id.iv_read_point_profile);
        versionView = findViewById(R.id.tv_update_profile_set);
        pwdLayout.setOnClickListener(this);
        changeOrganLayout.setOnClickListener(this);
        exitView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        findViewById(R.id.rl_logout).setOnClickListener(this);

        // This initial visibility comes from the stored flag; showUserList can change it once the
        // account list arrives.
        if (UserManager.getInstance().singleOrgan()) {
            changeOrganLayout.setVisibility(View.GONE);
        } else {
            changeOrganLayout.setVisibility(View.VISIBLE);
        }
        versionView.setText("当前版本：" + AppUtils.getVersionName(getContext()));
        // The red dot follows the stored "HasNewVersion" flag, which is false when unset.
        // INVISIBLE rather than GONE keeps the row's layout unchanged.
        redDotView.setVisibility(SPUtils.get("HasNewVersion", false) ? View.VISIBLE : View.INVISIBLE);
        presenter.refreshAccount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_info_profile_set) {
            ARouter.getInstance().build("/profile/FLTMineMainVC").navigation();
        } else if (v.getId() == R.id.rl_pwd_profile_set) {
            // Test accounts are stopped here. Other accounts continue through loadAccount, and the
            // password screen opens only from showAccount.
            if (isExpAccount){
                ToastUtil.info("体验账号无法修改密码");
            }else {
                presenter.loadAccount();
            }
        } else if (v.getId() == R.id.rl_change_company_profile_set) {
            ARouter.getInstance().build("/profile/chooseOrgan").navigation();
            StatisticsEventManager.onEvent(getContext(),"mine_event_organization");
        } else if (v.getId() == R.id.rl_about_profile_set) {
            ARouter.getInstance().build("/profile/FLTAboutVC").navigation();
        } else if (v.getId() == R.id.tv_exit) {
            // The first button only dismisses the dialog. The second acts only when pos is
            // BUTTON_POSITIVE, sets the exit result code and closes the screen; any other pos does
            // nothing.
            showMsgConfirm("确定要退出吗？", "取消", (dialog, pos) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }, "确定", (dialog, pos) -> {
                if (pos != Dialog.BUTTON_POSITIVE) return;
                setResult(ActivityHelper.KEY_CODE_EXIT, new Intent());
                finish();
            });

        } else if (v.getId() == R.id.rl_update_profile_set) {
            // The progress dialog opens before the check, and each of the three callbacks closes
            // it. noNewVersion hides the red dot and hasNewVersion shows it, while checkError
            // leaves the dot as it was.
            showProgressDialog();
            UpdateManager.check(new UpdateManager.OnUpdateCallBack() {
                @Override
                public void checkError() {
                    hideProgressDialog();
                    ToastUtil.error("未知错误，请重试!");
                }

                @Override
                public void noNewVersion() {
                    hideProgressDialog();
                    ToastUtil.info("已是最新版本");
                    redDotView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void hasNewVersion() {
                    hideProgressDialog();
                    redDotView.setVisibility(View.VISIBLE);
                }
            });
        } else if (v.getId() == R.id.rl_logout) {
            // A new logout dialog is built on each tap, and its click handler only dismisses it.
            logoutDialog = DialogUtils.getLogoutDialog(this, view -> {
                logoutDialog.dismiss();
            });
            logoutDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog while the activity is destroyed keeps its window from outliving
        // the activity, and the null lets it be collected.
        if (logoutDialog != null){
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    @Override
    public void showUserList(List<UserInfo> organBeans) {
        // An empty or null list leaves both the stored flag and the row as they were.
        if (Judge.isEmpty(organBeans)) {
            return;
        }
        // Exactly one entry hides the change-organization row and records the single-organization
        // flag; two or more show the row again.
        if (organBeans.size() == 1) {
            UserManager.getInstance().setSingleOrgan(true);
            changeOrganLayout.setVisibility(View.GONE);
        } else {
            UserManager.getInstance().setSingleOrgan(false);
            changeOrganLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getPageId() {
        return "mine_setting";
    }

    @Override
    public void showAccount(AccountBean bean) {
        // A missing bean or empty mobile number gives an error toast and no navigation, because
        // the password route needs the number.
        if (Judge.isEmpty(bean) || Judge.isEmpty(bean.getMobile())) {
            ToastUtil.error("获取数据错误");
            return;
        }
        ARouter.getInstance().build("/user/FLMineSetPWVC").withString("mobile", bean.getMobile()).navigation();
    }
}
