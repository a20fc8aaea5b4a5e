/*
 * Tests the hybrid web screen by acting as the page and the web engine. The engine's start and
 * finish callbacks drive the loading dialog, and a load error brings up a retry view. Bridge
 * messages show or hide loading and hide the status bar. A native call is held until the page has
 * its bridge, and the page's answer is returned to the caller's callback. The shadow WebView runs
 * no script, so every page-side step is sent or read by hand through WebPageTest.
 */
package com.minobex.organ.browsermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.browsermodule.bridge.BridgeWebView;
import com.minobex.organ.commonlib.widget.XActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class HybridActivityTest extends WebPageTest {

    @Test
    public void hybridPageShowsLoadingWhileItLoadsAndFullScreenForAnswers() {
        HybridActivity screen = open(HybridActivity.class, h5("answerDetail?homeworkId=1&stuId=2"), null);
        BridgeWebView web = screen.bridgeWebView;
        ShadowWebView page = shadowOf(web);
        assertEquals(h5("answerDetail?homeworkId=1&stuId=2"), page.getLastLoadedUrl());
        // An answer-detail page opens full screen with its action bar gone.
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertEquals(View.GONE, screen.findViewById(R.id.xab).getVisibility());

        // The WebViewClient callbacks are called directly because the shadow engine never fires
        // them itself. The dialog shows from the start until the finish.
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        assertTrue(screen.mLoadingDialog.isShowing());
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertFalse(screen.mLoadingDialog.isShowing());

        // These messages have no callbackId, so they are one-way and no answer is read back.
        send(web, new JSONObject().fluentPut("handlerName", "showLoading"));
        assertTrue(screen.mLoadingDialog.isShowing());
        send(web, new JSONObject().fluentPut("handlerName", "hideLoading"));
        assertFalse(screen.mLoadingDialog.isShowing());
        page.getWebChromeClient().onReceivedTitle(web, "作答详情");
        assertEquals("作答详情", ((XActionBar) screen.findViewById(R.id.xab)).getTitleView().getText().toString());
    }

    @Test
    public void loadErrorShowsErrorViewWhoseRetryReloadsAndBackCloses() {
        String url = h5("billboard?homewkId=3");
        HybridActivity screen = open(HybridActivity.class, url, null);
        BridgeWebView web = screen.bridgeWebView;
        ShadowWebView page = shadowOf(web);
        // Before any error the retry view is not in the layout, so findViewById returns null.
        assertNull(screen.findViewById(R.id.tv_retry));
        page.getWebViewClient().onPageStarted(web, url, null);
        // Reports a failed main-frame load. The error code and text are only test values for the
        // screen to receive.
        page.getWebViewClient().onReceivedError(web, mainFrame(url), new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        View retry = screen.findViewById(R.id.tv_retry);
        assertTrue(retry.isShown());
        assertFalse(screen.mLoadingDialog.isShowing());

        // Loading a different URL first means the check below can only pass if retry reloads the
        // original URL.
        web.loadUrl("about:blank");
        retry.performClick();
        assertEquals(url, page.getLastLoadedUrl());
        assertFalse(retry.isShown());

        screen.findViewById(R.id.tv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void statusBarRequestGoesFullScreenAndAnswersTheBarHeightInDp() {
        HybridActivity screen = open(HybridActivity.class, h5("billboard"), null);
        loaded(screen.bridgeWebView);
        // The answer is the status bar height converted to dp, which comes out as 24 on the test's
        // display. The screen also switches to full screen.
        assertEquals("24", ask(screen.bridgeWebView, "hiddenStatusBar", null));
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
    }

    @Test
    public void nativeCallsReachThePageOnceItHasTheBridgeAndItsAnswersComeBack() {
        HybridActivity screen = open(HybridActivity.class, h5("billboard"), null);
        BridgeWebView web = screen.bridgeWebView;
        // No script runs in the page before it loads, so a native call made this early is held
        // back.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        loaded(web);
        // The first message sent to the page after loading is didBecomeActive.
        assertEquals("didBecomeActive", toPage(web).getString("handlerName"));

        List<String> answers = new ArrayList<>();
        // The native side calls a page handler. The callback collects whatever the page answers.
        web.callHandler("refreshScore", "{\"stuId\":2}", answers::add);
        JSONObject call = toPage(web);
        assertEquals("{\"stuId\":2}", call.getString("data"));
        // The page answers with responseId set to the call's callbackId, which routes responseData
        // to the callback that was waiting.
        send(web, new JSONObject().fluentPut("responseId", call.getString("callbackId")).fluentPut("responseData", "ok"));
        assertEquals("[ok]", answers.toString());
    }

    /**
     * A request built so that the error counts as a main-frame failure. Its other fields are fixed
     * values.
     */
    static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public android.net.Uri getUrl() {
                return android.net.Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }
}
