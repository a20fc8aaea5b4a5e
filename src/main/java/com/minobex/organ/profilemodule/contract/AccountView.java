/*
 * View contract that the account presenter calls back, once with the loaded account and once with
 * a list of UserInfo records.
 */
package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.mvp.BaseContract;

import java.util.List;

public interface AccountView extends BaseContract.IView {

    void showAccount(AccountBean account);

    void showUserList(List<UserInfo> userInfoList);

}
