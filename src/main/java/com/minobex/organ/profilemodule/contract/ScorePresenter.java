package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Triggers loading of the teacher statistics counts.
 */
public interface ScorePresenter extends BaseContract.IPresenter {
    void loadScore();
}
