/*
 * Opens MsgActivity against the fake server, whose seed teacher has 25 messages, and checks the
 * first page, appending the next page, the empty list and where each message routes. open() builds
 * the screen and keeps its list and MsgAdapter for the test. getDataCount counts loaded messages,
 * while the list can also show a single extra text row, the empty or no-more footer. The empty
 * test shows this as one child with zero data.
 */
package com.minobex.organ.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.mainmodule.adapter.MsgAdapter;
import com.minobex.organ.mainmodule.view.MsgActivity;
import com.minobex.organ.testing.RouteRecorder;
import com.minobex.organ.testing.ServerTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Messages: the seed teacher has 25, newest first; pages of 20. */
@Config(qualifiers = "h1200dp")
public class MsgActivityTest extends ServerTest {
    /**
     * Both are set by open() and must not be read before it.
     */
    private RecyclerView list;
    private MsgAdapter adapter;

    private Activity open() {
        Activity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        list = screen.findViewById(R.id.rv);
        adapter = (MsgAdapter) list.getAdapter();
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageShowsTheNewestMessages() throws Exception {
        signIn();
        open();
        // 20 is one page, so the wait ends after the first load.
        idleUntil(() -> adapter.getDataCount() == 20 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("练习提交提醒", text(first, R.id.tv_title));
        assertEquals("三年级1班有学生提交了「Unit 1 Hello! 练习」", text(first, R.id.tv_content));
        // The row time is createDate in the default time zone, formatted as MM-dd HH:mm.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(adapter.getItem(0).getCreateDate())),
                text(first, R.id.tv_time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_detail).getVisibility());
    }

    @Test
    public void nextPageIsAddedAtTheEnd() throws Exception {
        signIn();
        open();
        idleUntil(() -> adapter.getDataCount() == 20);
        // Scrolling to the last item triggers the next page, which brings 20 up to 25.
        list.scrollToPosition(adapter.getItemCount() - 1);
        idleUntil(() -> adapter.getDataCount() == 25);
        assertEquals("第2期教学周报已生成，点击查看", adapter.getItem(23).getMessageContent());
        list.scrollToPosition(adapter.getItemCount() - 1);
        // A second scroll to the end, with no messages left, shows the "没有更多了" footer as the last
        // child.
        idleUntil(() -> "没有更多了".equals(((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString()));
    }

    @Test
    public void noMessagesShowsTheEmptyList() {
        UserManager.getInstance().logout();
        // 13800000003 is a seed account with no messages.
        idleUntil(IntroAndSignInTest.signInAs("13800000003", PASSWORD, null)::isFinishing);
        open();
        idleUntil(() -> list.getChildCount() == 1 && list.getChildAt(0) instanceof TextView);
        assertEquals("暂无消息", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(0, adapter.getDataCount());
    }

    @Test
    public void openingAMessageRoutesToItsTarget() throws Exception {
        signIn();
        Activity screen = open();
        idleUntil(() -> list.getChildCount() > 2);
        // The rows route by message kind: a homework reminder to 3001's detail, a class message's
        // detail area to class 2001's members, and the third row to its message URI in the web
        // screen.
        list.getChildAt(0).findViewById(R.id.bt_detail).performClick();
        assertEquals("3001", RouteRecorder.last("/task/FLTPracticeDetailVC").getExtras().getString("homewkId"));
        list.getChildAt(1).findViewById(R.id.ll_detail).performClick();
        assertEquals(2001, RouteRecorder.last("/class/FLTClassMembersVC").getExtras().getInt("classId"));
        list.getChildAt(2).findViewById(R.id.bt_detail).performClick();
        assertEquals(adapter.getItem(2).getMessageUri(),
                RouteRecorder.last("/browser/FLWebCommonVC").getExtras().getString("urlStr"));
        assertFalse(screen.isFinishing());
    }
}
