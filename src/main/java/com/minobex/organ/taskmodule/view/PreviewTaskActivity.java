/*
 * Previews a homework assignment before it is submitted, on the /task/previewTask route. The
 * selected materials, classes and end time live in the CourseTaskManager singleton. This screen
 * copies them into two list adapters and writes the user's changes back: removing a material,
 * toggling a class in SelectClassDialog, or picking an end time. Submitting calls the
 * HomeworkListPresenter's createHomework, and showHomeworks or showHomeworkError finishes each
 * attempt. When the page was opened to rearrange, the singleton is cleared as the activity is
 * destroyed.
 */
package com.minobex.organ.taskmodule.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.aicenter.xframe.utils.DateUtils;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.NoScrollListView;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.event.AssignEvent;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.TimePickerUtils;
import com.minobex.organ.commonlib.utils.ToggleAnimation;
import com.minobex.organ.commonlib.widget.OnMultiClickListener;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.PreviewClassAdapter;
import com.minobex.organ.taskmodule.adapter.PreviewMaterialAdapter;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.HomeWorkBean;
import com.minobex.organ.taskmodule.contract.HomeworkListView;
import com.minobex.organ.taskmodule.contract.PreviewCheckPresenter;
import com.minobex.organ.taskmodule.presenter.HomeworkListPresenter;
import com.minobex.organ.taskmodule.widget.SelectClassDialog;

import java.util.Date;
import java.util.List;

/**
 * Describe:预览页面
 */

