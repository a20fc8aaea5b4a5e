/*
 * Tells whether a package is installed by asking the PackageManager for it. The share code uses
 * this to decide which targets to offer.
 */
package com.minobex.organ.commonlib.share;

import android.content.pm.PackageManager;

import com.minobex.aicenter.xframe.XFrame;

/**
 * Whether the share targets' apps are installed.
 */
public class CheckPackageUtil {
    public static final String WECHAT = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";

    public static boolean isWeChatAvailable() {
        return isInstalled(WECHAT);
    }

    public static boolean isQQClientAvailable() {
        return isInstalled(QQ);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which becomes
     * false.
     */
    static boolean isInstalled(String packageName) {
        try {
            // Flags 0, since only whether the lookup succeeds matters.
            XFrame.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
