package com.minobex.organ.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import com.minobex.organ.classmodule.view.ClassListFragment;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.mainmodule.view.HomeFragment;
import com.minobex.organ.profilemodule.view.MineFragment;
import com.minobex.organ.teacher.bottombar.BottomBarLayout;
import com.minobex.organ.testing.RouteRecorder;
import com.minobex.organ.testing.ServerTest;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The main window: three tabs in a pager under the bottom bar. */
public class MainActivityTest extends ServerTest {

    /**
     * A negative position adds no extra, so the activity picks its default tab, which the first
     * test shows to be 0.
     */
    private MainActivity open(int position) throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (position >= 0) intent.putExtra("position", position);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void threeTabsSwitchFromTheBar() throws Exception {
        MainActivity main = open(-1);
        ViewPager pager = main.findViewById(R.id.viewPager);
        BottomBarLayout bar = main.findViewById(R.id.bottomBar);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // Clicking bar item 1 moves the pager to page 1 and moves the selected state from item 0
        // to item 1.
        bar.getBottomItem(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bar.getBottomItem(1).isSelected() && !bar.getBottomItem(0).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClassListFragment));
    }

    @Test
    public void startRefreshesTheTokenAndRecordsTheLoginTime() throws Exception {
        // before is taken ahead of sign-in, so a loginTime written during start-up is at least
        // this value.
        long before = System.currentTimeMillis();
        signIn();
        String signedIn = UserManager.getInstance().getAccessToken();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The start-up work is asynchronous: the wait ends once the stored token differs from the
        // one sign-in gave and teacher 1001's loginTime on the server is no older than before.
        idleUntil(() -> !signedIn.equals(UserManager.getInstance().getAccessToken())
                && server.one("teacher", "id", 1001).getLongValue("loginTime") >= before);
        // The refreshed token is accepted by the server, which returns one teacher record.
        assertEquals(1, ((List<?>) call("tch/info/get", null, UserManager.getInstance().getAccessToken())).size());
    }

    @Test
    public void positionExtraPicksTheTabAndBackTwiceExits() throws Exception {
        MainActivity main = open(2);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        // The first back press only shows a toast, and the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutFromSettingsReturnsToSignIn() throws Exception {
        MainActivity main = open(2);
        main.findViewById(com.minobex.organ.profilemodule.R.id.rl_setting).performClick();
        // Settings is started for a result; feeding back result code 4096 with an empty intent
        // makes the window log out, route to the sign-in path and finish.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(settings.intent, 4096, new Intent());
        assertFalse(UserManager.getInstance().isLogin());
        assertNotNull(RouteRecorder.last("/user/FLLoginVerVC"));
        assertTrue(main.isFinishing());
    }
}
