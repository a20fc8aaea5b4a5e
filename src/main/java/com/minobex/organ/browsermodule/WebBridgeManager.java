/*
 * Keeps one process-wide BridgeWebView reference and registers on it the shared set of named
 * handlers a page script can call: device and user info, audio playback, error toasts, key-value
 * storage, statistics and log reporting, and routes to dubbing screens. Callers set the web view
 * first, then call register. Handlers that need fields parse the page's JSON string with fastjson,
 * and most answer through the bridge callback, often with "success" or "failure". release clears
 * the reference and cancels the shared RxTimerUtil timer when a hosting screen is destroyed.
 */
package com.minobex.organ.browsermodule;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonParseException;
import com.minobex.aicenter.xframe.XFrame;
import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.browsermodule.bridge.BridgeHandler;
import com.minobex.organ.browsermodule.bridge.BridgeWebView;
import com.minobex.organ.browsermodule.bridge.BridgeCallback;
import com.minobex.organ.commonlib.bean.Builder;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.OssLogManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.utils.XDeviceUtil;
import com.minobex.organ.commonlib.widget.MediaPlayerManager;

import java.util.Map;

/**
 * WebView JS交互类
 */
public class WebBridgeManager {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    public static volatile WebBridgeManager instance;

    private WebBridgeManager() {
    }

    public static WebBridgeManager getInstance() {
        if (instance == null) {
            instance = new WebBridgeManager();
        }
        return instance;
    }

    /**
     * The view that handlers are registered on; each setWebView replaces it and release sets it to
     * null.
     */
    public BridgeWebView webView;

    public void setWebView(BridgeWebView view) {
        webView = view;
    }

    public void release() {
        webView = null;
        RxTimerUtil.getInstance().cancel();
    }

    /**
     * Must follow setWebView: registering reads the webView field and adds handlers to that view
     * only.
     */
    public void register(Activity activity) {
        registerHandlers(activity);
    }

    private void registerHandlers(Activity activity) {
        /**
         * 提交
         */
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Replies with fixed text, which a page can use to check the bridge round trip.
                function.onCallBack("java submitFromWeb2 back to you");
            }
        });
        /**
         * 设备信息
         */
        webView.registerHandler("getDeviceInfo", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Replies with the string XDeviceUtil builds for this device.
                function.onCallBack(XDeviceUtil.getDeviceInfo());
            }
        });
        /**
         * 用户信息
         */
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Replies with the logged-in user's JSON from UserManager.
                function.onCallBack(UserManager.getInstance().getUserInfoJson());
            }
        });
        webView.registerHandler("showDevicePerfect", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
            }
        });

        /**
         * 播放URL音频
         */
        webView.registerHandler("playDeviceAudioWithUrl", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Needs an audioUrl field; a null parse result or a missing key answers "failure"
                // and plays nothing.
                JSONObject jsonObject = JSON.parseObject(data);
                if (!Judge.isEmpty(jsonObject)) {
                    if (jsonObject.containsKey("audioUrl")) {
                        MediaPlayerManager.play(jsonObject.getString("audioUrl"));
                        function.onCallBack("success");
                        return;
                    }
                }
                function.onCallBack("failure");
            }
        });
        /**
         * 关闭播放URL音频
         */
        webView.registerHandler("stopDeviceAudioWithUrl", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                MediaPlayerManager.stop();
                function.onCallBack("success");
            }
        });
        /**
         * 接口错误
         */
        webView.registerHandler("apiErrorCode", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Shows the raw data as an error toast.
                ToastUtil.error(data);
                function.onCallBack("success");
            }
        });

        /**
         * 统计日志
         */
        webView.registerHandler("webviewLifeReport", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Only written to the debug log.
                XLog.debug("webviewLifeReport " + data);
                function.onCallBack("success");
            }
        });
        /**
         * 存储信息
         */
        webView.registerHandler("setDeviceValueForKey", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Stores value under the key with an h5_data_ prefix, keeping page data apart from
                // other preferences. For example, {"key":"lang","value":"en"} saves "en" as
                // h5_data_lang.
                JSONObject jsonObject = JSON.parseObject(data);
                if (!Judge.isEmpty(jsonObject)) {
                    if (jsonObject.containsKey("key")) {
                        SPUtils.save("h5_data_" + jsonObject.getString("key"), jsonObject.getString("value"));
                        function.onCallBack("success");
                        return;
                    }
                }
                function.onCallBack("failure");
            }
        });

        /**
         * 获取存储信息
         */
        webView.registerHandler("getDeviceValueForKey", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Reads the prefixed key back with "" as the default. After the save example
                // above, {"key":"lang"} answers "en", and an unknown key answers an empty string
                // rather than "failure".
                JSONObject jsonObject = JSON.parseObject(data);
                if (!Judge.isEmpty(jsonObject)) {
                    if (jsonObject.containsKey("key")) {
                        SPUtils.get("h5_data_" + jsonObject.getString("key"), jsonObject.getString("value"));
                        function.onCallBack(SPUtils.get("h5_data_" + jsonObject.getString("key"), ""));
                        return;
                    }
                }

                function.onCallBack("failure");
            }
        });
        /**
         * 完成作答
         */
        webView.registerHandler("finishAnswer", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {

            }
        });

        /**
         * 埋点事件
         */
        webView.registerHandler("buryPointMessage", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                try {
                    // event names the statistics event, and body holds JSON text that is parsed
                    // into the event's parameter map; no reply is sent.
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (!Judge.isEmpty(jsonObject)) {
                        if (jsonObject.containsKey("event")) {
                            String eventId = jsonObject.getString("event");
                            String params = jsonObject.getString("body");
                            Map map = (Map) JSON.parse(params);
                            StatisticsEventManager.onEventObj(XFrame.getContext(), eventId, map);
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 埋点日志
         */
        webView.registerHandler("buryLogMessage", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                try {
                    // moduleTopic selects the log category and body is passed as text to the
                    // default log builder, whose result OssLogManager uploads; no reply is sent.
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (!Judge.isEmpty(jsonObject)) {
                        if (jsonObject.containsKey("moduleTopic")) { // 类别
                            String eventType = jsonObject.getString("moduleTopic");
                            String body = jsonObject.getString("body");
                            OssLogManager.getInstance().uploadLog(Builder.getDefaultBuilder().getH5Module(eventType, body));
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        });


        webView.registerHandler("showGreateDubList", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                JSONObject jsonObject = JSON.parseObject(data);
                if (!Judge.isEmpty(jsonObject)) {
                    if (jsonObject.containsKey("homeworkId")) {
                        // The JSON field homeworkId is forwarded under the extra name homewkId.
                        ARouter.getInstance().build("/task/pickDubH5").withString("homewkId", jsonObject.getString("homeworkId")).navigation();
                        function.onCallBack("success");
                        return;
                    }
                }
                function.onCallBack("failure");
            }
        });


        /**
         * 趣味配音
         */
        webView.registerHandler("showExcellentDub", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                JSONObject jsonObject = JSON.parseObject(data);
                if (!Judge.isEmpty(jsonObject)) {
                    // Needs both homeworkId and stuId. categoryId is always 10 here, and stuId is
                    // read as an int through getIntValue.
                    if (jsonObject.containsKey("homeworkId") && jsonObject.containsKey("stuId")) {
                        ARouter.getInstance().build("/task/FLTFunDubbingVC").withString("homewkId", jsonObject.getString("homeworkId")).withInt("categoryId", 10).withInt("stuId", jsonObject.getIntValue("stuId")).navigation();
                        function.onCallBack("success");
                        return;
                    }
                }
                function.onCallBack("failure");
            }
        });

    }
}
