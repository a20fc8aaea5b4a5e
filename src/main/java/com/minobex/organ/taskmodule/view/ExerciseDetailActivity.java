/*
 * Shows the question items of a unit in a pull-to-refresh list, loaded by the presenter from the
 * unit id and list passed in through the router. A refresh and the adapter's retry both run the
 * same load. A non-empty result replaces the list, an empty one shows the empty state, and a
 * failure shows a toast and the error state. Tapping an item opens a hybrid web page that previews
 * that question.
 */
package com.minobex.organ.taskmodule.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.ExerciseDetailAdapter;
import com.minobex.organ.taskmodule.bean.ExerciseDetailBean;
import com.minobex.organ.taskmodule.contract.ExerciseDetailView;
import com.minobex.organ.taskmodule.presenter.ExerciseDetailPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/task/exerciseDetail")
public class ExerciseDetailActivity extends BaseActivity<ExerciseDetailPresenter> implements ExerciseDetailView {

    /**
     * Filled from the "unitId" extra by the generated injector. It is passed unchanged to every
     * load and into the preview URL.
     */
    @Autowired(name = "unitId")
    String unitId;

    /**
     * Raw list from the "list" extra, handed to the presenter as it is. It stays null if the extra
     * was missing.
     */
    @Autowired(name = "list")
    ArrayList exerciseList;

    private XActionBar actionBar;
    private RefreshView refreshView;
    private RecyclerView recyclerView;
    private ExerciseDetailAdapter adapter;

    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public ExerciseDetailPresenter getPresenter() {
        return new ExerciseDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_exercise_detail;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.setTitle("题目预览");
        actionBar.hasCloseBtn(this);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh reloads the full set, since this screen has no paging.
                presenter.loadExerciseDetails(unitId, exerciseList);
            }
        });
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExerciseDetailAdapter(recyclerView);
        adapter.setOnRetryClickListener(new ItemListeners.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry calls the presenter directly, with the same arguments as a refresh.
                presenter.loadExerciseDetails(unitId, exerciseList);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            // The URL is built by string concatenation. For example, unitId u1 and child group id
            // g2 give EXERCISE_PREVIEW?unitId=u1&moduleType=5&contentId=g2&tchId=…&orgId=…, with
            // the last two taken from UserManager.
            @Override
            public void onItemClick(View v, int position) {
                //《跳转H5 - 点击预览题目》
                ARouter.getInstance()
                        .build("/browser/hybrid")
                        .withString("urlStr", H5Config.H5Host.EXERCISE_PREVIEW + "?unitId=" + unitId + "&moduleType=5&contentId=" + adapter.getItem(position).getChildGroupId() + "&tchId=" + UserManager.getInstance().getTchId() + "&orgId=" + UserManager.getInstance().getOrgId() )
                        .navigation();
            }
        });
    }

    @Override
    public void showExerciseDetails(List<ExerciseDetailBean> details) {
        refreshView.stopRefresh(true);
        if (Judge.isEmpty(details)){
            adapter.showEmpty();
        }else{
            adapter.showContent();
            // Clearing before addAll makes each successful load replace the earlier items instead
            // of appending to them.
            adapter.clear();
            adapter.addAll(details);
        }
    }

    @Override
    public void showExerciseError(String message) {
        // Shows the toast, ends the refresh animation and switches the adapter to its error view,
        // where retry reloads.
        ToastUtil.showError(message);
        refreshView.stopRefresh(true);
        adapter.showError();
    }
}
