/*
 * Requests the CheckPersonBean for one homework id and one student id.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface CheckPersonPresenter extends BaseContract.IPresenter {
    void loadCheckPerson(String homewkId, int stuId);

}
