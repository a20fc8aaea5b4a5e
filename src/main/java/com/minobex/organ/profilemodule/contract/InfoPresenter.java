package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Updates profile info; the only argument is the user-info JSON to send.
 */
public interface InfoPresenter extends BaseContract.IPresenter {
    void updateInfo(String params);
}
