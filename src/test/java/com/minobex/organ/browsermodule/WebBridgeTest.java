/*
 * Tests each bridge handler a hybrid page can call, each from a freshly loaded billboard page.
 * Most tests ask a handler and check its answer, plus any side effect: a stored value, a toast, a
 * route recorded by RouteRecorder, a log line, an upload to the test server, or a share intent.
 * Sharing needs storage permission first, so one test drives the platform's permission request and
 * another grants it in advance. Messages missing required fields are checked to answer failure.
 */
package com.minobex.organ.browsermodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.browsermodule.bridge.BridgeWebView;
import com.minobex.organ.commonlib.widget.MediaPlayerManager;
import com.minobex.organ.testing.RouteRecorder;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The handlers a hybrid page calls (WebBridgeManager's and the screen's share), one per job. */
public class WebBridgeTest extends WebPageTest {
    /**
     * The extra in which the platform's permission request carries the permission names, both in
     * the request and in its result.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * Sharing asks for both permissions in this order, and the request is checked against this
     * exact array.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    HybridActivity screen;
    BridgeWebView web;

    /**
     * Every test starts from a loaded page, so calls reach it at once and are not held back.
     */
    @Before
    public void openHybridPage() {
        screen = open(HybridActivity.class, h5("billboard?homewkId=88"), null);
        web = screen.bridgeWebView;
        loaded(web);
    }

    @Test
    public void deviceInfo() {
        // The answer is a JSON string. The device id only has to be non-empty.
        JSONObject info = JSON.parseObject(ask(web, "getDeviceInfo", null));
        assertEquals("android", info.getString("platform"));
        assertEquals("1.0.0", info.getString("appVersion"));
        assertFalse(info.getString("deviceId").isEmpty());
    }

    @Test
    public void userInfoWhenSignedInAndSignedOut() throws Exception {
        // Signed out, the handler answers with a plain string, not JSON.
        assertEquals("未登录", ask(web, "getUserInfo", null));
        signIn();
        JSONObject user = JSON.parseObject(ask(web, "getUserInfo", null));
        assertEquals(1001, user.getIntValue("id"));
        assertEquals("王芳", user.getString("name"));
    }

    @Test
    public void playAndStopAudio() {
        String audio = server.baseUrl() + "audio/word.mp3";
        // Registering a duration for this URL lets the shadow media player prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        assertEquals("success", ask(web, "playDeviceAudioWithUrl", "{\"audioUrl\":\"" + audio + "\"}"));
        // Playback starts asynchronously, so the test idles until the manager reports playing
        // before it stops.
        idleUntil(MediaPlayerManager::isPlaying);
        assertEquals("success", ask(web, "stopDeviceAudioWithUrl", null));
        assertFalse(MediaPlayerManager.isPlaying());
    }

    @Test
    public void saveAndReadValue() {
        assertEquals("success", ask(web, "setDeviceValueForKey", "{\"key\":\"lastTab\",\"value\":\"2\"}"));
        assertEquals("2", ask(web, "getDeviceValueForKey", "{\"key\":\"lastTab\"}"));
        // A key that was never stored answers an empty string, not failure.
        assertEquals("", ask(web, "getDeviceValueForKey", "{\"key\":\"other\"}"));
    }

