package com.minobex.organ.commonlib.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Number of lines a TextView's text takes at a given width, before the view is laid out.
 */
public class TextViewLineCountUtil {

    public static int getTextViewLines(TextView textView, int width) {
        // Compound padding includes drawables beside the text.
        int textWidth = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        // The width is clamped to 1 because StaticLayout rejects a negative width, e.g. width 20
        // with 30 of padding.
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), Math.max(textWidth, 1),
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding());
        return layout.getLineCount();
    }
}
