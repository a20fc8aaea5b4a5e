/*
 * Edits one existing class, identified by the routed classId. The screen asks the presenter to
 * load the class and shows it through showClass, then lets the user change the name, course, start
 * month, end month and joined status, and sends the result back through presenter.updateClass. The
 * fields courseCode, className, startTime, endTime and isJoined hold the values that will be
 * saved: showClass seeds all of them, and each editor overwrites only its own. The course is
 * picked on another route and comes back in onActivityResult. canSubmit blocks a second save until
 * the presenter answers through onClassUpdated or showUpdateError.
 */
package com.minobex.organ.classmodule.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.minobex.aicenter.xframe.ResUtils;
import com.minobex.aicenter.xframe.utils.DateUtils;
import com.minobex.aicenter.xframe.utils.KeyboardUtils;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.CourseBean;
import com.minobex.organ.classmodule.contract.ClassEditPresenter;
import com.minobex.organ.classmodule.contract.ClassEditView;
import com.minobex.organ.classmodule.presenter.ClassEditPresenterImpl;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.utils.DialogUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.TimePickerUtils;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/class/edit")
public class EditClassActivity extends BaseActivity<ClassEditPresenter> implements View.OnClickListener, ClassEditView {

    /**
     * Filled from the "classId" Intent extra by the ARouter injector, so it must stay non-private;
     * initView passes it to loadClass and submit passes it to updateClass.
     */
    @Autowired
    public int classId;
    private XActionBar actionBar;
    private TextView tv_course;
    private TextView tv_class_name;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_organ_name;
    private TextView tv_status_yes;
    private TextView tv_status_no;
    /**
     * Code of the chosen course, set from the loaded class or from the course picker result;
     * submit refuses to save while it is empty.
     */
    private String courseCode;
    /**
     * Both month labels use this pattern, so only year and month are shown even though startTime
     * and endTime are full timestamps.
     */
    private String dateFormat = "yyyy-MM";
    /**
     * Timestamp in milliseconds (new Date(startTime) reads it that way); zero or less means no
     * start month is chosen, which blocks both the end picker and submit.
     */
    private long startTime;
    /**
     * Timestamp in milliseconds from the loaded end date or the end picker; once it is positive,
     * the start picker refuses picked dates later than it.
     */
    private long endTime;
    /**
     * Name that submit sends; only the name dialog's confirm button and showClass change it, and
     * the label text is never read back.
     */
    private String className;
    /**
     * showClass maps joinStatus 1 to true and any other value to false, and submit maps it back to
     * 1 or 0.
     */
    private boolean isJoined = true;
    /**
     * Cleared right after updateClass is called and set again by onClassUpdated or
     * showUpdateError, so taps on save between those points only show a warning.
     */
    private boolean canSubmit = true;

    private CommonDialog changeNameDialog;
    private EditText classNameEdit;

