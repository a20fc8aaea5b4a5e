/*
 * Describes the main module's HTTP endpoints as a Retrofit service. Each method returns an RxJava
 * Observable of a HttpResult envelope. The moduleName header marks each request with the backend
 * area it belongs to (task, class, msg or config). Form-encoded POSTs send their arguments as form
 * fields, and the two GETs send theirs as query parameters. MainModel gets an instance through
 * ApiManager and adds thread switching, so screens call MainModel and never this interface.
 */
package com.minobex.organ.mainmodule;

import com.minobex.organ.commonlib.bean.Config;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.mainmodule.bean.BannerBean;
import com.minobex.organ.mainmodule.bean.HomeworkBean;
import com.minobex.organ.mainmodule.bean.MsgBean;
import com.minobex.organ.mainmodule.bean.SplashBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The interface is package-private, so only code in this package can request it from ApiManager.
 * In queryConfig, Retrofit repeats the "key" query parameter once for each list element, so three
 * keys become three key= pairs in one URL.
 */
interface MainApi {

    // 获取最近练习列表
    @FormUrlEncoded
    @Headers("moduleName:task")
    @POST("/tch/homewk/recent/query")
    Observable<HttpResult<List<HomeworkBean>>> queryRecentHomework(@Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize);

    // 获取班级信息
    @FormUrlEncoded
    @Headers("moduleName:class")
    @POST("/tch/class/query")
    Observable<HttpResult<List<HomeworkBean>>> queryClasses(@Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize,
            @Field("homewkFlag") int homewkFlag);

    // 获取消息列表
    @FormUrlEncoded
    @Headers("moduleName:msg")
    @POST("/tch/message/query")
    Observable<HttpResult<List<MsgBean>>> queryMessages(@Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize);

    // 获取未读消息数量
    @GET("/tch/message/unread/get")
    @Headers("moduleName:msg")
    Observable<HttpResult<Integer>> queryUnreadCount();

    // 获取启动页
    @FormUrlEncoded
    @Headers("moduleName:config")
    @POST("/config/startpage/query")
    Observable<HttpResult<List<SplashBean>>> querySplash(@Field("clientTag") int clientTag);

    // 获取配置项列表
    @GET("/config/config/get")
    @Headers("moduleName:config")
    Observable<HttpResult<List<Config>>> queryConfig(@Query("key") List<String> keys);

    // 获取Banner列表
    @FormUrlEncoded
    @Headers("moduleName:config")
    @POST("/config/banner/query")
    Observable<HttpResult<List<BannerBean>>> queryBanners(@Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize, @Field("clientTag") int clientTag);
}
