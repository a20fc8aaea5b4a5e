/*
 * Shows the content of an assigned homework on the /task/FLTPracticeContentVC route, and lets the
 * teacher share it or cancel it. A PreviewPresenter loads the content for homeworkId and answers
 * through showPreviewCheck or showPreviewFailure. The pull-to-refresh view and the error screen
 * both reload the same homeworkId. Sharing opens a progress dialog. showPreviewDetail,
 * showPreviewMessage, showPreviewEmpty and showPreviewError each hide that dialog.
 */
package com.minobex.organ.taskmodule.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.DateUtils;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.NoScrollListView;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.MultiViewUtils;
import com.minobex.organ.commonlib.widget.ShadowLayout;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.PreviewCategoryAdapter;
import com.minobex.organ.taskmodule.bean.PreviewCheckBean;
import com.minobex.organ.taskmodule.contract.MaterialPresenter;
import com.minobex.organ.taskmodule.contract.PreviewCheckView;
import com.minobex.organ.taskmodule.presenter.PreviewPresenter;
import com.minobex.organ.taskmodule.widget.ConfirmDialog;
import com.kennyc.view.MultiStateView;

import java.util.Date;

/**
 * <p>
 * Describe 检查预览页
 * </p>
 */
@Route(path = "/task/FLTPracticeContentVC")
public class PreviewCheckTaskActivity extends BaseActivity<MaterialPresenter> implements PreviewCheckView {

    private XActionBar actionBar;

    private NoScrollListView contentListView;
    private PreviewCategoryAdapter contentAdapter;
    private TextView timeView;
    private ShadowLayout timeLayout;

    private ShadowLayout contentLayout;
    private MultiStateView multiStateView;

    /**
     * Injected from the "homewkId" extra; every load, share and statistics call passes it on
     * unchanged.
     */
    @Autowired(name = "homewkId")
    String homeworkId;

    /**
     * Kept in a field so that onDestroy can dismiss the dialog if it is still showing.
     */
    private ConfirmDialog cancelDialog;

