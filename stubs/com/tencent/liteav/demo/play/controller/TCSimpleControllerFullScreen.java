// Stand-in for the Tencent SuperPlayer demo's player controller (com.tencent.liteav.demo.play: demo
// source, not an artifact any registry serves): a cover image (getBgView) under a top bar (back, title,
// quality) and a bottom bar (play/pause, time, seek bar, duration, full-screen switch in window mode).
// A tap on the player shows or hides the bars; the buttons report to the IControllerCallback.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.play.SuperPlayerConst;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;

import java.util.Locale;

public class TCSimpleControllerFullScreen extends RelativeLayout {
    private final ImageView bg;
    private final LinearLayout top;
    private final LinearLayout bottom;
    private final TextView title;
    private final TextView quality;
    private final ImageView play;
    private final TextView current;
    private final SeekBar seekBar;
    private final TextView duration;
    private final ImageView switchMode;
    private IControllerCallback callback;
    private int playState = SuperPlayerConst.PLAYSTATE_PLAYING;
    private int playMode = SuperPlayerConst.PLAYMODE_FULLSCREEN;
    private boolean dragging;

    public TCSimpleControllerFullScreen(Context context) {
        this(context, null);
    }

    public TCSimpleControllerFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        bg = new ImageView(context);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bg, new LayoutParams(-1, -1));

        top = bar(context);
        top.addView(icon(context, android.R.drawable.ic_menu_revert, v -> {
            if (callback != null) {
                callback.onBackPressed(playMode);
            }
        }));
        title = text(context);
        top.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        quality = text(context);
        top.addView(quality);
        LayoutParams tl = new LayoutParams(-1, -2);
        tl.addRule(ALIGN_PARENT_TOP);
        addView(top, tl);

        bottom = bar(context);
        play = icon(context, android.R.drawable.ic_media_pause, v -> {
            if (callback == null) {
                return;
            }
            if (playState == SuperPlayerConst.PLAYSTATE_PLAYING) {
                callback.onPause();
            } else {
                callback.onResume();
            }
        });
        bottom.addView(play);
        current = text(context);
        bottom.addView(current);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    current.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (callback != null) {
                    callback.onSeekTo(bar.getProgress());
                }
            }
        });
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, -2, 1));
        duration = text(context);
        bottom.addView(duration);
        switchMode = icon(context, android.R.drawable.ic_menu_zoom, v -> {
            if (callback != null) {
                callback.onSwitchPlayMode(playMode == SuperPlayerConst.PLAYMODE_WINDOW
                        ? SuperPlayerConst.PLAYMODE_FULLSCREEN : SuperPlayerConst.PLAYMODE_WINDOW);
            }
        });
        bottom.addView(switchMode);
        LayoutParams bl = new LayoutParams(-1, -2);
        bl.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bl);

        updatePlayMode(playMode);
        updateVideoProgress(0, 0);
        setOnClickListener(v -> setBarsVisible(top.getVisibility() != VISIBLE));
    }

    private static LinearLayout bar(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setGravity(Gravity.CENTER_VERTICAL);
        l.setBackgroundColor(0x80000000);
        return l;
    }

    private static ImageView icon(Context context, int res, View.OnClickListener l) {
        ImageView v = new ImageView(context);
        v.setImageResource(res);
        v.setOnClickListener(l);
        return v;
    }

    private static TextView text(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setSingleLine();
        return t;
    }

    private static String time(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void setBarsVisible(boolean visible) {
        top.setVisibility(visible ? VISIBLE : GONE);
        bottom.setVisibility(visible ? VISIBLE : GONE);
    }

    public void hide() {
        setBarsVisible(false);
    }

    public void setCallback(IControllerCallback callback) {
        this.callback = callback;
    }

    public ImageView getBgView() {
        return bg;
    }

    /** The full-screen switch shows in window mode only. */
    public void updatePlayMode(int playMode) {
        this.playMode = playMode;
        switchMode.setVisibility(playMode == SuperPlayerConst.PLAYMODE_WINDOW ? VISIBLE : GONE);
    }

    /** A live stream has no position to seek to. */
    public void updatePlayType(int type) {
        int v = type == SuperPlayerConst.PLAYTYPE_VOD ? VISIBLE : GONE;
        current.setVisibility(v);
        seekBar.setVisibility(v);
        duration.setVisibility(v);
    }

    public void updateTitle(String text) {
        title.setText(text);
    }

    /** @param currentSeconds position, @param durationSeconds length, both in seconds */
    public void updateVideoProgress(long currentSeconds, long durationSeconds) {
        if (dragging) {
            return;
        }
        seekBar.setMax((int) Math.max(0, durationSeconds));
        seekBar.setProgress((int) currentSeconds);
        current.setText(time(currentSeconds));
        duration.setText(time(durationSeconds));
    }

    public void updatePlayState(int state) {
        playState = state;
        play.setImageResource(state == SuperPlayerConst.PLAYSTATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void updateVideoQuality(TCVideoQuality videoQuality) {
        quality.setText(videoQuality == null ? "" : videoQuality.title);
    }

    /** Stops reporting to the callback. */
    public void release() {
        callback = null;
    }
}
