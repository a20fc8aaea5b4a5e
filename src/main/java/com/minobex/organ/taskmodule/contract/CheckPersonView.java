/*
 * Receives the loaded CheckPersonBean, or the error message when loading it fails.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.CheckPersonBean;

public interface CheckPersonView extends BaseContract.IView {
    void showCheckPerson(CheckPersonBean bean);
    void showCheckPersonError(String msg);
}
