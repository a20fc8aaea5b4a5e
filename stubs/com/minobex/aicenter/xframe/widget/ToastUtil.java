package com.minobex.aicenter.xframe.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.minobex.aicenter.xframe.XFrame;

/** Stand-in for the maker's framework (com.minobex.aicenter.xframe): short toasts on the app Context, from any thread. */
public class ToastUtil {

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(XFrame.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void info(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    public static void error(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }
}
