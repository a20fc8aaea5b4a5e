/*
 * Hosts HomeFragment in a bare FragmentActivity against the fake server and checks the Home list.
 * Child 0 of the list is a header holding the banner and the assign and check buttons; below it
 * come homework cards, newest first, and then rows for classes without homework. Other tests cover
 * the unread badge, the routes each button records, sign-out when the trial ends on the server,
 * and the analytics page log. openHome must run first because it sets home and list, and rows()
 * and row(i) count from just under the header. The tall screen qualifier gives the rows room to be
 * laid out as child views, which these helpers read.
 */
package com.minobex.organ.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.widget.ColorProgressNew;
import com.minobex.organ.mainmodule.view.HomeFragment;
import com.minobex.organ.testing.RouteRecorder;
import com.minobex.organ.testing.ServerTest;
import com.umeng.commonsdk.UMConfigure;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The Home tab (recent homework, classes without homework, banners, unread badge) in a bare host. */
@Config(qualifiers = "h1200dp")
public class HomeFragmentTest extends ServerTest {
    /**
     * Both fields are set by openHome and stay null until it runs.
     */
    private HomeFragment home;
    private RecyclerView list;

    /**
     * rows excludes the header, hence the +1. The wait also covers laid-out children and the end
     * of the pull-to-refresh, so the list holds its final data.
     */
    private void openHome(int rows) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = HomeFragment.newInstance();
        // commitNow is used so that the fragment's view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        list = home.getView().findViewById(R.id.rv);
        idleUntil(() -> list.getAdapter().getItemCount() >= rows + 1 && list.getChildCount() >= rows + 1
                && !home.refreshView.isRefreshing);
    }

    /** The list's rows under the header, each as the texts of its TextViews joined by "|". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the header.
        for (int i = 1; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Depth first over the view tree, collecting only visible TextViews and putting "|" between
     * texts, never before the first; e.g. the first card reads "Unit 2 Colours|-1|三年级1班|1|/|5".
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * i counts rows under the header, so row(0) is child 1.
     */
    private View row(int i) {
        return list.getChildAt(i + 1);
    }

    @Test
    public void homeworkCardsAndClassesWithoutHomework() throws Exception {
        signIn();
        openHome(5);
        // the seed: newest first 3003 (1 of 5 finished), 3002 (2 of 4), 3001 (4 of 5); classes 2004 and 2003 have none
        List<String> rows = rows();
        assertEquals("Unit 2 Colours|-1|三年级1班|1|/|5", rows.get(0));
        assertEquals("Unit 1 Hello!|-1|三年级2班|2|/|4", rows.get(1));
        assertEquals("Unit 1 Hello!|-1|三年级1班|4|/|5", rows.get(2));
        assertEquals("布置练习|初一3班|还没有布置练习", rows.get(3));
        assertEquals("布置练习|四年级1班|还没有布置练习", rows.get(4));
        // Percent is finished over total from the seed: 1/5 gives 20, 2/4 gives 50, 4/5 gives 80.
        int[] percent = {20, 50, 80}, average = {90, 79, 81};
        for (int i = 0; i < 3; i++) {
            assertEquals(percent[i], ((ColorProgressNew) row(i).findViewById(R.id.cp)).getCurProgressPercent());
            // The average is read from the view's field "progress" by reflection.
            assertEquals(average[i], (int) ReflectionHelpers.getField(row(i).findViewById(R.id.mpv), "progress"));
        }
    }

    @Test
    public void unreadBadgeAndBanners() throws Exception {
        signIn();
        openHome(5);
        Activity host = home.getActivity();
        View msg = home.getView().findViewById(R.id.iv_msg1);
        // Drawable instances differ, so the badge is compared by constant state; the red icon
        // means there are unread messages.
        idleUntil(() -> msg.getBackground().getConstantState()
                .equals(host.getDrawable(R.mipmap.ic_msg_white_red).getConstantState()));

        Banner banner = list.getChildAt(0).findViewById(R.id.banner);
        idleUntil(() -> banner.getAdapter() != null && banner.getRealCount() == 3);
        // ViewPager2's first child is its inner RecyclerView, which holds the page views to click.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        assertEquals(server.baseUrl() + "h5/guide",
                RouteRecorder.last("/browser/FLWebCommonVC").getExtras().getString("urlStr"));
    }

    @Test
    public void headerAndRowButtonsOpenTheirScreens() throws Exception {
        signIn();
        openHome(5);
        View header = list.getChildAt(0);
        header.findViewById(R.id.rl_assign).performClick();
        header.findViewById(R.id.rl_check).performClick();
        home.getView().findViewById(R.id.iv_msg1).performClick();
        assertTrue(RouteRecorder.last("/class/FLTChooseClassVC") != null
                && RouteRecorder.last("/task/FLTCheckPracticeVC") != null && RouteRecorder.last("/main/msg") != null);

        // Row 3 is the first class without homework, 初一3班, and classJson is a JSON array whose
        // first entry is that class.
        row(3).findViewById(R.id.tv_assign).performClick();
        JSONObject assigned = JSON.parseArray(RouteRecorder.last("/task/FLTArrangementPracticeVC").getExtras()
                .getString("classJson")).getJSONObject(0);
        assertEquals(2004, assigned.getIntValue("classId"));
        assertEquals("RJ7A", assigned.getString("courseCode"));
        row(0).performClick();
        assertEquals("3003", RouteRecorder.last("/task/FLTPracticeDetailVC").getExtras().getString("homewkId"));
    }

    @Test
    public void trialEndedOnTheServerSignsOutAtTheNextRefresh() throws Exception {
        signIn();
        openHome(5);
        // Sets the trial expiry on the server one second in the past, so the next refresh signs
        // out and routes to sign-in with the server's message.
        server.one("teacher", "id", 1001).getJSONObject("trialUser").put("expireTime", System.currentTimeMillis() - 1000);
        home.refreshView.autoRefresh();
        idleUntil(() -> RouteRecorder.last("/user/FLLoginVerVC") != null);
        assertEquals("您的试用账号已到期，请联系机构开通正式账号",
                RouteRecorder.last("/user/FLLoginVerVC").getExtras().getString("message"));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void pageVisitEndsWhenTheViewGoesToTheBackStack() throws Exception {
        signIn();
        openHome(5);
        // Analytics logging is on only around the transaction, so the single "page home_show "
        // line counted comes from the fragment's view going to the back stack.
        UMConfigure.setLogEnabled(true);
        home.getParentFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        home.getParentFragmentManager().executePendingTransactions();
        UMConfigure.setLogEnabled(false);
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.startsWith("page home_show ")).count());
    }

    @Test
    public void newTeacherWithoutClassesSeesTheEmptyHome() {
        UserManager.getInstance().logout();
        // 13800000003 is a seed account with no classes; signing in finishes the sign-in screen.
        idleUntil(IntroAndSignInTest.signInAs("13800000003", PASSWORD, null)::isFinishing);
        // Waits for the header plus the one empty-state row.
        openHome(1);
        assertEquals("还没有建班，赶快建班吧", ((TextView) row(0)).getText().toString());
        View msg = home.getView().findViewById(R.id.iv_msg1);
        // With no classes the plain message icon is shown, without the red badge.
        assertEquals(msg.getBackground().getConstantState(),
                home.getActivity().getDrawable(R.mipmap.ic_message_white).getConstantState());
    }
}
