/*
 * Hosts the class-list fragment in a bare FragmentActivity and checks its level filter, paging and
 * navigation. open() commits the fragment synchronously and keeps its two RecyclerViews in fields.
 * It then waits until four level tabs and at least one class card are drawn. Each test calls
 * signIn() before open() so that the list loads for the teacher.
 */
package com.minobex.organ.classmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.minobex.organ.classmodule.view.ClassListFragment;
import com.minobex.organ.testing.RouteRecorder;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassListFragmentTest extends ClassTestBase {

    private RecyclerView levels, classes;

    private void open() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassListFragment f = ClassListFragment.newInstance();
        // Because of commitNow, the fragment's view already exists when the call returns, so
        // f.view can be read on the next line.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        levels = f.view.findViewById(R.id.rv_level);
        classes = f.view.findViewById(R.id.rv);
        idleUntil(() -> texts(levels, R.id.tv).size() == 4 && !texts(classes, R.id.tv_name).isEmpty());
    }

    @Test
    public void classesByLevelWithNextPageAndEmptyLevel() throws Exception {
        signIn();
        // Twenty classes under one course make the full list longer than its first page, so the
        // load of the next page is exercised.
        for (int i = 1; i <= 20; i++) {
            api("tch/class/create", "{\"className\":\"初一新" + i + "班\",\"courseCode\":\"RJ7A\",\"startDate\":1,\"endDate\":2}");
        }
        open();
        assertEquals(Arrays.asList("全部", "小学", "初中", "高中"), texts(levels, R.id.tv));
        // all levels: 20 on the first page, the other 4 come with the next page as the list reaches its end
        idleUntil(() -> texts(classes, R.id.tv_name).size() == 24);
        assertTrue(texts(classes, 0).contains("没有更多了"));

        clickRow(levels, "小学");
        idleUntil(() -> texts(classes, R.id.tv_name).equals(Arrays.asList("四年级1班", "三年级2班", "三年级1班")));
        // Index 2 is the third card, the last one in the primary-level order asserted just above.
        assertEquals("学生：5个", texts(classes, R.id.tv_num).get(2));

        clickRow(levels, "高中");
        // A level with no classes shows a single empty-state row instead of cards.
        idleUntil(() -> texts(classes, 0).contains("还没有班级，快去新建班级吧"));
    }

    @Test
    public void cardOpensMembersAndButtonOpensCreate() throws Exception {
        signIn();
        open();
        clickRow(classes, "三年级2班");
        idleUntil(() -> RouteRecorder.last("/class/FLTClassMembersVC") != null);
        // The route extras carry the tapped card's classId as an int, and the class named here is
        // expected to have id 2002.
        assertEquals(2002, RouteRecorder.last("/class/FLTClassMembersVC").getExtras().getInt("classId"));
        // The create button sits outside both lists, so it is looked up from the root view.
        levels.getRootView().findViewById(R.id.tv_create).performClick();
        idleUntil(() -> RouteRecorder.last("/class/create") != null);
    }
}
