/*
 * Tests of the homework-checking screens: the paged list of assigned homework, with score colours,
 * end of list, refresh and the empty state; the class filter popup; a homework's content screen
 * and deadline; cancelling, sharing and assigning the same content to another class; and the
 * failed first load with a tap to retry. openList waits until the first load is shown. rowOf and
 * at scroll a row into view before reading it. see opens the content screen and waits for its
 * rows. api and detail call the server with the current user's access token, and so they check
 * what the screens sent.
 */
package com.minobex.organ.taskmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.adapter.CheckTaskAdapter;
import com.minobex.organ.taskmodule.view.CheckTaskActivity;
import com.minobex.organ.testing.RouteRecorder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Checking homework: the list and its class filter, a homework's content, cancelling, sharing, assigning it again. */
public class CheckTaskTest extends TaskScreens {
    /** A homework of 四年级1班 on the word "window" (unit 103), as the assign screens send it. */
    static final String CREATE_4A1 = "{\"classIds\":[2003],\"unitId\":\"103\",\"categories\":[{\"groups\":[{\"contents\":[{\"contentId\":\"5031\"}]}]}]}";

    @Test
    public void listPagesScoreColoursAndEmpty() throws Exception {
        // Seventeen new homeworks plus the three the account starts with (the count the retry test
        // reaches) give 20 rows.
        for (int i = 0; i < 17; i++) api("tch/homewk/create", CREATE_4A1);
        CheckTaskActivity list = openList().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        CheckTaskAdapter rows = (CheckTaskAdapter) rv.getAdapter();
        assertEquals(20, rows.getDataCount());
        // Row 0 is the newest homework just created: no submissions yet, average 0, in the
        // 0xfffe6b00 colour.
        assertRow(at(rv, 0), "Unit 1 My classroom", "完成 0/1", "班级平均分0", 0xfffe6b00);
        // An average of 90 is shown in 0xff67cf84 and one of 79 in 0xff7263ff, so the score colour
        // depends on the average.
        assertRow(at(rv, 17), "Unit 2 Colours", "完成 1/5", "班级平均分90", 0xff67cf84);
        assertRow(at(rv, 18), "Unit 1 Hello!", "完成 2/4", "班级平均分79", 0xff7263ff);
        // 20 in all: the next page is empty and the list ends
        at(rv, rows.getItemCount() - 1);
        idleUntil(() -> withText(rv, "没有更多了") != null);
        assertEquals(20, rows.getDataCount());

        // one more: after a refresh the next page holds the oldest
        String id = ((JSONArray) api("tch/homewk/create", CREATE_4A1)).getJSONObject(0).getString("homewkId");
        ((RefreshView) list.findViewById(R.id.refreshView)).autoRefresh();
        // After a refresh the newest homework, the one just made, is at position 0.
        idleUntil(() -> rows.getItem(0).getHomewkId().equals(id));
        at(rv, rows.getItemCount() - 1);
        // With 21 homeworks, loading the second page adds exactly one row.
        idleUntil(() -> rows.getDataCount() == 21);
        // Row 20 is the oldest homework, which the date check below identifies as 3001.
        View last = at(rv, 20);
        assertRow(last, "Unit 1 Hello!", "完成 4/5", "班级平均分81", 0xff67cf84);
        assertEquals("三年级1班", ((TextView) last.findViewById(R.id.tv_class)).getText().toString());
        // The expected time is the server's homewkEndDate formatted as MM-dd HH:mm in the default
        // time zone.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(detail("3001").getLongValue("homewkEndDate")),
                ((TextView) last.findViewById(R.id.tv_time)).getText().toString());

