/*
 * View contract that receives the user's organisation records as UserInfo entries, or an error
 * message when loading fails.
 */
package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.mvp.BaseContract;

import java.util.List;

public interface OrganView extends BaseContract.IView{

    void showOrgans(List<UserInfo> userOrganList);

    void showError(String err);
}
