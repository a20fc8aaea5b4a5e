/*
 * Checks UserManager's signed-in state and the forced sign-out that HttpResultSubscriber applies
 * to session error codes. The test class subscribes itself to LoginOutEvent on the default
 * EventBus only around logout(), collecting user ids in loggedOut. Recorder overrides the
 * subscriber callbacks to log each outcome as a string. A test can then feed HttpResult values
 * straight into onNext and compare what reached onSuccess or onError.
 */
package com.minobex.organ.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.event.LoginOutEvent;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.testing.RouteRecorder;
import com.minobex.organ.testing.ServerTest;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The user session (UserManager) and the forced re-login of HttpResultSubscriber. */
public class SessionTest extends ServerTest {
    /**
     * Filled only while this instance is registered on the bus, and one logout must add exactly
     * one id.
     */
    final List<Integer> loggedOut = new ArrayList<>();

    @Subscribe
    public void onLoginOut(LoginOutEvent e) {
        loggedOut.add(e.getUserId());
    }

    @Test
    public void signInIsKeptUntilLogout() throws Exception {
        UserInfo user = signIn();
        UserManager um = UserManager.getInstance();
        assertTrue(um.isLogin());
        assertEquals(user.getId(), um.getUserInfoClone().getId());
        assertTrue(um.getAccessToken().length() > 0);
        UserInfo temp = new UserInfo();
        um.setTempUser(temp);
        assertEquals(temp, um.getTempUser());

        EventBus.getDefault().register(this);
        // logout() must post one LoginOutEvent carrying the signed-out user's id and set the user
        // and SSO info to null.
        um.logout();
        EventBus.getDefault().unregister(this);
        assertEquals(Arrays.asList(user.getId()), loggedOut);
        assertFalse(um.isLogin());
        assertEquals("", um.getAccessToken());
        assertNull(um.getUser());
        assertNull(um.getSSOInfo());
    }

    static class Recorder extends HttpResultSubscriber<String> {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onSubscribe(Disposable d) {}

        @Override
        public void onSuccess(String data) {
            seen.add("success:" + data);
        }

        @Override
        public void onError(String code, String msg) {
            seen.add("error:" + code + ":" + msg);
        }
    }

    static HttpResult<String> result(String code, String msg, String data) {
        HttpResult<String> r = new HttpResult<>();
        r.setCode(code);
        r.setMsg(msg);
        r.setData(data);
        return r;
    }

    @Test
    public void invalidSessionCodesSendTheUserToSignIn() throws Exception {
        // Each of these codes must end the session. The subscriber sees nothing, the sign-in route
        // opens with the server message, and isLogin turns false.
        for (String code : Arrays.asList("userNotMatchError", "orgCloseError", "orgInvalidError", "userCloseError",
                "tchCloseError", "stuCloseError", "stuCancelError", "accessTokenInvalid", "accountExpireError",
                "SsoOutTimeError", "SsoCheckError", "SsoNotExistUserError", "UserIdNotBlank")) {
            // Signing in again each round is needed because the previous code logged the user out.
            // Clearing the recorder lets last() see only this round's routes.
            signIn();
            RouteRecorder.ROUTED.clear();
            Recorder r = new Recorder();
            r.onNext(result(code, "请重新登录", null));
            assertTrue(code, r.seen.isEmpty());
            assertEquals(code, "请重新登录", RouteRecorder.last("/user/FLLoginVerVC").getExtras().getString("message"));
            assertFalse(code, UserManager.getInstance().isLogin());
        }
    }

    @Test
    public void otherAnswersReachTheSubscriber() throws Exception {
        signIn();
        Recorder r = new Recorder();
        // An error code outside the session list goes to onError with its code and message, and
        // the user stays signed in.
        r.onNext(result("paramError", "参数错误", null));
        // Empty data reaches onSuccess as null, while non-empty data passes through unchanged.
        r.onNext(result("200", "ok", ""));
        r.onNext(result("200", "ok", "x"));
        assertEquals(Arrays.asList("error:paramError:参数错误", "success:null", "success:x"), r.seen);
        assertTrue(UserManager.getInstance().isLogin());
        assertNull(RouteRecorder.last("/user/FLLoginVerVC"));
    }
}
