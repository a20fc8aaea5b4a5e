/*
 * Requests the list of course classes, with no filter or paging.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface CourseClassPresenter extends BaseContract.IPresenter {
    void loadCourseClasses();
}
