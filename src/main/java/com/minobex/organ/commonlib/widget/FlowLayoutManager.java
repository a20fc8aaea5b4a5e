/*
 * RecyclerView layout manager that wraps items like text. onLayoutChildren places every adapter
 * item in one pass, moving right until the next item would cross the right padding edge, then
 * starting a new line below the tallest item of the current one. Auto-measure lets the
 * RecyclerView size itself from that layout.
 */
package com.minobex.organ.commonlib.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right, starting a new line when the next one does not fit; the
 * list takes the height of all lines (it does not scroll).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views are scrapped first, so each layout pass re-adds every item from
        // scratch.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        // Every item is created and placed, including any beyond the visible area, because
        // positions are not limited to a visible range.
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // A new line starts only if the current line already holds an item, so an item wider
            // than the row still takes a line of its own. For example, with the right edge at 300,
            // x at 250 and a width of 80, the item moves to the next line.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + width, y + height);
            x += width;
            // The line height tracks the tallest item, so the next line clears it.
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
