/*
 * Static helpers for display text: one turns commas into grey HTML-styled slashes, and the other
 * splits text into lines.
 */
package com.minobex.organ.taskmodule.text;

import android.text.TextUtils;

public class TextFormatter {

    public static String toStyledSeparators(String content) {
        String newContent = "";
        if (!TextUtils.isEmpty(content)) {
            // Null or empty input returns an empty string; otherwise "a,b" becomes "a", the styled
            // " / ", then "b".
            newContent = content.replaceAll(",", "<font color='#CFD2D5'> / </font>");
        }
        return newContent;
    }

    public static String[] splitLines(String content) {
        return content.split("\n");
    }

}
