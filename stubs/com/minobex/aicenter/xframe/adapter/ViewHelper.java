package com.minobex.aicenter.xframe.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for xframe's ListView row helper (not published): the BaseViewHolder setters over a
 * ListView row; addOnClickListener reports to BaseListAdapter's OnItemViewClickListener.
 */
public class ViewHelper extends BaseViewHolder {

    int position;

    public ViewHelper(View convertView) {
        super(convertView);
    }

    public View getConvertView() {
        return itemView;
    }

    public void setTextSize(int id, float sp) {
        TextView tv = getView(id);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
