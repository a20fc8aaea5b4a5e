/*
 * Receives the course list, or an error message, from CourseListPresenterImpl's single request.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.classmodule.bean.CourseBean;
import com.minobex.organ.commonlib.mvp.BaseContract;

import java.util.List;

public interface CourseListView extends BaseContract.IView {
    void showError(String msg);

    void showCourses(List<CourseBean> courses);
}
