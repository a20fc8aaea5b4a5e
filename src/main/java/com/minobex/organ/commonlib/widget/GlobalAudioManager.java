package com.minobex.organ.commonlib.widget;

import android.content.Context;
import android.media.AudioManager;

import com.minobex.aicenter.xframe.XFrame;

/**
 * Audio focus for the app's playback: one holder at a time.
 */
public class GlobalAudioManager {
    /**
     * Holds only the listener of the latest request. cancelFocus abandons that one.
     */
    private static AudioManager.OnAudioFocusChangeListener focusListener;

    private static AudioManager audioManager() {
        return (AudioManager) XFrame.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Asks for transient music focus; returns 1 when granted, 0 when not.
     */
    public static int requestFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
        // A new request replaces the stored listener. The one it replaces is not abandoned here.
        focusListener = listener;
        // AUDIOFOCUS_GAIN_TRANSIENT asks for focus for a short playback only.
        return audioManager().requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? 1 : 0;
    }

    public static void cancelFocus() {
        audioManager().abandonAudioFocus(focusListener);
        focusListener = null;
    }
}
