/*
 * Copies the "homewkId" and "stuId" route extras from the launching Intent into a
 * CheckPersonActivity. A missing stuId keeps the field's current value, and a missing homewkId
 * yields null.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckPersonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckPersonActivity substitute = (CheckPersonActivity)target;
    substitute.homewkId = substitute.getIntent().getStringExtra("homewkId");
    substitute.stuId = substitute.getIntent().getIntExtra("stuId", substitute.stuId);
  }
}
