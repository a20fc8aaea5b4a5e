/*
 * Builds a dialog from a layout resource. The Builder records the layout id, the window size, the
 * cancel behaviour and the click listeners per view id. create() inflates the layout, makes the
 * window transparent and sized, and attaches each listener to the view with that id. getViewById
 * lets callers reach other views, with the cast chosen by the assignment target.
 */
package com.minobex.organ.commonlib.widget.common_dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.app.Dialog;

/**
 * A dialog showing one layout at a given size, on a transparent window (the layout draws its own
 * background). Built with CommonDialog.Builder.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
        // This has to happen before create() calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with a ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 until setContentView is called; create() passes it straight to
         * Dialog.setContentView, so it expects a real layout id.
         */
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener onCancelListener;
        /**
         * Keyed by view id, so setting a listener for the same id twice keeps only the last one.
         */
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Window size in pixels (or a ViewGroup.LayoutParams constant).
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        /**
         * Click listener for the view with this id in the layout.
         */
        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // The layout has to be inflated before the findViewById calls below can find the
            // listener targets.
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sizes the window, not the layout root; for example, MATCH_PARENT width with
            // WRAP_CONTENT height gives a full-width dialog sized to its content.
            window.setLayout(width, height);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(onCancelListener);
            for (int i = 0; i < clickListeners.size(); i++) {
                View view = dialog.findViewById(clickListeners.keyAt(i));
                // Ids that are not found in the layout are skipped without error.
                if (view != null) {
                    view.setOnClickListener(clickListeners.valueAt(i));
                }
            }
            return dialog;
        }
    }
}
