/*
 * Collects a course, a class name and a start and end month, validates them, and asks the
 * presenter to create the class. When the class is created it shows a share dialog built around
 * the returned class code. The course arrives through onActivityResult, and the two month pickers
 * write millisecond values into startTime and endTime, which stay 0 until picked and block the
 * later steps. Sharing to WeChat or QQ sets shareDone, so the next onResume replaces the share
 * dialog with a copy-code dialog whose dismissal finishes the activity. Page-statistics start and
 * end calls surround both the form and the success state.
 */
package com.minobex.organ.classmodule.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.minobex.aicenter.xframe.utils.DateUtils;
import com.minobex.aicenter.xframe.utils.KeyboardUtils;
import com.minobex.aicenter.xframe.utils.permission.PermissionHelper;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.bean.CourseBean;
import com.minobex.organ.classmodule.contract.CreateClassPresenter;
import com.minobex.organ.classmodule.contract.CreateClassView;
import com.minobex.organ.classmodule.presenter.CreateClassPresenterImpl;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.manager.StatisticsManager;
import com.minobex.organ.commonlib.share.CheckPackageUtil;
import com.minobex.organ.commonlib.share.CopyMipmapToSdUtil;
import com.minobex.organ.commonlib.share.OnShareClickListener;
import com.minobex.organ.commonlib.share.QShare;
import com.minobex.organ.commonlib.share.WXShare;
import com.minobex.organ.commonlib.utils.DialogUtils;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.TimePickerUtils;
import com.minobex.organ.commonlib.utils.View2BitmapUtils;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;
import com.minobex.organ.commonlib.widget.common_dialog.OnCopyListener;
import com.minobex.organ.commonlib.widget.common_dialog.OnShareListener;
import com.minobex.organ.commonlib.widget.text.ClearEditText;

import java.util.Calendar;
import java.util.Date;

/**
 * Route path under which ARouter opens this screen.
 */
@Route(path = "/class/create")
public class CreateClassActivity extends BaseActivity<CreateClassPresenter> implements View.OnClickListener, CreateClassView {

