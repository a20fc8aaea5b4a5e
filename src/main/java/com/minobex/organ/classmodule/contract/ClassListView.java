/*
 * Receives the class list screen's results; class load errors carry both status and message, while
 * level errors carry only the message.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.CourseLevelBean;
import com.minobex.organ.commonlib.mvp.BaseContract;

import java.util.List;

public interface ClassListView extends BaseContract.IView {
    public void showCourseLevels(List<CourseLevelBean> courseLevels);

    void showClasses(List<ClassBean> classes);

    void showLoadError(String status, String msg);

    public void showLevelError(String msg);
}
