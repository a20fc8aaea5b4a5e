/*
 * Two maps carry the traffic. handlers answers page calls by name, and callbacks waits for the
 * page's replies to native calls. Outgoing messages go through dispatch, which holds them in
 * pending until BridgeWebViewClient reports the page finished. The bridge script is then injected
 * and the queue flushed. Incoming JSON is moved from the WebView's thread to the main thread
 * before receive routes it.
 */
package com.minobex.organ.browsermodule.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a JS bridge. The page gets window.WebViewJavascriptBridge with
 * callHandler(name, data, callback) and registerHandler(name, function(data, respond)).
 * Page to native: the JavascriptInterface NATIVE, send(json); native to page: evaluateJavascript of
 * WebViewJavascriptBridge._handleMessageFromNative(json). A call is {handlerName, data, callbackId},
 * an answer {responseId, responseData}.
 */
public class BridgeWebView extends WebView {
    public static final String NATIVE = "NativeBridge";
    /**
     * The script returns early when the bridge already exists, so injecting it twice on one page
     * keeps the page's registered handlers and waiting callbacks.
     */
    private static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;var h={},c={},n=0;"
            + "function send(m){" + NATIVE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={registerHandler:function(name,f){h[name]=f;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='cb_'+(++n);c[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=c[m.responseId];delete c[m.responseId];"
            + "if(f)f(m.responseData);return;}var g=h[m.handlerName];if(g)g(m.data,function(r){"
            + "if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    /**
     * Keyed by handlerName. Registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Each entry is removed by its first answer, so a callback runs at most once.
     */
    private final Map<String, BridgeCallback> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    // messages to the page, held while it has no bridge yet (null once it has)
    private List<String> pending = new ArrayList<>();
    private int lastId;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The page reaches Native as window.NativeBridge, which is what the script's send() calls.
        addJavascriptInterface(new Native(), NATIVE);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, BridgeCallback callback) {
        JSONObject m = new JSONObject();
        m.put("handlerName", name);
        m.put("data", data);
        if (callback != null) {
            // Pre-increment: the first callback gets "native_1" and the next "native_2". The
            // counter keeps climbing across pages.
            String id = "native_" + ++lastId;
            callbacks.put(id, callback);
            m.put("callbackId", id);
        }
        dispatch(m);
    }

    private void dispatch(JSONObject message) {
        // The JSON text is pasted in as a JavaScript object literal, e.g.
        // {"handlerName":"a","data":"b"}, so the page receives an object, not a string.
        String js = "WebViewJavascriptBridge._handleMessageFromNative(" + message.toJSONString() + ");";
        if (pending != null) {
            pending.add(js);
        } else {
            evaluateJavascript(js, null);
        }
    }

    void onPageStarted() {
        // The list is only created when null, so messages queued before the first page are not
        // thrown away.
        if (pending == null) {
            pending = new ArrayList<>();
        }
    }

    void onPageFinished() {
        // The script goes in before the flush, so the queued calls find _handleMessageFromNative.
        evaluateJavascript(SCRIPT, null);
        List<String> held = pending;
        // Cleared before the loop, so any later dispatch evaluates at once instead of queueing.
        pending = null;
        if (held != null) {
            for (String js : held) {
                evaluateJavascript(js, null);
            }
        }
    }

    private void receive(String json) {
        JSONObject m = JSON.parseObject(json);
        String responseId = m.getString("responseId");
        // A responseId marks the page's answer to a native call. It goes to callbacks and never to
        // handlers.
        if (responseId != null) {
            BridgeCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(m.getString("responseData"));
            }
            return;
        }
        // When the name matches no handler, the message is dropped and the page's callback gets no
        // answer.
        BridgeHandler handler = handlers.get(m.getString("handlerName"));
        String callbackId = m.getString("callbackId");
        if (handler != null) {
            handler.handle(m.getString("data"), data -> {
                // When the page passed no callback, the handler's answer is discarded.
                if (callbackId != null) {
                    JSONObject answer = new JSONObject();
                    answer.put("responseId", callbackId);
                    answer.put("responseData", data);
                    dispatch(answer);
                }
            });
        }
    }

    /**
     * What the page calls. The WebView calls it on its own thread: the message is handled on the main one.
     */
    public class Native {
        @JavascriptInterface
        public void send(String json) {
            // Posting to the main looper keeps receive, both maps and evaluateJavascript on one
            // thread.
            main.post(() -> receive(json));
        }
    }
}
