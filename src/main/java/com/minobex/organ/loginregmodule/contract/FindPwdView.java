package com.minobex.organ.loginregmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Result of resetting the password with an SMS code.
 */
public interface FindPwdView extends BaseContract.IView {

    /**
     * Called first, before the request goes out. onResetSuccess or showErrorMessage follows.
     */
    void onRequestStarted();

    void showErrorMessage(String msg);

    void onResetSuccess();

    void showToastMessage(String msg);
}
