/*
 * Posts an empty WebViewRefreshEvent on the default EventBus for subscribers.
 */
package com.minobex.organ.commonlib.event;

import org.greenrobot.eventbus.EventBus;

public class WebViewRefreshEvent {
    public static void post() {
        EventBus.getDefault().post(new WebViewRefreshEvent());
    }
}
