/*
 * Serves the student screen with three independent ClassModel requests: student details go to
 * showStudent, a removal from a class ends in onStudentRemoved, and an account lookup goes to
 * showAccount. Each request registers its Disposable through addSubscription as soon as it is
 * subscribed. Details and removal failures pass only the message to their own error callbacks. No
 * state is shared, so the calls may be made in any order.
 */
package com.minobex.organ.classmodule.presenter;

import com.minobex.organ.classmodule.bean.StudentInfo;
import com.minobex.organ.classmodule.contract.StudentPresenter;
import com.minobex.organ.classmodule.contract.StudentView;
import com.minobex.organ.classmodule.model.ClassModel;
import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the student screen: details, removal from the class and the account.
 */
public class StudentPresenterImpl extends BasePresenter<ClassModel, StudentView> implements
        StudentPresenter {
    public StudentPresenterImpl(StudentView view) {
        super(view);
    }

    @Override
    public void loadStudent(int stuId) {
        m.getStudentInfo(stuId)
                .subscribe(new HttpResultSubscriber<StudentInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(StudentInfo info) {
                        v.showStudent(info);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showStudentError(msg);
                    }
                });
    }

    @Override
    public void removeStudent(int classId, int studentId) {
        // Arguments go to ClassModel.removeStudent in the same order: class id first, then student
        // id.
        m.removeStudent(classId, studentId)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The server result string is ignored; the view is only told the removal
                        // succeeded.
                        v.onStudentRemoved();
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showRemoveError(msg);
                    }
                });
    }

    @Override
    public void loadAccount(int userId) {
        // The userId becomes ClassModel.getAccount's stuId argument, which that method sends after
        // the constant 2 to getUserExtInfo.
        m.getAccount(userId)
                .subscribe(new HttpResultSubscriber<AccountBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        v.showAccount(accountBean);
                    }

                    @Override
                    public void onError(String status, String msg) {

                    }
                });
    }

    /**
     * Supplies a fresh ClassModel each time it is called; ClassModel keeps no fields, so separate
     * instances behave alike.
     */
    @Override
    public ClassModel getModel() {
        return new ClassModel();
    }
}
