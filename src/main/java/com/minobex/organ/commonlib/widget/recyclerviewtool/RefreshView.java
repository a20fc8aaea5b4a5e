package com.minobex.organ.commonlib.widget.recyclerviewtool;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.minobex.aicenter.xframe.utils.DensityUtil;

/**
 * Pull-to-refresh frame around one scrolling child: pulling down while the child is at its top
 * shows a spinner and calls the listener; stopRefresh hides it. isRefreshing tells whether a
 * refresh is running.
 */
public class RefreshView extends FrameLayout {
    /**
     * While this is true, onInterceptTouchEvent starts no new pull. A second pull cannot begin
     * until stopRefresh clears it.
     */
    public boolean isRefreshing;

    private final ProgressBar progress;
    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshListener listener;
    private boolean autoRefreshPending;
    private float downY;
    private boolean pulling;

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is the minimum drag below the down point that triggers a refresh on release. A
        // shorter pull ends without one.
        pullDistance = DensityUtil.dp2px(64);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(36), DensityUtil.dp2px(36), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = DensityUtil.dp2px(12);
        // Added in the constructor, so the spinner comes before any children inflated from XML.
        addView(progress, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML are added after the spinner and would draw over it. Bringing it to the
        // front keeps it visible.
        progress.bringToFront();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * With true, refreshes once as soon as the view is on screen (so a listener set right after
     * this call is the one called).
     */
    public void setAutoRefresh(boolean autoRefresh) {
        autoRefreshPending = autoRefresh;
        // If the view is not attached yet, the flag stays set and onAttachedToWindow posts the
        // refresh once.
        if (autoRefresh && isAttachedToWindow()) {
            autoRefreshPending = false;
            post(this::autoRefresh);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before posting, so detaching and attaching again does not refresh
        // twice.
        if (autoRefreshPending) {
            autoRefreshPending = false;
            post(this::autoRefresh);
        }
    }

    /**
     * Shows the spinner and calls the listener, as a pull would.
     */
    public void autoRefresh() {
        // Calling this while a refresh runs calls the listener again. Only pulls are blocked by
        // isRefreshing.
        isRefreshing = true;
        progress.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Ends the refresh, whether it succeeded or not.
     */
    public void stopRefresh(boolean success) {
        isRefreshing = false;
        progress.setVisibility(GONE);
    }

    /**
     * White spinner, for dark headers.
     */
    public void setColorWhite() {
        progress.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }

    /**
     * Returns true if any content child can still scroll up. A downward drag then scrolls the
     * child instead of pulling.
     */
    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progress && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each gesture starts fresh. The down point is the base for both the slop check and the
        // release distance.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isRefreshing
                && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
            // Once this returns true, the rest of the gesture goes to onTouchEvent and the child
            // gets ACTION_CANCEL.
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            pulling = false;
            // For example, if dp2px(64) is 192px, the release must land more than 192px below the
            // down point.
            if (ev.getY() - downY > pullDistance) {
                autoRefresh();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        // The whole pull is consumed, including moves that go back up.
        return true;
    }
}
