/*
 * Splash screen callbacks: it receives the fetched splash entries, or is told to hide the skip
 * button when the fetch fails.
 */
package com.minobex.organ.mainmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.mainmodule.bean.SplashBean;

import java.util.List;

public interface SplashView extends BaseContract.IView {

    void showSplash(List<SplashBean> splashBeans);

    void hideSkipButton();
}
