/*
 * MagicIndicator pager indicator that draws the lower half of an oval as a stroke under the
 * current tab. onPositionDataProvide stores the tab positions and, the first time, places the arc
 * under tab 0. onPageScrolled then moves centerX between the current tab's centre and the next
 * tab's centre as the pager scrolls. onDraw draws the arc around centerX at the bottom of the
 * view.
 */
package com.minobex.organ.commonlib.widget.magic_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.minobex.aicenter.xframe.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab indicator: a small purple "smile" arc under the selected title, sliding with the pager.
 */
public class SmileIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final int smileWidth = DensityUtil.dp2px(16);
    private final int smileHeight = DensityUtil.dp2px(8);
    private List<PositionData> positions;
    /**
     * -1 means no position has been set yet; onDraw draws nothing until one is.
     */
    private float centerX = -1;

    public SmileIndicator(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#7263FF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtil.dp2px(3));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last tab, so on the last page the next tab is the
        // current one and the arc stays put.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // For example, centres at 100 and 200 with an offset of 0.25 give 125.
        centerX = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        // The arc is placed only when none has been placed yet, so new position data does not pull
        // an existing arc back to the first tab.
        if (centerX < 0) {
            onPageScrolled(0, 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centerX < 0) {
            return;
        }
        // The arc is lifted by the stroke width so the round-capped stroke is not cut off at the
        // view's bottom edge.
        float bottom = getHeight() - paint.getStrokeWidth();
        // The oval is twice smileHeight tall. Drawing only its lower half (0 to 180 degrees,
        // clockwise from the right) leaves a curve smileHeight deep and smileWidth wide.
        arc.set(centerX - smileWidth / 2f, bottom - 2 * smileHeight, centerX + smileWidth / 2f, bottom);
        canvas.drawArc(arc, 0, 180, false, paint);
    }
}
