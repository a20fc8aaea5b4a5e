/*
 * Fills routing extras into a SettingActivity: inject reads the "expAccount" boolean from the
 * activity's intent into isExpAccount.
 */
package com.minobex.organ.profilemodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    // The field's current value is the default, so an intent without the extra leaves isExpAccount
    // unchanged.
    substitute.isExpAccount = substitute.getIntent().getBooleanExtra("expAccount", substitute.isExpAccount);
  }
}
