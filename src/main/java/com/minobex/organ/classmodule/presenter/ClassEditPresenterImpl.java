/*
 * Drives the class edit screen: loadClass and updateClass each start one ClassModel request,
 * register its Disposable through addSubscription as soon as it is subscribed, and route the
 * outcome to one ClassEditView callback. Neither method keeps state, so they may be called in any
 * order, and repeated calls start independent requests. Error status codes are dropped, and only
 * the message reaches the view.
 */
package com.minobex.organ.classmodule.presenter;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.contract.ClassEditPresenter;
import com.minobex.organ.classmodule.contract.ClassEditView;
import com.minobex.organ.classmodule.model.ClassModel;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

public class ClassEditPresenterImpl extends BasePresenter<ClassModel, ClassEditView> implements ClassEditPresenter {
    public ClassEditPresenterImpl(ClassEditView view) {
        super(view);
    }

    /**
     * Supplies a fresh ClassModel each time it is called; ClassModel holds no state.
     */
    @Override
    public ClassModel getModel() {
        return new ClassModel();
    }


    @Override
    public void loadClass(int classId) {
        m.fetchClass(classId)
                .subscribe(new HttpResultSubscriber<ClassBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(ClassBean classBean) {
                        v.showClass(classBean);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showLoadError(msg);
                    }
                });

    }

    /**
     * Arguments go to ClassModel.updateClass unchanged; the getTchId value is added there, not
     * here. The update's result string is discarded, because onClassUpdated takes no argument.
     */
    @Override
    public void updateClass(int classId, String className, String courseCode, long startDate, long endDate, int joinStatus) {
        m.updateClass(classId, className, courseCode, startDate, endDate, joinStatus)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String result) {
                        v.onClassUpdated();
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showUpdateError(msg);
                    }
                });
    }

}
