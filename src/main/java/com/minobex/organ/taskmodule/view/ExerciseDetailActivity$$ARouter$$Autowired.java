/*
 * Copies the "list" and "unitId" intent extras into the matching fields of an
 * ExerciseDetailActivity when ARouter injects it.
 */
package com.minobex.organ.taskmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ExerciseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExerciseDetailActivity substitute = (ExerciseDetailActivity)target;
    // Casts the serializable extra to a raw ArrayList. The field is null when the extra is absent.
    substitute.exerciseList = (ArrayList) substitute.getIntent().getSerializableExtra("list");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
  }
}
