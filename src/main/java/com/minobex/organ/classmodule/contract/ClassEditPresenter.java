package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Presenter for viewing and editing one class.
 */
public interface ClassEditPresenter extends BaseContract.IPresenter {
    void loadClass(int classId);

    /**
     * The last argument is passed on to the model as the join status.
     */
    void updateClass(int classId, String className, String courseCode, long startDate, long endDate, int joinStatus);
}
