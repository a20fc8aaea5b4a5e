/*
 * Draws a pill-shaped progress bar. setCurProgressPercent clamps and stores the value, then
 * requests a redraw. onDraw paints the full-width grey track and, when the value is above zero, a
 * gradient bar over the filled part. Both shapes reuse one RectF, and the corner radius is half
 * the height so the ends are semicircles.
 */
package com.minobex.organ.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar: a rounded grey track filled from the left with a purple gradient.
 */
public class ColorProgressNew extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Always 0..100 after clamping; the default of 0 draws only the track.
     */
    private int percent;

    public ColorProgressNew(Context context) {
        this(context, null);
    }

    public ColorProgressNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEF5"));
    }

    /**
     * 0 to 100; values outside are clamped.
     */
    public void setCurProgressPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getCurProgressPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (percent > 0) {
            // For example, a 300px-wide view at 40 percent gives right = 120.
            float right = getWidth() * percent / 100f;
            // The gradient is rebuilt on each draw to span only the filled width, so the whole
            // colour range shows at any percent.
            progressPaint.setShader(new LinearGradient(0, 0, right, 0, Color.parseColor("#A59CFF"),
                    Color.parseColor("#7263FF"), Shader.TileMode.CLAMP));
            // The fill is never narrower than the view's height, so a small percent still draws as
            // a full circle rather than a squeezed shape; for example, height 20 and right 6 give
            // a fill 20px wide.
            rect.set(0, 0, Math.max(right, getHeight()), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
