// Stand-in for the old Aliyun SLS Android SDK's log entry (com.aliyun.sls.android.sdk, not served by
// any registry): key/value contents stamped with __time__ (seconds) at creation.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    final Map<String, Object> content = new LinkedHashMap<>();

    public Log() {
        content.put("__time__", System.currentTimeMillis() / 1000);
    }

    public void PutContent(String key, String value) {
        content.put(key, value == null ? "" : value);
    }
}
