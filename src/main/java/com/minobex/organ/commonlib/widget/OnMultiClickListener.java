package com.minobex.organ.commonlib.widget;

import android.view.View;

/**
 * Click listener that ignores clicks coming within a second of the last one it passed on.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starts at 0, so the first click always passes. Each listener instance has its own window.
     */
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
