package com.minobex.organ.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.minobex.organ.commonlib.manager.LeadManager;
import com.minobex.organ.commonlib.net.interceptor.SsoRequestConvertInterceptor;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.testing.ServerTest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The SSO answer rewrite, the app-wide timer and the first-use guide. */
@RunWith(RobolectricTestRunner.class)
public class SharedToolsTest {

    /**
     * The second interceptor answers every call itself with a 200 and the given body, so no
     * network is used and only the SSO interceptor stands between request and answer.
     */
    private static String throughSso(String url, String body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SsoRequestConvertInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build())
                .build();
        // try-with-resources closes the response after its body has been read.
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void ssoAnswersAreRewritten() throws Exception {
        // A success code "0" comes back as "200", with an empty data field added.
        String ok = throughSso("http://127.0.0.1/sso/login", "{\"code\":\"0\",\"msg\":\"ok\"}");
        assertEquals("200", JSON.parseObject(ok).getString("code"));
        assertEquals("", JSON.parseObject(ok).getString("data"));
        // A failed check keeps its own code, and its msg and error are joined by one space.
        String bad = throughSso("http://127.0.0.1/sso/login", "{\"code\":\"SsoCheckError\",\"msg\":\"失败\",\"error\":\"票据无效\"}");
        assertEquals("SsoCheckError", JSON.parseObject(bad).getString("code"));
        assertEquals("失败 票据无效", JSON.parseObject(bad).getString("msg"));
        // A body that is not JSON passes through unchanged.
        String page = "<html><body>502 Bad Gateway</body></html>";
        assertEquals(page, throughSso("http://127.0.0.1/sso/login", page));
        // A path outside sso/ is not rewritten, even with the same JSON body.
        String other = "{\"code\":\"0\",\"msg\":\"ok\"}";
        assertEquals(other, throughSso("http://127.0.0.1/tch/info/get", other));
    }

    @Test
    public void startingATimerCancelsTheRunningOne() {
        List<String> fired = new ArrayList<>();
        // Each new timer or countdown cancels the running one, so "first" never fires; the
        // countdown of 3 yields tick0, tick1 and tick2.
        RxTimerUtil.getInstance().timer(30, n -> fired.add("first"));
        RxTimerUtil.getInstance().countDown(10, 3, n -> fired.add("tick" + n));
        ServerTest.idleUntil(() -> fired.size() == 3);
        // This timer is cancelled before it can fire, so "late" must not appear.
        RxTimerUtil.getInstance().timer(100, n -> fired.add("late"));
        RxTimerUtil.getInstance().cancel();
        ServerTest.idleUntil(() -> true);
        assertEquals(Arrays.asList("tick0", "tick1", "tick2"), fired);
    }

    @Test
    public void eachGuideShowsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two guides are asked for at once; only the first shows now, with iv_lead3 visible and
        // iv_lead4 hidden.
        LeadManager.getInstance().showLead(activity, LeadManager.LEAD_CHOOSE_CLASS, LeadManager.LEAD_CHOOSE_UNIT);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_lead3).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_lead4).getVisibility());
        // Tapping the content closes this dialog and opens a new one for the next guide.
        first.findViewById(R.id.content).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_lead4).getVisibility());
        second.findViewById(R.id.content).performClick();
        // After the reset, getLatestDialog is null unless a dialog is shown again; both guides are
        // now seen, so none is.
        ShadowDialog.reset();
        LeadManager.getInstance().showLead(activity, LeadManager.LEAD_CHOOSE_CLASS, LeadManager.LEAD_CHOOSE_UNIT);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
