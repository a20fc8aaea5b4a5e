// Stand-in for AgentWeb's default settings (com.just.agentweb, not served by any registry): once bound
// to the WebView it turns on JavaScript, DOM storage and wide viewport, as web pages with a JS bridge need.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings webSettings;

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings() {
        };
    }

    void bind(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
