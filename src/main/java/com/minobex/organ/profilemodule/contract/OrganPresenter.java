package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * The organisation is selected by the user-info JSON sent for it, not its list position.
 */
public interface OrganPresenter extends BaseContract.IPresenter{
    void selectOrgan(String params);
}
