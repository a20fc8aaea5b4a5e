/*
 * Wraps one shared MediaPlayer behind static methods that play either a single path or a list of
 * urls in order, and report progress through an OnPlayTimeCallBack. Every play call goes through
 * realPlay. realPlay resets the player, requests audio focus, sets the data source and prepares
 * asynchronously, and the prepared listener then starts playback. Completion, playback errors and
 * caught exceptions all lead to dealMultiPlay. In list mode, dealMultiPlay advances the shared
 * position and calls realPlay again until the list runs out. The player, callback, list, position
 * and mode flag are static state shared by all callers, so a new play call replaces the callback
 * and any list in progress.
 */
package com.minobex.organ.commonlib.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.minobex.aicenter.xframe.utils.log.XLog;

import java.util.List;

public class MediaPlayerManager {

    private static final String TAG = MediaPlayerManager.class.getName();

    /**
     * Created lazily by getInstance and set back to null by release, so the next play call builds
     * a fresh player.
     */
    private static MediaPlayer mMediaPlayer;
    private static AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * Callback of the most recent play call. All listeners and dealMultiPlay read this field, so
     * replacing it redirects every later event.
     */
    private static OnPlayTimeCallBack mPlayerTimeCallBack;
    private static List<String> mMultiPlayUrls;
    private static String curMultiPlayUrl;
    /**
     * Index into mMultiPlayUrls of the url now playing. dealMultiPlay increments it and puts it
     * back to 0 once it passes the last index.
     */
    private static int curPlayMultiPosition = 0;
    /**
     * True only while a list started by play(List, ...) is still running. It decides whether
     * realPlay reads from the list and whether dealMultiPlay advances.
     */
    private static boolean isMultiPlay = false;

    private MediaPlayerManager() {

    }

    /**
     * Creates the player on first use under the class lock, then returns the same instance until
     * release clears it.
     */
    public static MediaPlayer getInstance() {
        if (mMediaPlayer == null) {
            synchronized (MediaPlayerManager.class) {
                if (null == mMediaPlayer) {
                    mMediaPlayer = new MediaPlayer();
                }
            }
        }
        return mMediaPlayer;

    }

    /**
     * Clearing isMultiPlay first makes realPlay ignore any list left over from an earlier
     * play(List, ...) call.
     */
    public static void play(String path, OnPlayTimeCallBack callBack) {
        isMultiPlay = false;
        realPlay(path, callBack);
    }

    /**
     * Same as the two-argument overload, but with a callback that only writes each event to the
     * debug log.
     */
    public static void play(String path) {
        isMultiPlay = false;
        realPlay(path, new OnPlayTimeCallBack() {
            @Override
            public void isPrepareToPlay(boolean isPrepareSuccess, int curPlayPosition) {
                XLog.debug(TAG + " play(String path) -->  isPrepareToPlay = " + isPrepareSuccess);
            }

            @Override
            public void onPlayComplete(MediaPlayer media) {
                XLog.debug(TAG + " play(String path) --> onPlayComplete");
            }

            @Override
            public void onPlayError(MediaPlayer media, int type, int code) {
                XLog.debug(TAG + " play(String path) --> onPlayError");
            }
        });
    }

    /**
     * Plays the urls in order, starting from the first, and each finish or error moves to the
     * next. The list is kept as given, and stop() and release() drop it.
     */
    public static void play(List<String> urls, OnPlayTimeCallBack callBack) {
        mMultiPlayUrls = urls;
        isMultiPlay = true;
        curPlayMultiPosition = 0;
        // The empty path is never read here: with isMultiPlay set, realPlay takes the url at
        // position 0 from the list.
        realPlay("", callBack);
    }

    /**
     * Restarts a paused player. Does nothing when no player exists or it is already playing.
     */
    public static void resume() {
        if (mMediaPlayer != null && !isPlaying()) {
            mMediaPlayer.start();
        }
    }


