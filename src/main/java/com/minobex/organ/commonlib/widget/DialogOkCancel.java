/*
 * Builds a rounded two-button dialog in code. setContent is the shared layout routine, also used
 * by DialogMsgConfirm: it stacks an optional bold title, an optional grey message and a row of two
 * equal-width buttons into a white rounded LinearLayout, then sizes the window. text() makes every
 * centred TextView, and button() adds a click handler that calls the listener and then dismisses
 * the dialog. The Builder only stores values; create() passes them to setContent and does not show
 * the dialog.
 */
package com.minobex.organ.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.DensityUtil;

/**
 * Two-button hint dialog: optional title and message, a negative button on the left and a
 * positive one on the right (ids android.R.id.button2 / button1, texts "取消" / "确定" unless set).
 * A button calls its listener with BUTTON_NEGATIVE or BUTTON_POSITIVE, then closes the dialog.
 */
public class DialogOkCancel extends Dialog {

    DialogOkCancel(Context context) {
        super(context);
        // This has to run before setContent calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Lays out title, message and the two buttons in the dialog, 75% of the screen wide.
     */
    static void setContent(final Dialog dialog, String title, String message,
                           String negative, final OnClickListener negativeListener,
                           String positive, final OnClickListener positiveListener) {
        // Every view is built from the dialog's own context, so callers only need to pass the
        // dialog.
        Context context = dialog.getContext();
        int pad = DensityUtil.dp2px(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(10));
        root.setBackground(background);
        // The title and message rows are skipped when their text is null or empty, so a dialog
        // with neither shows only the buttons.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(context, android.R.id.title, title, 17, Color.BLACK);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            // The title and message get side and top padding but none below; the button row's top
            // padding of half that (10dp) separates the text from the buttons.
            tvTitle.setPadding(pad, pad, pad, 0);
            root.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = text(context, android.R.id.message, message, 15, Color.parseColor("#7A8189"));
            tvMessage.setPadding(pad, pad, pad, 0);
            root.addView(tvMessage);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad / 2, 0, 0);
        // Width 0 with weight 1 gives each button exactly half the row whatever its label length.
        // The standard button2/button1 ids let callers find the buttons with findViewById.
        buttons.addView(button(dialog, android.R.id.button2, negative, Color.parseColor("#7A8189"),
                negativeListener, BUTTON_NEGATIVE), new LinearLayout.LayoutParams(0, DensityUtil.dp2px(50), 1));
        buttons.addView(button(dialog, android.R.id.button1, positive, Color.parseColor("#7263FF"),
                positiveListener, BUTTON_POSITIVE), new LinearLayout.LayoutParams(0, DensityUtil.dp2px(50), 1));
        root.addView(buttons);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded corners of root show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For example, a 1080px-wide screen gives an 810px-wide dialog; the height wraps the
        // content.
        window.setLayout((int) (DensityUtil.getScreenWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, int id, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static View button(final Dialog dialog, int id, String text, int color,
                               final OnClickListener listener, final int which) {
        TextView view = text(dialog.getContext(), id, text, 16, color);
        // The listener runs before dismiss, so it still sees the dialog open. With a null
        // listener, the button still closes the dialog.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        });
        return view;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveString = "确定";
        private String negativeString = "取消";
        private OnClickListener positiveClick;
        private OnClickListener negativeClick;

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

        /**
         * Sets text and listener together; the separate string and click setters let one change
         * without the other.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            return setPositiveString(text).setPositiveClick(listener);
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            return setNegativeString(text).setNegativeClick(listener);
        }

        public Builder setPositiveClick(OnClickListener listener) {
            this.positiveClick = listener;
            return this;
        }

        public Builder setPositiveString(String text) {
            this.positiveString = text;
            return this;
        }

        public Builder setNegativeClick(OnClickListener listener) {
            this.negativeClick = listener;
            return this;
        }

        public Builder setNegativeString(String text) {
            this.negativeString = text;
            return this;
        }

        /**
         * Like DialogMsgConfirm.Builder.create, each call returns a fresh dialog.
         */
        public DialogOkCancel create() {
            DialogOkCancel dialog = new DialogOkCancel(context);
            setContent(dialog, title, message, negativeString, negativeClick, positiveString, positiveClick);
            return dialog;
        }
    }
}
