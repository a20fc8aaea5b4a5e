/*
 * Registers the test's recorder entry under ARouter's pretreatment-service key, so route requests
 * reach RouteRecorder and tests can inspect them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.util.Map;

/** Test route table: offers RouteRecorder as ARouter's PretreatmentService. */
public class ARouter$$Providers$$apptest implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", ARouter$$Group$$apptest.RECORDER);
    }
}
