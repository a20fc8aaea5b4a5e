package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Loads the material of one category for a unit (words, sentences, exercises or the dubbing video).
 */
public interface PickDubPresenter extends BaseContract.IPresenter {

    void loadMaterial(int categoryId, String unitId);

}
