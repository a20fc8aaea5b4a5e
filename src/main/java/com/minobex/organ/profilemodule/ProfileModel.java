/*
 * Wraps each ProfileApi call for the presenters. Every method fetches the service from ApiManager
 * and applies the SchedulerUtils.IOToMain transformer. No request is sent until the returned
 * Observable is subscribed.
 */
package com.minobex.organ.profilemodule;

import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.mvp.BaseModel;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;
import com.minobex.organ.profilemodule.bean.AvatarBean;
import com.minobex.organ.profilemodule.bean.ScoreBean;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

/**
 * Holds no state of its own, so the methods can be called in any order and more than once.
 */
public class ProfileModel extends BaseModel {

    public Observable<HttpResult<List<UserInfo>>> loadUserList() {
        return ApiManager.get().getService(ProfileApi.class).getUserInfo()
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<ScoreBean>> loadScore() {
        // The org id is read from UserManager when loadScore is called, not when the result is
        // subscribed, so a later org switch needs a new call.
        return ApiManager.get().getService(ProfileApi.class).getStatistics(UserManager.getInstance().getOrgId())
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<String>> updateUserInfo(String userInfoJson) {
        // The string is sent as a UTF-8 JSON body without being checked here, so malformed JSON
        // reaches the server unchanged.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userInfoJson);
        return ApiManager.get().getService(ProfileApi.class).updateUserInfo(requestBody).
                compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<AccountBean>> loadAccount() {
        return ApiManager.get().getService(ProfileApi.class).getAccount()
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * Sends the same GET as loadUserList, because both API methods map to /tch/info/get.
     */
    public Observable<HttpResult<List<UserInfo>>> loadUsers() {
        return ApiManager.get().getService(ProfileApi.class).getAllUserInfo()
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<AvatarBean>>> loadAvatars() {
        return ApiManager.get().getService(ProfileApi.class).getAvatars()
                .compose(SchedulerUtils.IOToMain());
    }

}
