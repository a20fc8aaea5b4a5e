package com.minobex.organ.taskmodule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.taskmodule.view.AssignTaskActivity;
import com.minobex.organ.testing.ServerTest;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The assign screens driven as a user does: opened by route, then tap, read, follow the next screen. */
public abstract class TaskScreens extends ServerTest {
    static final String CLASS_3A1 = "{\"classId\":2001,\"className\":\"三年级1班\",\"courseCode\":\"PEP3A\","
            + "\"courseName\":\"人教版英语三年级上册\",\"courseId\":11}";
    static final String CLASS_4A1 = "{\"classId\":2003,\"className\":\"四年级1班\",\"courseCode\":\"PEP4A\","
            + "\"courseName\":\"人教版英语四年级上册\",\"courseId\":12}";

    @Before
    public void signedIn() throws Exception {
        CourseTaskManager.getInstance().clear();
        signIn();
    }

    /** Home's "assign" on a class row: the route with the class list as JSON; waits for the categories. */
    ActivityController<AssignTaskActivity> openAssign(String classJson) throws Exception {
        ARouter.getInstance().build("/task/FLTArrangementPracticeVC").withString("classJson", classJson).navigation();
        ActivityController<AssignTaskActivity> c = next();
        idleUntil(() -> c.get().findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        return c;
    }

    /** The screen the last navigation started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", i);
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        assertTrue("not clickable: " + v, v.performClick());
        idle();
    }

    static void tapRow(ListView lv, int pos) {
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text of one row of a ListView, as drawn. */
    static String rowText(ListView lv, int pos, int id) {
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    /** The row at pos of a RecyclerView, once it is laid out. */
    static View row(RecyclerView rv, int pos) {
        idleUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The view showing exactly this text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Opens a material row of the assign screen, selects its first group whole and saves. */
    static void pickFirstGroup(ActivityController<AssignTaskActivity> assign, int listId, int pos) throws Exception {
        tapRow(assign.get().findViewById(listId), pos);
        Activity pick = next().get();
        RecyclerView rv = pick.findViewById(R.id.recyclerView);
        tap(row(rv, 1).findViewById(R.id.iv_all));
        tap(pick.findViewById(R.id.tv_assign));
        assign.pause().resume();
        idle();
    }
}
