/*
 * Builds a bottom-anchored action sheet entirely in code. The constructor stacks a grey title row,
 * one black row per option and a purple cancel row into a vertical LinearLayout, and row() makes
 * each of them. Option rows hand their position to the listener and leave closing the dialog to
 * it; the cancel row is the only one that dismisses the dialog itself. The window is then made
 * transparent, pinned to the bottom and stretched to full width.
 */
package com.minobex.organ.commonlib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.DensityUtil;

import java.util.List;

/**
 * Action sheet at the bottom of the screen: a title, one row per option and a cancel row. Tapping
 * an option reports its index; the listener closes the dialog.
 */
public class BottomDialog extends Dialog {

    public interface OnActionItemClickListener {
        void onItemClick(BottomDialog dialog, int index);
    }

    public BottomDialog(Activity activity, String title, List<String> options, final OnActionItemClickListener listener) {
        super(activity);
        // The title feature has to be removed before setContentView runs further down, because
        // requesting a window feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(row(title, Color.parseColor("#7A8189")));
        for (int i = 0; i < options.size(); i++) {
            // The loop counter is copied into a final local so each click lambda captures its own
            // position; for example, the third option reports 2.
            final int index = i;
            TextView option = row(options.get(i), Color.BLACK);
            option.setOnClickListener(v -> {
                // With a null listener, option taps do nothing and the dialog stays open.
                if (listener != null) {
                    listener.onItemClick(BottomDialog.this, index);
                }
            });
            root.addView(option);
        }
        TextView cancel = row("取消", Color.parseColor("#7263FF"));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each row is full width, 50dp tall, with centred 16sp text.
     */
    private TextView row(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        return view;
    }
}
