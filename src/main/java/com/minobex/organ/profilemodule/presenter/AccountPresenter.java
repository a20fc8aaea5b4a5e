/*
 * Loads the user list and the account record and hands each result to the AccountView. Each
 * request subscribes with an HttpResultSubscriber and registers its Disposable through
 * addSubscription before any result arrives. On success the payload goes straight to v. Both error
 * handlers are empty, so a failed request makes no call on v.
 */
package com.minobex.organ.profilemodule.presenter;

import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.profilemodule.ProfileModel;
import com.minobex.organ.profilemodule.contract.AccountView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<ProfileModel, AccountView> implements com.minobex.organ.profilemodule.contract.AccountPresenter {

    public AccountPresenter(AccountView view) {
        super(view);
    }

    @Override
    public ProfileModel getModel() {
        return new ProfileModel();
    }
    @Override
    public void refreshAccount() {
        // refreshAccount calls loadUsers, not loadAccount, and passes the returned list to
        // showUserList.
        m.loadUsers().subscribe(new HttpResultSubscriber<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(List<UserInfo> organBeans) {
                v.showUserList(organBeans);
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }

    @Override
    public void loadAccount() {
        // Fetches a single AccountBean and passes it unchanged to showAccount.
        m.loadAccount().subscribe(new HttpResultSubscriber<AccountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(AccountBean accountBean) {
                v.showAccount(accountBean);
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }
}
