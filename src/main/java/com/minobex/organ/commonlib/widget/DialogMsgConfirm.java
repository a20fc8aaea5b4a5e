/*
 * Confirmation dialog whose Builder collects the title, the message, the button texts and the
 * listeners. create() hands them to DialogOkCancel.setContent, which does all the layout and click
 * wiring. The constructor is private, so the Builder is the only way to obtain one.
 */
package com.minobex.organ.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Confirmation dialog with a title, a message and two buttons; same look and button behaviour
 * as DialogOkCancel.
 */
public class DialogMsgConfirm extends Dialog {

    private DialogMsgConfirm(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * These default labels are used unless setPositiveButton or setNegativeButton is called.
         */
        private String positive = "确定";
        private String negative = "取消";
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public DialogMsgConfirm create() {
            DialogMsgConfirm dialog = new DialogMsgConfirm(context);
            // setContent takes the negative pair before the positive one; swapping the arguments
            // would put each button on the other side.
            DialogOkCancel.setContent(dialog, title, message, negative, negativeListener, positive, positiveListener);
            return dialog;
        }
    }
}
