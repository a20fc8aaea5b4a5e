package com.minobex.aicenter.xframe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.minobex.aicenter.xframe.XFrame;

/** Stand-in for the maker's framework (com.minobex.aicenter.xframe): current network type. */
public class NetworkUtils {

    /** "WIFI", "MOBILE", ... (the active network's type name), or "NONE" when not connected. */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) XFrame.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
