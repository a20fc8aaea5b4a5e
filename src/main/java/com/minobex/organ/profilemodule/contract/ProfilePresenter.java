package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Loads the teacher statistics and the profile.
 */
public interface ProfilePresenter extends BaseContract.IPresenter {
    void loadScore();

    void loadProfile();

}
