/*
 * Loads the dubbing list for a homework and submits the chosen dubbing entries, reporting each
 * outcome to PickDubView. Each request subscribes with an HttpResultSubscriber, hands its
 * Disposable to addSubscription when the subscription starts, and passes either the payload or
 * only the error message to the view; the error code is ignored.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.PickDubH5Bean;
import com.minobex.organ.taskmodule.contract.PickDubView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class DubbingPresenter extends BasePresenter<TaskModel, PickDubView> implements BaseContract.IPresenter {


    public DubbingPresenter(PickDubView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        // A fresh TaskModel is built on every call; nothing in this class caches it.
        return new TaskModel();
    }

    /**
     * Fetches the dubbing list for one homework; the result or the error message goes
     * straight to the view.
     */
    public void loadPickDub(String homewkId) {
        m.fetchDubbingList(homewkId).subscribe(new HttpResultSubscriber<PickDubH5Bean>() {


            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is registered before any result can arrive, so this request is
                // tracked from its first moment.
                addSubscription(d);
            }

            @Override
            public void onSuccess(PickDubH5Bean pickDubH5Bean) {
                v.showPickDubH5(pickDubH5Bean);
            }

            @Override
            public void onError(String code, String msg) {
                v.showPickDubError(msg);
            }
        });
    }

    /**
     * Sends the picked dubbing entries for the homework. The String payload of a successful submit
     * is ignored and the view switches to its empty state; a failure goes to showPickDubWarning,
     * not to the load error used by loadPickDub.
     */
    public void submitDubbing(String homewkId, List<PickDubH5Bean.DubbingInfoListBean> dubbingInfoList) {
        m.submitDubbing(homewkId, dubbingInfoList).subscribe(new HttpResultSubscriber<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String s) {
                v.showEmptyState();
            }

            @Override
            public void onError(String code, String msg) {
                v.showPickDubWarning(msg);
            }
        });
    }
}
