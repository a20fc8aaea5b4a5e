package com.minobex.aicenter.xframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xframe's ListView/GridView adapter base (not published): one layout per row,
 * rows bound through convert(ViewHelper, item, position); every data change notifies the view.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public interface OnItemViewClickListener {
        void onItemViewClick(ViewHelper helper, View view, int position);
    }

    protected final Context context;
    private final int layoutId;
    private final List<T> dataLists = new ArrayList<>();
    private OnItemViewClickListener itemViewClick;

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHelper helper, T item, int position);

    /** Shared row binding a subclass may call first; this base has none to add. */
    protected void bindItem(ViewHelper helper, T item, int position) {
    }

    @Override
    public int getCount() {
        return dataLists.size();
    }

    @Override
    public T getItem(int position) {
        return dataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            helper = new ViewHelper(convertView);
            helper.childClick = v -> {
                if (itemViewClick != null) {
                    itemViewClick.onItemViewClick(helper, v, helper.position);
                }
            };
            convertView.setTag(helper);
        } else {
            helper = (ViewHelper) convertView.getTag();
        }
        helper.position = position;
        convert(helper, getItem(position), position);
        return convertView;
    }

    public List<T> getDataLists() {
        return dataLists;
    }

    public List<T> getItems() {
        return dataLists;
    }

    public void addAll(List<T> list) {
        if (list != null) {
            dataLists.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        addAll(list);
    }

    public void clear() {
        dataLists.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public void setData(List<T> list) {
        dataLists.clear();
        addAll(list);
    }

    public void setItems(List<T> list) {
        setData(list);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        itemViewClick = listener;
    }
}
