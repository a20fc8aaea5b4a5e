/*
 * Tab title for the navigator: it calls onSelected and onDeselected as the page changes, and each
 * call sets both the text colour and the typeface together, so a title never shows one state's
 * colour with the other's weight. The constructor starts every title in the unselected look, so
 * tabs look right before any callback arrives.
 */
package com.minobex.organ.commonlib.widget.magic_indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title: bold purple when its page is selected, grey otherwise.
 */
@SuppressLint("AppCompatCustomView")
public class SmileTitleView extends TextView implements IPagerTitleView {
    private static final int SELECTED = Color.parseColor("#7263FF");
    private static final int NORMAL = Color.parseColor("#7A8189");

    public SmileTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding is given in dp so the spacing stays the same physical size on any screen
        // density; there is no top padding and an extra 8dp at the bottom.
        int padding = DensityUtil.dp2px(12);
        setPadding(padding, 0, padding, DensityUtil.dp2px(8));
        setSingleLine();
        setTextColor(NORMAL);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(SELECTED);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(NORMAL);
        setTypeface(Typeface.DEFAULT);
    }

    /**
     * Scroll progress is ignored, so the look changes only at the select and deselect calls and
     * never fades part way through a swipe.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
