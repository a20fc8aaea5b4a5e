package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * The assignment preview's requests: the classes of a course, and creating the homework from the
 * assembled task.
 */
public interface PreviewCheckPresenter extends BaseContract.IPresenter {
    void loadCourseClasses(String courseCode);

    void createHomework();
}
