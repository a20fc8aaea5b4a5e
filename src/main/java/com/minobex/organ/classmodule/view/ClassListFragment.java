/*
 * The presenter loads course levels and classes and answers through showCourseLevels, showClasses,
 * showLoadError and showLevelError. The fragment shares two pieces of state with its listeners:
 * page, the next page to ask for, and level, the selected tab's label. Every reload goes through
 * refreshView, whose listener sets page back to 1, while load more and retry request the current
 * page.
 */
package com.minobex.organ.classmodule.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.adapter.ClassCardAdapter;
import com.minobex.organ.classmodule.adapter.CourseLevelAdapter;
import com.minobex.organ.classmodule.bean.CourseLevelBean;
import com.minobex.organ.classmodule.contract.ClassListPresenter;
import com.minobex.organ.classmodule.contract.ClassListView;
import com.minobex.organ.classmodule.presenter.ClassListPresenterImpl;
import com.minobex.organ.commonlib.base.BaseFragment;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.commonlib.event.ChangeOrgEvent;
import com.minobex.organ.commonlib.manager.StatisticsManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Classes tab: course level tabs ("全部" first) over the teacher's class cards, 20 per page. A card
 * opens the class's members, the create button opens class creation; the list reloads on resume
 * and when the organisation changes.
 */
public class ClassListFragment extends BaseFragment<ClassListPresenter> implements ClassListView {
    /**
     * Also sent to the presenter as the level when no course level is picked.
     */
    private static final String ALL = "全部";

    private RefreshView refreshView;
    private CourseLevelAdapter levelAdapter;
    private ClassCardAdapter adapter;
    /**
     * Next page to request. The refresh listener resets it to 1 and adapter.interfaceSuccess
     * advances it after a successful load.
     */
    private int page = 1;
    /**
     * Label of the selected level tab, passed with every class request.
     */
    private String level = ALL;
    /**
     * Lets the first onResume pass without a second refresh on top of the initial load.
     */
    private boolean firstResume = true;

    public static ClassListFragment newInstance() {
        return new ClassListFragment();
    }

    @Override
    protected void onPre() {
        // onChangeOrg needs an EventBus subscription; this flag asks the base fragment to register
        // one.
        isRegisterEventBus = true;
    }

    @Override
    public ClassListPresenter getPresenter() {
        return new ClassListPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_fragment_class_list;
    }

    @Override
    public String getPageId() {
        return StatisticsManager.PAGE_TAB_CLASS;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView levelView = rootView.findViewById(R.id.rv_level);
        levelView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        levelAdapter = new CourseLevelAdapter(levelView);
        levelView.setAdapter(levelAdapter);
        // A tab click updates the selection and level first, so the refresh below asks for the new
        // level starting at page 1.
        levelAdapter.setOnItemClickListener((view, position) -> {
            levelAdapter.setSelectedPosition(position);
            level = levelAdapter.getItem(position).getAppShowName();
            refreshView.autoRefresh();
        });
        rootView.findViewById(R.id.tv_create).setOnClickListener(v ->
                ARouter.getInstance().build("/class/create").navigation());

        refreshView = rootView.findViewById(R.id.refreshView);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassCardAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> ARouter.getInstance().build("/class/FLTClassMembersVC")
                .withInt("classId", adapter.getItem(position).getClassId()).navigation());
        // Load more and retry both ask for page as it stands. After a success it already holds the
        // next number, and after a failure it is unchanged, so retry repeats the failed page.
        adapter.setOnLoadMoreListener(new ItemListeners.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadClasses(page, level);
            }

            @Override
            public void onLoadMoreRetry() {
                presenter.loadClasses(page, level);
            }
        });
        adapter.setOnRetryClickListener(() -> refreshView.autoRefresh());
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(() -> {
            // Back to 1 so showClasses and showLoadError treat the answer as a first page.
            page = 1;
            presenter.loadClasses(page, level);
        });
        presenter.loadCourseLevels();
    }

    @Override
    public void showCourseLevels(List<CourseLevelBean> courseLevels) {
        // "全部" always comes first, even when the server sends null, so position 0 always exists
        // for setSelectedPosition(0).
        List<CourseLevelBean> levels = new ArrayList<>();
        levels.add(new CourseLevelBean(ALL));
        if (courseLevels != null) {
            levels.addAll(courseLevels);
        }
        levelAdapter.clear();
        levelAdapter.addAll(levels);
        levelAdapter.setSelectedPosition(0);
    }

    @Override
    public void showClasses(List<ClassBean> classes) {
        refreshView.stopRefresh(true);
        adapter.isLoadMore(true);
        // Only an empty first page shows the empty state. An empty later page goes to
        // interfaceSuccess with hasMore false and ends loading.
        if (Judge.isEmpty(classes) && page == 1) {
            adapter.clear();
            adapter.showEmpty("还没有班级，快去新建班级吧");
        } else {
            // 20 is the page size. 20 items means more may follow, while 7 ends the list. With
            // exactly 20 classes in total, one more request comes back empty.
            page = adapter.interfaceSuccess(classes, page, classes != null && classes.size() >= 20);
        }
    }

    @Override
    public void showLoadError(String status, String msg) {
        refreshView.stopRefresh(true);
        // a missing teacher or organisation id is silent, as on the home tab
        if ("nullTchIdError".equals(status) || "nullOrgIdError".equals(status)) {
            return;
        }
        // A first-page failure replaces the list with an error view. A later-page failure keeps
        // the loaded cards and shows a load-more error instead.
        if (page == 1) {
            adapter.showError();
        } else {
            adapter.showLoadError();
        }
        ToastUtil.show(msg);
    }

    @Override
    public void showLevelError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from creating, editing or a members page: counts and names may have changed
        if (!firstResume && refreshView != null && !refreshView.isRefreshing) {
            refreshView.autoRefresh();
        }
        // Cleared after the check, so only resumes after the first trigger a refresh.
        firstResume = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeOrg(ChangeOrgEvent event) {
        // Reset to match tab 0, which showCourseLevels selects when the new organisation's levels
        // arrive.
        level = ALL;
        presenter.loadCourseLevels();
        refreshView.autoRefresh();
    }
}
