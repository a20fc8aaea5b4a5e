/*
 * Dialog button handler: on click it shows the owning activity's progress dialog, asks that
 * activity's presenter to cancel the arrangement for the activity's homeworkId, and then logs a
 * "check_arrangement" statistics event.
 */
package com.minobex.organ.taskmodule.view;

import android.content.DialogInterface;

import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;

class CancelArrangementListener implements DialogInterface.OnClickListener {

    /**
     * Presenter, homeworkId and context are all read from this activity when the button is
     * pressed, not when the listener is built.
     */
    final PreviewCheckTaskActivity activity;

    CancelArrangementListener(PreviewCheckTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressDialog();
        activity.presenter.cancelArrangement(activity.homeworkId);
        // The key string names four '#'-separated keys, and four values follow it.
        StatisticsEventManager.onEvent(activity.getContext(), "check_arrangement",
                HashMapUtil.getHashMapStr(
                        "item#title#state#homeworkId",
                        "arrangement_content", "检查练习页-查看布置内容页", "取消布置", activity.homeworkId));
    }
}
