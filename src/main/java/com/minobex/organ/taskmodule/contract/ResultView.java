package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Receives the ids of a finished result, or an error.
 */
public interface ResultView  extends BaseContract.IView {
    void showResult(String cateId,String hmwkId);
    void showResultError(String msg);
}
