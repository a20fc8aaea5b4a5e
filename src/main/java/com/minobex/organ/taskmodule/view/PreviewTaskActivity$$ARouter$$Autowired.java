/*
 * Copies the isRearrenge and homeworkId intent extras into a PreviewTaskActivity target through
 * ARouter's ISyringe contract.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewTaskActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PreviewTaskActivity substitute = (PreviewTaskActivity)target;
        // Passing the field's current value as the default keeps its initial false when the caller
        // sends no isRearrenge extra.
        substitute.isRearrenge = substitute.getIntent().getBooleanExtra("isRearrenge", substitute.isRearrenge);
        substitute.homeworkId = substitute.getIntent().getStringExtra("homeworkId");
    }
}
