// Stand-in for MagicIndicator's CommonNavigator (not served by any registry): lays the adapter's title
// views out in a horizontally scrolling row with the adapter's indicator behind them, hands the
// indicator the titles' positions after layout, and forwards page events to the indicator and the
// titles. Clicks are handled by the title views the adapter makes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int currentIndex;
    private int scrollState;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (scrollView != null) {
            init();
        }
    }

    private void init() {
        removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;
        titleContainer = null;
        Context ctx = getContext();
        scrollView = new HorizontalScrollView(ctx);
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new LayoutParams(-1, -1));
        if (adapter == null) {
            return;
        }
        FrameLayout content = new FrameLayout(ctx);
        indicator = adapter.getIndicator(ctx);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(-1, -1));
        }
        titleContainer = new LinearLayout(ctx);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(ctx, i);
            titles.add(title);
            // Titles always take their own width here; the library's setAdjustMode, which spreads
            // the titles over the navigator's width, is not offered.
            titleContainer.addView((View) title, new LinearLayout.LayoutParams(-2, -1));
        }
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        content.addView(titleContainer, new LayoutParams(-2, -1));
        scrollView.addView(content, new LayoutParams(-2, -1));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData d = new PositionData();
            // Content bounds copy the view bounds even for title views that measure their own
            // content, whereas the library asks an IMeasurablePagerTitleView for them.
            d.mLeft = d.mContentLeft = v.getLeft();
            d.mTop = d.mContentTop = v.getTop();
            d.mRight = d.mContentRight = v.getRight();
            d.mBottom = d.mContentBottom = v.getBottom();
            positions.add(d);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (scrollState == 0 && !titles.isEmpty()) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        // Unlike the library, the direction comes from currentIndex, not from the previous offset.
        // For example, with currentIndex 2, position 1 and offset 0.7, leftToRight is false, and
        // titles 2 and 1 get percent 0.3.
        if (positionOffset > 0 && position + 1 < count) {
            boolean leftToRight = position >= currentIndex;
            float percent = leftToRight ? positionOffset : 1 - positionOffset;
            int leave = leftToRight ? position : position + 1;
            int enter = leftToRight ? position + 1 : position;
            titles.get(leave).onLeave(leave, count, percent, leftToRight);
            titles.get(enter).onEnter(enter, count, percent, leftToRight);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (position < positions.size()) {
            // This always centres the selected title, while the library offers a settable pivot
            // through setScrollPivotX and can follow the finger instead.
            scrollView.smoothScrollTo(positions.get(position).horizontalCenter() - getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // nothing to release: the views go with the MagicIndicator's children
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