    private TextView courseView, goButton, startTimeView, endTimeView;
    private ClearEditText classNameEdit;
    private String courseCode;
    /**
     * Epoch milliseconds; 0 means not chosen yet, and both the end-month picker and the create
     * button check for that. startTime stores the value returned by DateUtils.getStartOfMonth and
     * endTime the value from DateUtils.getEndOfMonth.
     */
    private long startTime, endTime;
    /**
     * Holds first the share dialog and later the copy dialog, so onDestroy dismisses whichever one
     * was assigned last.
     */
    private CommonDialog shareDialog;
    private XActionBar actionBar;
    /**
     * Set by onClassCreated; showCopyDialog does nothing while it is empty.
     */
    private String classCode;
    /**
     * Set after an image has been handed to WeChat or QQ, and consumed by the next onResume.
     */
    private boolean shareDone = false;
    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarMode(this, true);
        // Paired with the onPageEnd call in onDestroy.
        StatisticsManager.onPageStart("class_create");
    }

    @Override
    public CreateClassPresenter getPresenter() {
        // The presenter reports back through onClassCreated or showCreateError.
        return new CreateClassPresenterImpl(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.class_activity_create;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.setTitle("");
        courseView = findViewById(R.id.tv_course);
        goButton = findViewById(R.id.bt_go);
        classNameEdit = findViewById(R.id.et_class_name);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        courseView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_course) {
            // Passes the course name currently shown under the key "name". The result is handled
            // in onActivityResult, which does not check this request code 999.
            ARouter.getInstance().build("/class/choose_course").withString("name", courseView.getText().toString()).navigation(this, 999);
        } else if (v.getId() == R.id.tv_start_time) {
            // The start picker spans from today to two years ahead, and today is also its initial
            // selection.
            Calendar endTimeCal = Calendar.getInstance();
            endTimeCal.add(Calendar.YEAR, 2);
            Calendar startTimeCal = Calendar.getInstance();
            startTimeCal.setTime(new Date());
            KeyboardUtils.hideKeyboard(this);
            TimePickerUtils.getTimePickerYearMonth(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The raw picked date is compared with the end before it is snapped to its
                    // month. Because endTime is the end of its month, picking the same month as
                    // the end still passes this check.
                    if (endTime > 0 && date.getTime() > endTime) {
                        ToastUtil.warning("开课时间需要小于结课时间");
                        return;
                    }
                    // Only year and month are shown, so the stored value is normalised to the
                    // month's start and the label is formatted as yyyy-MM.
                    startTime = DateUtils.getStartOfMonth(date);
                    String dateStr = DateUtils.format(startTime, "yyyy-MM");
                    startTimeView.setText(dateStr);
                }
            }, startTimeCal, endTimeCal, startTimeCal).show();
        } else if (v.getId() == R.id.tv_end_time) {
            KeyboardUtils.hideKeyboard(this);
            // A start is required first because the end picker uses it as its lower bound and
            // initial selection.
            if (startTime <= 0) {
                ToastUtil.warning("请先选择开课时间");
                return;
            }
            Calendar endTimeCal = Calendar.getInstance();
            endTimeCal.add(Calendar.YEAR, 2);
            Calendar startTimeCal = Calendar.getInstance();
            // The upper bound is two years from today, not from the start month.
            startTimeCal.setTime(new Date(startTime));
            TimePickerUtils.getTimePickerYearMonth(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    endTime = DateUtils.getEndOfMonth(date);
                    String dateStr = DateUtils.format(endTime, "yyyy-MM");
                    endTimeView.setText(dateStr);
                }
            }, startTimeCal, endTimeCal, startTimeCal).show();
        } else if (v.getId() == R.id.bt_go) {
            // Checks run in order and the first failure shows a toast and returns, so each tap
            // shows at most one message.
            if (Judge.isEmpty(courseCode)) {
                ToastUtil.warning("请先选择课程");
                return;
            }
            // Every check and the request below use getTextWithoutBlanks, so the name that is sent
            // is the same text that passed validation.
            if (Judge.isEmpty(classNameEdit.getTextWithoutBlanks())) {
                ToastUtil.warning("请填写班级名称");
                return;
            }
            // Counts Java chars, so a 29-character name is rejected and a 28-character name
            // passes.
            if (classNameEdit.getTextWithoutBlanks().length() > 28) {
                ToastUtil.warning("班级名称不得超过28个字符");
                return;
            }
            if (!Judge.isValidClassName(classNameEdit.getTextWithoutBlanks())) {
                ToastUtil.warning("班级名称包含特殊字符");
                return;
            }
            if (startTime <= 0) {
                ToastUtil.warning("请选择开课月份");
                return;
            }
            if (endTime <= 0) {
                ToastUtil.warning("请选择结课月份");
                return;
            }
            // Sends the teacher id from UserManager together with both month bounds in
            // milliseconds.
            presenter.createClass(classNameEdit.getTextWithoutBlanks(), courseCode, UserManager.getInstance().getTchId(), startTime, endTime);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so any result that returns data is read
        // as a course choice.
        if (!Judge.isEmpty(data)) {
            CourseBean bean = (CourseBean) data.getSerializableExtra("course");
            if (!Judge.isEmpty(bean)) {
                courseView.setText(bean.getCourseName());
                // Pre-fills the class name with the course name and puts the cursor at the end so
                // the user can append to it.
                classNameEdit.setText(bean.getCourseName());
                classNameEdit.setSelection(classNameEdit.getText().length());
                // This code, not the displayed text, is what satisfies the course check on the
                // create button.
                courseCode = bean.getCourseCode();
            } else {
                ToastUtil.error("选择失败，请重新选择");
            }
        }
    }

    @Override
    public void onClassCreated(String createCode) {
        // Kept so showCopyDialog can offer the code again after the user comes back from a share.
        classCode = createCode;
        ToastUtil.success("班级创建成功");
        StatisticsManager.onPageStart("class_create_success");
        // The dialog shows the new code along with the current user's name and organisation name.
        shareDialog = DialogUtils.shareClass(getContext(), createCode, UserManager.getInstance().getUser().getName(), UserManager.getInstance().getUser().getOrgName(), "", new OnShareListener() {
            @Override
            public void onShareWechatClick(View view) {
                // Storage permissions are requested because the dialog is saved as an image file
                // before it is shared. The request code 999 is the same one the course chooser
                // uses.
                PermissionHelper.getInstance().requestPermissions(CreateClassActivity.this, 999, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (!CheckPackageUtil.isWeChatAvailable()) {
                            ToastUtil.error("未安装微信客户端");
                            return;
                        }
                        // Hides the close icon so it does not appear in the captured bitmap; the
                        // icon is not made visible again.
                        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
                        Bitmap bmp = View2BitmapUtils.createBitmap(view);
                        CopyMipmapToSdUtil.saveBitmap(bmp);
                        // Shares the file at PIC_PATH plus "/pic.png", the same folder saveBitmap
                        // was given the image for.
                        WXShare.getInstance(CreateClassActivity.this, new OnShareClickListener() {
                            @Override
                            public void onShareClick(int position) { }
                        }).shareImageToChat(CopyMipmapToSdUtil.PIC_PATH+"/pic.png");
                        StatisticsEventManager.onEvent(getContext(), "class_event_share",HashMapUtil.getHashMapStr("item#title#source","share",classNameEdit.getTextWithoutBlanks(),"wechat"));
                        StatisticsManager.onPageEnd("class_create_success");
                        // Dismissing the dialog also fires the dismiss listener below. shareDone
                        // then makes onResume show the copy dialog when the user returns.
                        shareDialog.dismiss();
                        shareDone = true;
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.error("缺少必要权限，分享失败");
                    }
                });
            }

            @Override
            public void onShareQQClick(View view) {
                PermissionHelper.getInstance().requestPermissions(CreateClassActivity.this, 999, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Same steps as the WeChat branch, with the QQ client check and QQ share
                        // call.
                        if (!CheckPackageUtil.isQQClientAvailable()) {
                            ToastUtil.error("未安装QQ客户端");
                            return;
                        }
                        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
                        Bitmap bmp = View2BitmapUtils.createBitmap(view);
                        CopyMipmapToSdUtil.saveBitmap(bmp);
                        QShare.getInstance(CreateClassActivity.this, new OnShareClickListener() {
                            @Override
                            public void onShareClick(int position) { }
                        }).shareImageToQQ(CopyMipmapToSdUtil.PIC_PATH+"/pic.png");
                        StatisticsEventManager.onEvent(getContext(), "class_event_share",HashMapUtil.getHashMapStr("item#title#source","share",classNameEdit.getTextWithoutBlanks(),"qq"));
                        StatisticsManager.onPageEnd("class_create_success");
                        shareDialog.dismiss();
                        shareDone = true;
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.error("缺少必要权限，分享失败");
                    }
                });
            }

            @Override
            public void onCancelClick() {
                // Cancelling closes both the dialog and the screen.
                shareDialog.dismiss();
                finish();
            }

            @Override
            public void onCopyClick(String code) {
                // Puts the code on the clipboard under the label "Label"; unlike the copy dialog,
                // this sends no statistics event.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", code);
                cmb.setPrimaryClip(mClipData);
                ToastUtil.success("已复制");
            }
        });
        // Ends the success-page statistic however the share dialog is closed.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StatisticsManager.onPageEnd("class_create_success");
            }
        });
        shareDialog.show();
    }

    /**
     * Replaces the share-dialog reference with a copy-only dialog for the stored class code.
     */
    private void showCopyDialog() {
        if (!Judge.isEmpty(classCode)) {
            shareDialog = DialogUtils.shareCopy(getContext(), classCode, new OnCopyListener() {
                @Override
                public void onCopyClick(String code) {
                    // Sends a paste event before copying the code to the clipboard.
                    StatisticsEventManager.onEvent(getContext(), "class_event_paste", HashMapUtil.getHashMapStr("item#title","paste","班级码复制"));
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", code);
                    cmb.setPrimaryClip(mClipData);
                    ToastUtil.success("已复制");
                }
            });
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal of the copy dialog, including the one in onDestroy, calls
                    // finish.
                    finish();
                }
            });
            shareDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the share app: offer the class code for copying
        if(shareDone){
            // Cleared before the dialog opens so that a later resume does not open it again.
            shareDone = false;
            showCopyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the current dialog and drops the reference when the activity is destroyed.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        // Ends the page statistic that onPre started.
        StatisticsManager.onPageEnd("class_create");
    }

    @Override
    public void showCreateError(String msg) {

        // Shows the presenter's message text as-is in an error toast.
        ToastUtil.error(msg);
    }
}