@Route(path = "/task/previewTask")
public class PreviewTaskActivity extends BaseActivity<PreviewCheckPresenter>
    implements View.OnClickListener, HomeworkListView, SelectClassDialog.ClassItemClickListener,
    SelectClassDialog.OkClickListener {
  /**
   * Tells the material adapter to render rearrange mode, and tells onDestroy whether to clear the
   * shared manager state.
   */
  @Autowired public boolean isRearrenge = false;
  /**
   * Blocks a second createHomework call while one is pending; showHomeworks and showHomeworkError
   * set it back to true.
   */
  private boolean canSubmit = true;
  @Autowired public String homeworkId;
  private PreviewMaterialAdapter contentAdapter;
  private PreviewClassAdapter classAdapter;
  private NoScrollListView contentListView, classListView;
  private TextView nextText;
  private ImageView showIcon;
  private TextView emptyClassText;
  private XActionBar actionBar;
  private SelectClassDialog classDialog;
  private TextView timeView;

  @Override
  protected void onPre() {
    StatusBarUtil.setStatusBarMode(this, true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.task_activity_preview_task;
  }

  @Override
  public PreviewCheckPresenter getPresenter() {
    return new HomeworkListPresenter(this);
  }

  @Override
  public void initView() {
    actionBar = findViewById(R.id.xab);

    actionBar.setTitle("预览布置");
    actionBar.hasCloseBtn(this);
    nextText = findViewById(R.id.tv_next);
    // The progress dialog opens before validation, so each early return in submitArrangement must
    // hide it again.
    nextText.setOnClickListener(new OnMultiClickListener() {
      @Override
      public void onMultiClick(View v) {
        showProgressDialog();
        submitArrangement();
      }
    });
    findViewById(R.id.rl_time).setOnClickListener(this);
    showIcon = findViewById(R.id.iv_show);
    emptyClassText = findViewById(R.id.tv_show);
    showIcon.setOnClickListener(this);
    classListView = findViewById(R.id.lv_class);
    contentListView = findViewById(R.id.lv_content);
    timeView = findViewById(R.id.tv_time);
    // The end time starts at the current time and is written to CourseTaskManager at once, so a
    // user who never picks a time submits with this value.
    setEndTime(new Date(DateUtils.getCurrentTime()));
    classAdapter = new PreviewClassAdapter(getContext());
    classListView.setAdapter(classAdapter);
    //显示班级
    if (!Judge.isEmpty(CourseTaskManager.getInstance().getClassList())) {
      classAdapter.addAll(CourseTaskManager.getInstance().getClassList());
      // The expand icon is shown only for two or more classes; a single class hides it.
      if (classAdapter.getCount() > 0) {
        emptyClassText.setVisibility(View.GONE);
        if (classAdapter.getCount() <= 1) {
          showIcon.setVisibility(View.GONE);
        } else {
          showIcon.setVisibility(View.VISIBLE);
        }
      } else {
        emptyClassText.setVisibility(View.VISIBLE);
      }
    }
    // Fetches the course's classes for the selection dialog; showClassList passes the result to
    // the dialog.
    presenter.loadCourseClasses(CourseTaskManager.getInstance().getCourseCode());

    contentAdapter = new PreviewMaterialAdapter(getContext());
    contentListView.setAdapter(contentAdapter);
    contentAdapter.setRearrange(isRearrenge);
    contentAdapter.addAll(CourseTaskManager.getInstance().getMaterialList());
    contentAdapter.setOnItemViewClickListener(new BaseListAdapter.OnItemViewClickListener() {
      @Override
      public void onItemViewClick(ViewHelper holder, View view, int position) {
        // Only taps on the row's iv view remove a material; taps on other row views are ignored.
        if (view.getId() == R.id.iv) {
          if (!Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
            // The last material cannot be removed; with only one left, a warning is shown instead.
            if (CourseTaskManager.getInstance().getMaterialList().size() > 1) {
              StatisticsEventManager.onEvent(getContext(), "check_arrangement",
                  HashMapUtil.getHashMapStr("item#label#title#homeworkId", "预览布置", "移除",
                      contentAdapter.getItem(position).getCategoryName(), homeworkId));
              // The material is removed from the manager by category id, then the adapter is
              // rebuilt from the manager's list so the two stay in step.
              CourseTaskManager.getInstance()
                  .removeMaterial(contentAdapter.getItem(position).getCategoryId());
              contentAdapter.clear();
              contentAdapter.addAll(CourseTaskManager.getInstance().getMaterialList());
            } else {
              ToastUtil.showWarning("至少需要布置一项练习！");
            }
          }
        }
      }
    });

    findViewById(R.id.tv_add_class).setOnClickListener(this);
    classDialog = new SelectClassDialog(this, this);
    classDialog.setOkListener(this);
  }

  /**
   * Formats the date as month-day, hour:minute and weekday, then stores its epoch milliseconds as
   * the task time. For example, 14:30 on March 5 gives "03-05日 14:30（", then the weekday, then
   * "）".
   */
  private void setEndTime(Date endTime) {
    String date = DateUtils.format(endTime, "MM-dd");
    String deadline = date + "日 " + DateUtils.format(endTime, "HH:mm") + "（" + DateUtils.getWeekDay(endTime) + "）";
    timeView.setText(deadline);
    CourseTaskManager.getInstance().setTaskTime(endTime.getTime());
  }

  private void submitArrangement() {
    // Both checks read the manager, not the adapters, and each failure hides the dialog that the
    // caller opened.
    if (Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
      ToastUtil.showWarning("至少需要布置一项练习！");
      hideProgressDialog();
      return;
    }
    if (Judge.isEmpty(CourseTaskManager.getInstance().getClassList())) {
      ToastUtil.showWarning("至少需要选择一个班级！");
      hideProgressDialog();
      return;
    }

    // only one submission at a time; reset when the result arrives
    if (canSubmit) {
      canSubmit = false;
      presenter.createHomework();
    }
  }

  @Override
  public void onClick(View v) {
    // tv_next has its own listener and is not registered with this one, so its id is excluded
    // here.
    if (v.getId() != R.id.tv_next) {
      if (v.getId() == R.id.rl_time) {
        StatisticsEventManager.onEvent(getContext(), "arrangement_event_endtime");
        TimePickerUtils.getTimePickerYMDHM(getContext(), new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            setEndTime(date);
          }
        }).show();
      } else if (v.getId() == R.id.iv_show) {
        // The tag must be set in the layout, because it is read without a null check. "0" and "1"
        // track the flip state, and each tap swaps the tag and rotates the icon 180 degrees in the
        // opposite direction over 500 ms.
        if (v.getTag().equals("0")) {
          v.setTag("1");
          ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.iv_show), "rotationX", 180.0f, 0.0f);
          animator.setDuration(500);
          animator.start();
        } else {
          v.setTag("0");
          ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.iv_show), "rotationX", 0.0f, 180.0f);
          animator.setDuration(500);
          animator.start();
        }
        // The class list expands or collapses together with the icon flip.
        ToggleAnimation.newInstance(getContext(), classListView, 5000).toggle();
      } else if (v.getId() == R.id.tv_add_class) {
        StatisticsEventManager.onEvent(getContext(), "arrangement_add_class");
        classDialog.show();
      }
    }
  }

  @Override
  public void showHomeworks(List<HomeWorkBean> data) {
    // Re-enables submission first. It navigates to sharing only for the first returned homework;
    // with an empty list, the page still closes.
    canSubmit = true;
    if (!Judge.isEmpty(data)) {
      ARouter.getInstance()
          .build("/task/shareTask")
          .withString("homeworkId", data.get(0).getHomewkId())
          .navigation();
    }

    hideProgressDialog();
    // The event is posted whether or not a homework came back.
    AssignEvent.post();
    finish();
  }

  @Override
  public void showHomeworkError(String msg) {
    // The page stays open, so the user can submit again after the error.
    canSubmit = true;
    ToastUtil.showError(msg);
    hideProgressDialog();
  }

  @Override
  public void showClassList(List<ClassBean> classBeans) {
    classDialog.setClasses(classBeans);
  }

  @Override
  public String getPageId() {
    return "arrangement_preview";
  }

  @Override
  public void onClassItemClick(SelectClassDialog dialog, ClassBean item, int position) {
    // A tap toggles the class in the manager's list; contains and remove rely on ClassBean
    // equality. The dialog and the preview list are then rebuilt from that list.
    if (CourseTaskManager.getInstance().getClassList().contains(item)) {
      CourseTaskManager.getInstance().getClassList().remove(item);
    } else {
      CourseTaskManager.getInstance().getClassList().add(item);
    }

    dialog.refresh();
    classAdapter.clear();
    classAdapter.addAll(CourseTaskManager.getInstance().getClassList());
    // Same visibility rule as in initView, applied to the updated selection.
    if (classAdapter.getCount() > 0) {
      emptyClassText.setVisibility(View.GONE);
      if (classAdapter.getCount() <= 1) {
        showIcon.setVisibility(View.GONE);
      } else {
        showIcon.setVisibility(View.VISIBLE);
      }
    } else {
      emptyClassText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onOkClick() {
    // Joins the selected class names with "-" for the statistics title. For example, classes A, B
    // and C give "A-B-C"; with no classes, the title is empty.
    StringBuilder className = new StringBuilder("");
    if (!Judge.isEmpty(CourseTaskManager.getInstance().getClassList())) {
      for (int i = 0, n = CourseTaskManager.getInstance().getClassList().size(); i < n; i++) {
        className.append(CourseTaskManager.getInstance().getClassList().get(i).getClassName());
        if (i < n - 1) {
          className.append("-");
        }
      }
    }
    StatisticsEventManager.onEvent(getContext(), "check_arrangement",
        HashMapUtil.getHashMapStr("item#label#title#homeworkId", "预览布置", "添加班级",
            className.toString(), homeworkId));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The singleton is cleared only in rearrange mode; otherwise its materials, classes and time
    // remain after this page closes.
    if (isRearrenge) {
      CourseTaskManager.getInstance().clear();
    }
  }
}
