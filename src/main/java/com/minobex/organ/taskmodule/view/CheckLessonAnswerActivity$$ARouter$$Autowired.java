/*
 * Copies the route extras "type", "categoryId", "homewkId" and "stuId" from the launching Intent
 * into a CheckLessonAnswerActivity's fields. For the three ints the field's current value is the
 * fallback, so a missing extra keeps type at 1 and the others at 0, while a missing homewkId
 * becomes null.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckLessonAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckLessonAnswerActivity substitute = (CheckLessonAnswerActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.homewkId = substitute.getIntent().getStringExtra("homewkId");
    substitute.stuId = substitute.getIntent().getIntExtra("stuId", substitute.stuId);
  }
}
