/*
 * Tests of the homework-assignment flow for one class: the assign screen shows the class's course,
 * the chosen unit and the category lists, and from it the user opens pick screens for words,
 * sentences, exercises and the dubbing video. Each pick screen is built with next().get() after a
 * tap. Choices end up in the CourseTaskManager singleton, and the assign screen shows them only
 * after the test runs it through pause and resume, the way it would be when a pick screen closes
 * over it. Leaving with a selection asks first, and confirming clears the manager's material list.
 */
package com.minobex.organ.taskmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.taskmodule.view.AssignTaskActivity;
import com.minobex.organ.testing.RouteRecorder;
import com.tencent.liteav.demo.play.TCSimplePlayerView;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Assigning: the class's units and categories, switching unit, picking words, sentences, exercises and the dubbing. */
public class AssignTaskTest extends TaskScreens {

    @Test
    public void openAssigningForAClassShowsItsUnitsAndCategories() throws Exception {
        // openAssign takes the classes as a JSON array string; here it holds the single class
        // CLASS_3A1.
        AssignTaskActivity a = openAssign("[" + CLASS_3A1 + "]").get();
        // the class's latest homework was on unit 2, so unit 2 is chosen
        assertEquals("人教版英语三年级上册", text(a, R.id.tv_class_name));
        assertEquals("Unit 2 Colours", text(a, R.id.tv_class_unit));
        assertEquals("Unit 2", text(a, R.id.tv_class_num));
        ListView basic = a.findViewById(R.id.lv1), more = a.findViewById(R.id.lv2);
        assertEquals("基础训练", rowText(basic, 0, R.id.tv));
        assertEquals("跟读单词", rowText(basic, 0, R.id.tv_name));
        assertEquals("跟读句子", rowText(basic, 1, R.id.tv_name));
        // The second list has four categories, and the exercise category is at index 3, which the
        // exercise test taps.
        assertEquals(4, more.getAdapter().getCount());
        assertEquals("做练习", rowText(more, 3, R.id.tv_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sl3).getVisibility());
        // Before anything is chosen the next button shows the plain assign label.
        assertEquals("去布置", text(a, R.id.tv_next));
    }

