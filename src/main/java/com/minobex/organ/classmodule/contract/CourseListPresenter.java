/*
 * Requests the full course list; there are no paging or filter arguments.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface CourseListPresenter extends BaseContract.IPresenter {
    void loadCourses();
}
