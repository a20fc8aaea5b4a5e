/*
 * Fills the homeworkId field of a PreviewCheckTaskActivity target from its intent, using the key
 * named in that field's Autowired annotation.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewCheckTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewCheckTaskActivity substitute = (PreviewCheckTaskActivity)target;
    // Callers must send the key "homewkId"; an extra under any other key leaves the field null.
    substitute.homeworkId = substitute.getIntent().getStringExtra("homewkId");
  }
}
