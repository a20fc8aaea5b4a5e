/*
 * Receives the created class's result string, or a creation error message.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface CreateClassView extends BaseContract.IView {
    void showCreateError(String msg);

    void onClassCreated(String classCode);
}
