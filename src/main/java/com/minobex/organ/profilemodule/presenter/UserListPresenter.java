/*
 * Loads users through loadUsers and gives the list to an OrganView through showOrgans. On failure
 * it shows the error message. The Disposable is registered through addSubscription.
 */
package com.minobex.organ.profilemodule.presenter;

import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.profilemodule.ProfileModel;
import com.minobex.organ.profilemodule.contract.ScorePresenter;
import com.minobex.organ.profilemodule.contract.OrganView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class UserListPresenter extends BasePresenter<ProfileModel, OrganView> implements ScorePresenter {

    public UserListPresenter(OrganView view) {
        super(view);
    }

    @Override
    public ProfileModel getModel() {
        return new ProfileModel();
    }


    @Override
    public void loadOrgans() {
        // Despite the method name loadOrgans, the data requested and shown is a List of UserInfo.
        m.loadUsers().subscribe(new HttpResultSubscriber<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(List<UserInfo> organBeans) {
                v.showOrgans(organBeans);
            }

            @Override
            public void onError(String code, String msg) {
                v.showError(msg);
            }
        });
    }
}
