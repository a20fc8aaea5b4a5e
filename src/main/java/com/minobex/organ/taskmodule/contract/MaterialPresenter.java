package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * The assigned-content screen's requests for one homework id: its content, its share summary and
 * cancelling it.
 */
public interface MaterialPresenter extends BaseContract.IPresenter {
    void loadShareInfo(String homeworkId);

    void loadCheckContent(String homeworkId);

    void cancelArrangement(String homeworkId);

}
