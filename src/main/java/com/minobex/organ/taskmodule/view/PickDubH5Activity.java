/*
 * Lists student dubbing submissions for one homework id and lets the user mark which ones to
 * recommend before submitting the choice. DubbingPresenter does the loading and the submitting,
 * and reports back through the PickDubView callbacks. showPickDubH5 or showPickDubError answer a
 * load, while showEmptyState or showPickDubWarning answer a submit. initView must run before any
 * callback, because every callback uses the adapter and refreshView it creates. The recommend
 * flags live only in the adapter's data list until the choose button copies them into each item
 * and submits that list.
 */
package com.minobex.organ.taskmodule.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.event.WebViewRefreshEvent;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.PickDubAdapter;
import com.minobex.organ.taskmodule.bean.PickDubH5Bean;
import com.minobex.organ.taskmodule.contract.PickDubView;
import com.minobex.organ.taskmodule.presenter.DubbingPresenter;

@Route(path = "/task/pickDubH5")
public class PickDubH5Activity extends BaseActivity<DubbingPresenter> implements PickDubView {

    private XActionBar actionBar;
    private RecyclerView recyclerView;
    private PickDubAdapter adapter;
    private RefreshView refreshView;
    /**
     * Filled from the intent extra "homewkId" and passed unchanged to every presenter call and to
     * the dubbing route.
     */
    @Autowired(name = "homewkId")
    String homewkId;

    @Override
    protected void onPre() {
        MainActivityStatusBarUtil.fullScreen(this);
        MainActivityStatusBarUtil.changeStatusColor(this, false);
    }

    @Override
    public DubbingPresenter getPresenter() {
        return new DubbingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_pick_dub_h5;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.changeBlueTheme();
        actionBar.changeFollowStatusBarHeight();
        actionBar.setTitle("优秀配音选择");
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PickDubAdapter(recyclerView);
        adapter.setEmptyErrorTopMargin(DensityUtil.dp2px(15f));
        // The empty or error view is the screen width minus 70dp. For example, a 1080px-wide
        // screen at density 3 gives 1080 - 210 = 870px.
        adapter.setEmptyErrorWidth(DensityUtil.getScreenWidth() - DensityUtil.dp2px(70f));
        adapter.setEmptyErrorBottomMargin(DensityUtil.dp2px(40f));
        recyclerView.setAdapter(adapter);
        // recyclerView is passed as the parent so the header keeps its XML layout params, but
        // attachToRoot is false because the adapter places the header itself.
        View mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.task_header_pick_dub, recyclerView, false);
        adapter.addHeaderView(mHeaderView);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        refreshView.setColorWhite();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads the whole list for this homework; the result arrives
                // in showPickDubH5 or showPickDubError.
                presenter.loadPickDub(homewkId);
            }
        });
        adapter.setOnRetryClickListener(new ItemListeners.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The retry button on the adapter's error view takes the same load path as a pull
                // to refresh.
                presenter.loadPickDub(homewkId);
            }
        });
        adapter.setOnItemChildClickListener(new ItemListeners.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseViewHolder viewHolder, View view, int position) {
                // The header occupies adapter position 0, so data index = position - 1 for any
                // position above 0; position 3 maps to data item 2. Position 0 is left unchanged
                // and maps to the first data item.
                int mPosition = position;
                if (position > 0) {
                    //有头布局
                    mPosition -= 1;
                }
                if (view.getId() == R.id.iv_play) {
                    // Opens the dubbing screen for the clicked student with a fixed categoryId of
                    // 10 and that item's stuId.
                    ARouter.getInstance().build("/task/FLTFunDubbingVC")
                            .withString("homewkId", homewkId)
                            .withInt("categoryId", 10)
                            .withInt("stuId", adapter.getDataLists().get(mPosition).getStuId())
                            .navigation();
                } else if (view.getId() == R.id.iv_all) {
                    // Flips the recommend flag in memory only; nothing reaches the server until
                    // the choose button. notifyDataSetChanged rebinds every row so the toggle
                    // shows.
                    adapter.getDataLists().get(mPosition).setRecommend(!adapter.getDataLists().get(mPosition).isRecommend());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        findViewById(R.id.tv_choose).setOnClickListener((View v) -> {

            // Copies each item's on-screen recommend flag into recommendAnswer, so the submitted
            // list carries the current selection, including items that were never toggled.
            for (PickDubH5Bean.DubbingInfoListBean bean : adapter.getDataLists()) {
                bean.setRecommendAnswer(bean.isRecommend());
            }
            // This progress dialog is hidden again by showEmptyState or by showPickDubWarning.
            showProgressDialog();
            presenter.submitDubbing(homewkId, adapter.getDataLists());
        });
    }


    @Override
    public void showPickDubH5(PickDubH5Bean bean) {
        // The refresh spinner is stopped first so it ends on the empty path too. clear() makes a
        // reload replace the rows rather than append to them.
        refreshView.stopRefresh(true);
        adapter.clear();
        // With no submissions the choose button is hidden, so an empty list can never be
        // submitted.
        if (Judge.isEmpty(bean.getDubbingInfoList())) {
            adapter.showEmpty("暂无学生提交", R.mipmap.ic_empty_tv);
            findViewById(R.id.tv_choose).setVisibility(View.GONE);
        } else {
            adapter.setDataLists(bean.getDubbingInfoList());
            findViewById(R.id.tv_choose).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPickDubError(String msg) {
        refreshView.stopRefresh(true);
        ToastUtil.show(msg);
        adapter.clear();
        // The error view's retry click calls loadPickDub again through the retry listener set in
        // initView.
        adapter.showError();
        findViewById(R.id.tv_choose).setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        // Posts WebViewRefreshEvent, hides the progress dialog opened by the choose click, and
        // then closes the screen.
        WebViewRefreshEvent.post();
        hideProgressDialog();
        finish();
    }

    @Override
    public void showPickDubWarning(String msg) {
        // Leaves the screen and its selection as they are, so the user can press choose again.
        hideProgressDialog();
        ToastUtil.show(msg);
    }
}
