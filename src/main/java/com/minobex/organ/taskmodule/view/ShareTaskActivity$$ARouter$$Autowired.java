/*
 * ARouter injector for ShareTaskActivity: inject casts the target and copies the "homeworkId"
 * string extra from its intent into the public homeworkId field.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a ShareTaskActivity. A missing extra
    // leaves homeworkId null.
    ShareTaskActivity substitute = (ShareTaskActivity)target;
    substitute.homeworkId = substitute.getIntent().getStringExtra("homeworkId");
  }
}
