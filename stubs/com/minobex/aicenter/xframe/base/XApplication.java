package com.minobex.aicenter.xframe.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.minobex.aicenter.xframe.XFrame;
import com.minobex.aicenter.xframe.manager.ActivityStackManager;

/**
 * Stand-in for xframe's Application base (not published): keeps the instance, initialises XFrame
 * and feeds every created/destroyed activity into ActivityStackManager.
 */
public class XApplication extends Application {

    private static XApplication instance;

    public static XApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XFrame.init(this);
        // a new Application is a new process: activities of an earlier one are gone
        ActivityStackManager.getInstance().clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().remove(activity);
            }
        });
    }
}
