// Stand-in for LiteAV's TXVodPlayer (com.tencent.rtmp; the SDK's player is native code and cannot run
// here). It decodes nothing: it keeps the play/pause/seek/rate state and reports the SDK's events on the
// main looper - startPlay posts PREPARED (2013) and, with auto-play, BEGIN (2004); while playing,
// PROGRESS (2005) comes every second and END (2006) once the position reaches the duration. The
// duration is read by android.media.MediaMetadataRetriever on a background thread; 0 if unknown.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

/**
 * In the SDK, the player also calls onNetStatus with network statistics during playback and sends
 * negative event codes when playback fails. This stub does neither, so a listener's onNetStatus
 * and its error handling are never reached through it.
 */
public class TXVodPlayer {
    private static final int TICK_MS = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean mirror;
    private float startTime;
    private boolean autoPlay = true;
    private float rate = 1f;
    private String url;
    private volatile int session;
    private volatile long durationMs;
    private boolean playing;
    private long positionMs;
    private long tickBase;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long pos = position();
            long dur = durationMs;
            Bundle b = new Bundle();
            b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) pos);
            b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) dur);
            emit(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
            if (dur > 0 && pos >= dur) {
                positionMs = dur;
                playing = false;
                emit(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                return;
            }
            main.postDelayed(this, TICK_MS);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
        setMirror(mirror);
    }

    /** Only matters for drawing frames, which this stand-in does not do. */
    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** @return false: there is no decoder here, hardware or not */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    /** @param seconds where the next startPlay begins */
    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(final String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        stopPlay(false);
        url = playUrl;
        final int s = session;
        new Thread(() -> {
            long d = readDuration(playUrl);
            if (s == session) {
                durationMs = d;
            }
        }, "vod-duration").start();
        positionMs = (long) (startTime * 1000);
        emit(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
        if (autoPlay) {
            emit(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            resume();
        }
        return 0;
    }

    private static long readDuration(String url) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                r.setDataSource(url, new HashMap<String, String>());
            } else {
                r.setDataSource(url);
            }
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    public void resume() {
        if (url == null || playing) {
            return;
        }
        playing = true;
        tickBase = SystemClock.uptimeMillis();
        main.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        positionMs = position();
        playing = false;
        main.removeCallbacks(tick);
    }

    /** Drops the URL and every event not yet delivered. */
    public int stopPlay(boolean clearLastFrame) {
        // The clearLastFrame argument is ignored here because nothing is drawn. In the SDK, true
        // also clears the last shown frame from the view.
        session++;
        main.removeCallbacksAndMessages(null);
        url = null;
        playing = false;
        durationMs = 0;
        positionMs = 0;
        return 0;
    }

    public void seek(int seconds) {
        if (url == null) {
            return;
        }
        positionMs = Math.max(0, seconds * 1000L);
        if (durationMs > 0) {
            positionMs = Math.min(positionMs, durationMs);
        }
        tickBase = SystemClock.uptimeMillis();
    }

    public void setRate(float rate) {
        positionMs = position();
        tickBase = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        if (view != null) {
            // The SDK mirrors the rendered picture. This stub instead flips the whole view
            // horizontally with a negative X scale.
            view.setScaleX(mirror ? -1f : 1f);
        }
    }

    private long position() {
        long pos = positionMs;
        if (playing) {
            pos += (long) ((SystemClock.uptimeMillis() - tickBase) * rate);
        }
        long dur = durationMs;
        return dur > 0 ? Math.min(pos, dur) : pos;
    }

    private void emit(final int event, final Bundle param) {
        main.post(() -> {
            if (listener != null) {
                listener.onPlayEvent(this, event, param);
            }
        });
    }
}
