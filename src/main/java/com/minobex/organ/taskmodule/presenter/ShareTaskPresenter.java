/*
 * Loads share-task data for a homework and shows its name and category statistics on ResultView.
 * The single request registers its Disposable with addSubscription, formats the stats with a local
 * buildStatsText, and passes only the error message on failure.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.ShareTaskBean;
import com.minobex.organ.taskmodule.contract.ResultView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ShareTaskPresenter extends BasePresenter<TaskModel, ResultView> implements BaseContract.IPresenter {

    public ShareTaskPresenter(ResultView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        // A new TaskModel is returned each time.
        return new TaskModel();
    }

    public void shareTask(String homeworkId) {
        m.fetchShareTask(homeworkId).subscribe(new HttpResultSubscriber<ShareTaskBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(ShareTaskBean shareTaskBean) {
                // The statistics are formatted before the call, so the view receives plain text
                // and the homework name, never the bean itself.
                v.showResult(buildStatsText(shareTaskBean.getHomewkStatics()), shareTaskBean.getHomewkName());
            }

            @Override
            public void onError(String code, String msg) {
                v.showResultError(msg);
            }
        });
    }

    /**
     * Builds the same layout as PreviewPresenter's version: name and count in full-width
     * parentheses, with a break after each odd index. Two entries X with 4 and Y with 0 give
     * "X（4）Y（0）\n", ending in a break.
     */
    private String buildStatsText(List<ShareTaskBean.HomewkStaticsBean> statics) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < statics.size(); i++) {
            buffer.append(statics.get(i).getCategoryName() + "（" + statics.get(i).getQuestionNum() + "）");
            if (i % 2 == 1) {
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }
}
