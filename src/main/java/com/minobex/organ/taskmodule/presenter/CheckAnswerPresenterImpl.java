/*
 * Implements CheckAnswerPresenter with two loads that take the same category, homework and student
 * ids. loadAnswers goes through TaskModel.fetchWordCheckAnswers and loadAnswerDetails goes through
 * fetchCommonCheckAnswers. Successes go to separate view callbacks, but both failures report
 * through showAnswersError with only the message. Each request's Disposable is handed to
 * addSubscription from BasePresenter.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;
import com.minobex.organ.taskmodule.contract.CheckAnswerPresenter;
import com.minobex.organ.taskmodule.contract.CheckAnswerView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class CheckAnswerPresenterImpl extends BasePresenter<TaskModel, CheckAnswerView> implements CheckAnswerPresenter {

    public CheckAnswerPresenterImpl(CheckAnswerView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    @Override
    public void loadAnswers(int categoryId, String homewkId, int stuId) {
        // Uses the word endpoint; the view gets the list as returned, with no empty check.
        m.fetchWordCheckAnswers(categoryId, homewkId, stuId).subscribe(new HttpResultSubscriber<List<CheckAnswerBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<CheckAnswerBean> beans) {
                v.showAnswers(beans);
            }

            @Override
            public void onError(String code, String msg) {
                v.showAnswersError(msg);
            }
        });
    }

    @Override
    public void loadAnswerDetails(int categoryId, String homewkId, int stuId) {
        // Takes the same arguments as loadAnswers but calls the common endpoint, the same call
        // CheckAnswerDetailPresenter makes.
        m.fetchCommonCheckAnswers(categoryId, homewkId, stuId).subscribe(new HttpResultSubscriber<List<CheckAnswerBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<CheckAnswerBean> beans) {
                v.showAnswerDetails(beans);
            }

            @Override
            public void onError(String code, String msg) {
                // Shares its error callback with loadAnswers, so the view cannot tell from this
                // call which of the two loads failed.
                v.showAnswersError(msg);
            }
        });
    }
}
