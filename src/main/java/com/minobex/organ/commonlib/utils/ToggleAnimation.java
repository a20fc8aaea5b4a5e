/*
 * Shows or hides a view with a height animation, toggling on its current visibility. Each toggle
 * call measures the view, animates the layout height between 0 and the full height, and on the
 * last frame restores WRAP_CONTENT and the final visibility.
 */
package com.minobex.organ.commonlib.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expands a hidden view or collapses a shown one by animating its height.
 */
public class ToggleAnimation {
    private final View view;
    private final int duration;

    private ToggleAnimation(View view, int duration) {
        this.view = view;
        this.duration = duration;
    }

    /**
     * context is not stored.
     */
    public static ToggleAnimation newInstance(Context context, View view, int duration) {
        return new ToggleAnimation(view, duration);
    }

    public void toggle() {
        // INVISIBLE counts the same as GONE and leads to expanding.
        final boolean expand = view.getVisibility() != View.VISIBLE;
        // The parent must already be laid out; before that its width is 0 and the measured height
        // would be wrong.
        int width = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST);
        // An unspecified height lets the view report its natural height, for example 300 px, which
        // an expand animates from 0.
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Collapsing starts from the height the view is showing now.
        int full = expand ? view.getMeasuredHeight() : view.getHeight();
        ValueAnimator animator = expand ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(full, 0);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            // On the last frame the height goes back to WRAP_CONTENT, so later content changes
            // resize the view. A collapse is then set to GONE.
            if (animation.getAnimatedFraction() == 1f) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setVisibility(expand ? View.VISIBLE : View.GONE);
            }
            view.setLayoutParams(params);
        });
        if (expand) {
            // Height 0 is set before the view becomes visible, so it does not show at full height
            // for one frame.
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
        animator.start();
    }
}
