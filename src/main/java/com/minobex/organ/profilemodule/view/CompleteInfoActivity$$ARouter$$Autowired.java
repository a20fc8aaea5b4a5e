/*
 * When inject is called, the "type" intent extra is copied into CompleteInfoActivity.type; if the
 * extra is absent, the field keeps its current value, 0 by default.
 */
package com.minobex.organ.profilemodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompleteInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompleteInfoActivity substitute = (CompleteInfoActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
