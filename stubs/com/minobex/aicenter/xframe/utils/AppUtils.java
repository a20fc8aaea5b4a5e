package com.minobex.aicenter.xframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the maker's framework (com.minobex.aicenter.xframe): app package info. */
public class AppUtils {

    /** versionName of the app's package, "" if unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
