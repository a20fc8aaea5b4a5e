/*
 * Concrete presenter over the plain BaseModel, used to report usage time and, through its base
 * class, to refresh the token. useTime fires only when logged in and ignores both success and
 * ordinary errors, but its subscription is still tracked so that detach cancels it.
 */
package com.minobex.organ.commonlib.mvp;

import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

public class RefreshTokenPresenter  extends BasePresenter<BaseModel, BaseContract.IView>
        implements BaseContract.IPresenter {


    public RefreshTokenPresenter(BaseContract.IView iView) {
        super(iView);
    }

    @Override
    public BaseModel getModel() {
        return new BaseModel();
    }

    public void useTime() {
        if(UserManager.getInstance().isLogin()){
            m.useTime().subscribe(new HttpResultSubscriber<String>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addSubscription(disposable);
                }

                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onError(String code, String msg) {

                }
            });
        }
    }
}
