// Stand-in for the Tencent SuperPlayer demo's TCSimplePlayerView (com.tencent.liteav.demo.play: demo
// source, not an artifact any registry serves): a video view plus one controller, playing through the
// LiteAV TXVodPlayer; it keeps the play state and mode, switches full screen (landscape, filling its
// parent) and reports full-screen start/stop and back to its callback.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.liteav.demo.play.controller.IControllerCallback;
import com.tencent.liteav.demo.play.controller.TCSimpleControllerFullScreen;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCSimplePlayerView extends RelativeLayout implements ITXVodPlayListener {
    private TXCloudVideoView videoView;
    private TCSimpleControllerFullScreen controller;
    private TXVodPlayer vodPlayer;
    private OnPlayerViewCallback playerViewCallback;
    private int playState = SuperPlayerConst.PLAYSTATE_PLAYING;
    private int playMode = SuperPlayerConst.PLAYMODE_WINDOW;
    private String currentUrl;
    private int windowWidth;
    private int windowHeight;

    public interface OnPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickBack();
    }

    public TCSimplePlayerView(Context context) {
        super(context);
        init(context);
    }

    public TCSimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCSimplePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(-1, -1));
        controller = new TCSimpleControllerFullScreen(context);
        addView(controller, new LayoutParams(-1, -1));
        controller.updatePlayMode(playMode);
        controller.setCallback(controllerCallback);
    }

    public void setPlayerViewCallback(OnPlayerViewCallback callback) {
        playerViewCallback = callback;
    }

    public TCSimpleControllerFullScreen getControllerWindow() {
        return controller;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode
                || (mode != SuperPlayerConst.PLAYMODE_WINDOW && mode != SuperPlayerConst.PLAYMODE_FULLSCREEN)) {
            return;
        }
        boolean full = mode == SuperPlayerConst.PLAYMODE_FULLSCREEN;
        playMode = mode;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (full) {
                windowWidth = lp.width;
                windowHeight = lp.height;
            }
            lp.width = full ? ViewGroup.LayoutParams.MATCH_PARENT : windowWidth;
            lp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : windowHeight;
            setLayoutParams(lp);
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        controller.updatePlayMode(mode);
        if (playerViewCallback != null) {
            if (full) {
                playerViewCallback.onStartFullScreenPlay();
            } else {
                playerViewCallback.onStopFullScreenPlay();
            }
        }
    }

    public void playWithModel(SuperPlayerModel model) {
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(getContext());
            SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
            vodPlayer.setRenderMode(config.renderMode);
            vodPlayer.enableHardwareDecode(config.enableHWAcceleration);
        }
        if (TextUtils.isEmpty(model.url)) {
            Toast.makeText(getContext(), "播放视频失败，播放链接为空", Toast.LENGTH_SHORT).show();
            return;
        }
        vodPlayer.setPlayerView(videoView);
        playUrl(model.url);
        controller.updateTitle(model.title);
        controller.updatePlayType(SuperPlayerConst.PLAYTYPE_VOD);
        controller.updateVideoProgress(0, 0);
    }

    private void playUrl(String url) {
        currentUrl = url;
        vodPlayer.setStartTime(0);
        vodPlayer.setAutoPlay(true);
        vodPlayer.setVodListener(this);
        if (vodPlayer.startPlay(url) == 0) {
            updatePlayState(SuperPlayerConst.PLAYSTATE_PLAYING);
        }
    }

    private void updatePlayState(int state) {
        playState = state;
        controller.updatePlayState(state);
    }

    public void onResume() {
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
    }

    public void onPause() {
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    /** Frees the controller; the player is stopped by resetPlayer. */
    public void release() {
        controller.release();
    }

    public void resetPlayer() {
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(false);
        }
        playState = SuperPlayerConst.PLAYSTATE_PAUSE;
    }

    private final IControllerCallback controllerCallback = new IControllerCallback() {
        @Override
        public void onSwitchPlayMode(int requestPlayMode) {
            requestPlayMode(requestPlayMode);
        }

        @Override
        public void onBackPressed(int mode) {
            if (mode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
                requestPlayMode(SuperPlayerConst.PLAYMODE_WINDOW);
            } else if (playerViewCallback != null) {
                playerViewCallback.onClickBack();
            }
        }

        @Override
        public void onFloatPositionChange(int x, int y) {
        }

        @Override
        public void onPause() {
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
            updatePlayState(SuperPlayerConst.PLAYSTATE_PAUSE);
        }

        @Override
        public void onResume() {
            if (playState == SuperPlayerConst.PLAYSTATE_END && currentUrl != null) {
                playUrl(currentUrl);
            } else if (vodPlayer != null) {
                vodPlayer.resume();
            }
            updatePlayState(SuperPlayerConst.PLAYSTATE_PLAYING);
        }

        @Override
        public void onSeekTo(int position) {
            if (vodPlayer != null) {
                vodPlayer.seek(position);
            }
        }

        @Override
        public void onResumeLive() {
        }

        @Override
        public void onDanmuToggle(boolean isOpen) {
        }

        @Override
        public void onSnapshot() {
        }

        @Override
        public void onQualityChange(TCVideoQuality quality) {
            controller.updateVideoQuality(quality);
        }

        @Override
        public void onSpeedChange(float speedLevel) {
            if (vodPlayer != null) {
                vodPlayer.setRate(speedLevel);
            }
        }

        @Override
        public void onMirrorToggle(boolean isMirror) {
            if (vodPlayer != null) {
                vodPlayer.setMirror(isMirror);
            }
        }

        @Override
        public void onHWAccelerationToggle(boolean isAccelerate) {
            if (vodPlayer != null) {
                vodPlayer.enableHardwareDecode(isAccelerate);
            }
        }
    };

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                updatePlayState(SuperPlayerConst.PLAYSTATE_PLAYING);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                updatePlayState(SuperPlayerConst.PLAYSTATE_END);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                controller.updateVideoProgress(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) / 1000,
                        param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) / 1000);
                break;
            default:
                if (event < 0) {
                    player.stopPlay(true);
                    updatePlayState(SuperPlayerConst.PLAYSTATE_PAUSE);
                    Toast.makeText(getContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }
}
