package com.minobex.aicenter.xframe.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for xframe's row holder (not published): caches child views by id and offers the
 * setters the adapters call. addOnClickListener/bindClick route a child tap to the owning
 * adapter's child-click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /** Set by the adapter that creates the holder. */
    View.OnClickListener childClick;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }

    public void setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
    }

    public void setHtmlText(int id, CharSequence html) {
        setText(id, html);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int id, int resId) {
        ImageView iv = getView(id);
        iv.setImageResource(resId);
    }

    /** Image for an ImageView, background for any other view. */
    public void setResource(int id, int resId) {
        View v = getView(id);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(resId);
        } else {
            v.setBackgroundResource(resId);
        }
    }

    public void setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
    }

    public void setBackgroundResource(int id, int resId) {
        setBackgroundRes(id, resId);
    }

    public void setTextColor(int id, int color) {
        TextView tv = getView(id);
        tv.setTextColor(color);
    }

    public void setTextColorRes(int id, int colorRes) {
        setTextColor(id, ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void addOnClickListener(int id) {
        getView(id).setOnClickListener(childClick);
    }

    public void bindClick(int id) {
        addOnClickListener(id);
    }
}
