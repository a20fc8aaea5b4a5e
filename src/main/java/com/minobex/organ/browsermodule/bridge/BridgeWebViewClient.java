package com.minobex.organ.browsermodule.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Gives every page that finishes loading the bridge script of its BridgeWebView, then the
 * messages native sent while it loaded. Links open in the WebView itself.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Messages queue from the start of every load, so nothing is evaluated against a page that
        // lacks the bridge.
        webView.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Injects the bridge script, then flushes what was queued during the load.
        webView.onPageFinished();
    }
}
