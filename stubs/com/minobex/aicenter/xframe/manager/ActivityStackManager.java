package com.minobex.aicenter.xframe.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xframe's activity stack (not published): the live activities in creation order,
 * kept up to date by XApplication's lifecycle callbacks.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        stack.add(activity);
    }

    public void remove(Activity activity) {
        stack.remove(activity);
    }

    public void clear() {
        stack.clear();
    }

    /** The newest live activity, the one in front, or null. */
    public Activity currentActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** The newest live activity of that class, or null. */
    public Activity getActivity(Class<? extends Activity> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i);
            if (a.getClass() == cls && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    public void finishActivity(Class<? extends Activity> cls) {
        for (Activity a : new ArrayList<>(stack)) {
            if (a.getClass() == cls && !a.isFinishing()) {
                a.finish();
            }
        }
    }

    public void finishAllActivities() {
        for (Activity a : new ArrayList<>(stack)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }

    /** Closes every screen; the process itself is left to the system. */
    public void exitApp() {
        finishAllActivities();
    }
}
