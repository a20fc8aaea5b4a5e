package com.minobex.organ.teacher.bottombar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One tab of the bottom bar: its label and icon come from the layout (text, drawableTop); the bar
 * marks the current tab as selected, which switches the icon and label colours.
 */
@SuppressLint("AppCompatCustomView")
public class BottomBarItem extends TextView {

    /**
     * Only the inflation constructor exists, so items come from layout XML and not from code.
     */
    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
