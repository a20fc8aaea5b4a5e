/*
 * Handles two avatar requests for the AvatarView: saving a chosen avatar and fetching the list of
 * avatars to choose from. Both subscribe with an HttpResultSubscriber and register the Disposable
 * through addSubscription. Success and failure are each reported to v. On failure only the msg
 * text reaches the view; the code is dropped.
 */
package com.minobex.organ.profilemodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.profilemodule.ProfileModel;
import com.minobex.organ.profilemodule.bean.AvatarBean;
import com.minobex.organ.profilemodule.contract.AvatarView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class AvatarPresenter extends BasePresenter<ProfileModel, AvatarView> implements com.minobex.organ.profilemodule.contract.AvatarPresenter {

    public AvatarPresenter(AvatarView view) {
        super(view);
    }

    @Override
    public ProfileModel getModel() {
        return new ProfileModel();
    }

    @Override
    public void saveAvatar(String params) {
        // params is a JSON string built by the caller and passed through as is. The String body of
        // a successful response is ignored, because the view is only told that the update
        // finished.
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

    @Override
    public void requestAvatars() {
        // The list is forwarded whole, and showAvatars decides how it is displayed.
        m.loadAvatars().subscribe(new HttpResultSubscriber<List<AvatarBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(List<AvatarBean> avatarBeans) {
                v.showAvatars(avatarBeans);
            }

            @Override
            public void onError(String code, String msg) {
                v.showError(msg);
            }
        });
    }
}
