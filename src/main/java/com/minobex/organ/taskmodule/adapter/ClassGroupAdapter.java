/*
 * Shows class group names as tabs, styled as selected or normal from each bean's flag. A full bind
 * sets background, text color and name. A partial refresh with payload 123 updates only the
 * background, reading the selection from the current data list.
 */
package com.minobex.organ.taskmodule.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.ClassGroupBean;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupAdapter extends ItemListeners<ClassGroupBean> {

    public ClassGroupAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<ClassGroupBean>(), R.layout.class_item_class_group);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ClassGroupBean data, int position) {
        // Both branches set background and text color, so a recycled tab always matches its own
        // flag.
        if (data.isSelected()) {
            holder.setResource(R.id.tv_header_name, R.drawable.selected_indicator_bg);
            holder.setTextColor(R.id.tv_header_name, Color.parseColor("#FFFFFF"));
        } else {
            holder.setResource(R.id.tv_header_name, R.drawable.normal_indicator_bg);
            holder.setTextColor(R.id.tv_header_name, Color.parseColor("#CFD2D5"));
        }
        holder.setText(R.id.tv_header_name, data.getGroup());
    }

    /**
     * With an empty payload list or any payload other than 123, this method changes nothing.
     */
    @Override
    public void refreshItemData(BaseViewHolder holder, int position, List<Object> payloads) {
        // Payload 123 only refreshes the selection background
        if (payloads.size() > 0) {
            // Only the first payload is examined. The text color is not touched on this path, so
            // it keeps whatever the last full bind set.
            if (payloads.get(0) instanceof Integer && (int) payloads.get(0) == 123) {
                if (getDataLists().get(position).isSelected()) {
                    holder.setResource(R.id.tv_header_name, R.drawable.selected_indicator_bg);
                } else {
                    holder.setResource(R.id.tv_header_name, R.drawable.normal_indicator_bg);
                }

            }
        }
    }
}
