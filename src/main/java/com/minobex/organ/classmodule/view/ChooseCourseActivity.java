/*
 * Lists courses so the user can pick one, and hands the picked course back to the launching screen
 * as an activity result. Loading goes through the presenter: the refresh view's listener calls
 * loadCourses, and the presenter answers through showCourses or showError. Both of those stop the
 * refresh spinner before they update the adapter. The course name passed in at launch marks the
 * matching rows as chosen. Tapping a row returns that CourseBean under the extra "course" with
 * result code 999 and closes the screen.
 */
package com.minobex.organ.classmodule.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.screen.AndroidBug5497Workaround;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.adapter.CourseAdapter;
import com.minobex.organ.classmodule.bean.CourseBean;
import com.minobex.organ.classmodule.contract.CourseListPresenter;
import com.minobex.organ.classmodule.contract.CourseListView;
import com.minobex.organ.classmodule.presenter.CourseListPresenterImpl;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.LeadManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;

import java.io.Serializable;
import java.util.List;

@Route(path = "/class/choose_course")
public class ChooseCourseActivity extends BaseActivity<CourseListPresenter> implements CourseListView {

    /**
     * Compared with equals against each course name in showCourses, so the match is exact and
     * case-sensitive.
     */
    @Autowired(name = "name")
    String selectedCourse = "";

    private RecyclerView recyclerView;
    private CourseAdapter adapter;
    private RefreshView refreshView;
    private XActionBar actionBar;

    @Override
    protected void onPre() {
        AndroidBug5497Workaround.assistActivity(ChooseCourseActivity.this, true);
    }

    @Override
    public CourseListPresenter getPresenter() {
        return new CourseListPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_activity_choose_course;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.setTitle("选择课程");
        actionBar.setLeftImageClick(v -> finish());
        refreshView = findViewById(R.id.refreshView);
        // loadCourses is requested only through this refresh view, both here and from the retry
        // click, so the list depends on this listener being set.
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCourses();
            }
        });
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The cast selects putExtra(String, Serializable), so the adapter item must be
                // Serializable at runtime or this throws ClassCastException.
                intent.putExtra("course",(Serializable) adapter.getItem(position));
                // The caller has to check for result code 999, not RESULT_OK, to receive the
                // course.
                setResult(999,intent);
                finish();
            }
        });
        adapter.setOnRetryClickListener(new ItemListeners.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reuses the refresh path, so the presenter is reached through onRefresh
                // rather than called directly.
                refreshView.autoRefresh();
            }
        });
        LeadManager.getInstance().showLead(getContext(), LeadManager.LEAD_CHOOSE_COURSE);

    }


    @Override
    public void showCourses(List<CourseBean> list) {
        refreshView.stopRefresh(true);
        // The adapter is cleared before adding, so a repeated refresh replaces the old rows
        // instead of appending to them.
        adapter.clear();
        if (!Judge.isEmpty(list)) {
            for (CourseBean cb:list
                 ) {
                // Every course's flag is written, so no stale flag carries over. For example, a
                // selectedCourse of "Piano" checks only the rows named exactly "Piano" and clears
                // all the others.
                if (cb.getCourseName().equals(selectedCourse)){
                    cb.setChoose(true);
                }else {
                    cb.setChoose(false);
                }

            }
            adapter.addAll(list);
            adapter.showContent();
        } else {
            // Shown instead of rows when the presenter returns no courses.
            adapter.showEmpty("你的机构还没有课程");
        }
    }

    @Override
    public void showError(String msg) {
        // The spinner must be stopped here as well, otherwise a failed load leaves it running.
        refreshView.stopRefresh(true);
        ToastUtil.show(msg);
        adapter.showError();
    }


}
