/*
 * Maps the group name apptest to its group class, so ARouter can find the recorder's route when it
 * loads that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Test route table: names the apptest group. */
public class ARouter$$Root$$apptest implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("apptest", ARouter$$Group$$apptest.class);
    }
}
