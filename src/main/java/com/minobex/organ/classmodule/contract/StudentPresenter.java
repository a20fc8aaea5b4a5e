package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Presenter for a student's details, removing the student from a class and loading an account.
 */
public interface StudentPresenter extends BaseContract.IPresenter {
    void loadStudent(int stuId);

    void removeStudent(int classId, int studentId);

    void loadAccount(int userId);
}
