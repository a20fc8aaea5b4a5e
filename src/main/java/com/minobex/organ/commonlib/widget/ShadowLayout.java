package com.minobex.organ.commonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.minobex.aicenter.xframe.utils.DensityUtil;

/**
 * Card frame: a white rounded background with a soft shadow, unless the layout gives its own
 * background.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in the layout is already set by the super constructor and is kept.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DensityUtil.dp2px(8));
            setBackground(background);
        }
        // The elevation is applied even with a custom background. The shadow follows the
        // background's outline.
        setElevation(DensityUtil.dp2px(4));
    }
}
