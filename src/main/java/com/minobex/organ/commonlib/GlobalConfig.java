package com.minobex.organ.commonlib;

import com.minobex.organ.commonlib.utils.SPUtils;

import okhttp3.HttpUrl;

/**
 * App-wide settings. The API host is the Java system property "api.host" (e.g.
 * -Dapi.host=http://127.0.0.1:8080/), defaulting to this machine; the debug flag is "app.debug".
 * The host stage (sent as X-Ca-Stage) and the "minobex" switch of the test screen are kept in
 * SPUtils.
 */
public class GlobalConfig {
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080/";

    /**
     * true only if the property is "true", ignoring case; unset means release.
     */
    public static boolean isDebug = Boolean.getBoolean("app.debug");

    /**
     * host:port of the API, without scheme (what the API gateway client is given).
     */
    public static String HOST = hostOf(getGlobalBaseUrl());

    /**
     * Retrofit base URL, always ending with "/"; read on every call so a changed property applies.
     */
    public static String getGlobalBaseUrl() {
        return withSlash(System.getProperty("api.host", DEFAULT_HOST));
    }

    private static String hostOf(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        return httpUrl.host() + ":" + httpUrl.port();
    }

    static String withSlash(String url) {
        // Appends at most one slash; an address already ending in "/" is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The log service takes the same host as the API unless "log.host" is set.
     */
    public static String getAliLogEndPoint() {
        return withSlash(System.getProperty("log.host", getGlobalBaseUrl()));
    }

    public static String getLogStore() {
        return "teacher-android";
    }

    public static String getLogBucket() {
        return "organ-teacher";
    }

    /**
     * Referer header for images, as saved from the server config "referer" (empty until then).
     */
    public static String getReferer() {
        return SPUtils.get("referer", "");
    }

    public static boolean isRelease() {
        return !isDebug;
    }

    /**
     * "TEST", "PRE" or "RELEASE"; a debug build starts on TEST, a release one on RELEASE.
     */
    public static String getHostStage() {
        // Only the default depends on the debug flag; a saved stage always wins.
        return SPUtils.get("hostStage", isDebug ? "TEST" : "RELEASE");
    }

    public static void setHostStage(String stage) {
        SPUtils.save("hostStage", stage);
    }

    public static boolean isBaseUrlMinobex() {
        return SPUtils.get("isMinobex", false);
    }

    public static void setBaseUrlMinobex(boolean isMinobex) {
        SPUtils.save("isMinobex", isMinobex);
    }
}
