package com.minobex.aicenter.xframe.utils;

import android.content.res.Resources;

import com.minobex.aicenter.xframe.adapter.decoration.ListItemDecoration;

/**
 * Stand-in for xframe's decoration factory (not published).
 */
public class Decorations {

    /** A thin light-grey divider inset leftDp / rightDp from the sides. */
    public static ListItemDecoration divider(int leftDp, int rightDp) {
        float d = Resources.getSystem().getDisplayMetrics().density;
        return new ListItemDecoration(Math.round(leftDp * d), Math.round(rightDp * d), Math.max(1, Math.round(0.5f * d)), 0xFFEEEEEE);
    }
}
