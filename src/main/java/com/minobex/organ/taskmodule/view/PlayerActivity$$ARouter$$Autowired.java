/*
 * Copies the videoUrl and coverUrl intent extras into the matching public fields of a
 * PlayerActivity target, through ARouter's ISyringe contract.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayerActivity substitute = (PlayerActivity)target;
    // getStringExtra yields null when the extra is absent, and PlayerActivity.initView checks for
    // that before playing.
    substitute.videoUrl = substitute.getIntent().getStringExtra("videoUrl");
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
  }
}
