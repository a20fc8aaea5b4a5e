/*
 * A TextView that shows the circle_point drawable to the left of its text, with padding, text
 * appearance, size and color all fixed in code at construction.
 */
package com.minobex.organ.commonlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.organ.commonlib.R;

@SuppressLint("AppCompatCustomView")
public class PointLeftTextView extends TextView {
    public PointLeftTextView(Context context) {
        this(context, null);
    }

    public PointLeftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ResourceType")
    private void init() {
        Drawable drawable = getResources().getDrawable(R.drawable.circle_point);
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its own
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);
        setCompoundDrawablePadding(DensityUtil.dp2px(10));
        setPadding(DensityUtil.dp2px(20), DensityUtil.dp2px(10), DensityUtil.dp2px(10), 0);
        setTextAppearance(getContext(), R.style.textEnglish);
        // Set after setTextAppearance so that this size and the color below take precedence over
        // the style's values.
        setTextSize(16);
        setTextColor(Color.parseColor(getResources().getString(R.color.color_7A8189)));
    }
}
