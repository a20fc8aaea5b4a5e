/*
 * Robolectric tests of the Mine tab fragment: the signed-in user's profile fields and statistics,
 * the trial-account expiry line and its dialog, the automatic logout when the trial has already
 * ended, and the debug-only screen for switching the host stage. Each test signs in before calling
 * mine(), because the fragment is created and loads its data as soon as mine() attaches it. The
 * debug test turns on the static GlobalConfig.isDebug flag and restores it in a finally block, so
 * later tests in the same process start with it off.
 */
package com.minobex.organ.profilemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.request.Request;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.bean.TrialUserBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.profilemodule.view.MineFragment;
import com.minobex.organ.testing.RouteRecorder;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends ProfileTest {
    /** The Mine tab in a bare host activity. */
    private static View mine() {
        // setup() takes the bare host through create, start and resume, so the fragment added next
        // is attached to a live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        // commitNow runs the transaction at once; with a plain commit, getView() on the next line
        // could still be null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static String text(View v, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileStatisticsAndTrialExpiry() throws Exception {
        UserInfo user = signIn();
        View v = mine();
        // The condition covers both a statistic and the name, so the assertions below run only
        // once the loaded data has reached the view.
        idleUntil(() -> text(v, R.id.tv3).equals("7") && !text(v, R.id.tv_name).isEmpty());
        assertEquals("王老师", text(v, R.id.tv_name));
        assertEquals("晨光英语培训学校", text(v, R.id.tv_introduce));
        assertEquals("10", text(v, R.id.tv1));
        assertEquals("3", text(v, R.id.tv2));
        // Glide keeps the avatar's Request as a view tag under glide_custom_view_target_tag;
        // waiting for isComplete() makes sure the image load has finished inside the test.
        idleUntil(() -> ((Request) v.findViewById(R.id.iv_avatar).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        // The expected text is built from the trial user's expireTime, formatted in the JVM's
        // default time zone, so it matches however the clock stands.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.getTrialUser().getExpireTime()));
        assertEquals(day + "到期", text(v, R.id.tv_expire_time));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_test_account_hint).getVisibility());

        v.findViewById(R.id.tv_expire_time).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        v.findViewById(R.id.rl_setting).performClick();
        // The settings route gets expAccount true because this signed-in user is a trial account,
        // which is also why the hint above is visible.
        assertTrue(RouteRecorder.last("/profile/setting").getExtras().getBoolean("expAccount"));
    }

    @Test
    public void expiredTrialLogsOut() throws Exception {
        UserInfo user = signIn();
        TrialUserBean trial = new TrialUserBean();
        // An expiry one second in the past means the trial has already ended when the fragment
        // loads.
        trial.setExpireTime(System.currentTimeMillis() - 1000);
        user.setTrialUser(trial);
        // The changed user is saved before mine() is called, so the fragment reads the expired
        // trial and not the one from signIn().
        UserManager.getInstance().saveUser(user);
        View v = mine();
        idleUntil(() -> !UserManager.getInstance().isLogin());
        assertEquals(View.GONE, v.findViewById(R.id.tv_expire_time).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_test_account_hint).getVisibility());
    }

    @Test
    public void debugToolsOnlyInDebugBuild() throws Exception {
        signIn();
        // Tapping with isDebug false must not start the test route.
        mine().findViewById(R.id.tv).performClick();
        assertNull(RouteRecorder.last("/profile/test"));
        GlobalConfig.isDebug = true;
        try {
            // A new fragment is built after the flag is set, so the tap goes to a view created in
            // debug mode.
            mine().findViewById(R.id.tv).performClick();
            assertNotNull(RouteRecorder.last("/profile/test"));
            assertTrue(((Switch) next().findViewById(R.id.user_sw_test)).isChecked());
            // the active stage's switch cannot be turned off
            GlobalConfig.setHostStage("RELEASE");
            // The screen is opened again so that it reads the RELEASE stage just set.
            mine().findViewById(R.id.tv).performClick();
            Switch release = next().findViewById(R.id.user_sw_release);
            release.setChecked(false);
            // Turning the active stage's switch off is undone at once, and the stage stays as it
            // was.
            assertTrue(release.isChecked());
            assertEquals("RELEASE", GlobalConfig.getHostStage());
            // turning another stage on moves to it and turns the one it leaves off
            Switch pre = release.getRootView().findViewById(R.id.user_sw_pre);
            pre.setChecked(true);
            assertEquals("PRE", GlobalConfig.getHostStage());
            assertTrue(pre.isChecked());
            assertFalse(release.isChecked());
        } finally {
            GlobalConfig.isDebug = false;
        }
    }
}
