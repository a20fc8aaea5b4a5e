/*
 * Shows a single web page, given as a route parameter, inside an AgentWeb container whose WebView
 * is a BridgeWebView, so page scripts can call native handlers by name. initView builds the view
 * tree, wraps the bridge view in AgentWeb, adjusts the WebView settings and then registers three
 * navigation handlers. Page titles reach the native action bar through the chrome client. The
 * activity's pause, resume and destroy are forwarded to AgentWeb's web lifecycle. Back first
 * leaves a splash-launched flow for the home or login screen; otherwise it walks web history
 * before closing.
 */
package com.minobex.organ.browsermodule;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.browsermodule.bridge.BridgeHandler;
import com.minobex.organ.browsermodule.bridge.BridgeWebView;
import com.minobex.organ.browsermodule.bridge.BridgeWebViewClient;
import com.minobex.organ.browsermodule.bridge.BridgeCallback;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import me.jessyan.autosize.utils.LogUtils;

/**
 * hybrid 简单web
 */
@Route(path = "/browser/FLWebCommonVC")
public class BrowserActivity extends BaseActivity {

    private static final String TAG = BrowserActivity.class.getName();

    /**
     * Route extra named urlStr; it is the only address this screen loads, passed to go in
     * initView.
     */
    @Autowired(name = "urlStr")
    public String url;

    /**
     * Route path of the screen that opened this one; only the splash path changes what back does.
     */
    @Autowired
    public String sourcePage;

    private LinearLayout contentLayout;
    private AgentWeb agentWeb;
    private XActionBar actionBar;

    /**
     * Created in initView before AgentWeb is built, because both setWebView and the bridge client
     * in createWebViewClient need this same instance.
     */
    public BridgeWebView bridgeWebView;

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(BrowserActivity.this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView() {
        contentLayout = findViewById(R.id.content);
        actionBar = findViewById(R.id.xab);
        // The action bar's left icon runs the same back logic as the hardware back key.
        actionBar.setLeftImageClick(v -> onBackPressed());

        // Must be assigned before createWebViewClient runs in the next statement: that client's
        // field initializer wraps this field when it is constructed, so a null here would leave
        // the bridge client without a view.
        bridgeWebView = new BridgeWebView(this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(createWebViewClient())
                .setWebChromeClient(chromeClient)
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebView(bridgeWebView)
                .createAgentWeb()
                .ready()
                .go(url);
        // Lets page audio and video start without a user tap.
        agentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);
        // Appends the marker directly onto the existing user agent string, with no separator, so
        // pages can look for it.
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + "OrganTeacher");
        // AgentWeb debug mode is switched on only in debug builds.
        if (GlobalConfig.isDebug) {
            AgentWebConfig.debug();
        }
        // Handlers are added after the web view exists; a script that calls one of these names
        // before this point finds no native handler.
        registerJsHandlers();

    }

    /**
     * Each handler acts on the native UI, ignores the data argument and replies "success" through
     * the bridge callback.
     */
    private void registerJsHandlers() {
        bridgeWebView.registerHandler("hideNativeNavBar", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                actionBar.setVisibility(View.GONE);
                function.onCallBack("success");
            }
        });

        bridgeWebView.registerHandler("showNativeNavBar", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                actionBar.setVisibility(View.VISIBLE);
                function.onCallBack("success");
            }
        });

        bridgeWebView.registerHandler("dissmissWebView", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // finish only schedules the close, so the callback still reaches the page
                // afterwards.
                finish();
                function.onCallBack("success");
            }
        });
    }

    /**
     * Adapts AgentWeb's client type to the bridge. Loading decisions, page start and page finish
     * are all delegated to one BridgeWebViewClient built around bridgeWebView; only errors go to
     * AgentWeb's own handling.
     */
    private WebViewClient createWebViewClient() {
        return new com.just.agentweb.WebViewClient() {
            BridgeWebViewClient bridgeClient = new BridgeWebViewClient(BrowserActivity.this.bridgeWebView);

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return bridgeClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return bridgeClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                bridgeClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                bridgeClient.onPageFinished(view, url);
            }

            // This overload exists only from API 23; the error is left to AgentWeb's default
            // handling.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        };
    }

    /**
     * The field initializer runs at construction, but actionBar is read only when a title arrives,
     * and by then initView has set it.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.d(TAG + " onProgressChanged = " + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Copies the page's document title into the native action bar.
            actionBar.setTitle(title);
        }
    };

    @Override
    protected void onPause() {
        // agentWeb stays null until initView builds it, so each lifecycle call is guarded.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        // Clears the shared manager's web view reference and cancels its timer.
        WebBridgeManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: opened from the splash with a logged-in user, back routes to /app/mainPage and
        // closes this screen. With any other sourcePage, or none, agentWeb.back steps back in web
        // history, and the activity finishes only when back returns false because there is no
        // history left.
        if (!Judge.isEmpty(sourcePage)) {
            if (sourcePage.equals("/main/splash")) { // 闪屏
                navigateOnBack(UserManager.getInstance().isLogin());
                finish();
                return;
            }
        }

        if (!agentWeb.back()) {
            finish();
        }
    }

    /**
     * Picks the next screen after a splash-launched page: the main page when logged in, otherwise
     * the login screen.
     */
    private void navigateOnBack(boolean isLogin) {
        if (isLogin) {
            ARouter.getInstance().build("/app/mainPage").navigation();
        } else {
            ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
        }
    }


}
