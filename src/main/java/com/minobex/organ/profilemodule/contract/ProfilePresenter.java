package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Loads the profile and saves the profile.
 */
public interface ProfilePresenter extends BaseContract.IPresenter {
    void saveProfile();

    void loadProfile();

}
