package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Triggers loading of the user's organisations (one teacher record per organisation).
 */
public interface ScorePresenter extends BaseContract.IPresenter {
    void loadOrgans();
}
