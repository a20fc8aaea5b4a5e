/*
 * Shows a paged, pull-to-refresh list of assigned practice tasks, which the presenter loads by
 * page number and class id, with a class filter popup above the list. A refresh sets page to 1 and
 * reloads. Load-more and its retry reuse the stored page, and showCheckTasks replaces that page
 * with the value the adapter returns. Choosing a class in the popup stores its id and starts a
 * refresh, so the filter and the paging share the page and classId fields. Item buttons open the
 * practice content (for a result) or its detail, or ask the presenter for a rearrangement whose
 * result opens a preview route or shows an error.
 */
package com.minobex.organ.taskmodule.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.CheckTaskAdapter;
import com.minobex.organ.taskmodule.bean.CheckTaskBean;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.RearrangementBean;
import com.minobex.organ.taskmodule.contract.CheckTaskView;
import com.minobex.organ.taskmodule.presenter.CheckTaskPresenter;
import com.minobex.organ.taskmodule.widget.FilterCheckClassPopup;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Registered under this route path, so other screens open it through ARouter with this string.
 */
@Route(path = "/task/FLTCheckPracticeVC")
public class CheckTaskActivity extends BaseActivity<CheckTaskPresenter> implements ItemListeners.OnItemChildClickListener, CheckTaskView {
    private XActionBar actionBar;
    private RecyclerView recyclerView;
    private RefreshView refreshView;
    /**
     * Next page to request. It is reset to 1 on refresh and otherwise replaced by the value that
     * adapter.interfaceSuccess returns after each successful load.
     */
    private int page = 1;
    private CheckTaskAdapter adapter;
    private ImageView arrowIcon;
    private LinearLayout filterLayout;
    private FilterCheckClassPopup filterPopup;
    /**
     * Class filter sent with every load. The initial 0 matches the id of the "all classes" entry
     * that showClasses puts first in the popup.
     */
    private int classId = 0;

    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_check_task;
    }

    @Override
    public CheckTaskPresenter getPresenter() {
        return new CheckTaskPresenter(this);
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.setTitle("检查练习");
        actionBar.hasCloseBtn(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the call so a refresh reloads from the first page
                // instead of continuing from the last one.
                CheckTaskActivity.this.page = 1;
                presenter.loadCheckTasks(page, classId);
            }
        });
        adapter = new CheckTaskAdapter(recyclerView);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new ItemListeners.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the stored page, which the previous success already advanced. A retry
                // asks for the same page again because a failure leaves page unchanged.
                presenter.loadCheckTasks(page, classId);
            }

            @Override
            public void onLoadMoreRetry() {
                presenter.loadCheckTasks(page, classId);
            }
        });
        adapter.setOnRetryClickListener(new ItemListeners.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry after a full-list error goes through the refresh view, so the page is
                // reset to 1 before reloading.
                refreshView.autoRefresh();
            }
        });
        filterLayout = findViewById(R.id.ll_filter);
        arrowIcon = findViewById(R.id.iv_all);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEventManager.onEvent(getContext(), "check_filter_click");
                // The tag records whether the popup is open ("1") or closed ("0"). It must already
                // hold a string before the first click, because equals is called on it directly.
                if (filterLayout.getTag().equals("0")) {
                    filterLayout.setTag("1");
                    // Turns the arrow half a turn while the popup opens. Closing animates from 180
                    // to 360, so the arrow keeps turning in one direction and ends where it
                    // started.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 180);
                    animator.setDuration(500);
                    animator.start();
                    filterPopup.showPopupWindow(filterLayout);
                } else {
                    // The popup's dismiss listener sets the same tag and animation, so closing the
                    // popup by any other means keeps the tag and arrow in step.
                    filterLayout.setTag("0");
                    ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 360f);
                    animator.setDuration(500);
                    animator.start();
                    filterPopup.dismiss();
                }
            }
        });
        // The popup is created after the click listener is attached. That order is fine because
        // the listener only reads filterPopup when the layout is clicked.
        filterPopup = new FilterCheckClassPopup(this);
        filterPopup.setAlignBackground(true);
        filterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterLayout.setTag("0");
                ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 360f);
                animator.setDuration(500);
                animator.start();
            }
        });
        filterPopup.setClassSelectListener(new FilterCheckClassPopup.ClassSelectListener() {
            @Override
            public void onClassSelected(ClassBean classBean) {
                StatisticsEventManager.onEvent(getContext(), "check_arrangement", HashMapUtil.getHashMapStr("item#label#title", "检查练习", "班级筛选", classBean.getClassName()));
                // Storing the id and then auto-refreshing resets page to 1 and reloads the first
                // page for the new class.
                classId = classBean.getClassId();
                refreshView.autoRefresh();
            }
        });
        // Classes are requested once at startup. showClasses reveals the filter only if at least
        // one class comes back.
        presenter.loadClasses();
    }

    @Override
    public void onItemChildClick(BaseViewHolder holder, View view, int position) {
        // The position is used directly as an index into the adapter's data list, so it must be a
        // data position.
        CheckTaskBean checkTaskBean = adapter.getDataLists().get(position);
        if (view.getId() == R.id.tv_see) {
            showProgressDialog();
            // The progress dialog shown above is hidden in onResume when this screen returns.
            // Request code 123 is checked again in onActivityResult.
            ARouter.getInstance()
                    .build("/task/FLTPracticeContentVC")
                    .withString("homewkId", checkTaskBean.getHomewkId())
                    .navigation(this, 123);
        } else if (view.getId() == R.id.ll) {
            ARouter.getInstance()
                    .build("/task/FLTPracticeDetailVC")
                    .withString("homewkId", checkTaskBean.getHomewkId())
                    .navigation();
        } else if (view.getId() == R.id.tv_again) {
            StatisticsEventManager.onEvent(getContext(), "check_arrangement");
            showProgressDialog();
            // The progress dialog stays up until showRearrangement or showRearrangeError hides it.
            presenter.loadRearrangement(checkTaskBean.getHomewkId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideProgressDialog();
    }

    @Override
    public void showCheckTasks(List<CheckTaskBean> tasks) {
        refreshView.stopRefresh(true);
        adapter.isLoadMore(true);
        // An empty result shows the empty state only on page 1. An empty later page goes to the
        // else branch, where the size check ends load-more.
        if (Judge.isEmpty(tasks) && page == 1) {
            adapter.clear();
            adapter.isLoadMore(false);
            adapter.showEmpty("还没有布置任何练习\n快去布置吧~");
        } else {
            adapter.isLoadMore(true);
            adapter.showContent();
            // Fewer than 20 items (or none: a later page comes back empty as null) is taken to mean
            // there are no more pages, so load-more stops.
            page =
                    adapter.interfaceSuccess(tasks, page, tasks != null && tasks.size() >= 20 ? true : false);
        }
    }

    @Override
    public void showClasses(List<ClassBean> classBeans) {
        if (!Judge.isEmpty(classBeans)) {
            filterLayout.setVisibility(View.VISIBLE);
            ClassBean classBean = new ClassBean();
            classBean.setClassName("全部班级");
            classBean.setClassId(0);
            classBean.setChoose(true);
            // Adds an "all classes" entry with id 0, pre-chosen, to the front of the list it was
            // given, so that list must allow insertion.
            classBeans.add(0, classBean);
            filterPopup.updateClasses(classBeans);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTaskError(String code, String msg) {
        // Hides the filter, the same as an empty class list does. The task list itself is not
        // touched here.
        filterLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRearrangement(RearrangementBean rearrangementBean, boolean hasChanged) {
        hideProgressDialog();
        // When hasChanged is false, the task selections held by CourseTaskManager are cleared
        // before the error toast.
        if (!hasChanged) {
            CourseTaskManager.getInstance().clear();
            ToastUtil.showError("网络数据错误！");
        } else {
            // Opens the preview in rearrange mode, passing the homework id returned by the
            // rearrangement.
            ARouter.getInstance()
                    .build("/task/previewTask")
                    .withBoolean("isRearrenge", true)
                    .withString("homeworkId", rearrangementBean.getHomewkId())
                    .navigation();
        }
    }

    @Override
    public void showRearrangeError(String message) {
        hideProgressDialog();
        ToastUtil.showError(message);
    }

    @Override
    public void showCheckTasksError(String message) {
        refreshView.stopRefresh(true);
        adapter.isLoadMore(false);
        // A failure on page 1 replaces the list with the error view, whose retry refreshes. A
        // failure on a later page shows the load-more error, whose retry calls onLoadMoreRetry
        // with the unchanged page.
        if (page == 1) {
            adapter.showError();
        } else {
            adapter.showLoadError();
        }
        ToastUtil.showError(message);
    }

    @Override
    public String getPageId() {
        return "check_list";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both the request code and the result code are 123, the code
        // used when opening the practice content screen.
        if (requestCode == 123 && resultCode == 123) {
            //需要刷新列表
            refreshView.autoRefresh();
        }
    }
}
