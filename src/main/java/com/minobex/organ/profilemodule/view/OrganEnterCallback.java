/*
 * Timer callback for ChooseOrganActivity. It acts only on tick value 4: it reads the adapter item
 * at the stored position and, based on its completion flag, either saves it as the user and opens
 * the main page, or stores it as a temporary user and opens the complete-info page. Both paths use
 * a fade transition, then finish the activity and post ChangeOrgEvent.
 */
package com.minobex.organ.profilemodule.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.event.ChangeOrgEvent;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.profilemodule.R;

/**
 * OrganEnterCallback
 * 1 defines countdown interval callback
 * 2 gain next activity via router
 * 3 finish this activity
 * 4 post switch org event
 *
 * 功能：定义倒计时的回调 得到下个界面的标志 结束该界面 通知别的界面
 */
class OrganEnterCallback implements RxTimerUtil.IRxNext {

    /**
     * The activity is kept so its adapter can be read and the activity finished; position indexes
     * that adapter.
     */
    final ChooseOrganActivity activity;
    final int position;

    OrganEnterCallback(ChooseOrganActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void doNext(long number) {
        // Every other tick value is ignored.
        if (number == 4) {
            // Only a flag of 1 counts as complete; any other value sends the user to fill in
            // details, held as a temporary user.
            if(activity.adapter.getItem(position).getCompleteFlag()==1){
                UserManager.getInstance().saveUser(activity.adapter.getItem(position));
                ARouter.getInstance()
                        .build("/app/mainPage")
                        .withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim)
                        .navigation();
            }else {
                UserManager.getInstance().setTempUser(activity.adapter.getItem(position));
                ARouter.getInstance()
                        .build("/profile/completeInfo")
                        .withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim)
                        .navigation();
            }
            // The activity is finished after navigation has started, and then other screens are
            // told that the organization changed.
            activity.finish();
            ChangeOrgEvent.post();
        }
    }
}
