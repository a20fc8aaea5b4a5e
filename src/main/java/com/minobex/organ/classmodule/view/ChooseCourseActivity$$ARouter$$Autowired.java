/*
 * Copies the "name" extra from the launching Intent into the selectedCourse field of the
 * ChooseCourseActivity passed to inject.
 */
package com.minobex.organ.classmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseCourseActivity substitute = (ChooseCourseActivity)target;
    // getStringExtra returns null when the "name" extra is absent, so the field's "" default is
    // then replaced by null.
    substitute.selectedCourse = substitute.getIntent().getStringExtra("name");
  }
}
