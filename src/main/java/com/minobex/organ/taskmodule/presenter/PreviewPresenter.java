/*
 * Drives the preview-check screen for one homework: it loads the check content, cancels the
 * arrangement, and loads share info, each reported to PreviewCheckView. All three requests
 * register their Disposable with addSubscription and show only the error message on failure. Share
 * info is reduced to a homework name and a stats text that buildStatsText lays out two categories
 * per line.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.PreviewCheckBean;
import com.minobex.organ.taskmodule.bean.ShareTaskBean;
import com.minobex.organ.taskmodule.contract.MaterialPresenter;
import com.minobex.organ.taskmodule.contract.PreviewCheckView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class PreviewPresenter extends BasePresenter<TaskModel, PreviewCheckView> implements MaterialPresenter {

    public PreviewPresenter(PreviewCheckView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    @Override
    public void loadCheckContent(String homeworkId) {
        // The PreviewCheckBean goes to showPreviewCheck unchanged; a failure goes to
        // showPreviewFailure.
        m.fetchPreviewCheck(homeworkId).subscribe(new HttpResultSubscriber<PreviewCheckBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(PreviewCheckBean previewCheckBean) {
                v.showPreviewCheck(previewCheckBean);
            }

            @Override
            public void onError(String code, String msg) {
                v.showPreviewFailure(msg);
            }
        });
    }

    /**
     * Success reports an empty preview to the view.
     */
    @Override
    public void cancelArrangement(String homeworkId) {
        // A failed cancel goes to showPreviewError, a different view method from the one used by
        // the load failure path.
        m.cancelHomework(homeworkId).subscribe(new HttpResultSubscriber<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String s) {
                v.showPreviewEmpty();
            }

            @Override
            public void onError(String code, String msg) {
                v.showPreviewError(msg);
            }
        });
    }

    @Override
    public void loadShareInfo(String homeworkId) {
        // Uses the same share-task request as ShareTaskPresenter, but shows the result as preview
        // detail instead of a share result.
        m.fetchShareTask(homeworkId).subscribe(new HttpResultSubscriber<ShareTaskBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(ShareTaskBean shareTaskBean) {
                // The stats list is turned into display text first, then passed together with the
                // homework name.
                v.showPreviewDetail(buildStatsText(shareTaskBean.getHomewkStatics()), shareTaskBean.getHomewkName());
            }

            @Override
            public void onError(String code, String msg) {
                v.showPreviewMessage(msg);
            }

        });
    }

    /**
     * Joins each category as name plus count in full-width parentheses. For example, entries A
     * with 2, B with 5 and C with 1 give "A（2）B（5）\nC（1）". An empty list gives an empty string.
     */
    private String buildStatsText(List<ShareTaskBean.HomewkStaticsBean> statics) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < statics.size(); i++) {
            buffer.append(statics.get(i).getCategoryName() + "（" + statics.get(i).getQuestionNum() + "）");
            // A line break follows every odd index, giving two categories per line; with an even
            // count the text ends in a break.
            if (i % 2 == 1) {
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

}
