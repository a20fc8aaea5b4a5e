/*
 * Thin typed wrappers over one named SharedPreferences file. Each call looks the file up again
 * through XFrame's context, so XFrame must hold a context before the first call.
 */
package com.minobex.organ.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.minobex.aicenter.xframe.XFrame;

/**
 * The app's key-value store (SharedPreferences of the application context, which BaseApplication
 * hands to XFrame before anything reads it).
 */
public class SPUtils {
    /**
     * Stored values live under this file name; a new name starts from an empty store.
     */
    private static final String NAME = "teacher_sp";

    /**
     * Android caches the preferences object per name, so repeated lookups are cheap.
     */
    private static SharedPreferences sp() {
        return XFrame.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "".
     */
    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int get(String key, int defValue) {
        // Reading a key that was saved with a different type throws ClassCastException.
        return sp().getInt(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void save(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
