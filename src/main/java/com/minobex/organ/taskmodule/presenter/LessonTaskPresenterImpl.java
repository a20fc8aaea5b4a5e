/*
 * Drives the lesson task screen with two loads. loadLessonInfo fetches a class's lesson info and
 * picks a starting unit. loadAssignTasks fetches a unit's task list and turns it into a tree
 * before showing it. The picked unit is flagged with setChoose(true) on the bean itself before the
 * view gets it. Empty data on success is reported through the same error callbacks as network
 * failures, with a fixed message.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.TreeUtils;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.AssignTaskBean;
import com.minobex.organ.taskmodule.bean.LessonInfoBean;
import com.minobex.organ.taskmodule.bean.UnitBean;
import com.minobex.organ.taskmodule.contract.LessonTaskPresenter;
import com.minobex.organ.taskmodule.contract.LessonTaskView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class LessonTaskPresenterImpl extends BasePresenter<TaskModel, LessonTaskView> implements LessonTaskPresenter {

    public LessonTaskPresenterImpl(LessonTaskView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    @Override
    public void loadLessonInfo(int classId) {
        m.fetchLessonInfo(classId).subscribe(new HttpResultSubscriber<LessonInfoBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(LessonInfoBean bean) {
                // A successful response can still carry an empty bean or no units; both cases end
                // in showLessonInfoError with the same fixed message.
                if (!Judge.isEmpty(bean)) {
                    List<UnitBean> unitBeans = bean.getUnitLists();
                    if (!Judge.isEmpty(unitBeans)) {
                        //默认选中第一个单元，有最近布置作业标记的单元优先
                        UnitBean unitBean = unitBeans.get(0);
                        // Worked case: with units A (flag 0), B (flag 1) and C (flag 1), B is
                        // picked because the loop stops at the first flag of 1. When no unit has
                        // flag 1, A stays picked.
                        for (UnitBean item : unitBeans) {
                            if (item.getLastHomewkFlag() == 1) {
                                unitBean = item;
                                break;
                            }
                        }
                        // Only the picked unit is set chosen here; the other units keep whatever
                        // choose value they arrived with.
                        unitBean.setChoose(true);
                        v.showLessonInfo(bean, unitBean);
                    } else {
                        v.showLessonInfoError("网络数据错误");
                    }
                } else {
                    v.showLessonInfoError("网络数据错误");
                }
            }

            @Override
            public void onError(String code, String msg) {
                v.showLessonInfoError(msg);
            }
        });
    }

    @Override
    public void loadAssignTasks(String unitId) {
        m.fetchAssignTasks(unitId).subscribe(new HttpResultSubscriber<List<AssignTaskBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<AssignTaskBean> list) {
                // Both outcomes of buildTaskTree notify the view, so a successful fetch may still
                // end in showAssignTasksError.
                buildTaskTree(list);
            }

            @Override
            public void onError(String code, String msg) {
                v.showAssignTasksError(msg);
            }
        });
    }

    /**
     * 构建一级任务下题目树
     */
    private void buildTaskTree(List<AssignTaskBean> list) {
        // An empty result from a successful fetch is treated as an error, with a fixed message.
        if (!Judge.isEmpty(list)) {
            List<AssignTaskBean> tasks = new ArrayList<>();
            // TreeUtils.toTree is given categoryId as the id field, parentId as the parent field
            // and children as the children field of AssignTaskBean. Its result is copied into a
            // fresh ArrayList before reaching the view.
            tasks.addAll(TreeUtils.toTree(list, "categoryId", "parentId", "children", AssignTaskBean.class));
            v.showAssignTasks(tasks);
        } else {
            v.showAssignTasksError("网络数据错误！");
        }
    }
}
