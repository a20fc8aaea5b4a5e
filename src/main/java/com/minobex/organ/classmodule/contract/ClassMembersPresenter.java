/*
 * Requests a class's members and its details, both by class id.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface ClassMembersPresenter extends BaseContract.IPresenter {
    void loadMembers(int classId);

    void loadClass(int classId);
}
