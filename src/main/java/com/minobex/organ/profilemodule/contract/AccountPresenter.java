/*
 * Presenter contract for the account screen, with a first load and a refresh.
 */
package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface AccountPresenter extends BaseContract.IPresenter {

    void loadAccount();

    void refreshAccount();

}
