/*
 * Draws a circular score ring: a pale full circle, a coloured arc starting at 12 o'clock whose
 * length follows the progress, and the progress number centred above a fixed label. setProgress
 * sets the value and the arc together, while setAnimProgress sets the value and grows the arc from
 * zero. onDraw chooses the colours from the current value on every draw.
 */
package com.minobex.organ.mainmodule.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;

import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.organ.mainmodule.R;

public class MainProgressView extends View {

    private Paint textPaint, arcPaint;
    private int progress = 0;
    private int sweepAngle, strokeWidth;
    private int textSize;
    private int progressColor, bgColor, trackColor;
    /**
     * Progress maps onto 360 degrees, so one point is 3.6 degrees of arc.
     */
    private static int MAX_PROGRESS = 100;

    public MainProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = DensityUtil.dp2px(4.0F);
        bgColor = Color.parseColor("#f7fafd");
        arcPaint = new Paint();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainProgressView);
        // Text size is read as a plain number in sp, default 30, and converted to pixels for the
        // paint.
        textSize = ta.getInt(R.styleable.MainProgressView_mpv_text_size, 30);
        ta.recycle();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(0);
        textPaint.setColor(progressColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(DensityUtil.sp2px(textSize));

        // The custom font replaces the bold default set above.
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.fzcy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Both centre coordinates use the width, and the radius is pulled in by half the stroke so
        // the ring stays inside the view; width 200 px with stroke 12 px gives centre 100 and
        // radius 94.
        int radius = centre - strokeWidth / 2; //半径

        // Colour bands use strict bounds: 81 and above is green, 61 to 80 purple, 60 and below
        // orange.
        if (progress > 80) {
            progressColor = Color.parseColor("#67cf84");
            trackColor = Color.parseColor("#c2f3d0");
        } else if (progress > 60) {
            progressColor = Color.parseColor("#7263ff");
            trackColor = Color.parseColor("#c4c1ff");
        } else {
            progressColor = Color.parseColor("#fe6b00");
            trackColor = Color.parseColor("#ffe3d0");
        }
        //绘画灰色圆圈
        arcPaint.setColor(bgColor); //设置圆环的灰色颜色
        // arcPaint is shared with the label drawing below, which switches it to FILL, so the
        // stroke settings are reapplied on each draw.
        arcPaint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        arcPaint.setStyle(Paint.Style.STROKE); //设置空心
        arcPaint.setStrokeCap(Paint.Cap.ROUND);   //定义线的结束时的类型,ROUND为圆头
        arcPaint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, arcPaint); //画出圆环
        //绘画彩色扇形
        arcPaint.setColor(trackColor); //设置圆环的颜色

        RectF rectF = new RectF(centre - radius, centre - radius,
                centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // -90 puts the start at 12 o'clock and the arc runs clockwise for sweepAngle degrees, 162
        // for a progress of 45.
        canvas.drawArc(rectF, -90, sweepAngle, false, arcPaint);

        arcPaint.setStyle(Paint.Style.FILL);
        //绘画文字
        canvas.translate(centre, centre);
        textPaint.setColor(progressColor);
        float textWidth = textPaint.measureText(progress + "");
        // After translating to the centre, an x of minus half the text width centres the number,
        // and the baseline sits half the text size minus 10dp below centre.
        canvas.drawText(progress + "", -textWidth / 2, DensityUtil.sp2px(textSize) / 2 - DensityUtil.dp2px(10.0F), textPaint);

        arcPaint.setColor(Color.parseColor("#a0a5ab"));
        arcPaint.setTypeface(Typeface.DEFAULT);
        arcPaint.setTextSize(DensityUtil.sp2px(11.0F));
        float textWidth2 = arcPaint.measureText("平均分");
        // The label baseline is half of 11sp plus 15dp below centre, which places it under the
        // number.
        canvas.drawText("平均分", -textWidth2 / 2, DensityUtil.sp2px(11.0F) / 2 + DensityUtil.dp2px(15.0F), arcPaint);
    }

    /**
     * 设置进度百分比，同时按百分比计算圆环从12点钟方向顺时针扫过的角度
     */
    public void setProgress(int progress) {
        // Values above 100 are clamped to a full ring; others are scaled with integer division, so
        // 45 gives 45*360/100 = 162. Drawing picks up the new angle at the next onDraw.
        if (progress > MAX_PROGRESS) {
            this.progress = MAX_PROGRESS;
            sweepAngle = 360;
        } else {
            //顺时针从-90度开始
            this.progress = progress;
            sweepAngle = progress * 360 / MAX_PROGRESS; //扫过的角度
        }
    }

    public void setAnimProgress(int progress) {
        if (progress > MAX_PROGRESS) {
            this.progress = MAX_PROGRESS;
        } else {
            this.progress = progress;
        }
        // The number shows the clamped value at once, while the arc grows from 0 over 1500 ms with
        // deceleration.
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setInterpolator(new DecelerateInterpolator());  //设置动画变化率
        animator.setDuration(1500);

        // 动画值更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新当前扫过的角度
                int currentV = (int) (animation.getAnimatedValue());
                // Each frame converts the animated value to degrees, so 40 gives 144, then
                // requests a redraw.
                sweepAngle = currentV * 360 / MAX_PROGRESS;
                invalidate(); // 重绘
            }
        });
        animator.start();
    }
}
