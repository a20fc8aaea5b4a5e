/*
 * Declares the Retrofit endpoints for the class module. They create, update, list and read
 * classes, list courses and course levels, list the classes used to filter homework, and fetch
 * class members, a student's details and a user's extended info. Each method returns an RxJava
 * Observable of HttpResult, so a request is sent only when a caller subscribes, and the payload is
 * read from that wrapper. POST methods are form-encoded and send @Field values, while GET methods
 * send @Query parameters. Every endpoint carries a moduleName header naming a backend module:
 * class, student, task, business or user.
 */
package com.minobex.organ.classmodule;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.ClassMemberBean;
import com.minobex.organ.classmodule.bean.CourseBean;
import com.minobex.organ.classmodule.bean.CourseClassList;
import com.minobex.organ.classmodule.bean.CourseLevelBean;
import com.minobex.organ.classmodule.bean.StudentInfo;
import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * createClass and updateClass send their dates as long values and their IDs as int. queryClasses
 * pages with pageNum and pageSize and also takes a courseLevelName filter. getClassMembers is a
 * POST that sends classId as a form field, while getClassDetail and getStudentInfo send their id
 * as a query parameter. Every path except the user ext info path starts with a slash, so Retrofit
 * resolves those from the host root. The user ext info path is resolved against the base URL's own
 * path.
 */
public interface ClassApi {

    /**
     * 创建班级
     *
     * @param className  班级名称
     * @param courseCode 课程编码
     * @param createTchId   创建人
     * @param startDate    开班日期
     * @param endDate    结业日期
     *
     * @return String
     */
    @POST("/tch/class/create")
    @FormUrlEncoded
    @Headers("moduleName:class")
    Observable<HttpResult<String>> createClass(@Field("className") String className,
                                      @Field("courseCode") String courseCode,
                                      @Field("createTchId") int createTchId,
                                      @Field("startDate") long startDate,
                                      @Field("endDate") long endDate);

    /**
     * 从班级中移除学员（删除班级成员）
     */
    @POST("/tch/stu/class/remove")
    @FormUrlEncoded
    @Headers("moduleName:student")
    Observable<HttpResult<String>> removeStudentFromClass(@Field("classId") int classId,
                                                 @Field("stuId") int stuId);


    /**
     * 获取需要筛选的班级
     *
     * @return List<CourseClassList>
     */
    @GET("/tch/homewk/class/query")
    @Headers("moduleName:task")
    Observable<HttpResult<List<CourseClassList>>> getHomeworkClasses();

    /**
     * 获取班级课程列表
     *
     * @return List<CourseBean>
     */
    @GET("/tch/class/course/query")
    @Headers("moduleName:class")
    Observable<HttpResult<List<CourseBean>>> getCourses();

    /**
     * 查询班级成员
     */
    @FormUrlEncoded
    @POST("/tch/stu/class/query")
    @Headers("moduleName:business")
    Observable<HttpResult<List<ClassMemberBean>>> getClassMembers(@Field("classId") int classId);

    /**
     * 查询用户扩展信息
     */
    @GET("user/get/user/ext/info")
    @Headers("moduleName:user")
    Observable<HttpResult<AccountBean>> getUserExtInfo(
            @Query("businessType") int businessType,
            @Query("businessId") int businessId);


    /**
     * 查询学生信息
     */
    @GET("/tch/stu/class/stu/get")
    @Headers("moduleName:student")
    Observable<HttpResult<StudentInfo>> getStudentInfo(@Query("stuId") int stuId);

    /**
     * 更新班级
     *
     * @param classId    班级id
     * @param className  班级名称
     * @param courseCode 课程编码
     * @param startDate    开班日期
     * @param endDate    结业日期
     * @param joinStatus 加入状态
     * @param createTchId   创建人
     */
    @POST("/tch/class/update")
    @FormUrlEncoded
    @Headers("moduleName:class")
    Observable<HttpResult<String>> updateClass(@Field("classId") int classId,
                                      @Field("className") String className,
                                      @Field("courseCode") String courseCode,
                                      @Field("startDate") long startDate,
                                      @Field("endDate") long endDate,
                                      @Field("joinStatus") int joinStatus,
                                      @Field("createTchId") int createTchId);

    /**
     * 查询班级
     *
     * @param pageNum         页码
     * @param pageSize        页容量
     */
    @POST("/tch/class/query")
    @FormUrlEncoded
    @Headers("moduleName:class")
    Observable<HttpResult<List<ClassBean>>> queryClasses(@Field("pageNum") int pageNum,
                                                @Field("pageSize") int pageSize,
                                                @Field("courseLevelName") String courseLevelName);

    /**
     * 获取班级详情
     *
     * @return ClassBean
     */
    @GET("/tch/class/detail/get")
    @Headers("moduleName:class")
    Observable<HttpResult<ClassBean>> getClassDetail(@Query("classId") int classId);

    /**
     * 获取课程等级列表
     */
    @GET("/tch/class/course/level/query")
    @Headers("moduleName:class")
    Observable<HttpResult<List<CourseLevelBean>>> getCourseLevels();

}
