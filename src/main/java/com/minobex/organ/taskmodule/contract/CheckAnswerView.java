/*
 * Receives the answer list, the answer-detail list, or one error message that
 * CheckAnswerPresenterImpl uses for either load failure.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;

import java.util.List;

public interface CheckAnswerView extends BaseContract.IView {

    void showAnswers(List<CheckAnswerBean> beans);

    void showAnswersError(String msg);

    void showAnswerDetails(List<CheckAnswerBean> beans);
}
