/*
 * Screen at "/task/shareTask". On start it shows a progress dialog and asks ShareTaskPresenter to
 * share the homework named by homeworkId. The presenter answers through ResultView: showResult
 * fills in the unit and homework names and reveals the share button, which opens
 * "/task/shareTaskEnd". showResultError shows a toast and hides that button. On destroy it clears
 * the shared CourseTaskManager state and finishes AssignTaskActivity.
 */
package com.minobex.organ.taskmodule.view;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.manager.ActivityStackManager;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.contract.ResultView;
import com.minobex.organ.taskmodule.presenter.ShareTaskPresenter;

/**
 * 任务分享界面
 */
@Route(path = "/task/shareTask")
public class ShareTaskActivity extends BaseActivity<ShareTaskPresenter> implements ResultView {

    /**
     * Filled by the generated autowired injector from the "homeworkId" intent extra, so it must
     * stay non-private.
     */
    @Autowired
    public String homeworkId;

    private TextView homeworkNameView;
    private TextView unitNameView;
    private XActionBar actionBar;

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public ShareTaskPresenter getPresenter() {
        return new ShareTaskPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_share_task;
    }

    @Override
    public void initView() {
        homeworkNameView = findViewById(R.id.tv_hw_name);
        unitNameView = findViewById(R.id.tv_unit_name);
        actionBar = findViewById(R.id.xab);

        actionBar.setTitle("转发布置");

        actionBar.setLeftImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showProgressDialog();
        // With an empty id the presenter is never called: the screen finishes at once and shows
        // the success toast.
        if (!Judge.isEmpty(homeworkId)) {
            presenter.shareTask(homeworkId);
        } else {
            finish();
            ToastUtil.showToast("布置成功");
        }
    }

    @Override
    public String getPageId() {
        return "arrangement_share";
    }

    /**
     * Runs on every exit path, whether from the back button, the share button or an empty id, so
     * the task selection state is dropped and the assign screen is closed in each case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CourseTaskManager.getInstance().clear();
        ActivityStackManager.getInstance().finishActivity(AssignTaskActivity.class);
    }

    @Override
    public void showResult(final String unitName, final String homeworkName) {
        hideProgressDialog();
        homeworkNameView.setText(homeworkName);
        unitNameView.setText(unitName);
        // The click handler is attached only once a result arrives, so the values it passes on are
        // the names the presenter returned.
        findViewById(R.id.bt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEventManager.onEvent(getContext(), "arrangemrnt_event_share");
                ARouter.getInstance().build("/task/shareTaskEnd")
                        .withString("homeworkName", homeworkName)
                        .withString("unitName", unitName)
                        .navigation();
                // Finishing after navigating keeps this screen off the back stack behind the end
                // screen.
                finish();
            }
        });
        // The button is revealed only on success; showResultError hides it.
        findViewById(R.id.bt_share).setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultError(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        findViewById(R.id.bt_share).setVisibility(View.GONE);
    }

}
