/*
 * Submits a new class: createClass forwards its arguments to ClassModel.createClass, registers the
 * Disposable through addSubscription, and then calls onClassCreated with the server's result
 * string or showCreateError with only the error message. No state is kept between calls.
 */
package com.minobex.organ.classmodule.presenter;

import com.minobex.organ.classmodule.contract.CreateClassPresenter;
import com.minobex.organ.classmodule.contract.CreateClassView;
import com.minobex.organ.classmodule.model.ClassModel;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

public class CreateClassPresenterImpl extends BasePresenter<ClassModel, CreateClassView> implements CreateClassPresenter {
    public CreateClassPresenterImpl(CreateClassView view) {
        super(view);
    }

    @Override
    public ClassModel getModel() {
        return new ClassModel();
    }

    /**
     * Unlike updateClass, the creator's id is supplied by the caller as createTchId rather than
     * read from UserManager.
     */
    @Override
    public void createClass(String className, String courseCode, int createTchId, long startDate, long endDate) {
        m.createClass(className, courseCode, createTchId, startDate, endDate)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    // The server's result string is passed straight to onClassCreated, whose
                    // parameter is named classCode.
                    @Override
                    public void onSuccess(String result) {
                        v.onClassCreated(result);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showCreateError(msg);
                    }
                });
    }
}
