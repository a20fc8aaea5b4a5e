/*
 * Receives the result of loading answer details: either the answer list or an error message to
 * show instead.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;

import java.util.List;

public interface CheckAnswerDetailView extends BaseContract.IView {

    void showAnswerDetailsError(String msg);

    void showAnswerDetailList(List<CheckAnswerBean> beans);
}
