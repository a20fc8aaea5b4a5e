/*
 * Backs the check-task screen with three independent loads. The first is a page of recent
 * homeworks for the user's organisation, optionally narrowed to one class. The second is the list
 * of all classes, and the third is a rearrangement for one homework. The rearrangement result is
 * first applied to CourseTaskManager's shared instance, and the view is then told whether that
 * changed anything. Every request registers its Disposable through addSubscription from
 * BasePresenter.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.CheckTaskBean;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.RearrangementBean;
import com.minobex.organ.taskmodule.contract.CheckTaskView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CheckTaskPresenter extends BasePresenter<TaskModel, CheckTaskView> implements BaseContract.IPresenter {

    public CheckTaskPresenter(CheckTaskView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    /**
     * 查询作业列表
     */
    public void loadCheckTasks(int page, int classId){
        // Fetches 20 items per page, using the org id from UserManager. A classId of 0 or less
        // sends null instead of a class id, so loadCheckTasks(1, 0) passes null while
        // loadCheckTasks(1, 7) passes the string "7".
        m.fetchRecentCheckTasks(page,20,
                UserManager.getInstance().getOrgId(), classId>0?""+classId:null).subscribe(new HttpResultSubscriber<List<CheckTaskBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<CheckTaskBean> beans) {
                v.showCheckTasks(beans);
            }

            @Override
            public void onError(String code, String msg) {
                v.showCheckTasksError(msg);
            }
        });
    }

    public void loadClasses(){
        m.fetchAllClasses().subscribe(new HttpResultSubscriber<List<ClassBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<ClassBean> classBeans) {
                // When Judge.isEmpty reports the list empty, a new empty ArrayList is passed
                // instead of what the model returned, so showClasses always gets a list object.
                if(!Judge.isEmpty(classBeans)){
                    v.showClasses(classBeans);
                }else {
                    v.showClasses(new ArrayList<>());
                }
            }
            @Override
            public void onError(String code, String msg) {
                // Only class loading forwards the server code as well as the message, through
                // showTaskError.
                v.showTaskError(code,msg);
            }
        });
    }

    /**
     * 换课
     */
    public void loadRearrangement(String hmwkId){
        m.fetchRearrangement(hmwkId).subscribe(new HttpResultSubscriber<RearrangementBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
            @Override
            public void onSuccess(RearrangementBean bean) {
                // applyRearrangement runs before the view is notified, so the view sees the
                // updated CourseTaskManager state along with hasChanged.
                boolean hasChanged = CourseTaskManager.getInstance().applyRearrangement(bean);
                v.showRearrangement(bean,hasChanged);
            }
            @Override
            public void onError(String code, String msg) {
                v.showRearrangeError(msg);
            }
        });
    }

}
