package com.minobex.organ.classmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.NumberPicker;
import com.minobex.organ.classmodule.view.ChooseCourseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.testing.ServerTest;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the class screens' tests: server calls as the signed-in teacher, list rows, toasts, dialogs. */
public abstract class ClassTestBase extends ServerTest {

    /** A request to the stand-in server with the signed-in teacher's token. */
    protected Object api(String path, String json) throws Exception {
        // The token is read at call time, so call this after signIn(). After logout the token is
        // "".
        return call(path, json, UserManager.getInstance().getAccessToken());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume before returning the activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes key/value pairs, and every value is parsed as an int: extras("classId", "2001") puts
     * int 2001. A non-numeric value throws NumberFormatException, and an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    protected static Intent extras(String... kv) {
        Intent i = new Intent();
        for (int n = 0; n < kv.length; n += 2) i.putExtra(kv[n], Integer.parseInt(kv[n + 1]));
        return i;
    }

    /** Lays the list out tall enough for every row and returns the rows' views. */
    protected static List<View> rows(RecyclerView rv) {
        // Without an explicit measure and layout the list has no children under Robolectric. At
        // 20000px tall, every row binds at once, including rows that would be below the fold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(rv.getChildAt(i));
        return l;
    }

    /** The texts of the views with this id in the list's rows (all texts of a row for id 0). */
    protected static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (View row : rows(rv)) {
            // Rows that lack the view are skipped rather than failing.
            View v = id == 0 ? row : row.findViewById(id);
            if (v != null) l.addAll(allText(v));
        }
        return l;
    }

    protected static List<String> allText(View v) {
        List<String> l = new ArrayList<>();
        // Subclasses such as Button and EditText count too. Texts come depth-first, in child
        // order.
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(allText(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    /** Clicks the row that shows this text. */
    protected static void clickRow(RecyclerView rv, String text) {
        for (View row : rows(rv)) {
            if (allText(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        // The message lists every row's texts to show what was there instead.
        throw new AssertionError("no row " + text + " in " + texts(rv, 0));
    }

    protected static String toast() {
        // This is the latest toast, even one left over from an earlier step.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** On the course field: the course list opens, the course is tapped, its result comes back. */
    protected static void pickCourse(Activity a, String course) {
        a.findViewById(R.id.tv_course).performClick();
        // The course list is started for a result. It is launched by hand and its result is handed
        // back to a.
        Intent pick = startedForResult(a);
        ChooseCourseActivity cc = launch(ChooseCourseActivity.class, pick);
        RecyclerView rv = cc.findViewById(R.id.rv);
        idleUntil(() -> texts(rv, R.id.tv_title).contains(course));
        clickRow(rv, course);
        // The result code and intent are whatever ChooseCourseActivity set when the row was
        // clicked.
        shadowOf(a).receiveResult(pick, shadowOf(cc).getResultCode(), shadowOf(cc).getResultIntent());
    }

    /** On a month field: the picker opens, its year is moved by years, then confirmed. */
    protected static void pickMonth(Activity a, int field, int years) throws Exception {
        a.findViewById(field).performClick();
        Dialog picker = dialog();
        // The first NumberPicker in the dialog is taken as the year.
        NumberPicker year = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        // With years 0 the picker keeps the value it opened with.
        if (years != 0) {
            // setValue() does not notify the listener, so the private listener is fetched by
            // reflection and called with the old and new values, as a scroll would.
            Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            f.setAccessible(true);
            ((NumberPicker.OnValueChangeListener) f.get(year)).onValueChange(year, year.getValue(), year.getValue() + years);
        }
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    /** The first view of this type (with this text, if given) under root. */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        // When text is given, type must be TextView or a subclass, or the cast throws. The root is
        // checked before its children.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity started from the application (ARouter's navigation() without an activity). */
    protected static Intent started() {
        // peek waits without consuming; get then removes the start, so the next call sees the next
        // one.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity this activity started for a result. */
    protected static Intent startedForResult(Activity a) {
        idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // Same peek-then-take order as started(), for starts made for a result.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }
}
