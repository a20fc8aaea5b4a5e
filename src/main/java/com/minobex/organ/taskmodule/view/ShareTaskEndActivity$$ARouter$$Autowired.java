/*
 * ARouter injector for ShareTaskEndActivity: inject casts the target and copies the "homeworkName"
 * and "unitName" string extras from its intent into the matching package-private fields. An extra
 * that is absent leaves its field null.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareTaskEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareTaskEndActivity substitute = (ShareTaskEndActivity)target;
    substitute.homeworkName = substitute.getIntent().getStringExtra("homeworkName");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
  }
}
