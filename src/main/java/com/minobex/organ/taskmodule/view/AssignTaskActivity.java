/*
 * Screen for assigning practice to a class. It parses the routed class JSON into CourseTaskManager
 * and takes the first class. Each refresh loads lesson info, and showLessonInfo then picks a unit
 * and loads that unit's tasks into a material list, an exercise list and a dubbing row. Selections
 * live in the CourseTaskManager singleton, so onResume redraws from it after the picker screens
 * return. Leaving either clears that state or asks first.
 */
package com.minobex.organ.taskmodule.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.ResUtils;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.NoScrollListView;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.LeadManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.ShadowLayout;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.AssignTaskAdapter;
import com.minobex.organ.taskmodule.bean.AssignTaskBean;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.LessonCourseInfoBean;
import com.minobex.organ.taskmodule.bean.LessonInfoBean;
import com.minobex.organ.taskmodule.bean.UnitBean;
import com.minobex.organ.taskmodule.contract.LessonTaskPresenter;
import com.minobex.organ.taskmodule.contract.LessonTaskView;
import com.minobex.organ.taskmodule.presenter.LessonTaskPresenterImpl;
import com.minobex.organ.taskmodule.widget.SelectUnitDialog;

import java.util.List;

/**
 * The route path by which ARouter opens this activity; the pickers it launches use their own
 * paths.
 */
