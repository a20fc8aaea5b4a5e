/*
 * Wraps the class-module network calls: each method looks up the ClassApi service through
 * ApiManager.get(), calls one endpoint, composes the result with SchedulerUtils.IOToMain and
 * returns the Observable for a presenter to subscribe to. Every result is wrapped in HttpResult,
 * whose payload is a list, a bean or a plain string depending on the call. No fields are kept, so
 * the service is fetched again on each call and the methods may be used in any order. Two methods
 * add arguments the caller does not supply: getClasses a fixed 20 and updateClass the value from
 * UserManager.
 */
package com.minobex.organ.classmodule.model;

import com.minobex.organ.classmodule.ClassApi;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.ClassMemberBean;
import com.minobex.organ.classmodule.bean.CourseBean;
import com.minobex.organ.classmodule.bean.CourseClassList;
import com.minobex.organ.classmodule.bean.CourseLevelBean;
import com.minobex.organ.classmodule.bean.StudentInfo;
import com.minobex.organ.commonlib.bean.AccountBean;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.mvp.BaseModel;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;

import io.reactivex.Observable;

import java.util.List;

public class ClassModel extends BaseModel {
    public Observable<HttpResult<List<CourseBean>>> getCourses() {
        return ApiManager.get().getService(ClassApi.class)
                .getCourses()
                .compose(SchedulerUtils.IOToMain());
    }


    public Observable<HttpResult<List<CourseLevelBean>>> getCourseLevels() {
        return ApiManager.get().getService(ClassApi.class)
                .getCourseLevels()
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * The value 20 is always sent after the page number, so callers choose only the page and the
     * filter; for example page 2 with filter null becomes queryClasses(2, 20, null).
     */
    public Observable<HttpResult<List<ClassBean>>> getClasses(int pageNumber, String classNumOrLevelName) {
        return ApiManager.get().getService(ClassApi.class)
                .queryClasses(pageNumber, 20,classNumOrLevelName)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<ClassBean>> fetchClass(int classId) {
        return ApiManager.get().getService(ClassApi.class)
                .getClassDetail(classId)
                .compose(SchedulerUtils.IOToMain());
    }


    /**
     * Served by the getHomeworkClasses endpoint, not by one named after course classes.
     */
    public Observable<HttpResult<List<CourseClassList>>> getCourseClasses() {
            return ApiManager.get().getService(ClassApi.class)
                    .getHomeworkClasses()
                    .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<ClassMemberBean>>> getClassMembers(int classId) {
        return ApiManager.get().getService(ClassApi.class)
                .getClassMembers(classId)
                .compose(SchedulerUtils.IOToMain());
    }


    public Observable<HttpResult<StudentInfo>> getStudentInfo(int stuId) {
        return ApiManager.get().getService(ClassApi.class)
                .getStudentInfo(stuId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<String>> removeStudent(int classId, int stuId) {
        return ApiManager.get().getService(ClassApi.class)
                .removeStudentFromClass(classId, stuId)
                .compose(SchedulerUtils.IOToMain());
    }


    public Observable<HttpResult<String>> createClass(String className, String courseCode, int tchId, long startDate, long endDate) {
        return ApiManager.get().getService(ClassApi.class)
                .createClass(className, courseCode, tchId, startDate, endDate)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * The value of UserManager.getInstance().getTchId() is appended after joinStatus, so it is
     * read at call time from the shared UserManager instance.
     */
    public Observable<HttpResult<String>> updateClass(int classId, String className, String courseCode, long startDate, long endDate, int joinStatus) {
        return ApiManager.get().getService(ClassApi.class)
                .updateClass(classId, className,courseCode, startDate, endDate, joinStatus, UserManager.getInstance().getTchId())
                .compose(SchedulerUtils.IOToMain());
    }


    /**
     * The parameter is sent after the constant 2; StudentPresenterImpl passes its userId here.
     */
    public Observable<HttpResult<AccountBean>> getAccount(int stuId) {
        return ApiManager.get().getService(ClassApi.class)
                .getUserExtInfo(2, stuId)
                .compose(SchedulerUtils.IOToMain());
    }
}
