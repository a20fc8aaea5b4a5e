/*
 * Receives the lesson info together with the unit to show first, the assignable task list, or an
 * error for either load.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.AssignTaskBean;
import com.minobex.organ.taskmodule.bean.LessonInfoBean;
import com.minobex.organ.taskmodule.bean.UnitBean;

import java.util.List;

public interface LessonTaskView extends BaseContract.IView {
    /**
     * unitBean is the unit that LessonTaskPresenterImpl has already marked as chosen.
     */
    void showLessonInfo(LessonInfoBean info,UnitBean unitBean);

    void showLessonInfoError(String msg);

    void showAssignTasks(List<AssignTaskBean> list);

    void showAssignTasksError(String msg);
}