@Route(path = "/task/FLTArrangementPracticeVC")
public class AssignTaskActivity extends BaseActivity<LessonTaskPresenter> implements View.OnClickListener,
        SelectUnitDialog.UnitItemClickListener, LessonTaskView {

    @Autowired
    public String classJson;

    private XActionBar actionBar;
    private ShadowLayout unitLayout;
    private TextView unitNameView;
    private TextView classNumView;
    private TextView classNameView;
    private TextView dubNameView;
    private TextView nextButton;
    private ShadowLayout practiceLayout;
    private LinearLayout listLayout;
    private NoScrollListView materialListView;
    private NoScrollListView exerciseListView;
    private AssignTaskAdapter materialAdapter;
    private AssignTaskAdapter exerciseAdapter;
    private ShadowLayout dotLayout;
    private ImageView dotImage;
    private ImageView allImage;

    private SelectUnitDialog unitDialog;
    /**
     * Set to the first parsed class, and left null if the list is empty, in which case each
     * refresh shows an error toast instead of loading.
     */
    private ClassBean selectedClass;

    private RefreshView refreshView;

    private String unitDisplayName = "";

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.task_activity_assign_task;
    }

    @Override
    public LessonTaskPresenter getPresenter() {
        return new LessonTaskPresenterImpl(this);
    }

    @Override
    public void initView() {
        // finish() only schedules closing, so initView still binds the views and listeners below.
        if (Judge.isEmpty(classJson)) {
            ToastUtil.show("班级数据错误，请重新选择班级！");
            finish();
        } else {
            CourseTaskManager.getInstance().setClassListFromJson(classJson);
            if (!Judge.isEmpty(CourseTaskManager.getInstance().getClassList())) {
                selectedClass = CourseTaskManager.getInstance().getClassList().get(0);
            }
        }

        actionBar = findViewById(R.id.xab);
        actionBar.setTitle("布置练习");
        actionBar.setLeftImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        // A refresh loads lesson info for the selected class. The answer comes back through
        // showLessonInfo or showLessonInfoError, and both paths go on to load the assign tasks.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!Judge.isEmpty(selectedClass)) {
                    presenter.loadLessonInfo(selectedClass.getClassId());
                    classNameView.setText(selectedClass.getCourseName());
                } else {
                    ToastUtil.showError("网络数据错误，请重新选择");
                }
            }
        });

        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        unitLayout = findViewById(R.id.sl1);
        unitLayout.setOnClickListener(this);

        classNameView = findViewById(R.id.tv_class_name);
        classNumView = findViewById(R.id.tv_class_num);
        unitNameView = findViewById(R.id.tv_class_unit);
        dubNameView = findViewById(R.id.tv_dub_name);
        practiceLayout = findViewById(R.id.sl2);
        listLayout = findViewById(R.id.ll1);
        materialListView = findViewById(R.id.lv1);
        exerciseListView = findViewById(R.id.lv2);
        dotLayout = findViewById(R.id.sl3);
        findViewById(R.id.rl_dub).setOnClickListener(this);
        dotImage = findViewById(R.id.iv_dot);
        allImage = findViewById(R.id.iv_all);

        materialAdapter = new AssignTaskAdapter(this);
        exerciseAdapter = new AssignTaskAdapter(this);
        materialListView.setAdapter(materialAdapter);
        exerciseListView.setAdapter(exerciseAdapter);
        // This activity is both the context and the UnitItemClickListener, so a unit tapped in the
        // dialog comes back to onUnitClick.
        unitDialog = new SelectUnitDialog(this, this);

        materialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a material row opens the material picker filtered by that row's category
                // id.
                ARouter.getInstance().build("/task/pickMaterial").withInt("categoryId", materialAdapter.getItem(position)
                        .getCategoryId()).navigation();
            }
        });

        exerciseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only category id 11 opens the exercise picker, after logging an event with the
                // row's name. Every other id opens the material picker, just as the material list
                // does.
                if (exerciseAdapter.getItem(position).getCategoryId() == 11) {
                    StatisticsEventManager.onEvent(getContext(), "arrangement_event_practice", HashMapUtil.getHashMapStr("item#title", "do_practice", exerciseAdapter.getItem(position).getCategoryName()));
                    ARouter.getInstance().build("/task/pickExercise").navigation();
                } else {
                    ARouter.getInstance().build("/task/pickMaterial").withInt("categoryId",
                            exerciseAdapter.getItem(position).getCategoryId()).navigation();
                }
            }
        });

        LeadManager.getInstance().showLead(getContext(), LeadManager.LEAD_CHOOSE_UNIT, LeadManager.LEAD_CHOOSE_ASSIGN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so choices made on the picker screens
        // show up in the lists, the dubbing icons and the button label.
        refreshTasks();
    }

    /**
     * Redraws from CourseTaskManager state. The button label switches to the "chosen, go assign"
     * text once the manager's material list is non-empty, and the button is re-enabled each time.
     */
    private void refreshTasks() {
        // The adapter null checks cover calls made before initView has created the adapters.
        if (materialAdapter != null) {
            materialAdapter.notifyDataSetChanged();
        }

        if (exerciseAdapter != null) {
            exerciseAdapter.notifyDataSetChanged();
        }

        updateDubIcons();

        if (!Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
            nextButton.setText("选好了 去布置");
        } else {
            nextButton.setText("去布置");
        }
        nextButton.setClickable(true);
        nextButton.setEnabled(true);
    }

    private void updateDubIcons() {

        // The dubbing row counts as selected when category 10 is chosen in CourseTaskManager. That
        // is the same id that makes the row visible in showAssignTasks.
        if (CourseTaskManager.getInstance().isCategoryChoose(10)) {
            allImage.setBackgroundResource(R.mipmap.task_ic_all);
            dubNameView.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            dotImage.setBackgroundResource(R.mipmap.task_ic_dot_select);
        } else {
            allImage.setBackgroundResource(R.mipmap.task_ic_right);
            dubNameView.setTextColor(ResUtils.getColor(R.color.text_black));
            dotImage.setBackgroundResource(R.mipmap.task_ic_dot_unselect);
        }
    }

    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.tv_next ) {
            // Disabled to block double taps until onResume re-enables it. If there are no selected
            // tasks and no materials, nothing navigates and the button is enabled again.
            nextButton.setClickable(false);
            nextButton.setEnabled(false);
            if (!Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
                ARouter.getInstance().build("/task/previewTask").navigation();
            } else if (!Judge.isEmpty(materialAdapter.getItems())) {
                ARouter.getInstance().build("/task/pickMaterial").withInt("categoryId",
                        materialAdapter.getItem(0).getCategoryId()).navigation();
            } else {
                nextButton.setClickable(true);
                nextButton.setEnabled(true);
            }
        } else if (v.getId() == R.id.rl_dub) {
            StatisticsEventManager.onEvent(getContext(), "arrangement_event_practice", "dub_article");
            ARouter.getInstance().build("/task/pickDub").navigation();


        } else if (v.getId() == R.id.sl1) {
            // Units exist only after showLessonInfo has given the dialog a course config. Before
            // that, or when the config is missing, a tap shows the no-units toast.
            if (!Judge.isEmpty(unitDialog.getUnits())) {
                StatisticsEventManager.onEvent(getContext(), "arrangement_event_practice", "unit_list");
                unitDialog.show();
            } else {
                ToastUtil.show("课程下没有单元！");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped as the activity goes away, so it is not left
        // attached to a destroyed window.
        if (unitDialog != null) {
            unitDialog.dismiss();
            unitDialog = null;
        }
    }

    @Override
    public String getPageId() {
        return "arrangement_practice";
    }

    @Override
    public void showLessonInfo(LessonInfoBean infoBean, UnitBean selectBean) {
        LessonCourseInfoBean courseConfig = infoBean.getCourseInfosConfig();
        // Without a config the dialog gets no units, but selectUnit below still runs with
        // selectBean.
        if (!Judge.isEmpty(courseConfig)) {
            // Kept for the "<display name> <order>" label in selectUnit; it stays empty if the
            // config is missing.
            unitDisplayName = courseConfig.getUnitDisplayName();
            unitDialog.setUnits(infoBean.getUnitLists(), courseConfig.getUnitDisplayName(),
                    courseConfig.getUnitOrderNumNavigationList());

        }

        selectUnit(selectBean);
    }

    @Override
    public void showLessonInfoError(String msg) {
        // A failed lesson-info load still requests tasks, with a null unit id, so the lists can
        // fill without a unit.
        presenter.loadAssignTasks(null);
    }

    @Override
    public void showAssignTasks(List<AssignTaskBean> tasks) {
        // Both sections are hidden and both adapters cleared first, so a section reappears only if
        // this response has matching categories and items from a previous unit don't remain.
        dotLayout.setVisibility(View.GONE);
        practiceLayout.setVisibility(View.GONE);
        refreshView.stopRefresh(true);
        materialAdapter.clear();
        exerciseAdapter.clear();

        // Top-level id 1 feeds the lists: its child with id 3 goes to the material adapter and its
        // child with id 4 to the exercise adapter. Top-level id 2 shows the dubbing row only if a
        // child has id 10. All other ids are ignored.
        for (AssignTaskBean parent : tasks) {
            if (parent.getCategoryId() == 1) {
                if (!Judge.isEmpty(parent.getChildren())) {
                    practiceLayout.setVisibility(View.VISIBLE);
                    for (AssignTaskBean task : parent.getChildren()) {
                        if (task.getCategoryId() == 3) {
                            materialAdapter.setParentName(task.getCategoryName());
                            materialAdapter.setItems(task.getChildren());
                        } else if (task.getCategoryId() == 4) {
                            exerciseAdapter.setParentName(task.getCategoryName());
                            exerciseAdapter.setItems(task.getChildren());
                        }
                    }

                }
            } else if (parent.getCategoryId() == 2) {
                if (!Judge.isEmpty(parent.getChildren())) {
                    for (AssignTaskBean task : parent.getChildren()) {
                        if (task.getCategoryId() == 10) {
                            dotLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }

        // The next button is shown only once a task response has been applied.
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAssignTasksError(String message) {
        // A failure stops the refresh spinner, restores the button state and label from
        // CourseTaskManager, and then shows the message.
        refreshView.stopRefresh(true);
        refreshTasks();
        ToastUtil.showError(message);
    }

    /**
     * Updates the unit labels, stores the unit in CourseTaskManager, and then loads its tasks. For
     * example, display name "Unit" with order 3 gives "Unit 3"; with an empty display name it
     * gives " 3".
     */
    private void selectUnit(UnitBean bean) {
        unitNameView.setText(bean.getUnitName());
        classNumView.setText(unitDisplayName + " " + bean.getUnitOrderNum());
        CourseTaskManager.getInstance().setCurrentUnit(bean);
        presenter.loadAssignTasks(bean.getUnitId());
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        // With no material chosen, the manager is cleared and the screen closes without asking.
        if (Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
            CourseTaskManager.getInstance().clear();
            finish();
        } else {
            showDialog("提示", "是否放弃已选择内容？", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button clears the manager and closes the screen; either
                    // button dismisses the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        CourseTaskManager.getInstance().clear();
                        finish();
                    }

                    dialog.dismiss();
                }
            });

        }
    }

    @Override
    public void onUnitClick(SelectUnitDialog dialog, UnitBean bean, int pos) {
        selectUnit(bean);
        // The dialog is dismissed only if it is still showing, since selectUnit may already have
        // led to a change in the screen.
        if (unitDialog.isShowing()) {
            unitDialog.dismiss();
        }
    }

}
