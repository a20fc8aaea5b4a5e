package com.minobex.organ.loginregmodule.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.loginregmodule.R;

/**
 * Enters the organisation picked on ChooseOrganActivity once the highlight has shown (tick 4):
 * a completed profile goes to the main page, otherwise to completing the info; the picker closes.
 */
class OrganSelectCountDown implements RxTimerUtil.IRxNext {
    final ChooseOrganActivity activity;
    final int position;

    OrganSelectCountDown(ChooseOrganActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void doNext(long number) {
        // Only tick 4 acts. Earlier ticks leave the highlighted item showing.
        if (number == 4) {
            UserInfo user = activity.adapter.getItem(position);
            // A complete profile is saved as the user. An incomplete one is kept only as the
            // temporary user for the completion screen.
            if (user.getCompleteFlag() == 1) {
                UserManager.getInstance().saveUser(user);
                ARouter.getInstance().build("/app/mainPage")
                        .withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim).navigation();
            } else {
                UserManager.getInstance().setTempUser(user);
                ARouter.getInstance().build("/user/completeInfo")
                        .withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim).navigation();
            }
            // The picker is closed in both branches, after navigation has started.
            activity.finish();
        }
    }
}
