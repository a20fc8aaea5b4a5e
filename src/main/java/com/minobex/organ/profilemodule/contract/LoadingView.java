/*
 * View contract to show a loading indicator with a message and to hide it.
 */
package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface LoadingView extends BaseContract.IView {
    void showLoading(String loading);

    void hideLoading();
}
