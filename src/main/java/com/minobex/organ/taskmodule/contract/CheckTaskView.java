/*
 * Callbacks for the check-task screen: the homework list, the class list and a rearrangement
 * result, each with its own error path.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.CheckTaskBean;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.RearrangementBean;

import java.util.List;

public interface CheckTaskView extends BaseContract.IView{
    void showCheckTasks(List<CheckTaskBean> list);
    void showCheckTasksError(String msg);
    /**
     * Carries the server code as well as the message; CheckTaskPresenter calls it when loading
     * classes fails.
     */
    void showTaskError(String code,String msg);
    void showClasses(List<ClassBean> classBeans);
    /**
     * hasChanged is the value CourseTaskManager.applyRearrangement returned for this same bean in
     * CheckTaskPresenter.
     */
    void showRearrangement(RearrangementBean bean, boolean hasChanged);
    void showRearrangeError(String msg);
}
