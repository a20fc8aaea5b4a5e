/*
 * Receives the loaded MaterialBean, or the error message when loading it fails.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.MaterialBean;

public interface MaterialView extends BaseContract.IView {

    void showMaterialError(String msg);

    void showMaterial(MaterialBean bean);

}
