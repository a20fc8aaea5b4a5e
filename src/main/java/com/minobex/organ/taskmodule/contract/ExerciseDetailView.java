/*
 * Receives the exercise detail list for the requested question ids, or an error message.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.ExerciseDetailBean;

import java.util.List;

public interface ExerciseDetailView extends BaseContract.IView {

    void showExerciseError(String msg);

    void showExerciseDetails(List<ExerciseDetailBean> beans);
}
