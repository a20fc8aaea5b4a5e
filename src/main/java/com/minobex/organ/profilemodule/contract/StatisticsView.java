/*
 * View contract that receives the statistics counts and a single UserInfo record through separate
 * callbacks.
 */
package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.profilemodule.bean.ScoreBean;

public interface StatisticsView extends BaseContract.IView {

    void showScore(ScoreBean scoreBean);

    void showUserInfo(UserInfo userInfo);
}
