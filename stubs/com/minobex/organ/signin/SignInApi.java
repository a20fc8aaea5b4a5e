package com.minobex.organ.signin;

import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Stand-in for the sign-in service's API (outside this project): the SSO sign-in, and the
 * signed-in teacher's identities (one per organisation), asked with the new token before the
 * session is complete (the app's own interceptor adds the token only once a user is saved).
 */
interface SignInApi {

    @Headers("moduleName:user")
    @POST("sso/login")
    Observable<HttpResult<JSONObject>> login(@Body RequestBody body);

    @Headers("moduleName:profile")
    @GET("tch/info/get")
    Observable<HttpResult<List<UserInfo>>> identities(@Header("access-token") String accessToken);
}
