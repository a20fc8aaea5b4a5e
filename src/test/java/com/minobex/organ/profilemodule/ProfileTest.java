package com.minobex.organ.profilemodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.commonlib.bean.SSOBean;
import com.minobex.organ.commonlib.bean.UserCenterBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.testing.ServerTest;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the Mine-tab and sign-up screen tests: routing, the two-organisation account, views. */
public abstract class ProfileTest extends ServerTest {
    /** The stand-in server's second account: one teacher record in each of two organisations. */
    public static final String MOBILE2 = "13800000002";

    /** Signs the second account in; returns its teacher records (org 1 complete, org 2 not), the first saved. */
    protected List<UserInfo> signInTwoOrgans() throws Exception {
        // The body is built by concatenation; MOBILE2 holds only digits, so nothing needs
        // escaping.
        JSONObject login = (JSONObject) call("sso/login", "{\"mobile\":\"" + MOBILE2 + "\",\"password\":\"123456\"}", null);
        // One login response carries both the SSO fields and the user-centre fields.
        UserManager.getInstance().saveSSOInfo(login.toJavaObject(SSOBean.class));
        UserManager.getInstance().saveUserCenter(login.toJavaObject(UserCenterBean.class));
        // call returns untyped JSON. Writing it out and parsing it again yields typed UserInfo
        // records.
        List<UserInfo> users = JSON.parseArray(JSON.toJSONString(call("tch/info/get", null, login.getString("accessToken"))), UserInfo.class);
        // Only the first record is saved, so the session starts in that organisation.
        UserManager.getInstance().saveUser(users.get(0));
        return users;
    }

    /** The signed-in account's teacher records as the server holds them now. */
    protected List<UserInfo> serverUsers() throws Exception {
        // Uses the saved access token, so it works only after a sign-in.
        return JSON.parseArray(JSON.toJSONString(call("tch/info/get", null, UserManager.getInstance().getAccessToken())), UserInfo.class);
    }

    /** Navigates to the route and creates the activity it starts. */
    public static <T extends Activity> T open(String path) {
        // ARouter only starts the activity. Robolectric records the intent without creating the
        // activity; next() then creates it.
        ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** Creates the last activity that was started (by a route or an intent). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        // getNextStartedActivity removes the intent it returns, so each start can be created only
        // once. With nothing started it returns null, and the next line throws a
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The cast is unchecked: asking for the wrong type fails with a ClassCastException at
            // the caller.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed so the route's extras reach the activity; setup takes it
            // through to resumed.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class is reported as a test failure.
            throw new AssertionError(e);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
