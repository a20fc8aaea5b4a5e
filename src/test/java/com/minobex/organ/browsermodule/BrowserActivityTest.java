/*
 * Tests the plain browser screen through WebPageTest's page-side helpers. They cover loading the
 * given URL and the app's user-agent suffix, showing the page's title, and hiding the bar when the
 * page asks. They also cover back presses, which step through page history before the screen
 * closes. Other tests check where back from a splash link leads, depending on sign-in, and that
 * routing an http URL opens this screen.
 */
package com.minobex.organ.browsermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.minobex.organ.commonlib.route.Router;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.testing.RouteRecorder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class BrowserActivityTest extends WebPageTest {

    @Test
    public void plainPageShowsTitleHidesBarOnRequestAndGoesBackThroughHistory() {
        String url = h5("guide");
        BrowserActivity screen = open(BrowserActivity.class, url, null);
        ShadowWebView page = shadowOf(screen.bridgeWebView);
        assertEquals(url, page.getLastLoadedUrl());
        // The screen appends its own marker to the WebView user agent, so the page can tell it is
        // inside the app.
        assertTrue(screen.bridgeWebView.getSettings().getUserAgentString().endsWith("OrganTeacher"));

        loaded(screen.bridgeWebView);
        page.getWebChromeClient().onReceivedTitle(screen.bridgeWebView, "新手指南");
        XActionBar bar = screen.findViewById(R.id.xab);
        assertEquals("新手指南", bar.getTitleView().getText().toString());
        assertEquals("success", ask(screen.bridgeWebView, "hideNativeNavBar", null));
        assertEquals(View.GONE, bar.getVisibility());

        // Two entries in the shadow history let the first back step back inside the page. After
        // that only one entry is left, so the second back finishes the screen.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(url + "/step2");
        screen.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromTheSplashLinkGoesToMainWhenSignedInElseToSignIn() throws Exception {
        // The base class signs out before each test, so back from a page opened by the splash goes
        // to the sign-in route and never to main.
        open(BrowserActivity.class, h5("ad"), "/main/splash").onBackPressed();
        assertNotNull(RouteRecorder.last("/user/FLLoginVerVC"));
        assertNull(RouteRecorder.last("/app/mainPage"));

        // Once signed in, the same back press routes to the main page and closes the browser.
        signIn();
        BrowserActivity screen = open(BrowserActivity.class, h5("ad"), "/main/splash");
        screen.onBackPressed();
        assertNotNull(RouteRecorder.last("/app/mainPage"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deepLinkWithHttpUrlOpensThePlainPage() {
        String url = h5("activity?id=7");
        // Routing an http URL starts BrowserActivity. The started intent is then built into a real
        // screen to confirm that the URL reaches the WebView unchanged.
        Router.route(Uri.parse(url));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        BrowserActivity screen = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        assertEquals(url, shadowOf(screen.bridgeWebView).getLastLoadedUrl());
    }
}
