/*
 * Requests the list of classes for one homework id.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface HomeworkClassPresenter extends BaseContract.IPresenter {
    void loadHomeworkClasses(String homeworkId);
}
