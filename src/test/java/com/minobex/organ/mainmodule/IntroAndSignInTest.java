/*
 * Tests the intro screen OpenActivity and the SignInActivity it leads to; every test starts signed
 * out. The intro buttons are checked by the route they record and the activity they start. The
 * sign-in tests go through signInAs, which builds the sign-in screen, types an account and
 * password and taps the button. The tests then wait for the server reply and read UserManager
 * state, the message shown on the screen and the recorded routes.
 */
package com.minobex.organ.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.mainmodule.view.OpenActivity;
import com.minobex.organ.signin.SignInActivity;
import com.minobex.organ.testing.RouteRecorder;
import com.minobex.organ.testing.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The intro (/open/login) and the sign-in stand-in it leads to. */
public class IntroAndSignInTest extends ServerTest {

    @Before
    public void signedOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void introPlayButtonOpensTheVideo() {
        Activity intro = Robolectric.buildActivity(OpenActivity.class).setup().get();
        intro.findViewById(R.id.tv_h5).performClick();
        // The play button routes to the player with this fixed video URL and leaves the intro
        // open.
        assertEquals("https://media.example/static-video/promotional.mp4",
                RouteRecorder.last("/task/PLAYER").getExtras().getString("videoUrl"));
        assertFalse(intro.isFinishing());
    }

    @Test
    public void introSignInButtonOpensSignIn() {
        Activity intro = Robolectric.buildActivity(OpenActivity.class).setup().get();
        intro.findViewById(R.id.tv_login).performClick();
        assertNotNull(RouteRecorder.last("/user/FLLoginVerVC"));
        assertEquals(SignInActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Unlike play, signing in finishes the intro.
        assertTrue(intro.isFinishing());
    }

    /** Types into the sign-in screen and taps sign in. */
    static Activity signInAs(String mobile, String password, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("message", message);
        Activity screen = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.bt_sign_in).performClick();
        return screen;
    }

    @Test
    public void signInWithAGoodAccount() {
        // The message comes from the intent, so it shows before any reply.
        Activity screen = signInAs(MOBILE, PASSWORD, "登录已失效，请重新登录");
        assertEquals("登录已失效，请重新登录", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        idleUntil(screen::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("王芳", UserManager.getInstance().getUser().getName());
        assertEquals(1001, UserManager.getInstance().getTchId());
        // A good sign-in routes on to the organisation chooser.
        assertNotNull(RouteRecorder.last("/profile/chooseOrgan"));
    }

    @Test
    public void signInWithAnEmptyAccountIsRefused() {
        // An empty account is refused on the screen with a toast and no server call, so nothing is
        // awaited.
        Activity screen = signInAs("", PASSWORD, null);
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void expiredTrialAccountIsRefusedWithTheServersMessage() {
        // 13800000004 is a seed account with an expired trial; the refusal routes back to sign-in,
        // and the started intent is rebuilt to see the server's message displayed.
        signInAs("13800000004", PASSWORD, null);
        idleUntil(() -> RouteRecorder.last("/user/FLLoginVerVC") != null);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SignInActivity.class, again).setup().get();
        assertEquals("您的试用账号已到期，请联系机构开通正式账号", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(RouteRecorder.last("/profile/chooseOrgan"));
    }

    @Test
    public void signInWithAWrongPasswordShowsTheServersMessage() {
        Activity screen = signInAs(MOBILE, "000000", null);
        TextView message = screen.findViewById(R.id.tv_message);
        // The message arrives with the asynchronous server reply, so the test waits for non-empty
        // text.
        idleUntil(() -> message.getText().length() > 0);
        assertEquals("手机号或密码错误", message.getText().toString());
        assertFalse(screen.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(RouteRecorder.last("/app/mainPage"));
    }
}
