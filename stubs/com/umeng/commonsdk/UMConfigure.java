// Stand-in for Umeng common (com.umeng.commonsdk). The real com.umeng.umsdk:common:9.5.6 aar is served,
// but under Robolectric UMConfigure fails to load: java.lang.VerifyError "Expecting a stackmap frame at
// branch target" (its class files are version 51 without StackMapTable frames); it only ran with
// -XX:-BytecodeVerificationRemote. This stand-in keeps the configuration and logs, nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static volatile boolean logEnabled;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channelName + " deviceType=" + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }
}
