/*
 * Feeds the class list screen: loadCourseLevels fetches the level list and loadClasses fetches one
 * page of classes for a level name, each through ClassModel with its Disposable registered via
 * addSubscription. Level errors pass only the message to showLevelError, while class errors pass
 * both status and message to showLoadError. Results go to the view unchanged, and no state is kept
 * between calls.
 */
package com.minobex.organ.classmodule.presenter;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.CourseLevelBean;
import com.minobex.organ.classmodule.contract.ClassListPresenter;
import com.minobex.organ.classmodule.contract.ClassListView;
import com.minobex.organ.classmodule.model.ClassModel;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.Judge;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ClassListPresenterImpl extends BasePresenter<ClassModel, ClassListView> implements
        ClassListPresenter {
    public ClassListPresenterImpl(ClassListView view) {
        super(view);
    }

    @Override
    public ClassModel getModel() {
        return new ClassModel();
    }

    @Override
    public void loadClasses(int pageNumber, String courseLevelName) {
        // "全部" (all) means no level filter
        if (!Judge.isEmpty(courseLevelName) && courseLevelName.equals("全部")) {
            // Only the exact "全部" string is cleared; Judge.isEmpty is checked first so equals is
            // not called on a value it reports empty, and every other name, such as a real level,
            // is passed on as given.
            courseLevelName = null;
        }
        // For example, pageNumber 1 with "全部" becomes getClasses(1, null), while pageNumber 1 with
        // another level name sends that name unchanged.
        m.getClasses(pageNumber, courseLevelName)
                .subscribe(new HttpResultSubscriber<List<ClassBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(List<ClassBean> classBeans) {
                        v.showClasses(classBeans);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showLoadError(status, msg);
                    }
                });
    }

    @Override
    public void loadCourseLevels() {
        m.getCourseLevels()
                .subscribe(new HttpResultSubscriber<List<CourseLevelBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(List<CourseLevelBean> courseLevelBeans) {
                        v.showCourseLevels(courseLevelBeans);

                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showLevelError(msg);
                    }
                });
    }
}
