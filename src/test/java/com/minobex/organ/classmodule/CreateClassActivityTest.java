/*
 * Runs the create-class form end to end and through its validation messages. The full path picks a
 * course, which also prefills the class name, then sets the start month to the current month and
 * the end month one year later, and submits. It then uses the code from the share dialog to find
 * the new class through the server's query endpoints. refusals() submits after filling each field
 * in turn, so each toast names the first field that is still missing or invalid.
 */
package com.minobex.organ.classmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.classmodule.view.CreateClassActivity;
import java.util.Calendar;
import org.junit.Test;

public class CreateClassActivityTest extends ClassTestBase {

    /**
     * Submits and checks the newest toast without waiting. It therefore suits only checks that
     * answer before any request is made.
     */
    private void go(CreateClassActivity a, String toast) {
        a.findViewById(R.id.bt_go).performClick();
        assertEquals(toast, toast());
    }

    @Test
    public void createClassThenShareDialogWithItsCode() throws Exception {
        signIn();
        CreateClassActivity a = launch(CreateClassActivity.class, new Intent());
        pickCourse(a, "人教版英语高一上册");
        assertEquals("人教版英语高一上册", text(a, R.id.tv_course));
        // Choosing a course prefills the class name with the course title.
        assertEquals("人教版英语高一上册", text(a, R.id.et_class_name));
        ((EditText) a.findViewById(R.id.et_class_name)).setText("高一 1班");
        pickMonth(a, R.id.tv_start_time, 0);
        pickMonth(a, R.id.tv_end_time, 1);
        Calendar now = Calendar.getInstance();
        // Months show as year, dash, two-digit month. For month 3 of year Y, the start reads Y-03
        // and the end reads Y+1-03.
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), text(a, R.id.tv_start_time));
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH) + 1), text(a, R.id.tv_end_time));
        a.findViewById(R.id.bt_go).performClick();
        idleUntil(() -> "班级创建成功".equals(toast()));

        Dialog share = dialog();
        String code = ((TextView) share.findViewById(R.id.tv_code)).getText().toString();
        assertTrue(((TextView) share.findViewById(R.id.tv_teacher)).getText().toString().contains("王芳"));
        // the new class, by its code: blanks dropped from the name, under its level, its course group, and on Home
        JSONObject c = ((JSONArray) api("tch/class/query", "{\"courseLevelName\":\"" + code + "\"}")).getJSONObject(0);
        // The space typed between the parts of the name is gone from the stored name.
        assertEquals("高一1班", c.getString("className"));
        assertEquals(c.get("classId"), ((JSONArray) api("tch/class/query", "{\"courseLevelName\":\"高中\"}")).getJSONObject(0).get("classId"));
        JSONArray groups = (JSONArray) api("tch/homewk/class/query", null);
        // The new class's course group is expected to be the last group in the list.
        assertEquals("人教版英语高一上册", groups.getJSONObject(groups.size() - 1).getString("appShowName"));
        assertTrue(JSON.toJSONString(api("tch/class/query", "{\"pageSize\":999,\"homewkFlag\":1}")).contains(code));

        share.findViewById(R.id.iv_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusals() throws Exception {
        signIn();
        CreateClassActivity a = launch(CreateClassActivity.class, new Intent());
        go(a, "请先选择课程");
        pickCourse(a, "人教版英语三年级上册");
        EditText name = a.findViewById(R.id.et_class_name);
        name.setText("   ");
        go(a, "请填写班级名称");
        // This name is 29 characters long, one over the limit of 28.
        name.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九");
        go(a, "班级名称不得超过28个字符");
        name.setText("三年级#3班");
        go(a, "班级名称包含特殊字符");
        name.setText("三年级3班");
        go(a, "请选择开课月份");
        // The end month cannot be opened until a start month has been set.
        a.findViewById(R.id.tv_end_time).performClick();
        assertEquals("请先选择开课时间", toast());
        pickMonth(a, R.id.tv_start_time, 0);
        go(a, "请选择结课月份");
        pickMonth(a, R.id.tv_end_time, 0);
        // Moving the start one year ahead puts it after the chosen end month, so the change is
        // refused with a toast.
        pickMonth(a, R.id.tv_start_time, 1);
        assertEquals("开课时间需要小于结课时间", toast());
    }
}
