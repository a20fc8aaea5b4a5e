/*
 * Declares the Retrofit endpoints the profile screens call, each returning an RxJava Observable of
 * a HttpResult wrapper and sending a moduleName header that names a server module. ProfileModel
 * gets the implementation from ApiManager and adds threading.
 */
package com.minobex.organ.profilemodule;

import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.profilemodule.bean.AvatarBean;
import com.minobex.organ.profilemodule.bean.ScoreBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that start with a slash resolve from the base URL's host root, while getAccount's relative
 * path is appended to the base URL's own path.
 */
interface ProfileApi {

    /**
     * 获取个人信息
     */
    @Headers("moduleName:user")
    @GET("user/get/user/ext/info")
    Observable<HttpResult<AccountBean>> getAccount();

    /**
     * orgId goes out as a query parameter, so 7 gives /tch/statistics/get?orgId=7.
     */
    @Headers("moduleName:statistic")
    @GET("/tch/statistics/get")
    Observable<HttpResult<ScoreBean>> getStatistics(@Query("orgId") int orgId);

    /**
     * 获取个人信息
     */
    @Headers("moduleName:profile")
    @GET("/tch/info/get")
    Observable<HttpResult<List<UserInfo>>> getUserInfo();

    /**
     * 修改用户信息
     */
    @Headers("moduleName:profile")
    @POST("/tch/info/update")
    Observable<HttpResult<String>> updateUserInfo(@Body RequestBody body);

    /**
     * 获取所有头像
     */
    @Headers("moduleName:profile")
    @GET("/tch/info/headPic")
    Observable<HttpResult<List<AvatarBean>>> getAvatars();

    //获取 用户所有的信息
    @Headers("moduleName:profile")
    @GET("/tch/info/get")
    Observable<HttpResult<List<UserInfo>>> getAllUserInfo();

}
