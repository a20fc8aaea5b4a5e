// Stand-in for kennyc MultiStateView 2.x (com.kennyc.view, not served by any registry): a FrameLayout
// holding one view per ViewState and showing only the one for the current state. A child added from
// XML (or by addView) that is not a state view is the CONTENT view.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!views.containsValue(child)) {
            View old = views.put(ViewState.CONTENT, child);
            if (old != null) {
                removeView(old);
            }
        }
        super.addView(child, index, params);
        updateVisibility();
    }

    public View getView(ViewState state) {
        return views.get(state);
    }

    public void setViewForState(View view, ViewState state, boolean switchToState) {
        View old = views.put(state, view);
        if (old != null) {
            removeView(old);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        if (switchToState) {
            setViewState(state);
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        updateVisibility();
    }

    private void updateVisibility() {
        for (Map.Entry<ViewState, View> e : views.entrySet()) {
            e.getValue().setVisibility(e.getKey() == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
