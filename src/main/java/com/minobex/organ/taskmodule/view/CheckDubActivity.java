/*
 * Plays one student's dubbing video for a homework item. initView shows the loading state and asks
 * the presenter for the answer details. The result either plays the first entry's URI in the
 * player view or shows the empty state, and a failure shows an error state whose retry reloads.
 * The lifecycle methods pass pause and resume to the player and release it on destroy. The
 * player's full-screen callbacks hide or restore the action bar.
 */
package com.minobex.organ.taskmodule.view;

import android.content.res.Configuration;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.MultiViewUtils;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;
import com.minobex.organ.taskmodule.contract.CheckAnswerDetailView;
import com.minobex.organ.taskmodule.presenter.CheckAnswerDetailPresenter;
import com.kennyc.view.MultiStateView;
import com.tencent.liteav.demo.play.SuperPlayerConst;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.TCSimplePlayerView;

import java.util.List;

@Route(path = "/task/FLTFunDubbingVC")
public class CheckDubActivity extends BaseActivity<CheckAnswerDetailPresenter> implements TCSimplePlayerView.OnPlayerViewCallback, CheckAnswerDetailView {
    private XActionBar actionBar;
    private TCSimplePlayerView playerView;
    private MultiStateView multiStateView;
    @Autowired(name = "homewkId")
    String homeworkId;
    @Autowired(name = "categoryId")
    int categoryId;
    @Autowired(name = "stuId")
    int stuId;

    @Override
    protected void onPre() {
        StatusBarUtil.setFullScreen(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_check_dub;
    }

    @Override
    public CheckAnswerDetailPresenter getPresenter() {
        return new CheckAnswerDetailPresenter(this);
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.setTitle("趣味配音");
        playerView = findViewById(R.id.spv);
        playerView.setPlayerViewCallback(this);
        multiStateView = findViewById(R.id.msv);
        MultiViewUtils.initMultiView(this, multiStateView, new MultiViewUtils.OnMultiClick() {
            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onErrorClick() {
                presenter.loadAnswerDetails(categoryId, homeworkId, stuId);
                MultiViewUtils.showLoading(multiStateView);
            }
        });

        // Loading starts at once because this screen has no refresh view to trigger it.
        presenter.loadAnswerDetails(categoryId, homeworkId, stuId);
        MultiViewUtils.showLoading(multiStateView);
    }


    @Override
    public void showAnswerDetailList(List<CheckAnswerBean> data) {
        // Content is shown first and then replaced by empty when the list has nothing. Only the
        // first entry's URI is played; later entries are ignored.
        MultiViewUtils.showContent(multiStateView);
        if (Judge.isEmpty(data)) {
            MultiViewUtils.showEmpty(multiStateView);
        } else {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = data.get(0).getUri();
            playerView.playWithModel(model);
        }
    }

    @Override
    public void showAnswerDetailsError(String msg) {
        MultiViewUtils.showError(multiStateView);
        ToastUtil.show(msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed only when it reports the playing state.
        if (playerView.getPlayState() == SuperPlayerConst.PLAYSTATE_PLAYING) {
            playerView.onResume();
        }
        // play mode 2: full screen
        if (playerView.getPlayMode() == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
            // Returning to the screen while in full-screen mode re-hides the system bars.
            MainActivityStatusBarUtil.hideAndFullScreen(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turning to landscape hides the system bars. Portrait leaves them as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MainActivityStatusBarUtil.hideAndFullScreen(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and then reset.
        playerView.release();
        playerView.resetPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }


    /**
     * 播放器点击全屏
     */
    @Override
    public void onStartFullScreenPlay() {
        //隐藏自定义顶部布局栏
        actionBar.setVisibility(View.GONE);
    }

    /**
     * 播放器点击小屏播放
     */
    @Override
    public void onStopFullScreenPlay() {
        //显示自定义顶部布局栏
        actionBar.setVisibility(View.VISIBLE);
        // Restores the same full-screen status bar setting that onPre applies at start.
        StatusBarUtil.setFullScreen(this, true);
    }

    @Override
    public void onClickBack() {
        // The player is reset before finishing so that playback stops as the screen closes.
        playerView.resetPlayer();
        finish();
    }
}
