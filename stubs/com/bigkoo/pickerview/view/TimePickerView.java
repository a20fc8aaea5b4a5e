// Stand-in for PickerView 4.1.x's TimePickerView (com.bigkoo.pickerview, not served by any registry):
// a Dialog with a cancel/title/confirm bar over one NumberPicker per field chosen by setType (year,
// month, day, hour, minute, second), kept inside setRangDate; confirm reports the Date. Without
// isDialog(true) it sits at the bottom of the screen and, as in the library, getDialog() is null.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final LinearLayout container;
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        Context ctx = builder.context;
        start = Calendar.getInstance();
        start.set(1900, 0, 1, 0, 0, 0);
        end = Calendar.getInstance();
        end.set(2100, 11, 31, 23, 59, 59);
        if (builder.startDate != null) {
            start.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            end.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        current = Calendar.getInstance();
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clamp();

        dialog = new Dialog(ctx);
        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button(ctx, "取消", builder.cancelColor, v -> dialog.dismiss()));
        TextView title = new TextView(ctx);
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button(ctx, "确定", builder.submitColor, v -> {
            dialog.dismiss();
            if (options.listener != null) {
                options.listener.onTimeSelect(current.getTime(), null);
            }
        }));

        LinearLayout wheels = new LinearLayout(ctx);
        wheels.setGravity(builder.gravity);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            final String label = LABELS[i];
            NumberPicker p = new NumberPicker(ctx);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 the content text size is not applied here, while PickerView draws its
            // own wheels and applies it on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        ctx.getResources().getDisplayMetrics()));
            }
            p.setOnValueChangedListener((picker, oldVal, newVal) -> select(field, newVal));
            wheels.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
            if (builder.centerLabel) {
                TextView tv = new TextView(ctx);
                tv.setText(label);
                wheels.addView(tv);
            } else {
                // isAlphaGradient needs nothing: NumberPicker already fades the items off the centre
                p.setFormatter(value -> value + label);
            }
            pickers[i] = p;
        }
        refresh();

        container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        container.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!builder.dialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private static TextView button(Context ctx, String text, int color, View.OnClickListener l) {
        TextView tv = new TextView(ctx);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setOnClickListener(l);
        return tv;
    }

    /** Sets one field; the day is kept within the month, then the date within the range. */
    private void select(int field, int shown) {
        int value = field == Calendar.MONTH ? shown - 1 : shown;
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Each wheel's bounds come from the range while all larger fields equal the range's ends. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            int lo = atStart ? start.get(f) : current.getActualMinimum(f);
            int hi = atEnd ? end.get(f) : current.getActualMaximum(f);
            int v = current.get(f);
            atStart &= v == start.get(f);
            atEnd &= v == end.get(f);
            NumberPicker p = pickers[i];
            if (p != null) {
                int off = f == Calendar.MONTH ? 1 : 0;
                p.setMinValue(lo + off);
                p.setMaxValue(hi + off);
                p.setValue(v + off);
                p.setWrapSelectorWheel(options.cyclic);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return options.dialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
