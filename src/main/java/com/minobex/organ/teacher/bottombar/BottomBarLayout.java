/*
 * Links a row of tab views to a ViewPager so that both always show the same position.
 * setCurrentItem is the single path for both directions: a tap on a child and a page turn both
 * call it. It records the new position, marks only that child as selected, moves the pager without
 * animation if needed, and then calls the listener. setViewPager must come after the children are
 * in place, because it only wires the children that exist at that moment.
 */
package com.minobex.organ.teacher.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The main window's tab bar: its children are the BottomBarItems, in page order. Tapping an item or
 * turning the page selects the item and the page together and tells the listener.
 */
public class BottomBarLayout extends LinearLayout {
    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    /**
     * Set to -1 until the first valid setCurrentItem, meaning no tab has been chosen yet.
     */
    private int current = -1;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public BottomBarItem getBottomItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    /**
     * Click listeners are attached to the children present now. A child added later has no tap
     * handling.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> setCurrentItem(position));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // With no earlier choice, previous is set equal to position, so the first selection never
        // calls the listener. For example, setCurrentItem(0) first marks tab 0 silently; a later
        // setCurrentItem(2) reports (item 2, 0, 2).
        int previous = current < 0 ? position : current;
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // This check ends the loop between the two paths: a page turn calls setCurrentItem with
        // the pager already on that page, so the pager is not set again.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        if (listener != null && previous != position) {
            listener.onItemSelected(getBottomItem(position), previous, position);
        }
    }
}
