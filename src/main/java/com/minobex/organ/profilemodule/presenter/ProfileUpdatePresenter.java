/*
 * Submits user-info parameters through updateUserInfo for a MessageView. A successful response
 * dismisses the view's dialog. A failed one shows the error message instead, so the dialog stays
 * open.
 */
package com.minobex.organ.profilemodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.profilemodule.ProfileModel;
import com.minobex.organ.profilemodule.contract.MessageView;
import com.minobex.organ.profilemodule.contract.OrganPresenter;

import io.reactivex.disposables.Disposable;

public class ProfileUpdatePresenter extends BasePresenter<ProfileModel, MessageView> implements OrganPresenter {

    public ProfileUpdatePresenter(MessageView view) {
        super(view);
    }

    @Override
    public ProfileModel getModel() {
        return new ProfileModel();
    }


    @Override
    public void selectOrgan(String params) {
        // The response body is unused. Success is signalled only by calling dismissDialog, and the
        // Disposable goes to addSubscription.
        m.updateUserInfo(params).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String s) {
                v.dismissDialog();
            }

            @Override
            public void onError(String code, String msg) {
                v.showMessage(msg);
            }
        });
    }
}
