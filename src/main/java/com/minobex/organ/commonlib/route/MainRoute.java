/*
 * Route paths for the splash screen and message page.
 */
package com.minobex.organ.commonlib.route;

public interface MainRoute {
    /**
     * app启动页
     */
    String SPLASH = "/main/splash";
    /**
     * 消息页
     */
    String MSG = "/main/msg";
}
