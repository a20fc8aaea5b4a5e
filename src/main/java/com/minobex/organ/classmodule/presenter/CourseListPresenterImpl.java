/*
 * Loads the course list for its view: loadCourses subscribes to ClassModel.getCourses, registers
 * the Disposable through addSubscription, and passes either the list unchanged to showCourses or
 * only the error message to showError. No state is kept, so each call starts a new request.
 */
package com.minobex.organ.classmodule.presenter;

import com.minobex.organ.classmodule.bean.CourseBean;
import com.minobex.organ.classmodule.contract.CourseListPresenter;
import com.minobex.organ.classmodule.contract.CourseListView;
import com.minobex.organ.classmodule.model.ClassModel;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CourseListPresenterImpl extends BasePresenter<ClassModel, CourseListView> implements
        CourseListPresenter {
    public CourseListPresenterImpl(CourseListView view) {
        super(view);
    }

    /**
     * The list reaches showCourses as received; it is not filtered here, unlike the member list in
     * ClassMembersPresenterImpl.
     */
    @Override
    public void loadCourses() {
        m.getCourses()
                .subscribe(new HttpResultSubscriber<List<CourseBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(List<CourseBean> courseBeanList) {
                        v.showCourses(courseBeanList);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showError(msg);
                    }
                });
    }

    /**
     * Supplies a fresh ClassModel each time it is called.
     */
    @Override
    public ClassModel getModel() {
        return new ClassModel();
    }
}
