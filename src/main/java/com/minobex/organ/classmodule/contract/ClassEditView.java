/*
 * Callbacks through which ClassEditPresenterImpl delivers a loaded class, a successful update, or
 * either operation's error message.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.commonlib.mvp.BaseContract;

public interface ClassEditView extends BaseContract.IView {
    void showUpdateError(String msg);

    void onClassUpdated();

    void showLoadError(String msg);

    void showClass(ClassBean classBean);
}
