package com.minobex.aicenter.xframe.utils;

import android.util.DisplayMetrics;

import com.minobex.aicenter.xframe.XFrame;

/** Stand-in for the maker's framework (com.minobex.aicenter.xframe): dp/sp/px conversion and screen size of the app display. */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return XFrame.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