    @Override
    public ClassEditPresenter getPresenter() {
        return new ClassEditPresenterImpl(this);
    }

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_activity_edit;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.setLeftImageClick(v -> {
            finish();
        });
        actionBar.getRightTextView().setTextColor(ResUtils.getColor(R.color.colorPrimary));
        // The action bar's right-hand text is the save button; it calls submit only while no
        // update is waiting for an answer.
        actionBar.setRightText("\u4fdd\u5b58", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSubmit) {
                    submit();
                } else {
                    ToastUtil.showWarning("\u64cd\u4f5c\u7684\u592a\u5feb\u4e86\uff0c\u7b49\u4e00\u4e0b\u5728\u64cd\u4f5c\u5427");
                }
            }
        });
        tv_course = findViewById(R.id.tv_course);
        tv_class_name = findViewById(R.id.tv_class_name);
        tv_organ_name = findViewById(R.id.tv_organ_name);
        tv_status_yes = findViewById(R.id.tv_status_yes);
        tv_status_no = findViewById(R.id.tv_status_no);

        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_class_name.setOnClickListener(this);
        tv_course.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_status_yes.setOnClickListener(this);
        tv_status_no.setOnClickListener(this);

        // The loaded class arrives in showClass; if loading fails, showLoadError closes the
        // screen.
        presenter.loadClass(classId);

        // The dialog is built once and reused. Its confirm button trims only for the emptiness
        // check, so " A " is stored with its spaces, while blank or whitespace-only input keeps
        // the old name and shows a warning.
        changeNameDialog = DialogUtils.getChangeNameDialog(getContext(), "\u73ed\u7ea7\u540d\u79f0", "\u8bf7\u8f93\u5165\u9700\u8981\u4fee\u6539\u7684\u73ed\u7ea7\u540d\u79f0", className,
                "\u8bf7\u8f93\u5165\u73ed\u7ea7\u540d\u79f0", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Judge.isEmpty(classNameEdit.getText().toString()) && !Judge.isEmpty(classNameEdit.getText().toString().trim())) {
                            tv_class_name.setText(classNameEdit.getText().toString());
                            className = classNameEdit.getText().toString();
                            if (changeNameDialog != null && changeNameDialog.isShowing()) {
                                changeNameDialog.dismiss();
                            }
                        } else {
                            ToastUtil.showWarning("\u8f93\u5165\u7684\u73ed\u7ea7\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (changeNameDialog != null && changeNameDialog.isShowing()) {
                            changeNameDialog.dismiss();
                        }
                    }
                });
        // classNameEdit can only be looked up after the dialog exists; showClass later writes the
        // loaded name into it.
        classNameEdit = changeNameDialog.getViewById(R.id.et_name);
        classNameEdit.setHint("\u8bf7\u8f93\u5165\u73ed\u7ea7\u540d\u79f0");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_course) {
            // Opens the course picker for a result with request code 999, passing the current
            // course name; the pick returns through onActivityResult.
            ARouter.getInstance()
                    .build("/class/choose_course")
                    .withString("name", tv_course.getText().toString())
                    .navigation(this, 999);
        } else if (v.getId() == R.id.tv_class_name) {
            // The name dialog opens only when the label already shows a name, which is after
            // showClass has filled it.
            if (!Judge.isEmpty(tv_class_name.getText().toString()) && changeNameDialog != null && !changeNameDialog.isShowing()) {
                changeNameDialog.show();
            }
        } else if (v.getId() == R.id.tv_start_time) {
            //最大范围为后2年
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 2);

            // The start picker runs from the current moment to two years ahead and opens on today.
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            KeyboardUtils.hideKeyboard(this);
            TimePickerUtils.getTimePickerYearMonth(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //开课时间不得大于结束时间
                    if (endTime > 0 && date.getTime() > endTime) {
                        // The raw picked date is compared, not its normalised value: with endTime
                        // at 1000 and a picked date at 1500, the warning shows and startTime stays
                        // unchanged.
                        ToastUtil.showWarning("\u5f00\u8bfe\u65f6\u95f4\u4e0d\u5f97\u5927\u4e8e\u7ed3\u8bfe\u65f6\u95f4");
                    } else {
                        startTime = DateUtils.getStartOfMonth(date);
                        String dateSelect = DateUtils.format(startTime, dateFormat);
                        tv_start_time.setText(dateSelect);
                    }
                }
            }, startDate, endDate, startDate).show();
        } else if (v.getId() == R.id.tv_end_time) {
            // The end picker needs a start month first, because its lower bound and initial date
            // come from startTime.
            if (startTime <= 0) {
                ToastUtil.showWarning("\u8bf7\u5148\u9009\u62e9\u5f00\u8bfe\u65f6\u95f4");
            } else {
                //最大范围为后2年
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 2);
                // The lower bound and the first date shown are the stored start month; the upper
                // bound is two years from now.
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(new Date(startTime));

                TimePickerUtils.getTimePickerYearMonth(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = DateUtils.getEndOfMonth(date);
                        String dateSelect = DateUtils.format(endTime, dateFormat);
                        tv_end_time.setText(dateSelect);
                    }
                }, startDate, endDate, startDate).show();
            }
        } else if (v.getId() == R.id.tv_status_yes) {
            // The two status buttons act as a radio pair: set the flag first, because
            // updateStatusButtons only reads it to restyle both.
            isJoined = true;
            updateStatusButtons();
        } else if (v.getId() == R.id.tv_status_no) {
            isJoined = false;
            updateStatusButtons();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked, so any returned Intent is read
        // as a course pick; a null Intent leaves the course as it was.
        if (!Judge.isEmpty(data)) {
            CourseBean bean = (CourseBean) data.getSerializableExtra("course");
            // A returned Intent without a CourseBean under "course" shows an error toast and keeps
            // the old course and code.
            if (!Judge.isEmpty(bean)) {
                tv_course.setText(bean.getCourseName());
                courseCode = bean.getCourseCode();
            } else {
                ToastUtil.showError("\u9009\u62e9\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            }
        }
    }

    @Override
    public void showClass(ClassBean classBean) {
        // A null or empty bean counts as a load failure: an error toast, then the screen closes.
        if (!Judge.isEmpty(classBean)) {
            tv_organ_name.setText(classBean.getOrgName());

            tv_class_name.setText(classBean.getClassName());
            tv_course.setText(classBean.getCourseName());
            tv_start_time.setText(DateUtils.format(classBean.getStartDate(), dateFormat));
            tv_end_time.setText(DateUtils.format(classBean.getEndDate(), dateFormat));
            // Seeds the dialog's edit box so that it opens with the current name.
            classNameEdit.setText(classBean.getClassName());
            isJoined = classBean.getJoinStatus() == 1;
            updateStatusButtons();

            // The stored fields are set as well as the labels, so saving without any edits resends
            // the loaded values.
            courseCode = classBean.getCourseCode();
            startTime = classBean.getStartDate();
            endTime = classBean.getEndDate();
            className = classBean.getClassName();
        } else {
            ToastUtil.showError("\u7f51\u7edc\u6570\u636e\u9519\u8bef\uff01");
            finish();
        }
    }

    /**
     * Gives the chosen button the selected drawable and primary colour, and the other button the
     * unselected drawable and grey text.
     */
    private void updateStatusButtons() {
        if (isJoined) {
            // 已加入
            tv_status_yes.setBackgroundResource(R.drawable.bg_green_stroke_selected);
            tv_status_no.setBackgroundResource(R.drawable.bg_green_stroke_unselected);
            tv_status_yes.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            tv_status_no.setTextColor(ResUtils.getColor(R.color.text_deepGray));
        } else {
            // 未加入
            tv_status_no.setBackgroundResource(R.drawable.bg_green_stroke_selected);
            tv_status_yes.setBackgroundResource(R.drawable.bg_green_stroke_unselected);
            tv_status_no.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            tv_status_yes.setTextColor(ResUtils.getColor(R.color.text_deepGray));
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a warning: course, name present,
     * name length at most 28, name accepted by Judge.isValidClassName, start month, end month; for
     * example, a 29-character name stops at the length check.
     */
    private void submit() {
        if (Judge.isEmpty(courseCode)) {
            ToastUtil.showWarning("\u8bf7\u5148\u9009\u62e9\u8bfe\u7a0b");
            return;
        }

        if (Judge.isEmpty(className)) {
            ToastUtil.showWarning("\u8bf7\u586b\u5199\u73ed\u7ea7\u540d\u79f0");
            return;
        }

        if (className.length() > 28) {
            ToastUtil.showWarning("\u73ed\u7ea7\u540d\u79f0\u4e0d\u5f97\u8d85\u8fc728\u4e2a\u5b57\u7b26");
            return;
        }

        if (!Judge.isValidClassName(className)) {
            ToastUtil.showWarning("\u73ed\u7ea7\u540d\u79f0\u5305\u542b\u7279\u6b8a\u5b57\u7b26");
            return;
        }

        if (startTime <= 0) {
            ToastUtil.showWarning("\u8bf7\u9009\u62e9\u5f00\u8bfe\u6708\u4efd");
            return;
        }

        if (endTime <= 0) {
            ToastUtil.showWarning("\u8bf7\u9009\u62e9\u7ed3\u8bfe\u6708\u4efd");
            return;
        }

        // canSubmit is cleared only after the request reaches the presenter, so a failed check
        // leaves saving open.
        presenter.updateClass(classId, className, courseCode, startTime, endTime, isJoined ? 1 : 0);
        canSubmit = false;
    }

    @Override
    public void showLoadError(String msg) {
        // Load failures close the screen, since there is nothing to edit.
        ToastUtil.showError(msg);
        finish();
    }

    @Override
    public void onClassUpdated() {
        ToastUtil.showSuccess("\u4fdd\u5b58\u6210\u529f");
        // A successful save re-opens saving before the screen closes.
        this.canSubmit = true;
        finish();
    }

    @Override
    public void showUpdateError(String msg) {
        ToastUtil.showError(msg);
        // Update failures keep the screen and the user's edits, and allow another save.
        this.canSubmit = true;
    }

    @Override
    public String getPageId() {
        return "class_manage";
    }
}
