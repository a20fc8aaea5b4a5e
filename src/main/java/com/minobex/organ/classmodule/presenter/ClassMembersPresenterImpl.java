/*
 * Backs the class members screen with two independent ClassModel requests: loadClass fetches the
 * class details for showClass, and loadMembers fetches the member list, keeps only members whose
 * join status is 1 and hands the result to showMembers. Each request registers its Disposable via
 * addSubscription and reports failure through its own view callback, with the status code dropped.
 * The two loads share no state and may run in either order.
 */
package com.minobex.organ.classmodule.presenter;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.ClassMemberBean;
import com.minobex.organ.classmodule.contract.ClassMembersPresenter;
import com.minobex.organ.classmodule.contract.ClassMembersView;
import com.minobex.organ.classmodule.model.ClassModel;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.Judge;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ClassMembersPresenterImpl extends BasePresenter<ClassModel, ClassMembersView> implements
        ClassMembersPresenter {
    public ClassMembersPresenterImpl(ClassMembersView view) {
        super(view);
    }

    @Override
    public void loadMembers(int classId) {
        m.getClassMembers(classId)
                .subscribe(new HttpResultSubscriber<List<ClassMemberBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(List<ClassMemberBean> list) {
                        // only members whose join status is 1 are shown
                        if (!Judge.isEmpty(list)) {
                            List<ClassMemberBean> newList = new ArrayList<>();
                            // Members keep their server order; for example join statuses [1, 0, 1,
                            // 2] yield a two-item list holding the first and third members, and a
                            // list with no status of 1 yields an empty list.
                            for (ClassMemberBean bean : list) {
                                if (bean.getJoinClassStatus() == 1) {
                                    newList.add(bean);
                                }
                            }
                            v.showMembers(newList);
                        } else {
                            v.showMembers(new ArrayList<ClassMemberBean>());
                        }
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showMembersError(msg);
                    }
                });
    }

    @Override
    public void loadClass(int classId) {
        m.fetchClass(classId)
                .subscribe(new HttpResultSubscriber<ClassBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(ClassBean classBean) {
                        v.showClass(classBean);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        v.showLoadError(msg);
                    }
                });
    }

    /**
     * Supplies a fresh ClassModel each time it is called.
     */
    @Override
    public ClassModel getModel() {
        return new ClassModel();
    }
}
