// Stand-in for the old Aliyun SLS Android SDK's log group (com.aliyun.sls.android.sdk, not served by
// any registry): topic, source and logs, written as the SLS JSON body.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public String LogGroupToJsonString() {
        JSONArray array = new JSONArray();
        for (Log log : logs) {
            array.put(new JSONObject(log.content));
        }
        JSONObject json = new JSONObject();
        try {
            json.put("__topic__", topic == null ? "" : topic);
            json.put("__source__", source == null ? "" : source);
            json.put("__logs__", array);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
