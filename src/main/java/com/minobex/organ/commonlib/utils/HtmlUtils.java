package com.minobex.organ.commonlib.utils;

import android.text.Html;

/**
 * Rich text from the server's HTML fragments.
 */
public class HtmlUtils {

    public static CharSequence parseHtml(String html) {
        // FROM_HTML_MODE_LEGACY needs API 24. Null gives empty text.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
