/*
 * Hosts a full hybrid page. Like the simple browser it wraps a BridgeWebView in AgentWeb, but it
 * adds a retry/back error view, a share dialog with statistics, loading and toast handlers,
 * status-bar control and page lifecycle notifications. initView builds everything and registers
 * this screen's own handlers. It then hands the same web view to the process-wide
 * WebBridgeManager, which adds the shared device, storage, audio and navigation handlers. The
 * share fields are filled by the page's showShare call and read back when a share target is
 * tapped. An EventBus refresh event reloads the page, and destroy releases the shared manager.
 */
package com.minobex.organ.browsermodule;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.browsermodule.bridge.BridgeHandler;
import com.minobex.organ.browsermodule.bridge.BridgeWebView;
import com.minobex.organ.browsermodule.bridge.BridgeWebViewClient;
import com.minobex.organ.browsermodule.bridge.BridgeCallback;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.event.WebViewRefreshEvent;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.share.CopyMipmapToSdUtil;
import com.minobex.organ.commonlib.share.OnShareClickListener;
import com.minobex.organ.commonlib.share.ShareBean;
import com.minobex.organ.commonlib.share.ShareDialog;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * hybrid 全功能web
 */
@Route(path = "/browser/hybrid")
public class HybridActivity extends BaseActivity {

    private static final String TAG = HybridActivity.class.getName();

    /**
     * Route extra urlStr. It is loaded on start, reloaded by the error view's retry, and checked
     * for answerDetail to decide on full screen.
     */
    @Autowired(name = "urlStr")
    public String url;

    /**
     * Route path of the caller; the splash path makes back leave for the home or login screen.
     */
    @Autowired
    public String sourcePage;

    private LinearLayout contentLayout;
    private XActionBar actionBar;
    private AgentWeb agentWeb;
    /**
     * AgentWeb shows this view in place of the page when the main frame fails to load.
     */
    private View errorView;

    public BridgeWebView bridgeWebView;
    /**
     * Last values sent by showShare, kept so the share-click statistics can report what was
     * shared.
     */
    private String shareLink;
    private String shareTitle;
    private String shareDesc;
    private ShareDialog shareDialog;

    @Override
    protected void onPre() {
        // Turns on the base class's EventBus flag, which the @Subscribe refresh method below
        // relies on.
        isRegisterEventBus = true;
        StatusBarUtil.setLightMode(HybridActivity.this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView() {
        // Answer detail pages start full screen, using the same two calls the page can later
        // request through hiddenStatusBar.
        if (url.contains("answerDetail")) {
            MainActivityStatusBarUtil.fullScreen(this);
            MainActivityStatusBarUtil.changeStatusColor(this, false);
        }
        contentLayout = findViewById(R.id.content);
        actionBar = findViewById(R.id.xab);
        actionBar.setLeftImageClick(v -> onBackPressed());
        // Hidden by default; the page reveals it through showNativeNavBar.
        actionBar.setVisibility(View.GONE);

        errorView = LayoutInflater.from(this).inflate(R.layout.layout_error_broswer, null);
        errorView.findViewById(R.id.tv_retry).setOnClickListener(v -> {
            // Retry reloads the original route URL, not whichever page failed.
            agentWeb.getUrlLoader().loadUrl(url);
        });
        errorView.findViewById(R.id.tv_back).setOnClickListener(v -> {
            finish();
        });

        // Assigned before createWebViewClient runs, because that client's field initializer wraps
        // this field.
        bridgeWebView = new BridgeWebView(this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(createWebViewClient())
                .setWebChromeClient(chromeClient)
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(errorView)
                .setWebView(bridgeWebView)
                .createAgentWeb()
                .ready()
                .go(url);
        // Appends the marker directly onto the default user agent, with no separator.
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + "OrganTeacher");
        // Lets page media start without a user tap.
        agentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);
        if (GlobalConfig.isDebug) {
            AgentWebConfig.debug();
        }
        shareDialog = new ShareDialog(this);
        // Maps the tapped share target to a label for the h5_share event: position 1 gives 微信, 2
        // gives 朋友圈, 3 gives QQ, and any other value, 0 included, falls through to QZone.
        shareDialog.setListener(new OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                String item;
                if (position == 1) {
                    item = "微信";
                } else if (position == 2) {
                    item = "朋友圈";
                } else if (position == 3) {
                    item = "QQ";
                } else {
                    item = "QZone";
                }
                // The '#'-joined key list names the four values in the order they follow. Title,
                // description and link are whatever the last showShare stored, or null if the page
                // never called it.
                StatisticsEventManager.onEvent(HybridActivity.this.getContext(), "h5_share", HashMapUtil.getHashMapStr("item#title#lable#linkUrl", item, shareTitle, shareDesc, shareLink));
            }
        });

