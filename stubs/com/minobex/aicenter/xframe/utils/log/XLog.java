package com.minobex.aicenter.xframe.utils.log;

import android.util.Log;

/** Stand-in for the maker's framework (com.minobex.aicenter.xframe): debug log to logcat. */
public class XLog {

    public static void debug(String msg) {
        Log.d("XLog", msg);
    }
}