    @Test
    public void statisticsEvent() {
        // The analytics library only writes events to the log while logging is on, so it is turned
        // on just for this message.
        UMConfigure.setLogEnabled(true);
        // body is itself a JSON string nested inside data. The logged event shows it unescaped.
        send(web, message("buryPointMessage", "{\"event\":\"h5_answer\",\"body\":\"{\\\"score\\\":90}\"}"));
        UMConfigure.setLogEnabled(false);
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("event h5_answer {\"score\":90}")));
    }

    @Test
    public void logUploadReachesTheLogService() {
        // logs are dropped while the log client fetches its credentials: the page goes on logging
        idleUntil(() -> {
            // Each pass sends another log line, because lines sent while credentials are still
            // loading are lost.
            send(web, message("buryLogMessage", "{\"moduleTopic\":\"h5_exercise\",\"body\":\"submit ok\"}"));
            return !logs().isEmpty();
        });
        JSONObject log = logs().getJSONObject(0);
        assertEquals("h5_exercise", log.getString("__topic__"));
        assertEquals("organ-teacher", log.getString("__project__"));
        assertEquals("submit ok", log.getString("body"));
    }

    @Test
    public void errorCodeToast() {
        // This handler takes plain text, not JSON, and shows it as a toast.
        assertEquals("success", ask(web, "apiErrorCode", "网络错误 1002"));
        assertEquals("网络错误 1002", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifeReportIsLoggedNotShown() {
        assertEquals("success", ask(web, "webviewLifeReport", "{\"page\":\"billboard\",\"stay\":12}"));
        // A life report produces no toast and only appears in the XLog output.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("XLog").stream().anyMatch(l -> l.msg.contains("{\"page\":\"billboard\",\"stay\":12}")));
    }

    @Test
    public void openDubbingBoardAndExcellentDubbing() {
        // The page's homeworkId is passed on as the homewkId extra of the pick-dubbing route.
        assertEquals("success", ask(web, "showGreateDubList", "{\"homeworkId\":\"88\"}"));
        assertEquals("88", RouteRecorder.last("/task/pickDubH5").getExtras().getString("homewkId"));

        assertEquals("success", ask(web, "showExcellentDub", "{\"homeworkId\":\"88\",\"stuId\":2}"));
        Bundle dub = RouteRecorder.last("/task/FLTFunDubbingVC").getExtras();
        assertEquals("88", dub.getString("homewkId"));
        // The screen adds a fixed categoryId of 10 that the page never sent.
        assertEquals(10, dub.getInt("categoryId"));
        assertEquals(2, dub.getInt("stuId"));
    }

    @Test
    public void sharePageToWeChatAfterStoragePermission() throws Exception {
        // Reads the signature the WeChat SDK expects and installs a fake WeChat package with it,
        // so the SDK treats WeChat as installed.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        assertEquals("success", ask(web, "showShare", share()));
        // Without storage permission, showShare first starts the platform's permission request
        // instead of showing the sheet.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertArrayEquals(STORAGE, request.getStringArrayExtra(NAMES));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The result repeats the names and reports each permission as granted, after which the
        // share sheet appears.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(com.minobex.organ.commonlib.R.id.tv_wechat).performClick();
        Intent toWeChat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The shared link reaches WeChat as the web-page URL extra.
        assertEquals(h5("billboard?share=1"), toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        // Choosing a target closes the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void sharePageToQQ() {
        // Granting permission in advance lets showShare show the sheet at once, with no request
        // step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        UMConfigure.setLogEnabled(true);
        assertEquals("success", ask(web, "showShare", share()));
        ShadowDialog.getLatestDialog().findViewById(com.minobex.organ.commonlib.R.id.tv_qq).performClick();
        UMConfigure.setLogEnabled(false);
        Intent toQQ = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQQ.getPackage());
        assertEquals("本周练习榜单\n快来看看谁是第一名\n" + h5("billboard?share=1"), toQQ.getStringExtra(Intent.EXTRA_TEXT));
        // The share is also recorded as an analytics event that names the chosen target.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.startsWith("event h5_share") && l.msg.contains("item=QQ")));
    }

    @Test
    public void messagesWithoutTheirFieldsAnswerFailure() {
        // Each of these messages lacks a field its handler needs, so each answers failure.
        assertEquals("failure", ask(web, "playDeviceAudioWithUrl", "{}"));
        assertEquals("failure", ask(web, "setDeviceValueForKey", "{\"value\":\"2\"}"));
        assertEquals("failure", ask(web, "showGreateDubList", "{}"));
        assertEquals("failure", ask(web, "showExcellentDub", "{\"homeworkId\":\"88\"}"));
        assertEquals("failure", ask(web, "showShare", "{\"linkUrl\":\"x\"}"));
    }

    /**
     * Builds a one-way message: with no callbackId, the page expects no answer.
     */
    static JSONObject message(String handler, String data) {
        return new JSONObject().fluentPut("handlerName", handler).fluentPut("data", data);
    }

    String share() {
        return new JSONObject().fluentPut("linkUrl", h5("billboard?share=1")).fluentPut("shareTitle", "本周练习榜单")
                .fluentPut("shareDesc", "快来看看谁是第一名").toJSONString();
    }

    /**
     * Reads the uploaded logs back from the test server. Checked exceptions are wrapped in
     * AssertionError so the method can be used inside the idleUntil lambda.
     */
    JSONArray logs() {
        try {
            return (JSONArray) call("logstores/teacher-android", null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
