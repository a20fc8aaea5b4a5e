/*
 * Loads one MaterialBean for a category and unit and hands it, or the error message, to
 * MaterialView; the request's Disposable is registered through addSubscription.
 */
package com.minobex.organ.taskmodule.presenter;

import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.taskmodule.TaskModel;
import com.minobex.organ.taskmodule.bean.MaterialBean;
import com.minobex.organ.taskmodule.contract.MaterialView;
import com.minobex.organ.taskmodule.contract.PickDubPresenter;

import io.reactivex.disposables.Disposable;

public class MaterialPresenter extends BasePresenter<TaskModel, MaterialView> implements PickDubPresenter {

    public MaterialPresenter(MaterialView view) {
        super(view);
    }

    @Override
    public TaskModel getModel() {
        return new TaskModel();
    }

    @Override
    public void loadMaterial(int categoryId, String unitId) {
        // categoryId and unitId are forwarded unchanged; only the message of a failure reaches
        // showMaterialError, and the error code is dropped.
        m.fetchMaterial(categoryId, unitId).subscribe(new HttpResultSubscriber<MaterialBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(MaterialBean materialBean) {
                v.showMaterial(materialBean);
            }

            @Override
            public void onError(String code, String msg) {
                v.showMaterialError(msg);
            }
        });
    }
}
