/*
 * Fetches a student's answers for a homework through TaskModel.fetchCommonCheckAnswers. It hands
 * either the list or the error message to CheckAnswerDetailView. Each request's Disposable is
 * registered with addSubscription, so the base presenter holds it alongside its other
 * subscriptions.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;
import com.minobex.organ.taskmodule.contract.CheckAnswerDetailView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class CheckAnswerDetailPresenter extends BasePresenter<TaskModel, CheckAnswerDetailView> implements BaseContract.IPresenter {

    public CheckAnswerDetailPresenter(CheckAnswerDetailView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        // Returns a fresh TaskModel each time it is called; the base presenter keeps whatever it
        // returns as m.
        return new TaskModel();
    }

    /**
     * 获取回答答案
     */
    public void loadAnswerDetails( int categoryId, String homewkId, int stuId) {
        // The list reaches the view exactly as the model delivers it, with no empty check, so the
        // view must handle an empty list itself.
        m.fetchCommonCheckAnswers(categoryId, homewkId, stuId).subscribe(new HttpResultSubscriber<List<CheckAnswerBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<CheckAnswerBean> answerBeans) {
                v.showAnswerDetailList(answerBeans);
            }

            @Override
            public void onError(String code, String msg) {
                // Only the message reaches the view; the error code is dropped.
                v.showAnswerDetailsError(msg);
            }
        });
    }
}
