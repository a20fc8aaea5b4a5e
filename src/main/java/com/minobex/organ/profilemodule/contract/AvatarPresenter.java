/*
 * Presenter contract to request the avatar list and to save a choice sent as a string.
 */
package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface AvatarPresenter extends BaseContract.IPresenter {
    void requestAvatars();

    void saveAvatar(String params);
}