        // a teacher who has assigned nothing
        signIn("13800000003");
        CheckTaskActivity none = openList().get();
        assertNotNull(withText(none.findViewById(R.id.recyclerView), "还没有布置任何练习\n快去布置吧~"));
        assertEquals(View.GONE, none.findViewById(R.id.ll_filter).getVisibility());
    }

    @Test
    public void filterByClass() throws Exception {
        CheckTaskActivity list = openList().get();
        View bar = list.findViewById(R.id.ll_filter);
        // The filter bar stays hidden until the classes that have homework are loaded.
        idleUntil(() -> bar.getVisibility() == View.VISIBLE);
        tap(bar);
        // The filter's popup is read from the application shadow, since it is a PopupWindow and
        // not a Dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView classes = popup.getContentView().findViewById(R.id.rv);
        // "all" and the classes that have homework
        assertEquals(3, classes.getAdapter().getItemCount());
        // The first row, all classes, is highlighted by default in 0xff7263ff.
        assertEquals(0xff7263ff, ((TextView) row(classes, 0).findViewById(R.id.tv)).getCurrentTextColor());
        tap(PreviewTaskTest.rowWith(classes, "三年级1班").findViewById(R.id.rl));
        // Advancing the main looper clock by one second lets delayed work after the tap run before
        // the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
        // After the choice the bar's tag is the string 0.
        assertEquals("0", bar.getTag());
        CheckTaskAdapter rows = (CheckTaskAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        // That class has two homeworks, listed newest first: 3003 before 3001.
        idleUntil(() -> rows.getDataCount() == 2);
        assertEquals("3003", rows.getItem(0).getHomewkId());
        assertEquals("3001", rows.getItem(1).getHomewkId());
    }

    @Test
    public void contentAndDeadline() throws Exception {
        Activity content = see(openList().get(), "3002");
        ListView lv = content.findViewById(R.id.lv_content);
        // Homework 3002 has three categories, so the content list has three rows.
        assertEquals(3, lv.getChildCount());
        assertEquals("跟读单词", ((TextView) lv.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertNotNull(withText(lv.getChildAt(0), "hello / hi / goodbye / ruler"));
        assertEquals("背单词", ((TextView) lv.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        assertNotNull(withText(lv.getChildAt(2), "Hello! I'm Sarah. Hi, I'm Mike. Goodbye!"));
        // Each category row holds one child in its inner layout.
        for (int i = 0; i < 3; i++) assertEquals(1, ((ViewGroup) lv.getChildAt(i).findViewById(R.id.ll)).getChildCount());
        String day = new SimpleDateFormat("MM-dd").format(detail("3002").getLongValue("homewkEndDate"));
        // The deadline starts with the end date's MM-dd and a fixed 23:59 time, then more text
        // follows in the bracket.
        assertTrue(text(content, R.id.tv_time).startsWith(day + "日 23:59（"));
        assertEquals("取消布置", text(content, R.id.tv_cancel));
    }

    @Test
    public void cancelShowsCancelledAndExpiredCannotBe() throws Exception {
        CheckTaskActivity list = openList().get();
        Activity content = see(list, "3003");
        tap(content.findViewById(R.id.tv_cancel));
        Dialog ask = ShadowDialog.getLatestDialog();
        // students have handed it in: the dialog says so
        assertEquals(View.VISIBLE, ask.findViewById(R.id.content).getVisibility());
        tap(ask.findViewById(R.id.positiveButton));
        idleUntil(content::isFinishing);
        // Robolectric does not pass results back on its own, so the content screen's result is
        // handed to the list; this is what makes the list reload.
        shadowOf(list).receiveResult(content.getIntent(), shadowOf(content).getResultCode(), null);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Status -1 marks the homework as cancelled, and only that row shows the cancel mark.
        idleUntil(() -> ((CheckTaskAdapter) rv.getAdapter()).getItem(0).getHomewkStatus() == -1);
        assertEquals(View.VISIBLE, at(rv, 0).findViewById(R.id.iv_cancel).getVisibility());
        assertEquals(View.GONE, at(rv, 1).findViewById(R.id.iv_cancel).getVisibility());

        Activity cancelled = see(list, "3003");
        // Opening a cancelled homework again shows a disabled cancel button with the cancelled
        // label.
        assertEquals("已取消", text(cancelled, R.id.tv_cancel));
        assertFalse(cancelled.findViewById(R.id.tv_cancel).isEnabled());
        Activity expired = see(list, "3001");
        // Homework 3001 is past its deadline, so its cancel button is disabled with the expired
        // label.
        assertEquals("已过期", text(expired, R.id.tv_cancel));
        assertFalse(expired.findViewById(R.id.tv_cancel).isEnabled());
    }

    @Test
    public void shareAHomework() throws Exception {
        Activity content = see(openList().get(), "3002");
        tap(content.findViewById(R.id.tv_share));
        idleUntil(() -> RouteRecorder.last("/task/shareTaskEnd") != null);
        Activity card = next().get();
        assertEquals("Unit 1 Hello! 练习", text(card, R.id.tv_hw_name));
        // The share card lists each category with its item count, and the reading category goes on
        // a second line.
        assertEquals("跟读单词（4）背单词（4）\n朗读课文（1）", text(card, R.id.tv_unit_name));
    }

    @Test
    public void assignTheSameContentToAnotherClass() throws Exception {
        CheckTaskActivity list = openList().get();
        tap(rowOf(list, "3002").findViewById(R.id.tv_again));
        idleUntil(() -> RouteRecorder.last("/task/previewTask") != null);
        // Assigning again opens the preview with isRearrenge true, with the old homework's
        // categories already filled in.
        assertTrue(RouteRecorder.last("/task/previewTask").getExtras().getBoolean("isRearrenge"));
        Activity preview = next().get();
        assertEquals(3, ((ListView) preview.findViewById(R.id.lv_content)).getChildCount());
        tap(preview.findViewById(R.id.tv_add_class));
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView rv = pick.findViewById(R.id.rv);
        // The class dialog loads its classes, and it is used only once both are listed.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        tap(PreviewTaskTest.rowWith(rv, "三年级1班"));
        tap(pick.findViewById(R.id.tv_ok));
        tap(preview.findViewById(R.id.tv_next));
        idleUntil(preview::isFinishing);
        // The most recent homework returned by the server is the one just made for the other
        // class.
        JSONObject made = ((JSONArray) api("tch/homewk/recent/query", "{}")).getJSONObject(0);
        assertEquals("三年级1班", made.getString("className"));
        // The new homework's categories equal the original's, so the content was copied unchanged.
        assertEquals(detail("3002").get("categories"), detail(made.getString("homewkId")).get("categories"));
    }

    @Test
    public void noNetworkThenRetry() throws Exception {
        unreachable();
        ARouter.getInstance().build("/task/FLTCheckPracticeVC").navigation();
        CheckTaskActivity list = (CheckTaskActivity) next().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        idleUntil(() -> withText(rv, "加载失败，点击重试") != null);
        // A failed first load keeps the filter bar hidden.
        assertEquals(View.GONE, list.findViewById(R.id.ll_filter).getVisibility());
        // Pointing api.host back at the test server's base URL lets the retry reach the server.
        System.setProperty("api.host", server.baseUrl());
        tap(withText(rv, "加载失败，点击重试"));
        // The retry loads the account's three homeworks.
        idleUntil(() -> ((CheckTaskAdapter) rv.getAdapter()).getDataCount() == 3);
    }

    ActivityController<CheckTaskActivity> openList() throws Exception {
        ARouter.getInstance().build("/task/FLTCheckPracticeVC").navigation();
        ActivityController<CheckTaskActivity> c = next();
        RefreshView refresh = c.get().findViewById(R.id.refreshView);
        RecyclerView rv = c.get().findViewById(R.id.recyclerView);
        // Both conditions are needed: rows present and the refresh indicator finished, so callers
        // see a settled first page.
        idleUntil(() -> rv.getAdapter().getItemCount() > 0 && !refresh.isRefreshing);
        return c;
    }

    /** The list's row of a homework, in view. */
    static View rowOf(CheckTaskActivity list, String homewkId) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        CheckTaskAdapter rows = (CheckTaskAdapter) rv.getAdapter();
        // The loop searches the adapter's data, not the laid-out children, so it finds rows that
        // are off screen, and at() then scrolls them into view.
        for (int i = 0; i < rows.getDataCount(); i++) {
            if (rows.getItem(i).getHomewkId().equals(homewkId)) return at(rv, i);
        }
        throw new AssertionError("no row " + homewkId);
    }

    /** "See the content" on a homework's row; waits for the content. */
    static Activity see(CheckTaskActivity list, String homewkId) throws Exception {
        // The tap on the row's see button starts the content screen, which next() then builds.
        tap(rowOf(list, homewkId).findViewById(R.id.tv_see));
        Activity a = next().get();
        // Content rows arrive after loading, so callers get the screen only once it has at least
        // one row.
        idleUntil(() -> ((ListView) a.findViewById(R.id.lv_content)).getChildCount() > 0);
        return a;
    }

    static View at(RecyclerView rv, int pos) {
        // Scrolling first makes the list lay out the row at pos, so row() can find its view.
        rv.scrollToPosition(pos);
        return row(rv, pos);
    }

    static void assertRow(View row, String unit, String complete, String score, int colour) {
        assertEquals(unit, ((TextView) row.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals(complete, ((TextView) row.findViewById(R.id.tv_complete)).getText().toString());
        TextView tv = row.findViewById(R.id.tv_score);
        assertEquals(score, tv.getText().toString());
        // The colour is compared as an exact ARGB int, so any change to the score colour rules
        // shows up here.
        assertEquals(colour, tv.getCurrentTextColor());
    }

    Object api(String path, String json) throws Exception {
        return call(path, json, UserManager.getInstance().getAccessToken());
    }

    JSONObject detail(String homewkId) throws Exception {
        // The homework id goes in the query string, and no request body is sent.
        return (JSONObject) api("tch/homewk/detail/query?homewkId=" + homewkId, null);
    }
}
