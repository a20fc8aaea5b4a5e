/*
 * Feeds link strings to Router.route and reads what it opened from RouteRecorder, which records
 * the postcards routed during the run. clear() empties that record before each test, so last() and
 * isEmpty() see only that test's routes. extras() returns null when no route with the given path
 * was recorded, which lets a test check that a route is absent.
 */
package com.minobex.organ.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.alibaba.android.arouter.facade.Postcard;
import com.minobex.organ.commonlib.route.Router;
import com.minobex.organ.testing.RouteRecorder;
import com.minobex.organ.testing.ServerTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Deep links: http links open the web screen, app links open their route with the query as extras. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    @Before
    public void clear() {
        RouteRecorder.ROUTED.clear();
    }

    private static Bundle extras(String path) {
        Postcard p = RouteRecorder.last(path);
        return p == null ? null : p.getExtras();
    }

    @Test
    public void httpLinkOpensTheWebScreen() {
        // The full URL, query included, is passed to the web screen in urlStr.
        Router.route("https://example.org/page?a=1");
        assertEquals("https://example.org/page?a=1", extras("/browser/FLWebCommonVC").getString("urlStr"));
    }

    @Test
    public void specialTaskPathsOpenTheAnswerScreenWithTheirType() {
        // These task paths are not opened under their own names. Each is sent to a shared answer
        // route with an int type chosen by the path.
        Router.route("fltrporganteacher://app/task/FLTReadTextVC?homewkId=3001");
        assertEquals(4, extras("/task/checkAnswerLesson").getInt("type"));
        Router.route("fltrporganteacher://app/task/FLTReciteTextVC");
        assertEquals(5, extras("/task/checkAnswer").getInt("type"));
        Router.route("fltrporganteacher://app/task/FLTReciteWordsVC");
        assertEquals(3, extras("/task/checkAnswer").getInt("type"));
        // For this path the type comes from categoryId: 5 gives type 1 and 6 gives type 2.
        Router.route("fltrporganteacher://app/task/FLTCheckFollowReadingSentenceVC?categoryId=5");
        assertEquals(1, extras("/task/checkAnswer").getInt("type"));
        Router.route("fltrporganteacher://app/task/FLTCheckFollowReadingSentenceVC?categoryId=6");
        assertEquals(2, extras("/task/checkAnswer").getInt("type"));
        // Any other categoryId falls back to the main page route.
        Router.route("fltrporganteacher://app/task/FLTCheckFollowReadingSentenceVC?categoryId=9");
        assertTrue(RouteRecorder.last("/app/mainPage") != null);
    }

    @Test
    public void queryValuesGoAsIntOrString() {
        Router.route("fltrporganteacher://app/task/FLTCheckPracticeVC?classId=12&name=abc&homewkId=3001");
        Bundle b = extras("/task/FLTCheckPracticeVC");
        // Query values made of digits become int extras, except homewkId, which stays a string.
        assertEquals(12, b.getInt("classId"));
        assertEquals("abc", b.getString("name"));
        assertEquals("3001", b.getString("homewkId"));
        // For this route the query is packed into a JSON array holding one class object under
        // classJson, instead of being sent as separate extras.
        Router.route("fltrporganteacher://app/task/FLTArrangementPracticeVC?classId=7&className=A&courseCode=C1");
        String classJson = extras("/task/FLTArrangementPracticeVC").getString("classJson");
        assertTrue(classJson, classJson.startsWith("[") && classJson.contains("\"classId\":7"));
    }

    @Test
    public void badLinksOpenNothing() {
        // A link whose scheme is neither https nor the app's own scheme routes nothing.
        Router.route("ftp://app/task/FLTReciteWordsVC");
        assertTrue(RouteRecorder.ROUTED.isEmpty());
        // Without categoryId this path cannot be resolved, so a path-error toast is shown and
        // nothing is routed.
        Router.route("fltrporganteacher://app/task/FLTCheckFollowReadingSentenceVC");
        assertEquals("路径错误", ShadowToast.getTextOfLatestToast());
        assertNull(RouteRecorder.last("/task/checkAnswer"));
    }
}
