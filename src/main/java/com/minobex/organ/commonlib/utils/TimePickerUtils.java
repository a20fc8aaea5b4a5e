/*
 * Builds Android-PickerView date pickers. The short overloads supply defaults and all end in the
 * twelve-argument getTimePicker. That method replaces -1 colours, an empty title and null
 * calendars with defaults, chooses which wheels to show, builds the picker and, if asked, docks
 * its dialog to the bottom of the window. Callers show the returned picker themselves.
 */
package com.minobex.organ.commonlib.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.minobex.organ.commonlib.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class TimePickerUtils {
    private static final String TAG = "TimePickerUtils";
    public static TimePickerView getTimePicker(Context context, OnTimeSelectListener onTimeSelectListener) {

        return getTimePicker(context, onTimeSelectListener, null, null, null);
    }

    public static TimePickerView getTimePicker(Context context, OnTimeSelectListener onTimeSelectListener, Calendar startTimeCalendar, Calendar endTimeCalendar, Calendar curTimeCalendar) {
        // Defaults: outside taps cancel, default colours and title, bottom display, and
        // year-month-day wheels.
        return getTimePicker(context, onTimeSelectListener, startTimeCalendar, endTimeCalendar, curTimeCalendar, true, -1, -1, "", true, true, false);

    }

    public static TimePickerView getTimePickerYearMonth(Context context, OnTimeSelectListener onTimeSelectListener) {

        return getTimePickerYearMonth(context, onTimeSelectListener, null, null, null);
    }

    public static TimePickerView getTimePickerYearMonth(Context context, OnTimeSelectListener onTimeSelectListener, Calendar startTimeCalendar, Calendar endTimeCalendar, Calendar curTimeCalendar) {
        // Same defaults, but isYearMonthDay and isYMDHM are both false, giving year and month
        // wheels only.
        return getTimePicker(context, onTimeSelectListener, startTimeCalendar, endTimeCalendar, curTimeCalendar, true, -1, -1, "", true, false,false);

    }

    public static TimePickerView getTimePickerYMDHM(Context context, OnTimeSelectListener onTimeSelectListener) {

        Calendar endCalendar = Calendar.getInstance();
        // The range runs from now to a fixed end; Calendar months are zero-based (0 is January),
        // and set() leaves hour and minute at their current values, so the end carries the current
        // clock time.
        endCalendar.set(2030, 0, 1);
        return getTimePicker(context, onTimeSelectListener, Calendar.getInstance(), endCalendar, Calendar.getInstance(), true, -1, -1, "", true, false,true);

    }

    /**
     * @param context             上下文
     * @param onTimeSelectListener 时间选择回调
     * @param startTimeCalendar   开始时间
     * @param endTimeCalendar     结束时间
     * @param curTimeCalendar     当前时间
     * @param canCancel           是否可以取消
     * @param ensureColorId       确定字体颜色
     * @param cancelColorId       取消字体颜色
     * @param titleString         标题
     * @param isShowBottom        显示在底部
     * @param isYearMonthDay      显示年月日
     * @param isYMDHM             显示年月日时分
     */
    public static TimePickerView getTimePicker(Context context, OnTimeSelectListener onTimeSelectListener, Calendar startTimeCalendar, Calendar endTimeCalendar, Calendar curTimeCalendar, boolean canCancel, int ensureColorId, int cancelColorId, String titleString, boolean isShowBottom, boolean isYearMonthDay,boolean isYMDHM) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        // These parameters carry colour values, not resource ids, because they go straight to
        // setSubmitColor and setCancelColor; -1 means the default, and since it equals opaque
        // white (0xFFFFFFFF), white itself cannot be requested.
        if (ensureColorId == -1) {
            ensureColorId = ContextCompat.getColor(context, R.color.color_7263ff);
        }
        if (cancelColorId == -1) {
            cancelColorId = Color.BLACK;
        }
        if (TextUtils.isEmpty(titleString)) {
            titleString = "日期选择";
        }

        // Default range starts at a fixed early date and ends now, so without an end calendar no
        // future date can be picked.
        if (startTimeCalendar == null) {
            startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.set(2000, 0, 1);
        }
        if (endTimeCalendar == null) {
            endTimeCalendar = Calendar.getInstance();
        }
        boolean[] showType;
        // Six flags for year, month, day, hour, minute and second; isYearMonthDay is tested first,
        // so when both flags are true only the date wheels appear.
        if (isYearMonthDay) {
            showType = new boolean[]{true, true, true, false, false, false};
        } else if(isYMDHM){
            showType = new boolean[]{true, true, true, true, true, false};
        }else {
            showType = new boolean[]{true, true, false, false, false, false};
        }

        if (curTimeCalendar == null) {
            curTimeCalendar = Calendar.getInstance();
        }

        // isCyclic(false) stops the wheels from wrapping from the last value to the first, and
        // isCenterLabel(false) puts unit labels on every item instead of only the selected row.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(weakReference.get(), onTimeSelectListener)
                .setOutSideCancelable(canCancel)
                .setSubmitColor(ensureColorId)
                .isCenterLabel(false)
                .isCyclic(false)
                .setType(showType)
                .setGravity(Gravity.CENTER)
                .setDate(curTimeCalendar)
                .setCancelColor(cancelColorId)
                .setRangDate(startTimeCalendar, endTimeCalendar)
                .setContentTextSize(21)
                .isAlphaGradient(true);
        TimePickerView timePicker = pickerBuilder.setTitleText(titleString)
                .build();


        // Without bottom display the picker keeps the builder's centred gravity.
        if (!isShowBottom) {
            return timePicker;
        }
        //设置底部显示（默认是居中显示）
        Dialog mDialog = timePicker.getDialog();
        // Runs only when the picker has a dialog: the container becomes full width with zero side
        // margins at the bottom, and the window gets the picker_view_slide_anim animation, bottom
        // gravity and a 30% dim.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return timePicker;
    }

}
