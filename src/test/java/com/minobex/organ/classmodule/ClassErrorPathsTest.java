/*
 * Checks how two screens refuse a class id that the signed-in teacher does not own, and how the
 * course chooser highlights the course passed in by name. Each test signs in first and launches
 * the activity with Intent extras. It then has idleUntil poll the RecyclerView row texts for the
 * loaded state before it asserts.
 */
package com.minobex.organ.classmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.minobex.organ.classmodule.view.ChooseCourseActivity;
import com.minobex.organ.classmodule.view.ClassMemberActivity;
import com.minobex.organ.classmodule.view.EditClassActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ClassErrorPathsTest extends ClassTestBase {

    @Test
    public void classNotOfThisTeacherIsRefusedOnMembersAndEditPages() throws Exception {
        signIn();
        // extras() parses "9999" into an int classId extra. The members screen must answer with a
        // retry row and leave the invite button disabled.
        ClassMemberActivity m = launch(ClassMemberActivity.class, extras("classId", "9999"));
        RecyclerView rv = m.findViewById(R.id.rv);
        idleUntil(() -> texts(rv, 0).contains("加载失败，点击重试"));
        assertEquals("班级不存在", toast());
        assertFalse(m.findViewById(R.id.tv_add).isEnabled());

        EditClassActivity e = launch(EditClassActivity.class, extras("classId", "9999"));
        // The edit screen has no retry row for this case; it finishes itself and shows the same
        // toast.
        idleUntil(e::isFinishing);
        assertEquals("班级不存在", toast());
    }

    @Test
    public void courseListMarksTheCurrentCourse() throws Exception {
        signIn();
        ChooseCourseActivity a = launch(ChooseCourseActivity.class, new Intent().putExtra("name", "人教版英语四年级上册"));
        RecyclerView rv = a.findViewById(R.id.rv);
        idleUntil(() -> texts(rv, R.id.tv_title).size() == 4);
        // The current course is recognised only by its title being drawn in colorPrimary, so
        // exactly one row in that colour must match the name extra.
        int chosen = ContextCompat.getColor(a, R.color.colorPrimary);
        List<String> marked = new ArrayList<>();
        for (View row : rows(rv)) {
            TextView title = row.findViewById(R.id.tv_title);
            if (title.getCurrentTextColor() == chosen) marked.add(title.getText().toString());
        }
        assertEquals(1, marked.size());
        assertTrue(marked.contains("人教版英语四年级上册"));
    }
}
