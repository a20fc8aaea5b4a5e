/*
 * Loads the course-class list for its view: loadCourseClasses subscribes to
 * ClassModel.getCourseClasses, registers the Disposable through addSubscription, and passes either
 * the list unchanged to showCourseClasses or the error message to showError. The error status is
 * dropped and no state is kept, so each call starts a separate request.
 */
package com.minobex.organ.classmodule.presenter;

import com.minobex.organ.classmodule.bean.CourseClassList;
import com.minobex.organ.classmodule.contract.CourseClassPresenter;
import com.minobex.organ.classmodule.contract.CourseClassView;
import com.minobex.organ.classmodule.model.ClassModel;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CourseClassPresenterImpl extends BasePresenter<ClassModel, CourseClassView> implements
        CourseClassPresenter {
    public CourseClassPresenterImpl(CourseClassView view) {
        super(view);
    }

    /**
     * Supplies a fresh ClassModel each time it is called; the model keeps no fields of its own.
     */
    @Override
    public ClassModel getModel() {
        return new ClassModel();
    }


    @Override
    public void loadCourseClasses() {
        m.getCourseClasses()
                .subscribe(new HttpResultSubscriber<List<CourseClassList>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(List<CourseClassList> courseClasses) {
                        v.showCourseClasses(courseClasses);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showError(msg);
                    }
                });
    }
}
