package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.profilemodule.bean.AvatarBean;

import java.util.List;

/**
 * Receives the avatar list, a load error, and the result of saving the chosen avatar.
 */
public interface AvatarView extends BaseContract.IView {

    void showAvatars(List<AvatarBean> avatars);

    void showError(String err);

    void onUpdateSuccess();

    void onUpdateFailed(String msg);
}
