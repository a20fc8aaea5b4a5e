/*
 * resetPassword tells the view a request has started, then subscribes to
 * SmsPasswordService.setPassword and passes its success, or its error message, back to the view.
 */
package com.minobex.organ.loginregmodule.presenter;

import com.minobex.organ.commonlib.mvp.BaseModel;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.loginregmodule.contract.FindPwdView;
import com.minobex.organ.signin.SmsPasswordService;

import io.reactivex.disposables.Disposable;

/**
 * Sets a new password through the sign-in service, proven by the SMS code sent to the phone.
 */
public class FindPwdPresenter extends BasePresenter<BaseModel, FindPwdView> {

    public FindPwdPresenter(FindPwdView view) {
        super(view);
    }

    @Override
    public BaseModel getModel() {
        return new BaseModel();
    }

    public void resetPassword(String phone, String code, String password) {
        v.onRequestStarted();
        SmsPasswordService.setPassword(phone, code, password).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered with addSubscription, so the presenter tracks this request along with
                // its others.
                addSubscription(d);
            }

            @Override
            public void onSuccess(String data) {
                v.onResetSuccess();
            }

            @Override
            public void onError(String code, String msg) {
                // Only the message reaches the view and the error code is dropped; there is no
                // separate end call, so onResetSuccess and showErrorMessage each mark the end of
                // the request.
                v.showErrorMessage(msg);
            }
        });
    }
}
