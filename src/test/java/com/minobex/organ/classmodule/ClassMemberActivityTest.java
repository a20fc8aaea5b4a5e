/*
 * Drives the members screen for class 2001: its title and roster, the invite dialog with the class
 * code, the student page with its masked phone number, and removing a student. open() signs in and
 * waits until the header shows five students and the invite button is enabled, which every later
 * step relies on. openStudent() taps a roster row and takes the intent that the members screen
 * started for a result. It launches the student page from that intent and keeps the intent in
 * page, so a result can be sent back later.
 */
package com.minobex.organ.classmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.classmodule.view.ClassMemberActivity;
import com.minobex.organ.classmodule.view.StudentActivity;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.testing.RouteRecorder;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ClassMemberActivityTest extends ClassTestBase {

    private ClassMemberActivity a;
    private RecyclerView rv;
    /**
     * Set by openStudent. The removal test hands it back through receiveResult, so the members
     * screen takes the result as the answer to that request.
     */
    private Intent page;

    private void open() throws Exception {
        signIn();
        a = launch(ClassMemberActivity.class, extras("classId", "2001"));
        rv = a.findViewById(R.id.rv);
        // The enabled invite button is part of the wait because it stays disabled until the class
        // has loaded, as the refused-class test shows.
        idleUntil(() -> texts(rv, 0).contains("学生名单（5人）") && a.findViewById(R.id.tv_add).isEnabled());
    }

    @Test
    public void membersOfTheClass() throws Exception {
        open();
        assertEquals("三年级1班", ((XActionBar) a.findViewById(R.id.xab)).getTitleView().getText().toString());
        // Id 0 collects every text in each row, so the header row comes first, followed by one
        // name per student row in server order.
        assertEquals(Arrays.asList("学生名单（5人）", "李明", "张伟", "刘洋", "陈静", "杨帆"), texts(rv, 0));
        ((XActionBar) a.findViewById(R.id.xab)).getRightImageView().performClick();
        idleUntil(() -> RouteRecorder.last("/class/edit") != null);
        assertEquals(2001, RouteRecorder.last("/class/edit").getExtras().getInt("classId"));
    }

    @Test
    public void inviteShowsTheClassCodeToCopyOrShare() throws Exception {
        open();
        a.findViewById(R.id.tv_add).performClick();
        Dialog share = dialog();
        assertEquals("K7Q2M9", ((TextView) share.findViewById(R.id.tv_code)).getText().toString());
        // The first label is padded with spaces to line up with the longer second label, and the
        // two lines are joined by a newline.
        assertEquals("老       师：王芳\n培训机构：晨光英语培训学校", ((TextView) share.findViewById(R.id.tv_teacher)).getText().toString());

        // Tapping the code copies it to the system clipboard as the primary clip and shows a
        // copied toast.
        share.findViewById(R.id.tv_code).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7Q2M9", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast());

        // Both storage permissions are granted first. Each share tap is then expected to end in a
        // toast saying that the target client is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.tv_wechat).performClick();
        assertEquals("未安装微信客户端", toast());
        share.findViewById(R.id.tv_qq).performClick();
        assertEquals("未安装QQ客户端", toast());
        share.findViewById(R.id.iv_close).performClick();
        assertFalse(share.isShowing());
        // Closing the dialog must leave the members screen open.
        assertFalse(a.isFinishing());
    }

    private StudentActivity openStudent(String name) {
        clickRow(rv, name);
        page = startedForResult(a);
        StudentActivity s = launch(StudentActivity.class, page);
        idleUntil(() -> text(s, R.id.tv_name).equals(name));
        return s;
    }

    @Test
    public void studentPageShowsTheMaskedPhone() throws Exception {
        open();
        StudentActivity s = openStudent("李明");
        // The masked form keeps the first three and last four digits, so 13900004001 shows as
        // 139****4001. Each tap on iv_show toggles between the two forms.
        idleUntil(() -> text(s, R.id.tv_mobile).equals("139****4001"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_mobile).getVisibility());
        s.findViewById(R.id.iv_show).performClick();
        assertEquals("13900004001", text(s, R.id.tv_mobile));
        s.findViewById(R.id.iv_show).performClick();
        assertEquals("139****4001", text(s, R.id.tv_mobile));
    }

    @Test
    public void removedStudentLeavesTheMembersList() throws Exception {
        open();
        StudentActivity s = openStudent("李明");
        s.findViewById(R.id.tv_remove).performClick();
        Dialog confirm = dialog();
        assertEquals("移除后，学生将退出此班级", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        find(confirm.getWindow().getDecorView(), TextView.class, "确认").performClick();
        idleUntil(s::isFinishing);
        assertEquals("移除成功", toast());
        // The student page finishes with result code 135 after a removal. Passing that code to the
        // members screen through receiveResult makes it reload the roster.
        assertEquals(135, shadowOf(s).getResultCode());

        shadowOf(a).receiveResult(page, 135, null);
        idleUntil(() -> texts(rv, 0).equals(Arrays.asList("学生名单（4人）", "张伟", "刘洋", "陈静", "杨帆")));
        // The server's class detail confirms that stuNum fell from 5 to 4, not only the list on
        // screen.
        assertEquals(4, ((JSONObject) api("tch/class/detail/get?classId=2001", null)).getIntValue("stuNum"));
    }
}
