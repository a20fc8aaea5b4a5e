/*
 * Shares to the QQ apps with plain Android ACTION_SEND intents. The public methods fix the target
 * package and listener position, and shareImage or shareWeb builds the intent. start then
 * restricts the intent to that package, launches it, and reports the position to the listener.
 * Images are first copied into the media store, so the intent can carry a content URI.
 */
package com.minobex.organ.commonlib.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.utils.Judge;

/**
 * Shares an image file or a web page link to QQ or QZone through the system share intent aimed
 * at the QQ app (no QQ SDK). The listener hears of each share handed to the app.
 */
public class QShare {
    /**
     * Package of the QZone app, used both as the intent target and to choose the toast text.
     */
    private static final String QZONE = "com.qzone";

    /**
     * Used to launch the share intent and to reach the content resolver.
     */
    private final Activity activity;
    /**
     * May be null; start checks before calling it.
     */
    private final OnShareClickListener listener;

    private QShare(Activity activity, OnShareClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static QShare getInstance(Activity activity, OnShareClickListener listener) {
        return new QShare(activity, listener);
    }

    public void shareImageToQQ(String path) {
        shareImage(path, CheckPackageUtil.QQ, 3);
    }

    public void shareImageToQZone(String path) {
        shareImage(path, QZONE, 4);
    }

    public void shareWebToQQ(String title, String summary, String url, String imagePath) {
        shareWeb(title, summary, url, CheckPackageUtil.QQ, 3);
    }

    public void shareWebToQZone(String title, String summary, String url, String imagePath) {
        shareWeb(title, summary, url, QZONE, 4);
    }

    /**
     * position is the number passed on to the listener: 3 for QQ, 4 for QZone.
     */
    private void shareImage(String path, String packageName, int position) {
        try {
            // The image goes through the media store, since other apps cannot open our files.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, "share", null);
            // insertImage returns null when it could not store the image.
            if (uri == null) {
                ToastUtil.show("图片保存失败，分享失败");
                return;
            }
            // Parses the content URI string that the media store returned.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            start(intent, packageName, position);
        } catch (java.io.FileNotFoundException e) {
            ToastUtil.show("图片不存在，分享失败");
        }
    }

    private void shareWeb(String title, String summary, String url, String packageName, int position) {
        // The text is title, summary and url, each on its own line, with empty parts left out; for
        // example title "Lesson", empty summary and url "u" give "Lesson\nu".
        StringBuilder text = new StringBuilder(Judge.isEmpty(title) ? "" : title + "\n");
        if (!Judge.isEmpty(summary)) {
            text.append(summary).append('\n');
        }
        // A null url adds nothing.
        text.append(url == null ? "" : url);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        start(intent, packageName, position);
    }

    /**
     * Shared by both kinds of share.
     */
    private void start(Intent intent, String packageName, int position) {
        try {
            // setPackage keeps the system chooser out and sends the intent straight to that app.
            // If it is missing, startActivity throws ActivityNotFoundException.
            activity.startActivity(intent.setPackage(packageName));
            if (listener != null) {
                // Runs once startActivity returns, that is, once the share is handed to the app,
                // whether or not the user finishes it.
                listener.onShareClick(position);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(QZONE.equals(packageName) ? "未安装QQ空间客户端" : "未安装QQ客户端");
        }
    }
}
