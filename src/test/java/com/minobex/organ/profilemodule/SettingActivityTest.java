/*
 * Tests of the settings screen, opened through the /profile/setting route with an expAccount flag
 * that marks a trial account. They cover whether the change-organisation row shows for one and for
 * two organisations, the password change that is refused for a trial account and otherwise leads
 * to the set-password screen, the three results of the update check, and the account-cancel notice
 * with the confirmed logout. setting() only navigates; next() then builds whichever activity the
 * route or a tap started.
 */
package com.minobex.organ.profilemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.profilemodule.view.SettingActivity;
import com.minobex.organ.testing.RouteRecorder;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends ProfileTest {

    private static Activity setting(boolean expAccount) {
        // expAccount travels as an intent extra; with true the screen refuses a password change,
        // as the second test shows.
        ARouter.getInstance().build("/profile/setting").withBoolean("expAccount", expAccount).navigation();
        return next();
    }

    @Test
    public void organisationRowOnlyWithSeveralOrganisations() throws Exception {
        signIn();
        Activity one = setting(true);
        assertEquals("当前版本：1.0.0", text(one, R.id.tv_update_profile_set));
        // The screen records singleOrgan in shared preferences after checking the account, and the
        // row is checked only once that flag is true.
        idleUntil(() -> SPUtils.get("singleOrgan", false));
        assertEquals(View.GONE, one.findViewById(R.id.rl_change_company_profile_set).getVisibility());

        // Switching to the second account, which has teacher records in two organisations, makes
        // the change-organisation row appear.
        signInTwoOrgans();
        Activity two = setting(false);
        idleUntil(() -> two.findViewById(R.id.rl_change_company_profile_set).getVisibility() == View.VISIBLE);
        two.findViewById(R.id.rl_change_company_profile_set).performClick();
        assertTrue(RouteRecorder.last("/profile/chooseOrgan") != null);
        two.findViewById(R.id.rl_about_profile_set).performClick();
        // The about screen started by the tap is built with next(), and its title carries the app
        // version.
        assertEquals("外研趣学教师 - v1.0.0", text(next(), R.id.tv));
    }

    @Test
    public void changePasswordOpensSetPasswordRefusedForTrialAccount() throws Exception {
        signIn();
        setting(true).findViewById(R.id.rl_pwd_profile_set).performClick();
        // For a trial account the refusal comes as a toast, and no route to the set-password
        // screen is recorded.
        assertEquals("体验账号无法修改密码", toast());
        assertNull(RouteRecorder.last("/user/FLMineSetPWVC"));

        setting(false).findViewById(R.id.rl_pwd_profile_set).performClick();
        idleUntil(() -> RouteRecorder.last("/user/FLMineSetPWVC") != null);
        // The set-password route carries the signed-in account's mobile number.
        assertEquals(MOBILE, RouteRecorder.last("/user/FLMineSetPWVC").getExtras().getString("mobile"));
        Activity set = next();
        ((EditText) set.findViewById(com.minobex.organ.commonlib.R.id.et_set_pwd)).setText("abc");
        ((EditText) set.findViewById(com.minobex.organ.commonlib.R.id.et_set_pwd_again)).setText("abc");
        set.findViewById(com.minobex.organ.commonlib.R.id.bt_set_pwd_ok).performClick();
        // A three-character password is refused with the minimum-length toast, and the screen
        // stays open.
        idleUntil(() -> "密码不得少于6位".equals(toast()));
        ((EditText) set.findViewById(com.minobex.organ.commonlib.R.id.et_set_pwd)).setText("654321");
        ((EditText) set.findViewById(com.minobex.organ.commonlib.R.id.et_set_pwd_again)).setText("654321");
        set.findViewById(com.minobex.organ.commonlib.R.id.bt_set_pwd_ok).performClick();
        idleUntil(set::isFinishing);
        // Logging in with the new password checks that the server now holds it.
        call("sso/login", "{\"mobile\":\"" + MOBILE + "\",\"password\":\"654321\"}", null);
    }

    @Test
    public void updateCheckNewerNoneAndError() throws Exception {
        signIn();
        Activity a = setting(true);
        View dot = a.findViewById(R.id.iv_read_point_profile);
        a.findViewById(R.id.rl_update_profile_set).performClick();
        idleUntil(() -> "已是最新版本".equals(toast()));
        // With the installed version equal to the server's, the check reports no update and the
        // new-version dot stays invisible.
        assertEquals(View.INVISIBLE, dot.getVisibility());

        // Setting the package's versionName to 0.9.0 makes the server's version newer for the next
        // check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        a.findViewById(R.id.rl_update_profile_set).performClick();
        idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        // A newer version shows the dot and also stores HasNewVersion in shared preferences.
        assertTrue(SPUtils.get("HasNewVersion", false));

        // After unreachable(), the same tap ends in the generic error toast instead of a version
        // result.
        unreachable();
        a.findViewById(R.id.rl_update_profile_set).performClick();
        idleUntil(() -> "未知错误，请重试!".equals(toast()));
    }

    @Test
    public void accountCancelNoticeAndLogOut() throws Exception {
        signIn();
        Activity a = setting(true);
        a.findViewById(R.id.rl_logout).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice's own button closes it without leaving the screen.
        notice.findViewById(com.minobex.organ.commonlib.R.id.tv).performClick();
        assertFalse(notice.isShowing());

        a.findViewById(R.id.tv_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // button2, the dialog's negative button, cancels the logout and leaves the screen open.
        confirm.findViewById(android.R.id.button2).performClick();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(a.isFinishing());
        // Confirming with button1 finishes the screen with result code 4096.
        assertEquals(4096, shadowOf(a).getResultCode());
    }
}
