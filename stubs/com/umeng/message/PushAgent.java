// Stand-in for Umeng push's PushAgent (com.umeng.message; the real push SDK needs native code, a device
// service and Umeng's servers): register makes a device token locally (kept in SharedPreferences, so
// it stays the same per install), aliases are kept in memory, and the callbacks come on the main looper.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private String deviceToken;
    private UHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        deviceToken = token;
        final String t = token;
        main.post(() -> callback.onSuccess(t));
    }

    public void enable(final IUmengCallback callback) {
        // Always succeeds here; the SDK can report onFailure.
        main.post(callback::onSuccess);
    }

    public void addAlias(String alias, String type, final UTrack.ICallBack callback) {
        if (deviceToken == null) {
            main.post(() -> callback.onMessage(false, "not registered"));
            return;
        }
        Set<String> set = aliases.get(type);
        if (set == null) {
            set = new HashSet<>();
            aliases.put(type, set);
        }
        set.add(alias);
        main.post(() -> callback.onMessage(true, ""));
    }

    public void deleteAlias(String alias, String type, final UTrack.ICallBack callback) {
        Set<String> set = aliases.get(type);
        final boolean removed = set != null && set.remove(alias);
        main.post(() -> callback.onMessage(removed, removed ? "" : "alias not found"));
    }

    /** Kept for the clicks on pushed notifications; none arrive here, as there is no push server. */
    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }
}
