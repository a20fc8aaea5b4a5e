package com.minobex.aicenter.xframe;

import android.content.Context;

/**
 * Stand-in for the maker's framework entry point (xframe, not published): holds the application
 * context that XApplication hands over, for code that has no Context of its own.
 */
public class XFrame {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }
}
