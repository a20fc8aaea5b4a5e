// Stand-in for the old Aliyun SLS Android SDK's log switch (com.aliyun.sls.android.sdk, not served by
// any registry): once enabled, LOGClient logs each post through android.util.Log.
package com.aliyun.sls.android.sdk;

public class SLSLog {
    static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }
}
