/*
 * Sets up the push and analytics SDK and registers with WeChat when the application process
 * starts, and decides where a tapped push notification leads. The notification handler and
 * MainActivity share the "JumpToApp" key in SPUtils. The handler stores a target URL there when
 * MainActivity is not on the activity stack, and MainActivity routes to that URL on resume and
 * then clears it. The distribution channel read here is also saved under "channel" and passed to
 * the SDK.
 */
package com.minobex.organ.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.channel.apk.reader.ChannelReader;

import com.minobex.aicenter.xframe.manager.ActivityStackManager;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.base.BaseApplication;
import com.minobex.organ.commonlib.route.Router;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class App extends BaseApplication {

    /**
     * The target comes from the message's "url" extra, and the same string is either routed at
     * once or saved for MainActivity, so both paths lead to the same destination.
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage msg) {
            String url = msg.extra.get("url");
            // The check uses the activity stack rather than foreground state, so a backgrounded
            // app whose MainActivity still exists routes directly.
            if (ActivityStackManager.getInstance().getActivity(MainActivity.class) == null) {
                super.launchApp(context, msg);
                SPUtils.save("JumpToApp", url);
            } else {
                Router.route(url);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.multidex.MultiDex.install(this);
        initUmengPush();
        registerWeChat();
    }

    private void registerWeChat() {
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The same app id is registered again each time ACTION_REFRESH_WXAPP is broadcast; the api
        // is final so the anonymous receiver can capture it.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    private void initUmengPush() {
        String channel = ChannelReader.getChannel(this, "guanfang");
        SPUtils.save("channel", channel);
        // Non-release builds use the debug key and secret with SDK logging on, while release
        // builds use their own pair with logging off.
        if (!GlobalConfig.isRelease()) {
            UMConfigure.init(this, "YOUR_UMENG_DEBUG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_DEBUG_MESSAGE_SECRET");
            UMConfigure.setLogEnabled(true);
        } else {
            UMConfigure.init(this, "YOUR_UMENG_RELEASE_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_RELEASE_MESSAGE_SECRET");
            UMConfigure.setLogEnabled(false);
        }
        //设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("1111111111111111", deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
//点击通知：主页面未打开时先启动应用并保存跳转地址，否则直接跳转
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
