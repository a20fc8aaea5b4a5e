package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Loads a student's answers by homework id, or their details by homework id.
 */
public interface CheckAnswerPresenter  extends BaseContract.IPresenter {

    void loadAnswers(int categoryId, String homewkId, int stuId);

    void loadAnswerDetails(int categoryId, String homewkId, int stuId);

}
