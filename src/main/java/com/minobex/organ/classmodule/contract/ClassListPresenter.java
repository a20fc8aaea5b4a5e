/*
 * Requests course levels and pages of classes filtered by a level name.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface ClassListPresenter extends BaseContract.IPresenter {
    public void loadCourseLevels();

    void loadClasses(int pageNum,String courseLevelName);
}
