/*
 * Lets the user pick one or more classes of a single course and passes them on to the
 * "/task/FLTArrangementPracticeVC" route. A refresh asks the presenter for course classes,
 * showCourseClasses fills the adapter, and the adapter's select listener keeps selectedClasses in
 * step with each ClassBean's chosen flag. The next button sends the selection as a JSON string
 * under "classJson", then stays disabled until the activity resumes. An AssignEvent closes the
 * screen.
 */
package com.minobex.organ.classmodule.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.adapter.CourseClassAdapter;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.CourseClassList;
import com.minobex.organ.classmodule.contract.CourseClassPresenter;
import com.minobex.organ.classmodule.contract.CourseClassView;
import com.minobex.organ.classmodule.presenter.CourseClassPresenterImpl;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.event.AssignEvent;
import com.minobex.organ.commonlib.manager.LeadManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/class/FLTChooseClassVC")
public class SelectClassActivity extends BaseActivity<CourseClassPresenter>
        implements View.OnClickListener, CourseClassView {

    private XActionBar actionBar;
    private RefreshView refreshView;
    private RecyclerView recyclerView;
    private CourseClassAdapter adapter;

    /**
     * Chosen classes in the order they were picked; every entry shares the course code of the
     * first, and the list is emptied whenever a new class list arrives.
     */
    private List<ClassBean> selectedClasses;

    @Override
    protected void onPre() {
        // isRegisterEventBus is a base-class flag; onAssignSuccessEvent only receives events if
        // this activity is registered on EventBus.
        isRegisterEventBus = true;
        StatusBarUtil.setLightMode(this, true);
        selectedClasses = new ArrayList<>();
    }

    @Override
    public CourseClassPresenter getPresenter() {
        return new CourseClassPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_activity_select_class;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);

        actionBar.setTitle("\u9009\u62e9\u73ed\u7ea7");
        actionBar.hasCloseBtn(this);

        findViewById(R.id.tv_next).setOnClickListener(this);
        refreshView = findViewById(R.id.refreshView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both pull-to-refresh and the auto refresh below reload the whole list from the
        // presenter.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCourseClasses();
            }
        });

        adapter = new CourseClassAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnClassSelectListener(new CourseClassAdapter.OnClassSelectListener() {
            @Override
            public void onClassSelected(int parentPos, int pos, CourseClassList courseClass, ClassBean classBean) {
                // isChoose() is read as the class's new state: true adds the class, false removes
                // it.
                if (classBean.isChoose()) {
                    if (!Judge.isEmpty(selectedClasses)) {
                        // Only classes of the same course can be selected together
                        if (selectedClasses.get(0).getCourseCode().equals(classBean.getCourseCode())) {
                            selectedClasses.add(classBean);
                        } else {
                            // Picking a class of another course drops the old choice. For example,
                            // with A1 and A2 of course X chosen, picking B1 of course Y unchecks
                            // A1 and A2 and leaves only B1, and the redraw shows the cleared
                            // checks.
                            for (ClassBean bean : selectedClasses) {
                                bean.setChoose(false);
                            }
                            selectedClasses.clear();
                            selectedClasses.add(classBean);
                            adapter.notifyDataSetChanged();

                        }
                    } else {
                        selectedClasses.add(classBean);
                    }
                } else {
                    if (!Judge.isEmpty(selectedClasses)) {
                        // ArrayList.remove matches by equals; a class not in the list leaves it
                        // unchanged.
                        selectedClasses.remove(classBean);
                    }
                }
            }
        });
        refreshView.setAutoRefresh(true);
        LeadManager.getInstance().showLead(getContext(), LeadManager.LEAD_CHOOSE_CLASS);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            if (!Judge.isEmpty(selectedClasses)) {
                ARouter.getInstance().build("/task/FLTArrangementPracticeVC")
                        .withString("classJson", JSON.toJSONString(selectedClasses))
                        .navigation();
                // The button is disabled after navigating so that a second tap cannot open the
                // next screen twice; onResume enables it again when the user comes back.
                findViewById(R.id.tv_next).setClickable(false);
                findViewById(R.id.tv_next).setEnabled(false);

            } else {
                ToastUtil.showWarning("\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u73ed\u7ea7\u5e03\u7f6e\u7ec3\u4e60\uff01");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.tv_next).setClickable(true);
        findViewById(R.id.tv_next).setEnabled(true);
    }

    @Override
    public void showCourseClasses(List<CourseClassList> classList) {
        // The refresh indicator is stopped on both the success and the error path.
        refreshView.stopRefresh(true);
        adapter.clear();
        // The new rows come with nothing chosen, so the choice starts again.
        selectedClasses.clear();
        if (!Judge.isEmpty(classList)) {
            adapter.addAll(classList);
        } else {
            // A null or empty list shows the adapter's empty view instead of rows.
            adapter.showEmpty("\u8fd8\u6ca1\u6709\u73ed\u7ea7\uff0c\u5feb\u53bb\u65b0\u5efa\u73ed\u7ea7\u5427");
        }
    }

    @Override
    public void showError(String msg) {
        refreshView.stopRefresh(true);
        ToastUtil.showError(msg);
    }

    @Override
    public String getPageId() {
        return "arrangement_choose_class";
    }

    /**
     * Any AssignEvent closes this screen; it is delivered on the main thread, so finish runs
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignSuccessEvent(AssignEvent assignEvent) {
        finish();
    }
}
