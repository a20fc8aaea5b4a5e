/*
 * Declares one Retrofit GET call to /config/log/sts/get, sent with a moduleName header, whose
 * wrapped OssResultBean result arrives as an RxJava Observable.
 */
package com.minobex.organ.commonlib.oss;

import com.minobex.organ.commonlib.bean.OssResultBean;
import com.minobex.organ.commonlib.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface CommonServiceApi {
    @GET("/config/log/sts/get")
    @Headers("moduleName:config")
    Observable<HttpResult<OssResultBean>> getLogSts();
}
