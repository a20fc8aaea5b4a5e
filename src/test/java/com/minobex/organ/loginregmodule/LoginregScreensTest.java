/*
 * Robolectric tests that drive the older sign-up screens through their routes against the fake
 * server. The flows covered are choosing an organisation and completing its info, going back to
 * sign-in when the phone has no organisation, verifying a phone by SMS code and then setting a new
 * password, and refusing a reset without a code or with a used one. Each test opens a screen with
 * open(route) and waits with idleUntil for the asynchronous server reply. It then picks up the
 * activity that screen started with next(). Checks read the recorded route extras, SPUtils
 * preferences and the users stored on the server.
 */
package com.minobex.organ.loginregmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.profilemodule.ProfileTest;
import com.minobex.organ.testing.RouteRecorder;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The older sign-up screens, reached by their routes. */
public class LoginregScreensTest extends ProfileTest {
    /**
     * Id of the text view where the SMS screen shows the sent message, which includes the code
     * that the reset test reads back.
     */
    private static final int SMS = com.minobex.organ.commonlib.R.id.tv_sms_message;

    /**
     * Casts the view, so the id must belong to an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void chooseOrganisationThenCompleteInfo() throws Exception {
        // The signed-in phone belongs to two organisations, so the list is awaited at exactly two
        // rows.
        signInTwoOrgans();
        Activity choose = open("/user/chooseOrgan");
        RecyclerView rv = choose.findViewById(R.id.rv);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition
        // returns a holder rather than null; row 1 is the organisation whose info is not complete
        // yet.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(choose::isFinishing);

        Activity info = next();
        assertEquals("启航外语学校", text(info, R.id.tv_organ_name));
        type(info, R.id.et_name, "刘小洋");
        // Back is ignored on the info screen, so the profile must be completed before leaving.
        info.onBackPressed();
        assertFalse(info.isFinishing());
        info.findViewById(R.id.bt_go).performClick();
        idleUntil(info::isFinishing);
        // Saving opens the main page on tab position 1 and stores a class-creation deep link under
        // JumpToApp.
        assertEquals(1, RouteRecorder.last("/app/mainPage").getExtras().getInt("position"));
        assertEquals("fltrporganteacher://app.example/class/create", SPUtils.get("JumpToApp", ""));
        // Index 1 of the server's users is the teacher record of the second organisation.
        assertEquals("刘小洋", serverUsers().get(1).getName());
        assertEquals(1, serverUsers().get(1).getCompleteFlag());
    }

    @Test
    public void noOrganisationForThePhoneLeadsBackToSignIn() throws Exception {
        signIn();
        // Changing the teacher's mobile on the server leaves no organisation for the phone, so the
        // chooser finishes and starts SignInActivity.
        server.one("teacher", "id", 1001).put("mobile", "13900000000");
        Activity choose = open("/user/chooseOrgan");
        idleUntil(choose::isFinishing);
        assertEquals("com.minobex.organ.signin.SignInActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneThenSmsCodeThenResetPassword() throws Exception {
        Activity input = open("/user/input");
        // The number is typed with spaces, and the button still enables.
        type(input, R.id.et_phone, "138 0000 0001");
        assertTrue(input.findViewById(R.id.bt_go).isEnabled());
        input.findViewById(R.id.bt_go).performClick();
        // The intent is peeked, not taken, so next() still finds it, and it is kept to hand the
        // SMS screen's result back later.
        Intent smsIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity sms = next();
        assertEquals(MOBILE, text(sms, com.minobex.organ.commonlib.R.id.tv_sms_phone));
        sms.findViewById(com.minobex.organ.commonlib.R.id.bt_sms_send).performClick();
        idleUntil(() -> text(sms, SMS).contains("验证码"));
        // Drops every non-digit and keeps the first six digits, e.g. "验证码 123456，5分钟有效" becomes
        // "1234565" and then "123456".
        String code = text(sms, SMS).replaceAll("\\D", "").substring(0, 6);
        // A wrong code gives the expired-code toast and leaves the screen open.
        type(sms, com.minobex.organ.commonlib.R.id.et_sms_code, "x");
        sms.findViewById(com.minobex.organ.commonlib.R.id.bt_sms_ok).performClick();
        idleUntil(() -> "验证码错误或已过期".equals(toast()));
        type(sms, com.minobex.organ.commonlib.R.id.et_sms_code, code);
        sms.findViewById(com.minobex.organ.commonlib.R.id.bt_sms_ok).performClick();
        idleUntil(sms::isFinishing);
        ShadowActivity result = shadowOf(sms);
        // Type 3 is the same type the reset test later sends to sso/sms/send.
        assertEquals(3, result.getResultIntent().getIntExtra("type", 0));

        // Robolectric does not deliver activity results by itself; feeding the SMS result to the
        // input screen makes it finish and route to /user/find with the code.
        shadowOf(input).receiveResult(smsIntent, result.getResultCode(), result.getResultIntent());
        assertTrue(input.isFinishing());
        assertEquals(code, RouteRecorder.last("/user/find").getExtras().getString("code"));
        Activity find = next();
        // Both passwords match at five characters, so the refusal is for length alone.
        type(find, R.id.et_pwd, "12345");
        type(find, R.id.et_pwd_again, "12345");
        find.findViewById(R.id.bt_go).performClick();
        assertEquals("密码不得少于6位", text(find, R.id.tv_pwd_tip));
        // Seven and six characters pass the length rule but differ, giving the mismatch tip.
        type(find, R.id.et_pwd_again, "123456");
        type(find, R.id.et_pwd, "1234567");
        find.findViewById(R.id.bt_go).performClick();
        assertEquals("两次输入密码不一致", text(find, R.id.tv_pwd_tip));
        type(find, R.id.et_pwd_again, "1234567");
        find.findViewById(R.id.bt_go).performClick();
        idleUntil(find::isFinishing);
        assertEquals("修改成功", toast());
        // Signing in directly with the new password checks that the server stored it.
        call("sso/login", "{\"mobile\":\"" + MOBILE + "\",\"password\":\"1234567\"}", null);
    }

    @Test
    public void resetWithoutCodeOrWithUsedCodeRefused() throws Exception {
        // Opening the reset screen with no code toasts and finishes at once.
        Activity noCode = open("/user/find");
        assertEquals("请重新发送验证码", toast());
        assertTrue(noCode.isFinishing());

        // The code is fetched straight from the server and then spent by a set-password call, so
        // the screen's later use of it is refused.
        String code = ((JSONObject) call("sso/sms/send", "{\"mobile\":\"" + MOBILE + "\",\"type\":3}", null)).getString("code");
        call("sso/password/set", "{\"mobile\":\"\",\"code\":\"" + code + "\",\"password\":\"abcdef\"}", null);
        ARouter.getInstance().build("/user/find").withString("code", code).navigation();
        Activity find = next();
        type(find, R.id.et_pwd, "1234567");
        type(find, R.id.et_pwd_again, "1234567");
        find.findViewById(R.id.bt_go).performClick();
        idleUntil(() -> "验证码错误或已过期".equals(toast()));
        // A refused reset keeps the screen open for another try.
        assertFalse(find.isFinishing());
    }
}
