/*
 * Copies the "classId" int extra from the launching Intent into EditClassActivity.classId when
 * inject runs; if the extra is absent, the field keeps its current value, zero for a fresh int
 * field.
 */
package com.minobex.organ.classmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditClassActivity substitute = (EditClassActivity)target;
    substitute.classId = substitute.getIntent().getIntExtra("classId", substitute.classId);
  }
}
