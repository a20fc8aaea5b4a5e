/*
 * Declares the Retrofit endpoints of the task module. Each method yields an Observable of
 * HttpResult holding the parsed payload. Form-encoded methods send form fields, GET methods send
 * query parameters, and the Body methods take a RequestBody that TaskModel or CourseTaskManager
 * has already built. The interface is package-private and is reached only through TaskModel.
 */
package com.minobex.organ.taskmodule;

import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.taskmodule.bean.AllClassBean;
import com.minobex.organ.taskmodule.bean.AssignTaskBean;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;
import com.minobex.organ.taskmodule.bean.CheckPersonBean;
import com.minobex.organ.taskmodule.bean.CheckTaskBean;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.ExerciseDetailBean;
import com.minobex.organ.taskmodule.bean.HomeWorkBean;
import com.minobex.organ.taskmodule.bean.LessonInfoBean;
import com.minobex.organ.taskmodule.bean.MaterialBean;
import com.minobex.organ.taskmodule.bean.PickDubH5Bean;
import com.minobex.organ.taskmodule.bean.PreviewCheckBean;
import com.minobex.organ.taskmodule.bean.RearrangementBean;
import com.minobex.organ.taskmodule.bean.ShareTaskBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The moduleName header differs from endpoint to endpoint, "task" or "minobex". Keep it when
 * changing a path, since it travels with every request.
 */
interface TaskApi {

    /**
     * Returns one MaterialBean for the given category within the unit.
     */
    @Headers("moduleName:task")
    @FormUrlEncoded
    @POST("/tch/category/module/query")
    Observable<HttpResult<MaterialBean>> getMaterialModule(@Field("categoryId") int categoryId,
                                                  @Field("unitId") String unitId);

    /**
     * A paged query for recent homework; classId is sent as a string form field.
     */
    @Headers("moduleName:task")
    @FormUrlEncoded
    @POST("/tch/homewk/recent/query")
    Observable<HttpResult<List<CheckTaskBean>>> getRecentTasks(
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize,
            @Field("orgId") int orgId,
            @Field("classId") String classId);

    @Headers("moduleName:task")
    @GET("/tch/homewk/complete/list/query")
    Observable<HttpResult<List<AllClassBean>>> getCompleteList(@Query("homewkId") String homewkId);

    @Headers("moduleName:task")
    @FormUrlEncoded
    @POST("/tch/homewk/complete/detail/get")
    Observable<HttpResult<CheckPersonBean>> getCompleteDetail(@Field("homewkId") String homewkId,
                                                     @Field("stuId") int stuId);

    /**
     * This path carries an extra leading segment that the other paths here do not have.
     */
    @Headers("moduleName:task")
    @GET("/v145/tch/homewk/unit/query")
    Observable<HttpResult<LessonInfoBean>> getLessonInfo(@Query("classId") int classId);

    @Headers("moduleName:task")
    @GET("/tch/homewk/detail/query")
    Observable<HttpResult<PreviewCheckBean>> getPreviewDetail(@Query("homewkId") String homeworkId);


    /**
     * Takes the same three fields as getWordDetail, and both parse into CheckAnswerBean lists;
     * only the path differs.
     */
    @Headers("moduleName:task")
    @FormUrlEncoded
    @POST("/tch/homewk/question/common/detail/get")
    Observable<HttpResult<List<CheckAnswerBean>>> getCommonDetail(@Field("categoryId") int categoryId,
                                                         @Field("homewkId") String homeworkId,
                                                         @Field("stuId") int stuId);

    @Headers("moduleName:task")
    @FormUrlEncoded
    @POST("/tch/homewk/question/word/detail/get")
    Observable<HttpResult<List<CheckAnswerBean>>> getWordDetail(@Field("categoryId") int categoryId,
                                                       @Field("homewkId") String homeworkId,
                                                       @Field("stuId") int stuId);

    @Headers("moduleName:task")
    @GET("/tch/category/query")
    Observable<HttpResult<List<AssignTaskBean>>> getCategoryAssignTasks(@Query("unitId") String unitId);

    /**
     * The body comes from CourseTaskManager.getRequestBody via TaskModel.createHomework.
     */
    @Headers("moduleName:task")
    @POST("/tch/homewk/create")
    Observable<HttpResult<List<HomeWorkBean>>> createHomework(@Body RequestBody requestBody);

    @Headers("moduleName:minobex")
    @POST("/tch/homewk/childGroup/resource")
    Observable<HttpResult<List<ExerciseDetailBean>>> getChildGroupResources(@Body RequestBody requestBody);

    @Headers("moduleName:minobex")
    @POST("/tch/homewk/cancel")
    Observable<HttpResult<String>> cancelHomework(@Body RequestBody params);

    @Headers("moduleName:minobex")
    @POST("/tch/homewk/h5/billboard/dubbing/new")
    Observable<HttpResult<String>> createDubbing(@Body RequestBody requestBody);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root, unlike the other paths here.
     */
    @Headers("moduleName:minobex")
    @GET("tch/homewk/h5/billboard/dubbing/list")
    Observable<HttpResult<PickDubH5Bean>> getDubbingList(@Query("homewkId") String homewkId);

    /**
     * The courseName argument fills the courseLevelName field. Retrofit leaves out form fields
     * whose value is null, so callers can pass null to skip a filter.
     */
    @Headers("moduleName:task")
    @FormUrlEncoded
    @POST("/tch/class/query")
    Observable<HttpResult<List<ClassBean>>> queryClasses(
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize,
            @Field("homewkFlag") int homewkFlag,
            @Field("courseLevelName") String courseName,
            @Field("courseCode") String courseCode);

    @Headers("moduleName:minobex")
    @GET("/tch/homewk/share")
    Observable<HttpResult<ShareTaskBean>> getShareTask(@Query("homewkId") String homewkId);


    /**
     * Uses the same path as getPreviewDetail, but with the other moduleName header and a
     * RearrangementBean result.
     */
    @GET("/tch/homewk/detail/query")
    @Headers("moduleName:minobex")
    Observable<HttpResult<RearrangementBean>> getRearrangement(@Query("homewkId") String homewkId);

}