    //刷新
    private RefreshView refreshView;

    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_preview_check_task;
    }

    @Override
    public MaterialPresenter getPresenter() {
        // Each call builds a new PreviewPresenter bound to this view.
        return new PreviewPresenter(this);
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.setTitle("布置内容");
        timeLayout = findViewById(R.id.sl_time);
        contentLayout = findViewById(R.id.sl_content);

        //多视图
        multiStateView = findViewById(R.id.multiView);
        MultiViewUtils.initMultiView(this, multiStateView, new MultiViewUtils.OnMultiClick() {
            @Override
            public void onEmptyClick() {
            }

            @Override
            public void onErrorClick() {
                // Switches back to the loading state before retrying, so the error screen is not
                // shown while the request runs.
                MultiViewUtils.showLoading(multiStateView);
                presenter.loadCheckContent(homeworkId);
            }
        });

        //刷新
        refreshView = findViewById(R.id.refreshView);
        // initView makes no load call of its own, so content arrives only through this refresh
        // listener or the error retry.
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCheckContent(homeworkId);
            }
        });

        timeView = findViewById(R.id.tv_time);
        contentListView = findViewById(R.id.lv_content);
        contentAdapter = new PreviewCategoryAdapter(getContext());
        contentAdapter.setShowIcon(false);
        contentListView.setAdapter(contentAdapter);
    }

    @Override
    public void showPreviewCheck(PreviewCheckBean data) {

        // A null bean or an empty category list shows the empty state and hides the bottom area.
        // The time and content cards keep whatever visibility they already have.
        if (Judge.isEmpty(data) || Judge.isEmpty(data.getCategories())) {
            refreshView.stopRefresh(true);
            MultiViewUtils.showEmpty(multiStateView);
            findViewById(R.id.bottom).setVisibility(View.GONE);
            return;
        }
        MultiViewUtils.showContent(multiStateView);
        timeLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps a second refresh from appending the same categories twice.
        contentAdapter.clear();
        refreshView.stopRefresh(true);
        contentAdapter.setUnitId(data.getUnitId());
        contentAdapter.addAll(data.getCategories());
        // The end date is in epoch milliseconds, and it is shown as month-day with a fixed 23:59
        // time whatever its own time is. For example, an end date on March 5 gives "03-05日
        // 23:59（", then the weekday text, then "）".
        timeView.setText(DateUtils.format(data.getHomewkEndDate(), "MM-dd") + "日 23:59（" + DateUtils.getWeekDay(new Date(data.getHomewkEndDate())) + "）");
        findViewById(R.id.bottom).setVisibility(View.VISIBLE);
        // The listener is replaced on each successful load. A tap logs a statistics event, shows
        // the progress dialog and asks the presenter for share info.
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEventManager.onEvent(getContext(), "check_arrangement", HashMapUtil.getHashMapStr("item#title#state#homeworkId", "arrangement_content", "检查练习页-查看布置内容页", "分享到班群", homeworkId));
                showProgressDialog();
                presenter.loadShareInfo(homeworkId);
            }
        });


        TextView mTvCancel = findViewById(R.id.tv_cancel);

        // Status -1 gets a disabled grey button labelled as cancelled. Status 1 gets the active
        // cancel button. Any other value gets a disabled grey button labelled as expired.
        if (data.getHomewkStatus() == -1) {
            mTvCancel.setText("已取消");
            mTvCancel.setBackgroundResource(R.drawable.task_button_bg_gray);
            mTvCancel.setClickable(false);
            mTvCancel.setEnabled(false);
        } else if (data.getHomewkStatus() == 1) {
            mTvCancel.setText("取消布置");
            mTvCancel.setBackgroundResource(R.drawable.task_button_bg_main);
            mTvCancel.setClickable(true);
            mTvCancel.setEnabled(true);
            mTvCancel.setOnClickListener(v -> {

                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getContext());
                // The dialog shows its extra content only when data.isSubmit() is true.
                builder.setShowContent(data.isSubmit());
                // Confirming is handled by a CancelArrangementListener that holds this activity.
                builder.setPositiveListener(new CancelArrangementListener(PreviewCheckTaskActivity.this));

                // Each tap builds a new dialog and overwrites the field, so onDestroy dismisses
                // only the latest one.
                cancelDialog = builder.create();
                cancelDialog.show();

            });
        } else {
            mTvCancel.setText("已过期");
            mTvCancel.setBackgroundResource(R.drawable.task_button_bg_gray);
            mTvCancel.setClickable(false);
            mTvCancel.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog from being left attached to a destroyed activity
        // window.
        if (cancelDialog != null)
        {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
    }

    @Override
    public void showPreviewFailure(String msg) {
        // A load failure ends the refresh, shows a toast and the error state (whose click retries
        // the load), and hides the bottom area.
        refreshView.stopRefresh(true);
        ToastUtil.showError(msg);
        MultiViewUtils.showError(multiStateView);
        findViewById(R.id.bottom).setVisibility(View.GONE);
    }

    @Override
    public String getPageId() {
        return "check_content";
    }


    @Override
    public void showPreviewDetail(String unitName, String homeworkName) {
        hideProgressDialog();
        // Hides the share progress and opens the share-end page with the unit and homework names
        // the presenter returned.
        ARouter.getInstance().build("/task/shareTaskEnd")
                .withString("homeworkName", homeworkName)
                .withString("unitName", unitName)
                .navigation();
    }

    @Override
    public void showPreviewMessage(String msg) {
        hideProgressDialog();
        ToastUtil.showError(msg);
    }

    @Override
    public void showPreviewEmpty() {
        // Sets result code 123 for the starting activity, then hides the progress dialog and
        // closes this page.
        setResult(123);
        hideProgressDialog();
        finish();
    }

    @Override
    public void showPreviewError(String msg) {
        hideProgressDialog();
        ToastUtil.showError(msg);
    }
}
