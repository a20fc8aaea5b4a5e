/*
 * Requests creation of a class from its name, course code, creator id and dates.
 */
package com.minobex.organ.classmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface CreateClassPresenter extends BaseContract.IPresenter {
    void createClass(String className, String courseCode, int createTchId, long startDate, long endDate);
}
