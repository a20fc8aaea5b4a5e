package com.minobex.organ.browsermodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.browsermodule.bridge.BridgeWebView;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.testing.ServerTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Opens the web screens and plays the page's part: under Robolectric a WebView runs no JavaScript,
 * so the test hands the bridge what the page script would send (through the page's entry point,
 * the JavascriptInterface) and reads the script the native side runs in the page in answer.
 */
public abstract class WebPageTest extends ServerTest {
    /**
     * Gives each ask its own callbackId, and answers are matched on it.
     */
    private int lastCallbackId;

    /**
     * Every test starts signed out; tests that need a user call signIn.
     */
    @Before
    public void signedOut() {
        UserManager.getInstance().logout();
    }

    static String h5(String path) {
        // For example, h5("billboard") gives the H5 host followed by teacher/#/billboard.
        return H5Config.getH5Host() + "teacher/#/" + path;
    }

    static <T extends Activity> T open(Class<T> screen, String url, String sourcePage) {
        // sourcePage is added only when given, so tests can also open a screen without it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("urlStr", url);
        if (sourcePage != null) {
            intent.putExtra("sourcePage", sourcePage);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The engine's page-loaded callbacks: the page gets its bridge script. */
    static void loaded(BridgeWebView web) {
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
    }

    /** What the page script sends: a message through the JavascriptInterface. */
    static void send(WebView web, JSONObject message) {
        ((BridgeWebView.Native) shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE)).send(message.toJSONString());
        // Handlers may post work to the main thread. Idling runs it before the test reads the
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message native sent into the page. */
    static JSONObject toPage(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        // The last evaluated script must be a bridge message, or the test fails here.
        assertEquals(prefix, js.substring(0, prefix.length()));
        // Keeps the text between the prefix and the last two characters, which must be exactly the
        // JSON argument.
        return JSON.parseObject(js.substring(prefix.length(), js.length() - 2));
    }

    /** The page calls a native handler and gets its answer. */
    String ask(WebView web, String handler, String data) {
        // Ids run cb_1, cb_2 and onward within one test instance.
        String id = "cb_" + ++lastCallbackId;
        send(web, new JSONObject().fluentPut("handlerName", handler).fluentPut("data", data).fluentPut("callbackId", id));
        JSONObject answer = toPage(web);
        // Fails if the answer belongs to another call.
        assertEquals(id, answer.getString("responseId"));
        return answer.getString("responseData");
    }
}
