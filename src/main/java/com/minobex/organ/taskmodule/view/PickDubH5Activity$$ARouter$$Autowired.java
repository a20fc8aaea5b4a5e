/*
 * Copies the "homewkId" string extra from the launching intent into the homewkId field of the
 * PickDubH5Activity passed to inject. The field stays null when the extra is absent.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PickDubH5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other object.
    PickDubH5Activity substitute = (PickDubH5Activity)target;
    substitute.homewkId = substitute.getIntent().getStringExtra("homewkId");
  }
}
