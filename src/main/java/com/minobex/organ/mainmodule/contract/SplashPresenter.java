/*
 * Splash contract with one request, whose result or failure reaches SplashView.
 */
package com.minobex.organ.mainmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface SplashPresenter extends BaseContract.IPresenter {

    void loadSplash();
}
