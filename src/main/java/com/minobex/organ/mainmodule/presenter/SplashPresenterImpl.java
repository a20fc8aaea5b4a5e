/*
 * Splash presenter: loadSplash fetches the splash entries through MainModel and either hands them
 * to SplashView or, on failure, tells the view to hide its skip button.
 */
package com.minobex.organ.mainmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.mainmodule.MainModel;
import com.minobex.organ.mainmodule.bean.SplashBean;
import com.minobex.organ.mainmodule.contract.SplashPresenter;
import com.minobex.organ.mainmodule.contract.SplashView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class SplashPresenterImpl extends BasePresenter<MainModel, SplashView> implements SplashPresenter {
    public SplashPresenterImpl(SplashView view) {
        super(view);
    }

    @Override
    public MainModel getModel() {
        return new MainModel();
    }

    @Override
    public void loadSplash() {
        // The subscription is registered with the base presenter as soon as it starts, like the
        // other presenters in this module.
        m.getSplashPages().subscribe(new HttpResultSubscriber<List<SplashBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<SplashBean> splashBeans) {
                v.showSplash(splashBeans);
            }

            @Override
            public void onError(String code, String msg) {
                // Failure only hides the skip button; the countdown SplashActivity already started
                // from cached values keeps running.
                v.hideSkipButton();
            }
        });
    }
}