    /**
     * Loads and asynchronously prepares one source, then attaches the prepared, completion and
     * error listeners. A failure along the way reports onPlayError with -1, -1 and hands off to
     * dealMultiPlay, so a list moves on to its next entry. Such failures include a refused focus
     * request and an empty path outside list mode.
     */
    private static void realPlay(String path, final OnPlayTimeCallBack callBack) {
        try {

            if (mMediaPlayer == null) {
                getInstance();
            } else {
                // An existing player may still hold the previous source, so it is returned to the
                // idle state before setDataSource is called again.
                mMediaPlayer.reset();
            }

            mPlayerTimeCallBack = null;
            mPlayerTimeCallBack = callBack;

            // 0 表示未获得音频焦点
            if (GlobalAudioManager.requestFocusListener(null) == 0) {
                XLog.debug(TAG + "  realPlay  没有请求到焦点 ！");
                if (mPlayerTimeCallBack != null) {
                    mPlayerTimeCallBack.onPlayError(mMediaPlayer, -1, -1);
                }
                dealMultiPlay();
                return;
            }

            // In list mode the path argument is ignored and the url at curPlayMultiPosition is
            // used. For example, after the first of three urls completes, dealMultiPlay raises the
            // position to 1 and this branch loads the second url.
            if (isMultiPlay && mMultiPlayUrls != null && mMultiPlayUrls.size() != 0) {
                curMultiPlayUrl = mMultiPlayUrls.get(curPlayMultiPosition);
                mPlayerTimeCallBack.curMultiPlayAudioPosition(curMultiPlayUrl, curPlayMultiPosition);
                mMediaPlayer.setDataSource(curMultiPlayUrl);
            } else {
                if (TextUtils.isEmpty(path)) {
                    // Caught by the handler below, which reports the error rather than letting it
                    // reach the caller.
                    throw new IllegalAccessException(TAG + " #realPlay -->  播放源有误，请检查！");
                } else {
                    mMediaPlayer.setDataSource(path);
                }
            }

            if (mPlayerTimeCallBack != null) {
                // Signals that loading has begun, with success false and position -1. The prepared
                // listener later sends true with the real position.
                mPlayerTimeCallBack.isPrepareToPlay(false, -1);
            }
            mMediaPlayer.prepareAsync();

            // Starts playback once preparation finishes, then repeats the list position report so
            // callers learn which url actually began.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                    if (mPlayerTimeCallBack != null) {
                        mPlayerTimeCallBack.isPrepareToPlay(true, curPlayMultiPosition);
                        if (isMultiPlay) {
                            mPlayerTimeCallBack.curMultiPlayAudioPosition(curMultiPlayUrl, curPlayMultiPosition);
                        }
                    }
                }
            });

            // Reports the finished source, then lets dealMultiPlay load the next url. In single
            // mode nothing further happens.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mPlayerTimeCallBack != null) {
                        mPlayerTimeCallBack.onPlayComplete(mediaPlayer);
                    }

                    dealMultiPlay();
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    if (mPlayerTimeCallBack != null) {
                        mPlayerTimeCallBack.onPlayError(mediaPlayer, what, extra);
                    }

                    dealMultiPlay();
                    // Handled while the playlist goes on, so the player does not also report
                    // completion and advance it a second time.
                    return isMultiPlay;
                }
            });

        } catch (Exception e) {
            if (mPlayerTimeCallBack != null) {
                mPlayerTimeCallBack.onPlayError(mMediaPlayer != null ? mMediaPlayer : null, -1, -1);
            }

            // Skips the failing url in list mode just as a playback error would, so one bad entry
            // does not halt the list.
            dealMultiPlay();
            Log.e(TAG, " realPlay() 异常： " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Advances the list after a finish, error or failure. With three urls the position goes 0, 1,
     * 2. The call after the third url raises it to 3, which ends the list: the mode is cleared,
     * the position goes back to 0 and onPlayMultiComplete fires. Does nothing outside list mode.
     */
    private static void dealMultiPlay() {
        if (isMultiPlay && mMultiPlayUrls != null) {
            ++curPlayMultiPosition;
            if (curPlayMultiPosition >= mMultiPlayUrls.size()) {
                isMultiPlay = false;
                curPlayMultiPosition = 0;
                if (mPlayerTimeCallBack != null) {
                    mPlayerTimeCallBack.onPlayMultiComplete();
                }
            } else {
                // Plays on with the same list, which resets the player and loads the url at the
                // new position.
                realPlay("", mPlayerTimeCallBack);
            }
        }
    }

    /**
     * 重置播放器
     */
    public static boolean reset() {
        // Returns false when no player exists or reset throws. The list state is left as it is.
        if (mMediaPlayer == null) return false;
        try {
            mMediaPlayer.reset();
            return true;
        } catch (Exception e) {
            Log.e(TAG, " reset() 异常： " + e.getMessage());
        }
        return false;
    }

    /**
     * 释放资源
     */
    public static boolean release() {
        if (mMediaPlayer == null) return false;
        try {
            // Gives up audio focus and detaches all three listeners before releasing, so a late
            // event cannot call back into dealMultiPlay.
            GlobalAudioManager.cancelFocus();
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.reset();
            mMediaPlayer.release();
            // Cleared so that the next play call creates a new player through getInstance.
            mMediaPlayer = null;
            curPlayMultiPosition = 0;
            isMultiPlay = false;
            mMultiPlayUrls = null;
            if (mPlayerTimeCallBack != null) {
                mPlayerTimeCallBack = null;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, " release() 异常： " + e.getMessage() + "   " + e.toString());
        }
        return false;
    }

    /**
     * 暂停播放
     */
    public static boolean pause() {
        if (mMediaPlayer == null) return false;
        try {
            mMediaPlayer.pause();
            return true;
        } catch (Exception e) {
            Log.e(TAG, " pause() 异常： " + e.getMessage());
        }
        return false;
    }

    /**
     * Unlike the other controls, exceptions thrown by seekTo are not caught here and reach the
     * caller.
     */
    public static boolean seekTo(int milliseconds) {
        if (mMediaPlayer == null) return false;
        mMediaPlayer.seekTo(milliseconds);
        return true;
    }

    public static boolean stop() {
        if (mMediaPlayer == null) return false;
        try {
            // Stops playback and drops the list. The callback stays set and no onPlayMultiComplete
            // is sent. A later play call resets the player before loading a new source.
            mMediaPlayer.stop();

            curPlayMultiPosition = 0;
            isMultiPlay = false;
            mMultiPlayUrls = null;

            return true;
        } catch (Exception e) {
            Log.e(TAG, " pause() stop： " + e.toString());
        }
        return false;
    }

    /**
     * 是否正在播放
     */

    public static boolean isPlaying() {
        if (mMediaPlayer == null) return false;
        try {
            return mMediaPlayer.isPlaying();
        } catch (Exception e) {
            Log.e(TAG, " isPlaying() 异常： " + e.toString());
        }

        return false;
    }

    /**
     * Callback whose methods are all empty by default, so callers override only the events they
     * need. isPrepareToPlay arrives with false when loading starts and again with true once
     * playback begins. curMultiPlayAudioPosition is sent only in list mode.
     */
    public static abstract class OnPlayTimeCallBack {

        public void isPrepareToPlay(boolean isPrepareSuccess, int curPlayPosition) {

        }

        public void onPlayComplete(MediaPlayer media) {

        }

        public void onPlayMultiComplete() {

        }

        public void onPlayError(MediaPlayer media, int type, int code) {

        }

        public void curMultiPlayAudioPosition(String url, int curPlayPosition) {

        }
    }
}
