/*
 * Base for presenters that hold a view v and a model m and collect the RxJava subscriptions they
 * start in one CompositeDisposable. The constructor records whether a view was given and creates
 * the model; detach drops the view and disposes the composite, which cancels requests still in
 * flight. Subclasses register each Disposable through addSubscription from onSubscribe, as
 * refreshToken does, so that detach can cancel it.
 */
package com.minobex.organ.commonlib.mvp;

import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.organ.commonlib.bean.UserCenterBean;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.Judge;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基类Presenter
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseContract.IView>
        implements BaseContract.IPresenter {
    /**
     * Set when the view is given to the constructor, cleared by detach.
     */
    private Boolean isViewAttached;
    private CompositeDisposable compositeDisposable;

    public M m;
    public V v;

    public BasePresenter(V v){
        this.v = v;
        isViewAttached = v != null;
        // getModel runs inside this superclass constructor, before subclass fields are
        // initialized, so implementations must not read their own fields.
        m = getModel();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detach() {
        v = null;
        isViewAttached = false;
        if (!compositeDisposable.isDisposed()) {
            // A disposed composite stays disposed: any Disposable added afterwards through
            // addSubscription is disposed at once, so requests started after detach are cancelled
            // straight away.
            compositeDisposable.dispose();
        }
    }

    public abstract M getModel();

    // 校验绑定
    public void checkViewAttached() throws Exception {
        // Only the constructor and detach set the flag, so this throws for a presenter built with
        // a null view or one already detached.
        if (!isViewAttached) {
            throw new Exception("Please call IPresenter.attachView(IBaseView) before requesting data to the IPresenter");
        }
    }

    public void refreshToken() {
        // Does nothing unless logged in. A non-empty result replaces the stored user-center data;
        // ordinary errors are ignored here, while codes in HttpResultSubscriber's invalid list
        // still log the user out.
        if(UserManager.getInstance().isLogin()){
            m.refreshToken(UserManager.getInstance().getUserCenter().getAccessToken(),
                    UserManager.getInstance().getUserCenter().getRefreshToken()).subscribe(new HttpResultSubscriber<UserCenterBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addSubscription(disposable);
                        }

                        @Override
                        public void onSuccess(UserCenterBean centerBean) {
                            if(!Judge.isEmpty(centerBean)){
                                UserManager.getInstance().saveUserCenter(centerBean);
                                XLog.debug("刷新token成功");
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                        }
                    });
        }
    }

    public void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
