/*
 * Route path constants for the feedback and report screens.
 */
package com.minobex.organ.commonlib.route;

public interface FeedBackRoute {
    /**
     * 问题反馈页面
     */
    String FEEDBACK = "/feedback/feedback";
    /**
     * 举报页面
     */
    String REPORT = "/feedback/report";

}
