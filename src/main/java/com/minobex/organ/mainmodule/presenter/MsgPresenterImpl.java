/*
 * Message list presenter: loadMessages asks MainModel for one page of messages and forwards the
 * list or the error message to MsgView. The page number is chosen by MsgActivity, which calls this
 * method on refresh and on load-more.
 */
package com.minobex.organ.mainmodule.presenter;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.mainmodule.MainModel;
import com.minobex.organ.mainmodule.bean.MsgBean;
import com.minobex.organ.mainmodule.contract.MsgView;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Implements only the generic presenter contract, so loadMessages is a public method that
 * MsgActivity calls on this concrete type.
 */
public class MsgPresenterImpl extends BasePresenter<MainModel, MsgView> implements BaseContract.IPresenter {
    public MsgPresenterImpl(MsgView view) {
        super(view);
    }

    @Override
    public MainModel getModel() {
        return new MainModel();
    }

    public void loadMessages(int pageNum) {
        m.getMessages(pageNum).subscribe(new HttpResultSubscriber<List<MsgBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<MsgBean> msgBeans) {
                // The list is passed through unchanged, empty or not; MsgActivity decides between
                // the empty view and appending.
                v.showMessages(msgBeans);
            }

            @Override
            public void onError(String code, String msg) {
                v.showMessagesError(msg);
            }
        });
    }
}
