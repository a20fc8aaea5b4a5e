/*
 * Receives the classes loaded for a homework as AllClassBean items, or an error message.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.AllClassBean;

import java.util.List;

public interface HomeworkClassView extends BaseContract.IView {
    void showHomeworkClasses(List<AllClassBean> classList);

    void showHomeworkClassesError(String msg);
}
