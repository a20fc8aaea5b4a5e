/*
 * Shows, for the homework whose id arrives in the routed homewkId extra, one row per student
 * record along with counts of unfinished and finished entries. A pull-to-refresh triggers the
 * presenter's loadHomeworkClasses, and auto refresh is turned on. The result comes back through
 * showHomeworkClasses or showHomeworkClassesError. Both stop the spinner and switch the
 * multi-state view to content, empty or error. Tapping a row routes to the answer-detail screen
 * for that row's student, and the ranking link opens a hosted web page.
 */
package com.minobex.organ.taskmodule.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.widget.NoScrollListView;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.MultiViewUtils;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.AllClassAdapter;
import com.minobex.organ.taskmodule.bean.AllClassBean;
import com.minobex.organ.taskmodule.contract.HomeworkClassPresenter;
import com.minobex.organ.taskmodule.contract.HomeworkClassView;
import com.minobex.organ.taskmodule.presenter.HomeworkClassPresenterImpl;
import com.kennyc.view.MultiStateView;

import java.util.List;

@Route(path = "/task/FLTPracticeDetailVC")
public class CheckAllClassActivity extends BaseActivity<HomeworkClassPresenter> implements HomeworkClassView {

    private XActionBar actionBar;
    /**
     * Filled from the routing extra named homewkId, not from the field name. It is sent unchanged
     * to the presenter, the ranking page and the statistics event.
     */
    @Autowired(name = "homewkId")
    String homeworkId;//作业Id
    private TextView finishedCountView;
    private TextView unfinishedCountView;
    private NoScrollListView listView;
    private AllClassAdapter adapter;
    private MultiStateView multiStateView;
    private RefreshView refreshView;
    private LinearLayout titleLayout;


    @Override
    protected void onPre() {
        MainActivityStatusBarUtil.fullScreen(this);
        MainActivityStatusBarUtil.changeStatusColor(this, false);//全屏沉浸状态栏
    }

    @Override
    public HomeworkClassPresenter getPresenter() {
        return new HomeworkClassPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_check_all_class;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.changeBlueTheme();
        actionBar.hasCloseBtn(this);
        actionBar.setTitle("练习详情");
        actionBar.changeFollowStatusBarHeight();

        titleLayout = findViewById(R.id.ll_title);

        //查看练习榜单
        findViewById(R.id.tv_list).setOnClickListener(v -> {
            // The ranking page gets the homework, teacher and organisation ids as query parameters
            // appended to the hosted page address. The two user ids are read at click time, not
            // when the view is built.
            ARouter.getInstance().build("/browser/hybrid")
                    .withString("urlStr", H5Config.H5Host.BILL_BOARD +
                            "?homewkId=" + homeworkId + "&tchId=" + UserManager.getInstance().getTchId() + "&orgId=" + UserManager.getInstance().getOrgId())
                    .navigation();
            // The three values after the '#'-joined key string appear in the same order as the
            // names in that key.
            StatisticsEventManager.onEvent(getContext(), "check_arrangement",
                    HashMapUtil.getHashMapStr("item#title#homeworkId", "check_rank",
                            "查看练习榜单", homeworkId));//【统计】
        });
        multiStateView = findViewById(R.id.multiView);
        // refreshView is assigned a few lines below. This callback only runs on a later click,
        // after initView has finished, so the field is set by then. Retry shows the loading state
        // and then fires autoRefresh, which reaches onRefresh and reloads. A tap on the empty
        // state does nothing.
        MultiViewUtils.initMultiViewWithType(this, MultiViewUtils.EmptyStudentHw, MultiViewUtils.ErrorNetwork, multiStateView, new MultiViewUtils.OnMultiClick() {
            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onErrorClick() {
                MultiViewUtils.showLoading(multiStateView);
                refreshView.autoRefresh();
            }
        });
        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        refreshView.setColorWhite();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHomeworkClasses(homeworkId);
            }
        });

        // tv_num1 holds the unfinished count and tv_num2 holds the finished count.
        unfinishedCountView = findViewById(R.id.tv_num1);
        finishedCountView = findViewById(R.id.tv_num2);
        listView = findViewById(R.id.lv);
        adapter = new AllClassAdapter(getContext());
        adapter.setClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's data list directly. The row's own homewkId is
                // sent, not this screen's field.
                ARouter.getInstance().build("/task/FLTAnswerDetailVC")
                        .withString("homewkId", adapter.getDataLists().get(position).getHomewkId())
                        .withInt("stuId", adapter.getDataLists().get(position).getStuId())
                        .navigation();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void showHomeworkClasses(List<AllClassBean> data) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows. The spinner is
        // stopped before the branch so it stops in both the empty and the filled case.
        adapter.clear();
        refreshView.stopRefresh(true);
        if (Judge.isEmpty(data)) {
            titleLayout.setVisibility(View.GONE);
            MultiViewUtils.showEmpty(multiStateView);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            MultiViewUtils.showContent(multiStateView);
            adapter.addAll(data);
            int unfinishedCount = 0;
            for (AllClassBean allClassBean : data) {
                // Only a negative score counts as unfinished, so a score of zero counts as
                // finished. For example, scores 80, -1 and 0 give 1 unfinished and 3 - 1 = 2
                // finished.
                if (allClassBean.getScore() < 0) {
                    unfinishedCount++;
                }
            }
            unfinishedCountView.setText(unfinishedCount + "");
            finishedCountView.setText((data.size() - unfinishedCount + ""));
        }

    }

    @Override
    public void showHomeworkClassesError(String msg) {
        // The adapter is not cleared here, so rows from an earlier load stay in it behind the
        // error state.
        refreshView.stopRefresh(true);
        ToastUtil.show(msg);
        MultiViewUtils.showError(multiStateView);
    }

    @Override
    public String getPageId() {
        return "check_student_list";
    }
}
