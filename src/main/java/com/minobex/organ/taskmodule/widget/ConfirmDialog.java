/*
 * Builds a centered confirmation dialog from a fixed layout that has a confirm button, a cancel
 * button and an optional content view. Builder collects the confirm listener and the content flag.
 * create() inflates the layout, sizes the window and wires the buttons from those values, so the
 * setters must be called before create().
 */
package com.minobex.organ.taskmodule.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.organ.taskmodule.R;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        /**
         * False by default, which hides the content view.
         */
        private boolean showContent = false;
        private Context context;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveListener(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setShowContent(boolean show) {
            this.showContent = show;
            return this;
        }

        /**
         * Each call inflates a fresh layout and returns a new dialog. Nothing is shown until the
         * caller calls show().
         */
        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ConfirmDialog dialog = new ConfirmDialog(context,
                    R.style.Dialog);
            View layout = inflater.inflate(
                    R.layout.dialog_for_cancel, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is 80% of the screen width, e.g. 864 px on a 1080 px screen, and height
            // follows the content.
            params.width = (int) (DensityUtil.getScreenWidth() * 0.8);
            window.setAttributes(params);
            // set the confirm button
            if (positiveListener != null) {
                layout.findViewById(R.id.positiveButton)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // Cancel always dismisses, whatever was set on the builder.
            layout.findViewById(R.id.negativeButton)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            if (showContent) {
                layout.findViewById(R.id.content).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.content).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
