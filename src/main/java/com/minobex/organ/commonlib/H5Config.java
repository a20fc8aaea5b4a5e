package com.minobex.organ.commonlib;

/**
 * Addresses of the H5 pages. The host is the Java system property "h5.host", defaulting to this
 * machine; callers append their query string to the H5Host values.
 */
public class H5Config {

    public static String getH5Host() {
        return GlobalConfig.withSlash(System.getProperty("h5.host", GlobalConfig.DEFAULT_HOST));
    }

    /**
     * These constants are computed once, when H5Host is first loaded, so a later change of
     * "h5.host" does not reach them, unlike getH5Host().
     */
    public interface H5Host {
        /**
         * 练习榜单
         */
        String BILL_BOARD = getH5Host() + "teacher/#/billboard";
        /**
         * 习题预览
         */
        String EXERCISE_PREVIEW = getH5Host() + "teacher/#/exercisePreview";
        /**
         * 学生习题作答详情 (HybridActivity shows "answerDetail" pages full screen)
         */
        String CHECK_EXERCISE = getH5Host() + "teacher/#/answerDetail";
        /**
         * 新手指南
         */
        String GUIDE = getH5Host() + "teacher/#/guide";
    }
}
