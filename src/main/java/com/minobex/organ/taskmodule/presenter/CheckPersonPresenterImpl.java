/*
 * Loads one CheckPersonBean for a homework id and a student id through TaskModel.fetchCheckPerson.
 * It passes the bean, or the error message, to CheckPersonView. The request's Disposable is
 * registered with addSubscription as soon as the subscription starts.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.CheckPersonBean;
import com.minobex.organ.taskmodule.contract.CheckPersonPresenter;
import com.minobex.organ.taskmodule.contract.CheckPersonView;

import io.reactivex.disposables.Disposable;

public class CheckPersonPresenterImpl extends BasePresenter<TaskModel, CheckPersonView> implements CheckPersonPresenter {

    public CheckPersonPresenterImpl(CheckPersonView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    @Override
    public void loadCheckPerson(String homewkId, int stuId) {
        // Unlike LessonTaskPresenterImpl, no emptiness test runs on the result here; whatever bean
        // arrives goes straight to showCheckPerson.
        m.fetchCheckPerson(homewkId, stuId).subscribe(new HttpResultSubscriber<CheckPersonBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(CheckPersonBean bean) {
                v.showCheckPerson(bean);
            }

            @Override
            public void onError(String code, String msg) {
                // The server code is dropped; only the message reaches the view.
                v.showCheckPersonError(msg);
            }
        });
    }
}
