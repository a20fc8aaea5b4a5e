// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry): the builder puts
// the given WebView into a frame added to the parent, sets the clients and settings, go(url) loads the
// page, back() walks the web history, and a main-frame load error shows the error view.
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final FrameLayout frame;
    private final View errorView;
    private final AbsAgentWebSettings settings;

    private final WebLifeCycle lifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            frame.removeAllViews();
            webView.destroy();
        }
    };

    private final IUrlLoader urlLoader = new IUrlLoader() {
        @Override
        public void loadUrl(String url) {
            showErrorView(false);
            webView.loadUrl(url);
        }
    };

    private AgentWeb(Builder b) {
        webView = b.webView != null ? b.webView : new WebView(b.activity);
        errorView = b.errorView;
        settings = b.settings != null ? b.settings : AbsAgentWebSettings.getInstance();
        settings.bind(webView);
        WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        webView.setWebChromeClient(b.webChromeClient != null ? b.webChromeClient : new WebChromeClient());
        frame = new FrameLayout(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        b.parent.addView(frame, b.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Returns this same AgentWeb, already set up by the constructor, unlike the library, where
     * ready() returns a separate PreAgentWeb whose go(url) then gives back the AgentWeb.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        urlLoader.loadUrl(url);
        return this;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            showErrorView(false);
            webView.goBack();
            return true;
        }
        return false;
    }

    void showErrorView(boolean show) {
        if (errorView == null) {
            return;
        }
        if (show && errorView.getParent() == null) {
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private AbsAgentWebSettings settings;
        private View errorView;
        private WebView webView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        /** No progress indicator is drawn in this stand-in, so closing it needs nothing more. */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** The check concerns JS interfaces on API < 17 only, below this app's minimum. */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setMainFrameErrorView(View view) {
            errorView = view;
            return this;
        }

        public Builder setWebView(WebView view) {
            webView = view;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
