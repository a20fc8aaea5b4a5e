/*
 * Loads exercise details for a unit and a list of question ids through
 * TaskModel.fetchExerciseDetails. It passes either the resulting list or the error message to
 * ExerciseDetailView. The request's Disposable is registered with addSubscription.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.ExerciseDetailBean;
import com.minobex.organ.taskmodule.contract.ExerciseDetailView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ExerciseDetailPresenter extends BasePresenter<TaskModel, ExerciseDetailView> implements BaseContract.IPresenter {

    public ExerciseDetailPresenter(ExerciseDetailView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    public void loadExerciseDetails(String unitId, ArrayList<String> examQuestIdList) {
        // The id list is passed on as given, even when it is empty. The result reaches the view
        // without an emptiness check.
        m.fetchExerciseDetails(unitId, examQuestIdList).subscribe(new HttpResultSubscriber<List<ExerciseDetailBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<ExerciseDetailBean> list) {
                v.showExerciseDetails(list);
            }

            @Override
            public void onError(String code, String msg) {
                // The error code is dropped; only the message is shown.
                v.showExerciseError(msg);
            }
        });
    }
}
