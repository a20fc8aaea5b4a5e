package com.minobex.organ.commonlib.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.minobex.aicenter.xframe.XFrame;
import com.minobex.organ.commonlib.utils.View2BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files handed to the share targets: PIC_PATH/pic.png holds the last shared card, and
 * getPath() gives the app icon as a file (the thumbnail of shared web pages).
 */
public class CopyMipmapToSdUtil {
    /**
     * Computed once at class load, so XFrame must already have its context when this class is
     * first used.
     */
    public static final String PIC_PATH = shareDir().getAbsolutePath();

    private static File shareDir() {
        Context context = XFrame.getContext();
        // Null when external storage is unavailable; internal files are used then.
        File dir = context.getExternalFilesDir("share");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "share");
        }
        // The result is ignored: an existing directory is fine, and a failure surfaces later as a
        // failed write.
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap to PIC_PATH/pic.png, replacing the previous one.
     */
    public static void saveBitmap(Bitmap bitmap) {
        write(bitmap, new File(PIC_PATH, "pic.png"));
    }

    /**
     * Path of a PNG copy of the app icon, written on first use.
     */
    public static String getPath() {
        File file = new File(PIC_PATH, "icon.png");
        // Written only once, so a changed app icon keeps the old file until it is deleted.
        if (!file.exists()) {
            Context context = XFrame.getContext();
            Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            Bitmap bitmap;
            if (icon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            } else {
                android.widget.ImageView view = new android.widget.ImageView(context);
                view.setImageDrawable(icon);
                bitmap = View2BitmapUtils.createBitmap(view);
            }
            // A failed write is only logged, and the path is still returned even though no file
            // may exist there.
            write(bitmap, file);
        }
        return file.getAbsolutePath();
    }

    private static void write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
