/*
 * Holds the route path string for the app's main page.
 */
package com.minobex.organ.commonlib.route;

public interface AppRoute {
    /**
     * 主页
     */
    String MAIN = "/app/mainPage";
}
