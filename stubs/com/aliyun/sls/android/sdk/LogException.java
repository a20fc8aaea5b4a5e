// Stand-in for the old Aliyun SLS Android SDK (com.aliyun.sls.android.sdk, not served by any registry).
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public LogException(String message, Throwable cause) {
        super(message, cause);
    }
}
