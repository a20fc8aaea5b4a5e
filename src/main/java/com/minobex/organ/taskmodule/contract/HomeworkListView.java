/*
 * Receives the homework list, the class list, or an error for the homework load; the class list
 * has no error callback of its own.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.HomeWorkBean;

import java.util.List;

public interface HomeworkListView extends BaseContract.IView {

    void showHomeworks(List<HomeWorkBean> lists);

    void showHomeworkError(String msg);

    void showClassList(List<ClassBean> lists);
}
