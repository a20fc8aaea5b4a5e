package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Loads dubbing material for a class and content id.
 */
public interface PickDubPresenter extends BaseContract.IPresenter {

    void loadPickDub(int classId, String cid);

}
