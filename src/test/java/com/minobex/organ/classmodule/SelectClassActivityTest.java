/*
 * Covers the screen where classes are picked, grouped by course, before practice is assigned.
 * tap() walks the group rows of the RecyclerView and clicks the rl view of the first inner
 * ListView item that shows the class name. The tests show three rules: the choice is limited to
 * one course, it is cleared when the list refreshes, and it is passed on as JSON in the classJson
 * extra of the assignment route.
 */
package com.minobex.organ.classmodule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.minobex.organ.classmodule.view.SelectClassActivity;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.testing.RouteRecorder;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class SelectClassActivityTest extends ClassTestBase {

    private RecyclerView rv;

    /** Taps the class with this name in its course group. */
    private void tap(String className) {
        for (View group : rows(rv)) {
            ListView lv = group.findViewById(R.id.lv);
            // A row without an lv child is skipped instead of failing the search.
            for (int i = 0; lv != null && i < lv.getChildCount(); i++) {
                if (allText(lv.getChildAt(i)).contains(className)) {
                    lv.getChildAt(i).findViewById(R.id.rl).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no class " + className);
    }

    @Test
    public void classesOfOneCourseGoOnToAssigning() throws Exception {
        signIn();
        SelectClassActivity a = launch(SelectClassActivity.class, new Intent());
        rv = a.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(rv, R.id.tv).equals(Arrays.asList("人教版英语三年级上册", "人教版英语四年级上册", "人教版英语七年级上册")));

        a.findViewById(R.id.tv_next).performClick();
        // With nothing chosen, tapping next only shows a toast and opens no route.
        assertEquals("至少选择一个班级布置练习！", toast());

        tap("三年级1班");
        tap("四年级1班"); // another course: the choice starts again from this class
        tap("三年级2班");
        // The taps go 2001, then a class of another course, then 2002, which resets the choice to
        // 2002, and finally 2001, which is added after it.
        tap("三年级1班");
        a.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> RouteRecorder.last("/task/FLTArrangementPracticeVC") != null);
        List<ClassBean> chosen = JSON.parseArray(RouteRecorder.last("/task/FLTArrangementPracticeVC").getExtras().getString("classJson"), ClassBean.class);
        // The ids follow the order of the taps within the course, giving 2002 then 2001.
        assertEquals(Arrays.asList(2002, 2001), chosen.stream().map(ClassBean::getClassId).collect(Collectors.toList()));
        // Each chosen entry also carries its course name.
        assertEquals("人教版英语三年级上册", chosen.get(0).getCourseName());
    }

    @Test
    public void aRefreshedListStartsTheChoiceAgain() throws Exception {
        signIn();
        SelectClassActivity a = launch(SelectClassActivity.class, new Intent());
        rv = a.findViewById(R.id.recyclerView);
        RefreshView refresh = a.findViewById(R.id.refreshView);
        // Waiting for refreshing to stop keeps the first tap from landing during the initial load.
        idleUntil(() -> !refresh.isRefreshing && texts(rv, R.id.tv).size() == 3);

        tap("三年级1班");
        refresh.autoRefresh(); // the list comes again with nothing chosen
        idleUntil(() -> !refresh.isRefreshing);
        tap("三年级2班");
        a.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> RouteRecorder.last("/task/FLTArrangementPracticeVC") != null);
        List<ClassBean> chosen = JSON.parseArray(RouteRecorder.last("/task/FLTArrangementPracticeVC").getExtras().getString("classJson"), ClassBean.class);
        // Only the class tapped after the refresh is sent.
        assertEquals(Arrays.asList(2002), chosen.stream().map(ClassBean::getClassId).collect(Collectors.toList()));
    }
}
