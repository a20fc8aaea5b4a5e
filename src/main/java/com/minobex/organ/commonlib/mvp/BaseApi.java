/*
 * Declares the two Retrofit endpoints shared by the presenters, reporting usage time and
 * refreshing the login token. Both take a prebuilt JSON RequestBody and return an RxJava
 * Observable of HttpResult.
 */
package com.minobex.organ.commonlib.mvp;

import com.minobex.organ.commonlib.bean.UserCenterBean;
import com.minobex.organ.commonlib.net.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BaseApi {

    /**
     * 使用时长
     */
    @POST("tch/update/login/time")
    Observable<HttpResult<String>> useTime(@Body RequestBody requestBody);

    /**
     * 刷新Token
     */
    @Headers("moduleName:user")
    @POST("/sso/wys/online/refreshToken")
    Observable<HttpResult<UserCenterBean>> refreshToken(@Body RequestBody requestBody);

}
