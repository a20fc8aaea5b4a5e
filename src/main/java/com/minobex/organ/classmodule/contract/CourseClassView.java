/*
 * Receives the course-class list from CourseClassPresenterImpl, or only an error message when the
 * request fails.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.classmodule.bean.CourseClassList;
import com.minobex.organ.commonlib.mvp.BaseContract;

import java.util.List;

public interface CourseClassView extends BaseContract.IView {
    public void showError(String msg);

    void showCourseClasses(List<CourseClassList> courseClasses);
}
