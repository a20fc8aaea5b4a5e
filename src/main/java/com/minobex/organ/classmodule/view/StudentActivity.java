/*
 * Shows one student of a class and lets the user remove them from it. initView loads the student
 * by stuId. showStudent draws the name and avatar and then asks for the account, and showAccount
 * fills the mobile row in masked form. The eye icon swaps between the masked and full number,
 * using the view tag as its state. Removal asks for confirmation, shows a progress dialog and
 * calls the presenter with classId and stuId; success sets result code 135 and finishes.
 */
package com.minobex.organ.classmodule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.bean.StudentInfo;
import com.minobex.organ.classmodule.contract.StudentPresenter;
import com.minobex.organ.classmodule.contract.StudentView;
import com.minobex.organ.classmodule.presenter.StudentPresenterImpl;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.GlideApp;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;

@Route(path = "/class/studentClass")
public class StudentActivity extends BaseActivity<StudentPresenter> implements View.OnClickListener,
        StudentView {

    /**
     * Package-private rather than private, so the ARouter injector in the same package can assign
     * them from the Intent extras.
     */
    @Autowired(name = "stuId")
    int stuId;
    @Autowired(name = "classId")
    int classId;
    private XActionBar actionBar;
    private ImageView headImage;
    private TextView nameText;
    private TextView mobileText;

    /**
     * Shown when the eye is open, and maskedMobile is shown otherwise; both stay null until
     * showAccount receives a mobile.
     */
    private String fullMobile;
    private String maskedMobile;

    private ImageView eyeToggle;
    private RelativeLayout mobileLayout;

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public StudentPresenter getPresenter() {
        return new StudentPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_activity_student;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);

        headImage = findViewById(R.id.iv);
        nameText = findViewById(R.id.tv_name);
        mobileText = findViewById(R.id.tv_mobile);

        eyeToggle = findViewById(R.id.iv_show);
        eyeToggle.setOnClickListener(this);
        findViewById(R.id.tv_remove).setOnClickListener(this);
        mobileLayout = findViewById(R.id.rl_mobile);

        presenter.loadStudent(stuId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_remove) {
            // Removal goes through presenter.removeStudent with the class and student ids;
            // onStudentRemoved reports success.
            showMsgConfirm("\u786e\u8ba4\u79fb\u9664",
                    "\u79fb\u9664\u540e\uff0c\u5b66\u751f\u5c06\u9000\u51fa\u6b64\u73ed\u7ea7",
                    "\u53d6\u6d88",
                    (dialog, which) -> {
                        dialog.dismiss();
                    },
                    "\u786e\u8ba4",
                    (dialog, which) -> {
                        // The progress dialog shown here is hidden again in both onStudentRemoved
                        // and showRemoveError.
                        showProgressDialog();
                        presenter.removeStudent(classId, stuId);
                    });
        } else if (v.getId() == R.id.iv_show) {
            // Tag "0" means the full number is shown
            if (eyeToggle.getTag().equals("0")) {
                mobileText.setText(maskedMobile);
                eyeToggle.setTag("1");
                eyeToggle.setBackgroundResource(R.mipmap.class_ic_cet_eye_close);
            } else {
                mobileText.setText(fullMobile);
                eyeToggle.setTag("0");
                eyeToggle.setBackgroundResource(R.mipmap.class_ic_cet_eye_open);
            }
        }
    }

    @Override
    public void showStudent(StudentInfo info) {
        if (!Judge.isEmpty(info)) {
            nameText.setText(info.getName());
            // Glide crops the avatar to a circle and falls back to the default student head while
            // loading and on error.
            GlideApp.with(this)
                    .load(info.getHeadPortrait())
                    .circleCrop()
                    .placeholder(com.minobex.organ.commonlib.R.mipmap.ic_head_student)
                    .error(com.minobex.organ.commonlib.R.mipmap.ic_head_student)
                    .into(headImage);
            // The account is requested only after a non-empty student arrives, so an empty student
            // leaves the mobile row untouched.
            presenter.loadAccount(stuId);
        }
    }

    @Override
    public void showAccount(AccountBean accountBean) {
        if (!Judge.isEmpty(accountBean) && !Judge.isEmpty(accountBean.getMobile())) {
            mobileLayout.setVisibility(View.VISIBLE);

            String phoneNum = accountBean.getMobile();
            // Only 11-character numbers are masked, keeping the first three and last four
            // characters: "12345678901" shows as "123****8901". Any other length shows the same
            // text in both eye states.
            if (accountBean.getMobile().length() == 11) {
                fullMobile = phoneNum;
                maskedMobile = phoneNum.substring(0, 3) + "****"
                        + phoneNum.substring(phoneNum.length() - 4);
            } else {
                fullMobile = accountBean.getMobile();
                maskedMobile = accountBean.getMobile();
            }
            // The number always starts in its masked form.
            mobileText.setText(maskedMobile);
        } else {
            // Without an account or a mobile, the whole mobile row is hidden.
            mobileLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStudentError(String msg) {
        // Load errors only show a toast; the screen stays open with whatever was already drawn.
        ToastUtil.showError(msg);
    }

    @Override
    public void onStudentRemoved() {
        hideProgressDialog();
        StatisticsEventManager.onEvent(this, "class_event_remove_student");
        ToastUtil.showSuccess("\u79fb\u9664\u6210\u529f");
        // Result code 135 tells the opening screen that the student was removed.
        setResult(135);
        finish();
    }

    @Override
    public void showRemoveError(String msg) {
        hideProgressDialog();
        ToastUtil.showError(msg);
    }

    @Override
    public String getPageId() {
        return "class_student_detail";
    }
}
