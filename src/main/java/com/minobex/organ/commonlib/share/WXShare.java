/*
 * Shares through the WeChat SDK. Each instance registers the app id on creation. The public
 * methods pick a scene (chat or moments) and a listener position, then build a WXMediaMessage with
 * a thumbnail made by thumb. send wraps the message in a request and tells the listener only when
 * the SDK accepts it.
 */
package com.minobex.organ.commonlib.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares an image file or a web page to a WeChat chat or the moments, through the WeChat SDK
 * (app id as registered in App). The listener hears of each share WeChat accepted.
 */
public class WXShare {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Side length, in pixels, of the square thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    private final IWXAPI api;
    private final OnShareClickListener listener;

    private WXShare(Activity activity, OnShareClickListener listener) {
        // The final true asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        // Registration is repeated for every instance that getInstance creates.
        api.registerApp(APP_ID);
        this.listener = listener;
    }

    public static WXShare getInstance(Activity activity, OnShareClickListener listener) {
        return new WXShare(activity, listener);
    }

    public void shareImageToChat(String path) {
        // Position 1 means chat and 2 means moments, matching OnShareClickListener.
        shareImage(path, SendMessageToWX.Req.WXSceneSession, 1);
    }

    public void shareImageToMoment(String path) {
        shareImage(path, SendMessageToWX.Req.WXSceneTimeline, 2);
    }

    public void shareWebToChat(String title, String summary, String url, String imagePath) {
        shareWeb(title, summary, url, imagePath, SendMessageToWX.Req.WXSceneSession, 1);
    }

    public void shareWebToMoment(String title, String summary, String url, String imagePath) {
        shareWeb(title, summary, url, imagePath, SendMessageToWX.Req.WXSceneTimeline, 2);
    }

    private void shareImage(String path, int scene, int position) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(path);
        WXMediaMessage message = new WXMediaMessage(image);
        // The thumbnail is made from the same file that is shared.
        message.thumbData = thumb(path);
        send(message, "img", scene, position);
    }

    private void shareWeb(String title, String summary, String url, String imagePath, int scene, int position) {
        // A null url is passed straight to the SDK.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = summary;
        // With no readable imagePath, thumbData stays null and the page is sent without a
        // thumbnail.
        message.thumbData = thumb(imagePath);
        send(message, "webpage", scene, position);
    }

    private void send(WXMediaMessage message, String type, int scene, int position) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type prefix plus the current time makes a transaction tag, for example
        // "webpage1700000000000".
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // sendReq returns false when the request was not handed to WeChat; the listener hears
        // nothing then.
        if (api.sendReq(req) && listener != null) {
            listener.onShareClick(position);
        }
    }

    /**
     * A small JPEG of the image file; null when there is no readable file.
     */
    private static byte[] thumb(String path) {
        // decodeFile returns null for a missing or unreadable file, and a null path skips the
        // read.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is scaled to exactly 150×150, so a non-square image loses its aspect ratio.
        // It is then written as JPEG at quality 80.
        Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
