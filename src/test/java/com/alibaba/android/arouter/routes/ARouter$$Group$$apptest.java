package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.minobex.organ.testing.RouteRecorder;
import java.util.Map;

/** Test route table, in the shape RouteProcessor writes: the group of the test's RouteRecorder. */
public class ARouter$$Group$$apptest implements IRouteGroup {
    /**
     * The path's first segment, the group argument and the Root table's key all read apptest.
     * ARouter looks routes up by that group.
     */
    static final RouteMeta RECORDER = RouteMeta.build(RouteType.PROVIDER, RouteRecorder.class,
            "/apptest/recorder", "apptest", null, -1, -2147483648);

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Same path string as in RECORDER.
        atlas.put("/apptest/recorder", RECORDER);
    }
}
