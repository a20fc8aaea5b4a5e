package com.minobex.organ.commonlib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;
import com.minobex.aicenter.xframe.XFrame;
import com.minobex.aicenter.xframe.utils.AppUtils;

import java.util.UUID;

/**
 * Device facts for request headers and H5 pages.
 */
public class XDeviceUtil {

    /**
     * e.g. "Google Pixel 4 Android 10".
     */
    public static String getDeviceCompleteInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * Screen size in pixels, "width*height".
     */
    public static String getDeviceDisplay() {
        DisplayMetrics metrics = XFrame.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * ANDROID_ID, or (where there is none) a random id kept for this installation.
     */
    public static String getDeviceID() {
        Context context = XFrame.getContext();
        // ANDROID_ID can be null or empty. The fallback is the id stored under "device_id".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (Judge.isEmpty(id)) {
            id = SPUtils.get("device_id");
            if (Judge.isEmpty(id)) {
                // Generated once and saved, so later calls read back the same value.
                id = UUID.randomUUID().toString();
                SPUtils.save("device_id", id);
            }
        }
        return id;
    }

    /**
     * The same facts as one JSON object, for the H5 bridge.
     */
    public static String getDeviceInfo() {
        // getDeviceID may create and save an id as a side effect. osVersion repeats the release
        // already at the end of phoneType.
        JSONObject json = new JSONObject();
        json.put("platform", "android");
        json.put("phoneType", getDeviceCompleteInfo());
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("appVersion", AppUtils.getVersionName(XFrame.getContext()));
        json.put("resolution", getDeviceDisplay());
        json.put("deviceId", getDeviceID());
        return json.toJSONString();
    }
}
