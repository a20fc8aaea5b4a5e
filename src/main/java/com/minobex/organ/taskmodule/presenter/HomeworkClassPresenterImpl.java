/*
 * Implements HomeworkClassPresenter by fetching, through TaskModel.fetchCompleteList, the
 * AllClassBean list for one homework id. It hands that list, or the error message, to
 * HomeworkClassView. The Disposable is registered with addSubscription when the request is
 * subscribed.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.AllClassBean;
import com.minobex.organ.taskmodule.contract.HomeworkClassPresenter;
import com.minobex.organ.taskmodule.contract.HomeworkClassView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class HomeworkClassPresenterImpl extends BasePresenter<TaskModel, HomeworkClassView> implements HomeworkClassPresenter {

    public HomeworkClassPresenterImpl(HomeworkClassView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    @Override
    public void loadHomeworkClasses(String homeworkId) {
        // The list from fetchCompleteList reaches the view unchanged; no empty or null check runs
        // here.
        m.fetchCompleteList(homeworkId).subscribe(new HttpResultSubscriber<List<AllClassBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<AllClassBean> list) {
                v.showHomeworkClasses(list);
            }

            @Override
            public void onError(String code, String msg) {
                // The error code is dropped; only the message reaches the view.
                v.showHomeworkClassesError(msg);
            }
        });
    }
}
