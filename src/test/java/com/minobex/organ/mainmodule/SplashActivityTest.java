/*
 * Tests SplashActivity in its two modes. With no saved splash it hides skip, waits and then opens
 * the intro, or the main page when signed in. With a saved splash it shows the image and a skip
 * button counting down once a second. The saved splash is an image URL, a link URL and a show time
 * in SPUtils. The screen also fetches the next splash from the server and saves it under those
 * same keys, and a failed fetch hides skip. Each test starts signed out, with both URLs pointing
 * at the fake server.
 */
package com.minobex.organ.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.mainmodule.view.OpenActivity;
import com.minobex.organ.mainmodule.view.SplashActivity;
import com.minobex.organ.testing.RouteRecorder;
import com.minobex.organ.testing.ServerTest;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SplashActivityTest extends ServerTest {
    private String picUrl, linkUrl;

    @Before
    public void signedOut() {
        UserManager.getInstance().logout();
        picUrl = server.baseUrl() + "img/splash1.png";
        linkUrl = server.baseUrl() + "h5/activity";
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Writes the three keys the splash reads at launch, the same ones the fetch writes.
     */
    private void saveSplash(int showTime) {
        SPUtils.save("splash_img_url", picUrl);
        SPUtils.save("splash_link_url", linkUrl);
        SPUtils.save("splash_show_time", showTime);
    }

    @Test
    public void firstStartWaitsThenShowsTheIntro() {
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.tv_skip).getVisibility());
        assertFalse(splash.isFinishing());

        // idleUntil runs the looper until the wait ends and the screen finishes itself.
        idleUntil(splash::isFinishing);
        assertNotNull(RouteRecorder.last("/open/login"));
        assertEquals(OpenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedSplashShowsImageAndCountdownAndSkips() {
        saveSplash(3);
        SplashActivity splash = launch();
        TextView skip = splash.findViewById(R.id.tv_skip);
        ImageView image = splash.findViewById(R.id.iv_splash);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The countdown starts at the saved show time and drops by one each second: 3, then 2.
        assertEquals("跳过 3", skip.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("跳过 2", skip.getText().toString());
        // The image loads asynchronously, after the countdown has started.
        idleUntil(() -> image.getDrawable() != null);

        skip.performClick();
        assertTrue(splash.isFinishing());
        assertNotNull(RouteRecorder.last("/open/login"));
    }

    @Test
    public void tapOnSavedSplashOpensItsLink() {
        saveSplash(3);
        SplashActivity splash = launch();
        splash.findViewById(R.id.iv_splash).performClick();

        Postcard web = RouteRecorder.last("/browser/FLWebCommonVC");
        assertEquals(linkUrl, web.getExtras().getString("urlStr"));
        // The web screen is told it was opened from /main/splash.
        assertEquals("/main/splash", web.getExtras().getString("sourcePage"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nextSplashIsFetchedAndSaved() {
        launch();
        // Nothing is saved beforehand, so a non-empty image URL means the fetch has finished and
        // saved its result.
        idleUntil(() -> !SPUtils.get("splash_img_url", "").isEmpty());
        assertEquals(picUrl, SPUtils.get("splash_img_url", ""));
        assertEquals(linkUrl, SPUtils.get("splash_link_url", ""));
        assertEquals(3, SPUtils.get("splash_show_time", 0));
    }

    @Test
    public void countdownEndsOnTheMainPageWhenSignedIn() throws Exception {
        signIn();
        saveSplash(1);
        SplashActivity splash = launch();
        // A show time of 1 second has run out after 2 seconds of looper time; being signed in
        // sends the user to the main page, not the intro.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNotNull(RouteRecorder.last("/app/mainPage"));
        assertNull(RouteRecorder.last("/open/login"));
    }

    @Test
    public void splashWithoutALinkIgnoresTapsAndAFailedFetchHidesSkip() {
        saveSplash(3);
        // An empty link makes taps on the image do nothing, and unreachable() makes the splash
        // fetch fail.
        SPUtils.save("splash_link_url", "");
        unreachable();
        SplashActivity splash = launch();
        splash.findViewById(R.id.iv_splash).performClick();
        assertFalse(splash.isFinishing());
        idleUntil(() -> splash.findViewById(R.id.tv_skip).getVisibility() == View.GONE);
    }
}
