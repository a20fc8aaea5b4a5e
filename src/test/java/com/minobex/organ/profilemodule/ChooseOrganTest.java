/*
 * Tests the organisation chooser reached after sign-in. With one organisation it goes straight to
 * the main page. With two it lists them, and picking one whose info is complete switches the
 * user's organisation, posts one ChangeOrgEvent and opens the main page. Picking one whose info is
 * not complete opens the info screen instead, where the name and gender are filled in before the
 * main page opens. The class subscribes itself to EventBus only inside the test that counts events
 * and unregisters in finally, so later tests are not subscribed.
 */
package com.minobex.organ.profilemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.event.ChangeOrgEvent;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.testing.RouteRecorder;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Switching organisation, and completing the profile of one whose info is not complete yet. */
public class ChooseOrganTest extends ProfileTest {
    /**
     * Filled by onChangeOrg only while this instance is registered.
     */
    final List<ChangeOrgEvent> events = new ArrayList<>();

    @Subscribe
    public void onChangeOrg(ChangeOrgEvent e) {
        events.add(e);
    }

    /**
     * Measures and lays out by hand so the holder at the asked position exists rather than null.
     */
    private static View row(RecyclerView rv, int row) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void oneOrganisationGoesStraightOn() throws Exception {
        signIn();
        Activity a = open("/profile/chooseOrgan");
        idleUntil(a::isFinishing);
        assertNotNull(RouteRecorder.last("/app/mainPage"));
        assertTrue(UserManager.getInstance().singleOrgan());
    }

    @Test
    public void severalListedPickingOneWithCompletedInfoOpensMainAndRefreshesHome() throws Exception {
        signInTwoOrgans();
        EventBus.getDefault().register(this);
        try {
            Activity a = open("/profile/chooseOrgan");
            RecyclerView rv = a.findViewById(R.id.rv);
            idleUntil(() -> rv.getAdapter().getItemCount() == 2);
            assertEquals("启航外语学校", ((TextView) row(rv, 1).findViewById(R.id.tv_title)).getText().toString());
            row(rv, 0).performClick();
            idleUntil(a::isFinishing);
            assertNotNull(RouteRecorder.last("/app/mainPage"));
            assertEquals(1, events.size());
            // Row 0 is organisation 1, which the user is switched to.
            assertEquals(1, UserManager.getInstance().getUser().getOrgId());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void pickingOneWithoutCompletedInfoCompletesIt() throws Exception {
        signInTwoOrgans();
        Activity a = open("/profile/chooseOrgan");
        RecyclerView rv = a.findViewById(R.id.rv);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 1).performClick();
        idleUntil(a::isFinishing);
        // No main page yet, because the info screen comes first.
        assertNull(RouteRecorder.last("/app/mainPage"));

        Activity info = next();
        assertEquals("启航外语学校", text(info, R.id.tv_organ_name));
        // The name is prefilled from the server.
        assertEquals("刘洋", text(info, R.id.et_name));
        View go = info.findViewById(R.id.bt_go);
        EditText name = info.findViewById(R.id.et_name);
        // An empty name and one with a digit both leave the button disabled.
        name.setText("");
        assertTrue(!go.isEnabled());
        name.setText("Liu1");
        assertTrue(!go.isEnabled());
        // Back is ignored while the info is incomplete.
        info.onBackPressed();
        assertTrue(!info.isFinishing());

        name.setText("刘洋洋");
        // Choosing woman is saved as sex 0.
        info.findViewById(R.id.tv_gender_woman).performClick();
        go.performClick();
        idleUntil(info::isFinishing);
        assertEquals(1, RouteRecorder.last("/app/mainPage").getExtras().getInt("position"));
        assertEquals("fltrporganteacher://school.example/class/create", SPUtils.get("JumpToApp", ""));
        UserInfo saved = serverUsers().get(1);
        assertEquals("刘洋洋", saved.getName());
        assertEquals(0, saved.getSex());
        assertEquals(1, saved.getCompleteFlag());
        // After saving, the local user belongs to organisation 2.
        assertEquals(2, UserManager.getInstance().getUserInfoClone().getOrgId());
    }
}
