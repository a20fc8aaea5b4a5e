package com.minobex.organ.commonlib.bean;

import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.minobex.aicenter.xframe.XFrame;
import com.minobex.aicenter.xframe.utils.AppUtils;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.XDeviceUtil;

/**
 * Builds the log groups OssLogManager uploads: one entry stamped with the teacher, organisation,
 * app version and device, under a topic, with this device's id as source.
 */
public class Builder {

    /**
     * A new Builder each call; it holds no state.
     */
    public static Builder getDefaultBuilder() {
        return new Builder();
    }

    /**
     * A resource problem seen by the app (e.g. an image address that does not parse).
     */
    public LogGroup getOssModule(String title, boolean success, String content) {
        Log log = baseLog();
        log.PutContent("title", title);
        // Log contents are text, so the flag is sent as "true" or "false".
        log.PutContent("success", String.valueOf(success));
        log.PutContent("content", content);
        return group("app", log);
    }

    /**
     * An event reported by an H5 page, under the page's topic.
     */
    public LogGroup getH5Module(String topic, String body) {
        Log log = baseLog();
        log.PutContent("body", body);
        return group(topic, log);
    }

    private Log baseLog() {
        Log log = new Log();
        log.PutContent("platform", "android");
        // The ids are read each time an entry is built, so every entry carries the user current at
        // that moment.
        log.PutContent("tchId", String.valueOf(UserManager.getInstance().getTchId()));
        log.PutContent("orgId", String.valueOf(UserManager.getInstance().getOrgId()));
        log.PutContent("appVersion", AppUtils.getVersionName(XFrame.getContext()));
        log.PutContent("phoneType", XDeviceUtil.getDeviceCompleteInfo());
        return log;
    }

    private LogGroup group(String topic, Log log) {
        // The device id is the source, so entries from one device can be told apart from others
        // under the same topic.
        LogGroup group = new LogGroup(topic, XDeviceUtil.getDeviceID());
        group.PutLog(log);
        return group;
    }
}
