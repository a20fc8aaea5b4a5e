/*
 * Requests a class's lesson info by class id, and a unit's assignable tasks by unit id.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface LessonTaskPresenter extends BaseContract.IPresenter {
    void loadLessonInfo(int classId);

    void loadAssignTasks(String unitId);
}
