package com.minobex.aicenter.xframe.utils.screen;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's framework (com.minobex.aicenter.xframe): keeps the content view above the soft
 * keyboard where adjustResize does not work (full-screen / translucent status bar windows). Call after
 * setContentView.
 */
public class AndroidBug5497Workaround implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View child;
    private final boolean fullScreen;
    private int lastUsable;

    /** fullScreen: the content starts at the top of the screen (behind the status bar). */
    public static void assistActivity(Activity activity, boolean fullScreen) {
        new AndroidBug5497Workaround(activity, fullScreen);
    }

    private AndroidBug5497Workaround(Activity activity, boolean fullScreen) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.child = content.getChildAt(0);
        this.fullScreen = fullScreen;
        child.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usable = fullScreen ? r.bottom : r.height();
        if (usable == lastUsable) {
            return;
        }
        lastUsable = usable;
        int total = child.getRootView().getHeight();
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // A drop of more than a quarter of the screen means the keyboard is up.
        lp.height = total - usable > total / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
    }
}
