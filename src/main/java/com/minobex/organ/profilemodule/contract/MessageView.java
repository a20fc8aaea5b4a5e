/*
 * View contract to show a text message and to dismiss a dialog.
 */
package com.minobex.organ.profilemodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface MessageView extends BaseContract.IView {

    void showMessage(String msg);

    void dismissDialog();
}
