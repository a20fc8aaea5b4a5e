/*
 * Receives a student's details, an account, and removal outcomes; details and removal each have an
 * error callback, while the account has none.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.classmodule.bean.StudentInfo;
import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.mvp.BaseContract;

public interface StudentView extends BaseContract.IView {
    void showStudent(StudentInfo info);

    void showStudentError(String msg);

    void showRemoveError(String msg);

    void showAccount(AccountBean account);

    void onStudentRemoved();
}
