package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Three loads of the same material id for different screens.
 */
public interface MaterialPresenter extends BaseContract.IPresenter {
    void loadMaterial(String mid);

    void loadMaterialPreview(String mid);

    void loadMaterialDetail(String mid);

}
