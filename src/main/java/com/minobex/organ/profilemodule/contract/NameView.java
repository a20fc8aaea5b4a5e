package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Receives the result of a profile update (nickname, gender).
 */
public interface NameView extends BaseContract.IView {

    void onUpdateSuccess();

    /**
     * Carries the message describing why the update failed.
     */
    void onUpdateFailed(String msg);
}
