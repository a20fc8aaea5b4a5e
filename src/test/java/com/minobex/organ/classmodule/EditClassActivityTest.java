/*
 * Edits class 2001 on the edit screen: its name, course, months and whether students may join. It
 * saves through the action bar and then checks the server's copy. The rename dialog refuses a
 * blank name; otherwise it closes and writes the new name to the screen before any save. After the
 * screen finishes with a save toast, the test reads back the class detail, the primary-level class
 * list and the homework course groups to confirm the changes.
 */
package com.minobex.organ.classmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.classmodule.view.EditClassActivity;
import com.minobex.organ.commonlib.widget.XActionBar;
import java.util.Calendar;
import org.junit.Test;

public class EditClassActivityTest extends ClassTestBase {

    @Test
    public void renameChangeCourseDatesAndJoiningThenSave() throws Exception {
        signIn();
        EditClassActivity a = launch(EditClassActivity.class, extras("classId", "2001"));
        // The class name appearing is used as the sign that the class detail has loaded.
        idleUntil(() -> text(a, R.id.tv_class_name).equals("三年级1班"));
        assertEquals("晨光英语培训学校", text(a, R.id.tv_organ_name));
        assertEquals("人教版英语三年级上册", text(a, R.id.tv_course));

        a.findViewById(R.id.tv_class_name).performClick();
        Dialog rename = dialog();
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals("三年级1班", name.getText().toString());
        name.setText("  ");
        rename.findViewById(R.id.btn_update_now).performClick();
        assertEquals("输入的班级名称不能为空", toast());
        name.setText("三年级精英班");
        rename.findViewById(R.id.btn_update_now).performClick();
        assertFalse(rename.isShowing());
        assertEquals("三年级精英班", text(a, R.id.tv_class_name));

        pickCourse(a, "人教版英语四年级上册");
        assertEquals("人教版英语四年级上册", text(a, R.id.tv_course));
        pickMonth(a, R.id.tv_start_time, 0);
        pickMonth(a, R.id.tv_end_time, 1);
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH) + 1), text(a, R.id.tv_end_time));
        // tv_status_no turns joining off, which the saved joinStatus of 0 confirms.
        a.findViewById(R.id.tv_status_no).performClick();

        ((XActionBar) a.findViewById(R.id.xab)).getRightTextView().performClick();
        idleUntil(a::isFinishing);
        assertEquals("保存成功", toast());
        // the edit shows in the class, in the class list and under the new course's group
        JSONObject c = (JSONObject) api("tch/class/detail/get?classId=2001", null);
        assertEquals("三年级精英班", c.getString("className"));
        assertEquals("PEP4A", c.getString("courseCode"));
        assertEquals(0, c.getIntValue("joinStatus"));
        // endDate is read as epoch milliseconds, and %tY formats its year, which must be one after
        // the current year.
        assertEquals(now.get(Calendar.YEAR) + 1, Integer.parseInt(String.format("%tY", c.getLongValue("endDate"))));
        assertTrue(JSON.toJSONString(api("tch/class/query", "{\"courseLevelName\":\"小学\"}")).contains("三年级精英班"));
        JSONArray groups = (JSONArray) api("tch/homewk/class/query", null);
        // Group index 1 is the new course's group. It holds 2 classes, so class 2001 has joined a
        // class that was already there.
        assertEquals("人教版英语四年级上册", groups.getJSONObject(1).getString("appShowName"));
        assertEquals(2, groups.getJSONObject(1).getJSONArray("classes").size());
    }
}
