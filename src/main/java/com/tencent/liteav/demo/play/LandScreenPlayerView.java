/*
 * A landscape, full-screen video-on-demand player view. It inflates a layout, moves the video
 * surface and the full-screen controller out of it into itself, and stretches itself to fill its
 * parent once attached. playWithModel creates one TXVodPlayer the first time, configured from the
 * global settings, then starts the URL and fills in the controller's title, type and progress.
 * Player events arriving in onPlayEvent and user actions arriving through mControllerCallback both
 * go through updatePlayState, which keeps mCurrentPlayState and the controller's display in step.
 * Back presses go to an optional OnPlayerViewCallback, and onResume, onPause, resetPlayer and
 * release are public entry points for the host.
 */
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

import java.lang.reflect.Constructor;

/**
 * Implements ITXVodPlayListener so the player it creates can report playback events and network
 * status back to this view.
 */
public class LandScreenPlayerView extends RelativeLayout implements ITXVodPlayListener {
    // UI
    private ViewGroup mRootView;
    /**
     * Render surface the player draws into; it is attached to the player in playWithModel before
     * playback starts.
     */
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Full-screen controller that shows title, progress, state and quality, and sends user actions
     * back through mControllerCallback.
     */
    private TCSimpleControllerFullScreen mControllerFullScreen;
    // Model
    private int mCurrentPlayState = SuperPlayerConst.PLAYSTATE_PLAYING;
    // Data
    private String mCurrentPlayVideoURL;
    // Player
    private TXVodPlayer mVodPlayer;
    // Context
    private Context mContext;
    // Layout params
    private RelativeLayout.LayoutParams mVodControllerFullScreenParams;
    /**
     * Parent-specific MATCH_PARENT params built by reflection in the runnable posted from
     * initView; null until that runnable succeeds.
     */
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;
    // Listener
    private OnPlayerViewCallback mPlayerViewCallback;
    private static final String TAG = "LandScreenPlayerView";

