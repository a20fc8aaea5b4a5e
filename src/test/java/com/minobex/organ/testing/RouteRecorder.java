package com.minobex.organ.testing;

import android.content.Context;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: ARouter hands every navigation to its PretreatmentService before routing it, so this
 * one (registered by the hand-kept ARouter$$...$$apptest tables) records each postcard, path and extras,
 * and lets the navigation go on.
 */
public class RouteRecorder implements PretreatmentService {
    public static final List<Postcard> ROUTED = new ArrayList<>();

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        ROUTED.add(postcard);
        return true;
    }

    @Override
    public void init(Context context) {}

    /** The last postcard sent to the given path, or null. */
    public static Postcard last(String path) {
        for (int i = ROUTED.size() - 1; i >= 0; i--) {
            if (ROUTED.get(i).getPath().equals(path)) {
                return ROUTED.get(i);
            }
        }
        return null;
    }
}
