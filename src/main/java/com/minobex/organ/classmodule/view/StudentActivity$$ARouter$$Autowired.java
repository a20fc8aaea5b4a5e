/*
 * Fills StudentActivity.stuId and classId from the "stuId" and "classId" int extras of the
 * launching Intent; each missing extra leaves its field at its current value, which is zero for a
 * fresh int field.
 */
package com.minobex.organ.classmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentActivity substitute = (StudentActivity)target;
    substitute.stuId = substitute.getIntent().getIntExtra("stuId", substitute.stuId);
    substitute.classId = substitute.getIntent().getIntExtra("classId", substitute.classId);
  }
}
