/*
 * Receives a class's details and its member list, with a separate error callback for each, so each
 * request reports failure on its own.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.ClassMemberBean;
import com.minobex.organ.commonlib.mvp.BaseContract;

import java.util.List;

public interface ClassMembersView extends BaseContract.IView {
    void showLoadError(String msg);

    void showClass(ClassBean classBean);

    void showMembersError(String msg);

    void showMembers(List<ClassMemberBean> members);
}