    @Test
    public void badClassDataIsRefused() throws Exception {
        // Opening the assign route with no class data finishes the screen at once and shows a
        // toast.
        ARouter.getInstance().build("/task/FLTArrangementPracticeVC").navigation();
        assertTrue(next().get().isFinishing());
        assertTrue(ShadowToast.showedToast("班级数据错误，请重新选择班级！"));
        // a class the server does not know: no units, but the categories are still offered
        AssignTaskActivity a = openAssign("[" + CLASS_3A1.replace("2001", "9999") + "]").get();
        // An unknown class still gets the two basic categories, even without units.
        assertEquals(2, ((ListView) a.findViewById(R.id.lv1)).getAdapter().getCount());
        // sl1 opens the unit picker; with no units it shows a toast instead of the dialog.
        tap(a.findViewById(R.id.sl1));
        assertEquals("课程下没有单元！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchUnit() throws Exception {
        AssignTaskActivity a = openAssign("[" + CLASS_3A1 + "]").get();
        tap(a.findViewById(R.id.sl1));
        Dialog units = ShadowDialog.getLatestDialog();
        assertTrue(units.isShowing());
        RecyclerView rv = units.findViewById(R.id.rv);
        assertEquals("Unit 1  Unit 1 Hello!", ((TextView) row(rv, 0).findViewById(R.id.tv)).getText().toString());
        // The unit dialog's navigator has an entry labelled 1-2.
        assertNotNull(withText(units.findViewById(R.id.id_navigator), "1-2"));
        // Picking a row closes the dialog and moves the header to that unit.
        tap(row(rv, 0));
        assertFalse(units.isShowing());
        assertEquals("Unit 1 Hello!", text(a, R.id.tv_class_unit));
        assertEquals("Unit 1", text(a, R.id.tv_class_num));
        // the words offered now are unit 1's
        tapRow(a.findViewById(R.id.lv1), 0);
        Activity pick = next().get();
        RecyclerView groups = pick.findViewById(R.id.recyclerView);
        // The words offered by the word picker now come from unit 1; row 1 holds the first word
        // group.
        assertNotNull(withText(row(groups, 1), "hello"));
    }

    @Test
    public void pickWordsAndSentences() throws Exception {
        ActivityController<AssignTaskActivity> assign = openAssign("[" + CLASS_3A1 + "]");
        tapRow(assign.get().findViewById(R.id.lv1), 0);
        Activity words = next().get();
        assertEquals("选择布置单词", text(words, R.id.tv));
        View group = row(words.findViewById(R.id.recyclerView), 1);
        assertEquals("教材5页", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        // nothing chosen yet: going on is refused
        tap(words.findViewById(R.id.tv_other));
        // Going on with nothing chosen shows a toast and keeps the picker open.
        assertEquals("至少需要布置一项练习！", ShadowToast.getTextOfLatestToast());
        assertFalse(words.isFinishing());
        // one word, then the whole group
        tap(row(group.findViewById(R.id.rv), 0));
        // A chosen word's text turns 0xffffffff, while an unchosen one in the same group keeps
        // 0xff21001c.
        assertEquals(0xffffffff, ((TextView) withText(group, "red")).getCurrentTextColor());
        assertEquals(0xff21001c, ((TextView) withText(group, "blue")).getCurrentTextColor());
        tap(group.findViewById(R.id.iv_all));
        // The group row is looked up again after select-all, because the list may rebind and the
        // old view may no longer show that group.
        group = row(words.findViewById(R.id.recyclerView), 1);
        assertEquals(0xffffffff, ((TextView) withText(group, "blue")).getCurrentTextColor());
        tap(words.findViewById(R.id.tv_assign));
        assertTrue(words.isFinishing());
        // Pause and resume stand for coming back from the picker; the assign screen's selection is
        // checked after this.
        assign.pause().resume();
        idle();
        ListView basic = assign.get().findViewById(R.id.lv1);
        // The row view is built fresh from the adapter, so its colour reflects the current
        // selection rather than an older child view.
        assertEquals(0xff7263ff, ((TextView) basic.getAdapter().getView(0, null, basic).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals("选好了 去布置", text(assign.get(), R.id.tv_next));

        // sentences: choose a group and go on to the preview
        tapRow(basic, 1);
        Activity sentences = next().get();
        assertEquals("选择要跟读的句子", text(sentences, R.id.tv));
        View s = row(sentences.findViewById(R.id.recyclerView), 1);
        assertTrue(((TextView) s.findViewById(R.id.tv_content)).getText().toString().contains("I see red."));
        tap(s.findViewById(R.id.iv_all));
        // Going on from the sentence picker records the preview route and finishes the picker.
        tap(sentences.findViewById(R.id.tv_other));
        assertNotNull(RouteRecorder.last("/task/previewTask"));
        assertTrue(sentences.isFinishing());
        // One material entry for the words and one for the sentences makes two.
        assertEquals(2, CourseTaskManager.getInstance().getMaterialList().size());
    }

    @Test
    public void pickExercisesByTabAndSeeAGroupsQuestions() throws Exception {
        ActivityController<AssignTaskActivity> assign = openAssign("[" + CLASS_3A1 + "]");
        tapRow(assign.get().findViewById(R.id.lv2), 3);
        Activity exercises = next().get();
        // The tab titles arrive after loading, so the test waits for the tab before tapping it.
        idleUntil(() -> withText(exercises.findViewById(R.id.magic_indicator), "单项选择") != null);
        tap(withText(exercises.findViewById(R.id.magic_indicator), "单项选择"));
        ViewPager pager = exercises.findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());
        // The pager's visible page is found through its fragment's position argument, which is
        // matched by currentPage.
        View page = currentPage((FragmentActivity) exercises, pager);
        assertEquals("单项选择", ((TextView) row(page.findViewById(R.id.rv), 0).findViewById(R.id.tv_type)).getText().toString());
        tap(page.findViewById(R.id.tv_all));
        // Selecting all on the single-choice page gives a count of 5, which the preview row below
        // also shows.
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
        tap(exercises.findViewById(R.id.tv_other));
        Activity preview = next().get();
        // Tapping the preview row with the question total opens the detail screen for that group.
        tap(withText(preview.findViewById(R.id.lv_content), "共5道题"));
        Activity detail = next().get();
        View q = row(detail.findViewById(R.id.rv), 0);
        assertEquals("第5页", ((TextView) q.findViewById(R.id.tv_page)).getText().toString());
        assertEquals("单项选择", ((TextView) q.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("5", ((TextView) q.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void pickTheDubbingVideo() throws Exception {
        ActivityController<AssignTaskActivity> assign = openAssign("[" + CLASS_3A1 + "]");
        tap(assign.get().findViewById(R.id.rl_dub));
        Activity dub = next().get();
        idleUntil(() -> text(dub, R.id.tv_unit).equals("Unit 2 Colours"));
        assertEquals("red / green / blue / yellow", text(dub, R.id.tv_word));
        assertNotNull(withText(dub.findViewById(R.id.ll_sentence_container), "Show me green."));
        TCSimplePlayerView player = dub.findViewById(R.id.tspv_player_view);
        // Selecting waits until the player reports play state 1.
        idleUntil(() -> player.getPlayState() == 1);
        tap(dub.findViewById(R.id.iv_select));
        tap(dub.findViewById(R.id.tv_assign));
        assertTrue(dub.isFinishing());
        assign.pause().resume();
        idle();
        // After the pause and resume, the dubbing row's name uses the chosen colour 0xff7263ff, as
        // the word category did.
        assertEquals(0xff7263ff, ((TextView) assign.get().findViewById(R.id.tv_dub_name)).getCurrentTextColor());
        assertEquals("选好了 去布置", text(assign.get(), R.id.tv_next));
    }

    @Test
    public void leavingWithASelectionAsksFirst() throws Exception {
        ActivityController<AssignTaskActivity> assign = openAssign("[" + CLASS_3A1 + "]");
        // pickFirstGroup makes a selection in the first list, so going back has something to lose.
        pickFirstGroup(assign, R.id.lv1, 0);
        assign.get().onBackPressed();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "是否放弃已选择内容？"));
        // button2 dismisses the question and keeps the screen and the selection.
        tap(ask.findViewById(android.R.id.button2));
        assertFalse(assign.get().isFinishing());
        assign.get().onBackPressed();
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(assign.get().isFinishing());
        // Confirming with button1 finishes the screen and leaves the material list null.
        assertNull(CourseTaskManager.getInstance().getMaterialList());
    }

    /** The page of the pager's current tab. */
    static View currentPage(FragmentActivity a, ViewPager pager) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment whose position argument equals the pager's current item is taken
            // as the visible page.
            if (f.getArguments().getInt("position") == pager.getCurrentItem()) return f.getView();
        }
        // If no fragment matches the current tab the test fails with that tab's index.
        throw new AssertionError("no page for tab " + pager.getCurrentItem());
    }
}
