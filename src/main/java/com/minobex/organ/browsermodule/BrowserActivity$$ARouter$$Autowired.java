/*
 * Copies two string extras of the activity's launching intent into a BrowserActivity: "urlStr"
 * goes to url and "sourcePage" to sourcePage. Either field is null when its extra is absent.
 */
package com.minobex.organ.browsermodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects a BrowserActivity. Any other target throws ClassCastException before any
    // field is set.
    BrowserActivity substitute = (BrowserActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("urlStr");
    substitute.sourcePage = substitute.getIntent().getStringExtra("sourcePage");
  }
}
