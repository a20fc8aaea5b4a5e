// Stand-in for binioter guideview's Guide (com.binioter.guideview, not served by any registry): show()
// lays a dimmed full-screen view over the activity with a rounded hole around the target view and the
// components placed next to it; a tap anywhere dismisses it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        mask = new MaskView(activity);
        for (Component c : config.components) {
            mask.addView(c.getView(activity.getLayoutInflater()),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mask.setOnClickListener(v -> dismiss());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    /**
     * Private in this stub, so the guide closes only when the mask is tapped, unlike the library's
     * Guide, which has a public dismiss() that callers can invoke themselves.
     */
    private void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            paint.setColor(Color.argb(config.alpha, 0, 0, 0));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View t = config.targetView;
            if (t == null) {
                target.setEmpty();
                return;
            }
            int[] tl = new int[2];
            int[] ml = new int[2];
            t.getLocationInWindow(tl);
            getLocationInWindow(ml);
            float pad = config.padding * density;
            target.set(tl[0] - ml[0] - pad, tl[1] - ml[1] - pad,
                    tl[0] - ml[0] + t.getWidth() + pad, tl[1] - ml[1] + t.getHeight() + pad);
            for (int i = 0; i < getChildCount(); i++) {
                place(getChildAt(i), config.components.get(i));
            }
        }

        private void place(View v, Component c) {
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            int anchor = c.getAnchor();
            int fit = c.getFitPosition();
            float x;
            float y;
            if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                x = anchor == Component.ANCHOR_LEFT ? target.left - w : target.right;
                y = fit == Component.FIT_END ? target.bottom - h
                        : fit == Component.FIT_CENTER ? target.centerY() - h / 2f : target.top;
            } else {
                x = fit == Component.FIT_END ? target.right - w
                        : fit == Component.FIT_CENTER ? target.centerX() - w / 2f : target.left;
                y = anchor == Component.ANCHOR_TOP ? target.top - h
                        : anchor == Component.ANCHOR_OVER ? target.top : target.bottom;
            }
            int l = Math.round(x + c.getXOffset() * density);
            int tp = Math.round(y + c.getYOffset() * density);
            v.layout(l, tp, l + w, tp + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!target.isEmpty()) {
                float r = config.corner * density;
                path.addRoundRect(target, r, r, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
