/*
 * Sends one user-info update built by the caller through updateUserInfo. It calls onUpdateSuccess
 * or onUpdateFailed on the NameView, and the Disposable is registered through addSubscription.
 */
package com.minobex.organ.profilemodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.profilemodule.ProfileModel;
import com.minobex.organ.profilemodule.contract.InfoPresenter;
import com.minobex.organ.profilemodule.contract.NameView;

import io.reactivex.disposables.Disposable;

public class NamePresenter extends BasePresenter<ProfileModel, NameView> implements InfoPresenter {

    public NamePresenter(NameView view) {
        super(view);
    }

    @Override
    public ProfileModel getModel() {
        return new ProfileModel();
    }

    @Override
    public void updateInfo(String params) {
        // The String returned on success is discarded. On failure only msg is passed on, not code.
        m.updateUserInfo(params).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String s) {
                v.onUpdateSuccess();
            }

            @Override
            public void onError(String code, String msg) {
                v.onUpdateFailed(msg);
            }
        });
    }
}
