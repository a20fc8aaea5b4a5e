/*
 * Copies the "classId" int extra from the launching Intent into the classId field of the
 * ClassMemberActivity passed to inject.
 */
package com.minobex.organ.classmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassMemberActivity substitute = (ClassMemberActivity)target;
    // getIntExtra falls back to the field's current value, so classId stays 0 when the "classId"
    // extra is missing.
    substitute.classId = substitute.getIntent().getIntExtra("classId", substitute.classId);
  }
}
