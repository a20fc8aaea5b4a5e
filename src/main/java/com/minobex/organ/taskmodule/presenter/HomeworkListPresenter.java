/*
 * Fetches homework entries and the classes of a course for HomeworkListView, each through an
 * HttpResultSubscriber whose Disposable goes to addSubscription. Both requests send failures to
 * the same showHomeworkError, so that callback alone doesn't tell the view which request failed;
 * error codes are dropped.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.HomeWorkBean;
import com.minobex.organ.taskmodule.contract.HomeworkListView;
import com.minobex.organ.taskmodule.contract.PreviewCheckPresenter;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class HomeworkListPresenter extends BasePresenter<TaskModel, HomeworkListView> implements PreviewCheckPresenter {


    public HomeworkListPresenter(HomeworkListView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        // Each call returns a new TaskModel instance.
        return new TaskModel();
    }

    @Override
    public void createHomework() {
        // The success payload is a list of HomeWorkBean, which is passed whole to showHomeworks.
        m.createHomework().subscribe(new HttpResultSubscriber<List<HomeWorkBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(List<HomeWorkBean> homeWorkBeans) {
                v.showHomeworks(homeWorkBeans);
            }

            @Override
            public void onError(String code, String msg) {
                v.showHomeworkError(msg);
            }
        });
    }

    @Override
    public void loadCourseClasses(String courseCode) {
        // The course code is passed through unchanged, and the returned ClassBean list goes
        // straight to showClassList.
        m.fetchClassesByCourse(courseCode).subscribe(new HttpResultSubscriber<List<ClassBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(List<ClassBean> classBeans) {
                v.showClassList(classBeans);
            }

            @Override
            public void onError(String code, String msg) {
                v.showHomeworkError(msg);
            }
        });
    }
}
