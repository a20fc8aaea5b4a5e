/*
 * Adds scrollItemToTop, which starts a LinearSmoothScroller set to SNAP_TO_START, so the target
 * item's top lines up with the list's top when the animation ends. The context is kept only to
 * build those scrollers.
 */
package com.minobex.organ.commonlib.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Vertical LinearLayoutManager that can smooth-scroll an item to the top of the list.
 */
public class LinearLayoutSmoothManager extends LinearLayoutManager {
    private final Context context;

    public LinearLayoutSmoothManager(Context context) {
        super(context);
        this.context = context;
    }

    public void scrollItemToTop(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the item's start edge with the list's start edge, rather than stopping
                // once the item is visible.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
