/*
 * Wraps each TaskApi endpoint in a method that fetches the service from ApiManager, makes the call
 * and applies SchedulerUtils.IOToMain to the Observable. Calls that need a JSON body build a map
 * of values and turn it into a RequestBody through PostHelper. createHomework builds nothing
 * itself; it reads the body from the shared CourseTaskManager, so that draft must be set up before
 * the call.
 */
package com.minobex.organ.taskmodule;

import com.minobex.organ.commonlib.mvp.BaseModel;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.net.helpers.PostHelper;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskModel extends BaseModel {

    /**
     * The service is looked up from ApiManager on every call, not kept in a field.
     */
    public Observable<HttpResult<MaterialBean>> fetchMaterial(int categoryId, String unitId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getMaterialModule(categoryId, unitId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<CheckTaskBean>>> fetchRecentCheckTasks(int pageNum, int pageSize, int orgId, String classId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getRecentTasks(pageNum, pageSize, orgId, classId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<AllClassBean>>> fetchCompleteList(String homeworkId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getCompleteList(homeworkId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<CheckPersonBean>> fetchCheckPerson(String homewkId, int stuId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getCompleteDetail(homewkId, stuId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<LessonInfoBean>> fetchLessonInfo(int classId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getLessonInfo(classId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<PreviewCheckBean>> fetchPreviewCheck(String homeworkId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getPreviewDetail(homeworkId)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * The body holds the homework id and a fixed homewkStatus of -1.
     */
    public Observable<HttpResult<String>> cancelHomework(String homeworkId) {
        Map<String, Object> params = new HashMap<>();
        params.put("homewkId", homeworkId);
        params.put("homewkStatus", -1);

        RequestBody requestBody = PostHelper.getRequestBody(params);

        return ApiManager.get()
                .getService(TaskApi.class)
                .cancelHomework(requestBody)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * Matches fetchWordCheckAnswers except for the endpoint, which is chosen by the caller.
     */
    public Observable<HttpResult<List<CheckAnswerBean>>> fetchCommonCheckAnswers(int categoryId, String homewkId, int stuId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getCommonDetail(categoryId, homewkId, stuId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<CheckAnswerBean>>> fetchWordCheckAnswers(int categoryId, String homewkId, int stuId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getWordDetail(categoryId, homewkId, stuId)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<AssignTaskBean>>> fetchAssignTasks(String unitId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getCategoryAssignTasks(unitId)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * The body is read from CourseTaskManager when this method runs, not when the Observable is
     * subscribed to. It is null if no unit with an id has given the manager a current draft.
     */
    public Observable<HttpResult<List<HomeWorkBean>>> createHomework() {

        return ApiManager.get()
                .getService(TaskApi.class)
                .createHomework(CourseTaskManager.getInstance().getRequestBody())
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * The whole id list is put into the JSON body under childGroupIds, with the unit id beside it.
     */
    public Observable<HttpResult<List<ExerciseDetailBean>>> fetchExerciseDetails(String unitId, ArrayList<String> ids) {

        Map<String, Object> params = new HashMap<>();
        params.put("unitId", unitId);
        params.put("childGroupIds", ids);

        RequestBody requestBody = PostHelper.getRequestBody(params);

        return ApiManager.get()
                .getService(TaskApi.class)
                .getChildGroupResources(requestBody)
                .compose(SchedulerUtils.IOToMain());

    }

    /**
     * The chosen dubbing entries go in the JSON body under recommendDetailList, together with the
     * homework id.
     */
    public Observable<HttpResult<String>> submitDubbing(String homewkId, List<PickDubH5Bean.DubbingInfoListBean> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("homewkId", homewkId);
        params.put("recommendDetailList", list);

        RequestBody requestBody = PostHelper.getRequestBody(params);

        return ApiManager.get()
                .getService(TaskApi.class)
                .createDubbing(requestBody)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<PickDubH5Bean>> fetchDubbingList(String homewkId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getDubbingList(homewkId)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * Asks for page 1 with a page size of 999 and homewkFlag 2, with both course filters null so
     * that Retrofit leaves them out. Classes beyond the first 999 are not returned.
     */
    public Observable<HttpResult<List<ClassBean>>> fetchAllClasses() {
        return ApiManager.get()
                .getService(TaskApi.class)
                .queryClasses(1, 999, 2, null, null)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * Same paging as fetchAllClasses, but with homewkFlag 0 and a filter on course code only; the
     * course name stays null and is left out.
     */
    public Observable<HttpResult<List<ClassBean>>> fetchClassesByCourse(String courseCode) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .queryClasses(1, 999, 0, null, courseCode)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * A plain GET keyed by homework id under the minobex header.
     */
    public Observable<HttpResult<ShareTaskBean>> fetchShareTask(String homeworkId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getShareTask(homeworkId)
                .compose(SchedulerUtils.IOToMain());
    }

    /**
     * Fetches a RearrangementBean through the detail path with the minobex header;
     * CourseTaskManager.applyRearrangement takes this bean type.
     */
    public Observable<HttpResult<RearrangementBean>> fetchRearrangement(String homeworkId) {
        return ApiManager.get()
                .getService(TaskApi.class)
                .getRearrangement(homeworkId)
                .compose(SchedulerUtils.IOToMain());
    }

}
