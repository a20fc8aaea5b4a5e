package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Receives the unit and homework names of a finished result, or an error.
 */
public interface ResultView  extends BaseContract.IView {
    void showResult(String unitName,String homeworkName);
    void showResultError(String msg);
}
