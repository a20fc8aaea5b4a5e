/*
 * Shows a full-screen landscape video player for a URL passed through the /task/PLAYER route. The
 * videoUrl and coverUrl fields are filled from intent extras by the matching Autowired injector.
 * initView hands videoUrl to the LandScreenPlayerView. The lifecycle callbacks then pause, resume
 * and reset that view, so playback follows the activity.
 */
package com.minobex.organ.taskmodule.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.taskmodule.R;
import com.tencent.liteav.demo.play.LandScreenPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerConst;
import com.tencent.liteav.demo.play.SuperPlayerModel;

@Route(path = "/task/PLAYER")
public class PlayerActivity extends BaseActivity implements LandScreenPlayerView.OnPlayerViewCallback {

    @Autowired(name = "videoUrl")
    public String videoUrl;

    @Autowired(name = "coverUrl")
    public String coverUrl;

    private LandScreenPlayerView playerView;


    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.tpv_player_view);
        // Registers this activity so that the player's back button reaches onClickBack.
        playerView.setPlayerViewCallback(this);

        // With no videoUrl extra the player view is laid out but nothing is played.
        if (videoUrl != null) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoUrl;
            playerView.playWithModel(model);
        }
    }

    @Override
    public void onClickBack() {
        // Resets the player before finishing, so playback stops as soon as back is pressed.
        playerView.resetPlayer();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The view is resumed only when it reports the playing state; any other state is left as
        // it is.
        if (playerView.getPlayState() == SuperPlayerConst.PLAYSTATE_PLAYING)
            playerView.onResume();
        // Landscape and hidden system bars are applied again on every resume, not only on the
        // first start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        MainActivityStatusBarUtil.hideAndFullScreen(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change into landscape hides the bars again; other orientation changes are left to
        // the base class.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MainActivityStatusBarUtil.hideAndFullScreen(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player as the activity is destroyed.
        playerView.resetPlayer();

    }
}