        registerJsHandlers();

        // setWebView must come before register, because the manager adds its handlers to the view
        // it currently holds; in the other order they would go to the previous view, or to null
        // after a release.
        WebBridgeManager.getInstance().setWebView(bridgeWebView);
        WebBridgeManager.getInstance().register(this);
    }


    /**
     * Adds loading, toast, status-bar and share handlers to the simple browser's three navigation
     * handlers; the loading and message handlers send no reply to the page.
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
                finish();
                function.onCallBack("success");
            }
        });

        bridgeWebView.registerHandler("showLoading", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // This is the same dialog the page-load callbacks show and hide, so the next
                // onPageFinished also closes a spinner the page opened.
                showProgressDialog();
            }
        });

        bridgeWebView.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                hideProgressDialog();
            }
        });

        bridgeWebView.registerHandler("showMessage", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // The raw data string becomes the toast text.
                ToastUtil.show(data);
            }
        });

        bridgeWebView.registerHandler("hiddenStatusBar", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                MainActivityStatusBarUtil.fullScreen(HybridActivity.this);
                MainActivityStatusBarUtil.changeStatusColor(HybridActivity.this, false);
                // Replies with the status bar height, converted from pixels to dp by DensityUtil,
                // as a string.
                function.onCallBack(DensityUtil.px2dp(StatusBarUtil.getStatusBarHeight(getContext())) + "");
            }
        });
        bridgeWebView.registerHandler("showShare", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Expects an object with linkUrl, shareTitle and shareDesc. If the parse yields
                // nothing or any key is absent, the page gets "failure" and no dialog is shown. A
                // key that is present with a null value still passes.
                JSONObject jsonObject = JSON.parseObject(data);

                if (!Judge.isEmpty(jsonObject)) {
                    if (jsonObject.containsKey("linkUrl") && jsonObject.containsKey("shareTitle") && jsonObject.containsKey("shareDesc")) {

                        shareLink = jsonObject.getString("linkUrl");
                        shareTitle = jsonObject.getString("shareTitle");
                        shareDesc = jsonObject.getString("shareDesc");

                        // CopyMipmapToSdUtil.getPath supplies the share image path.
                        shareDialog.setShareData(ShareBean.createWebBean(shareTitle, shareDesc, shareLink, CopyMipmapToSdUtil.getPath()));
                        shareDialog.show();

                        function.onCallBack("success");
                        return;
                    }
                }
                function.onCallBack("failure");
            }
        });
    }

    /**
     * Uses the same delegation to a BridgeWebViewClient as the simple browser, but AgentWeb's own
     * handling runs first. A progress dialog spans each load: it is shown on start and hidden on
     * finish or on an error reported through the API 23 overload.
     */
    private WebViewClient createWebViewClient() {
        return new com.just.agentweb.WebViewClient() {
            BridgeWebViewClient bridgeClient = new BridgeWebViewClient(HybridActivity.this.bridgeWebView);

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
                super.onPageStarted(view, url, favicon);
                bridgeClient.onPageStarted(view, url, favicon);
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bridgeClient.onPageFinished(view, url);
                hideProgressDialog();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideProgressDialog();
            }
        };
    }

    /**
     * Built at construction; actionBar is read only when a title arrives, after initView has set
     * it.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.d(TAG + " onProgressChanged = " + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            actionBar.setTitle(title);
        }
    };

    @Override
    protected void onPause() {
        // The page is told it is going to the background before the WebView is paused, while it
        // can still run script; the reply is ignored.
        bridgeWebView.callHandler("didEnterBackground", "", data -> {
        });
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The web view is resumed before didBecomeActive is sent, the reverse of onPause, so the
        // page handles the notice with its web view running.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        bridgeWebView.callHandler("didBecomeActive", "", data -> {
        });
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dismissed first so the dialog's window is not left attached to a closing activity, then
        // nulled so later code sees it gone.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        // Drops the shared manager's reference to this web view and cancels its timer.
        WebBridgeManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: with sourcePage "/main/splash" and no login, back routes to /user/FLLoginVerVC
        // and closes. Otherwise back walks web history and closes only when none is left.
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
     * Destination after leaving a splash-launched page: the main page when logged in, the login
     * screen otherwise.
     */
    private void navigateOnBack(boolean isLogin) {
        if (isLogin) {
            ARouter.getInstance().build("/app/mainPage").navigation();
        } else {
            ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
        }
    }

    /**
     * Delivered on the main thread, where WebView calls must run. It reloads the current page,
     * which may differ from url after in-page navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WebViewRefreshEvent event) {
        if (bridgeWebView != null) {
            bridgeWebView.reload();
        }
    }

}