    public LandScreenPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public LandScreenPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LandScreenPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setPlayerViewCallback(OnPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        mContext = context;
        // Inflated with a null root, so the XML root's layout params are not applied; mRootView
        // only serves as a holder from which the two children are taken.
        mRootView     = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.land_vod_player_view, null);
        mTXCloudVideoView       = mRootView.findViewById(R.id.cloud_video_view);
        mControllerFullScreen   = mRootView.findViewById(R.id.controller_large);
        mVodControllerFullScreenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();
        // Both children must be detached from mRootView before addView, because adding a view that
        // still has a parent throws IllegalStateException.
        mRootView.removeView(mTXCloudVideoView);
        mRootView.removeView(mControllerFullScreen);
        addView(mTXCloudVideoView);
        addView(mControllerFullScreen, mVodControllerFullScreenParams);
        // The controller starts hidden; it is not shown anywhere in this class.
        mControllerFullScreen.hide();
        // Instance field initializers run right after super(...), so mControllerCallback is
        // already non-null when the constructors call initView.
        mControllerFullScreen.setCallback(mControllerCallback);
        //将自身布局参数设为铺满父布局
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after posting because getLayoutParams() is null until this view is attached
                // to a parent. The params class is built by reflection so it matches whatever the
                // parent layout expects, MATCH_PARENT in both directions. Any failure, including
                // a parent params class without an (int, int) constructor, is only printed, and
                // the view keeps its old size.
                try {
                    Class parentLayoutParamClazz = getLayoutParams().getClass();
                    Constructor constructor = parentLayoutParamClazz.getDeclaredConstructor(int.class, int.class);
                    mLayoutParamFullScreenMode = (ViewGroup.LayoutParams) constructor.newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    setLayoutParams(mLayoutParamFullScreenMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始播放
     * @param model 播放所需资源
     */
    public void playWithModel(SuperPlayerModel model) {
        // The player is created before the URL check, so even a call with an empty URL leaves a
        // configured player behind.
        initVodPlayer(getContext());
        String videoURL = model.url;
        // A null or empty URL only shows a toast and returns, leaving the previous title, progress
        // and state untouched.
        if (TextUtils.isEmpty(videoURL)) {
            Toast.makeText(getContext(), "播放视频失败，播放链接为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The surface is bound before startPlay so the first frames have somewhere to render.
        mVodPlayer.setPlayerView(mTXCloudVideoView);
        playVodURL(videoURL);
        updateTitle(model.title);
        mControllerFullScreen.updatePlayType(SuperPlayerConst.PLAYTYPE_VOD);
        // Progress is reset to 0 of 0 until the first progress event reports real values.
        updateVideoProgress(0, 0);
    }

    private void initVodPlayer(Context context) {
        // Returning early when a player already exists keeps one player per view, so global config
        // changes made after the first call are not picked up.
        if (mVodPlayer != null) {
            return;
        }
        mVodPlayer   = new TXVodPlayer(context);
        // 配置点播播放器
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        mVodPlayer.setRenderMode(prefs.renderMode);
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(prefs.enableHWAcceleration);
    }

    /**
     * 播放点播视频
     * @param videoURL 播放URL地址
     */
    private void playVodURL(String videoURL) {
        if (TextUtils.isEmpty(videoURL)) {
            return;
        }
        mCurrentPlayVideoURL = videoURL;
        if (mVodPlayer != null) {
            // Each start begins at position 0 with autoplay. The listener is set again because
            // resetPlayer clears it.
            mVodPlayer.setStartTime(0);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.setVodListener(this);
            int result  = mVodPlayer.startPlay(videoURL);
            // The state changes only when startPlay returns 0; on any other result the previous
            // state is kept.
            if (result == 0) {
                mCurrentPlayState = SuperPlayerConst.PLAYSTATE_PLAYING;
            }
        }
    }

    private void updateTitle(String title) {
        mControllerFullScreen.updateTitle(title);
    }

    /**
     * 点播进度变化
     * @param current 当前进度
     * @param duration 总长度
     */
    private void updateVideoProgress(long current, long duration) {
        // onPlayEvent passes whole seconds here, and playWithModel passes 0 and 0.
        mControllerFullScreen.updateVideoProgress(current, duration);
    }


    /**
     * 回收时释放资源
     */
    @Override
    protected void finalize() throws Throwable {
        // Runs when the view is garbage collected. Exceptions from release are swallowed so
        // finalization continues.
        super.finalize();
        try {
            release();
        } catch (Exception e) {
        }
    }

    /**
     * 更新播放状态
     * @param playState 播放状态
     */
    private void updatePlayState(int playState) {
        // Central point that keeps the stored state and the controller's display consistent; the
        // controller's actions and the player's events both call it.
        mCurrentPlayState = playState;
        mControllerFullScreen.updatePlayState(playState);
    }

    /**
     * 恢复播放
     */
    public void onResume() {
        // Unlike the controller's onResume and onPause, these host hooks do not change
        // mCurrentPlayState or the controller's display.
        if(mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    /**
     * 暂停播放
     */
    public void onPause() {
        if(mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void resetPlayer(){
        if (mVodPlayer != null) {
            // The listener is removed before stopping, so events raised by stopPlay do not reach
            // onPlayEvent and overwrite the end state set below.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(false);
        }
        // The state becomes END even when no player exists, so a later resume from the controller
        // tries to restart mCurrentPlayVideoURL.
        mCurrentPlayState = SuperPlayerConst.PLAYSTATE_END;
    }

    /**
     * 控制器回调
     */
    public IControllerCallback mControllerCallback = new IControllerCallback() {
        @Override
        public void onSwitchPlayMode(int requestPlayMode) {

        }

        @Override
        public void onBackPressed(int playMode) {
            // The playMode argument is ignored; the back press is only forwarded when a host
            // callback has been registered.
            if(mPlayerViewCallback != null) {
                mPlayerViewCallback.onClickBack();
            }
        }

        @Override
        public void onPause() {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
            // The state is set to PAUSE even if no player exists yet.
            updatePlayState(SuperPlayerConst.PLAYSTATE_PAUSE);
        }

        @Override
        public void onResume() {
            // After the end of playback, an error or a reset the player has stopped, so resuming
            // means starting the stored URL again from 0. A paused player just resumes. In both
            // cases the state is then set to playing, even if no branch ran.
            if (mCurrentPlayState == SuperPlayerConst.PLAYSTATE_END) {
                playVodURL(mCurrentPlayVideoURL);
            } else if (mCurrentPlayState == SuperPlayerConst.PLAYSTATE_PAUSE && mVodPlayer != null) {
                mVodPlayer.resume();
            }
            updatePlayState(SuperPlayerConst.PLAYSTATE_PLAYING);
        }

        @Override
        public void onSeekTo(int position) {
            if (mVodPlayer != null) {
                // Seeking does not touch mCurrentPlayState; progress updates come back through
                // PLAY_EVT_PLAY_PROGRESS events.
                mVodPlayer.seek(position);
            }
        }

        @Override
        public void onResumeLive() {}

        @Override
        public void onDanmuToggle(boolean isOpen) {}

        @Override
        public void onSnapshot() {}

        @Override
        public void onQualityChange(TCVideoQuality quality) {
            // Only the controller's display changes; no call is made on the player.
            mControllerFullScreen.updateVideoQuality(quality);
        }

        @Override
        public void onSpeedChange(float speedLevel) {
            if (mVodPlayer != null) {
                // The rate is applied only to an existing player and is not stored, so a player
                // created later starts without it.
                mVodPlayer.setRate(speedLevel);
            }
        }

        @Override
        public void onMirrorToggle(boolean isMirror) {
            if (mVodPlayer != null) {
                mVodPlayer.setMirror(isMirror);
            }
        }

        @Override
        public void onHWAccelerationToggle(boolean isAccelerate) {
            if (mVodPlayer != null) {
                // This overrides the hardware decode setting taken from SuperPlayerGlobalConfig in
                // initVodPlayer, for the current player only.
                mVodPlayer.enableHardwareDecode(isAccelerate);
            }
        }

        @Override
        public void onFloatPositionChange(int yScale, int orientation) {

        }
    };

    private void fullScreen(boolean enable) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (enable) {
                View decorView = activity.getWindow().getDecorView();
                if (null == decorView) return;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.GONE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //for new api versions.
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (null == decorView) return;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.VISIBLE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.VISIBLE);
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //                      视频播放回调
    //
    //////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        // The prepared and play-begin events both map to PLAYING, so the state is PLAYING
        // whichever of the two arrives.
        switch (event) {
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                updatePlayState(SuperPlayerConst.PLAYSTATE_PLAYING);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                updatePlayState(SuperPlayerConst.PLAYSTATE_PLAYING);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                updatePlayState(SuperPlayerConst.PLAYSTATE_END);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                // The bundle holds milliseconds, and integer division turns them into whole
                // seconds. For example, 65900 ms of progress and 120500 ms of duration become 65
                // and 120.
                int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                updateVideoProgress(progress / 1000, duration / 1000);
                break;
            default:
                break;
        }

        // 错误处理
        if (event < 0) {
            // Negative event codes are errors. The switch ignores them, and then the player is
            // stopped, the state becomes END so a resume from the controller restarts the URL, and
            // the event's message is shown in a toast.
            mVodPlayer.stopPlay(true);
            updatePlayState(SuperPlayerConst.PLAYSTATE_END);
            Toast.makeText(mContext, bundle.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {
        // 无需处理
    }

    /**
     * 获取播放状态
     */
    public int getPlayState() {
        // Returns the state as last tracked here; the host's onPause and onResume do not update
        // it.
        return mCurrentPlayState;
    }

    /**
     * 返回
     */
    public interface OnPlayerViewCallback {
        /**
         * Invoked when the controller reports a back press, whatever the playMode argument.
         */
        void onClickBack();
    }

    /**
     * 释放资源
     */
    public void release(){
        // Only the controller is released here; stopping the player is handled separately by
        // resetPlayer.
        if(mControllerFullScreen != null) {
            mControllerFullScreen.release();
        }
    }
}
