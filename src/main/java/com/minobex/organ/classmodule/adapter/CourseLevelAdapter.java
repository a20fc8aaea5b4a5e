/*
 * Shows CourseLevelBean items as tabs, drawing the item at selectedPosition with the selected
 * background and white text and every other item with the unselected background and grey text.
 */
package com.minobex.organ.classmodule.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.bean.CourseLevelBean;

import java.util.ArrayList;

public class CourseLevelAdapter extends ItemListeners<CourseLevelBean> {
    /**
     * Defaults to 0, so the first level is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    public CourseLevelAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<>(), R.layout.item_main_class);
    }

    /**
     * Redraws every row so that the old tab loses its highlight in the same pass that the new one
     * gains it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder holder, CourseLevelBean data, int position) {
        if (selectedPosition == position) {
            holder.setBackgroundRes(R.id.tv, R.drawable.bg_class_select);
            holder.setTextColor(R.id.tv, Color.parseColor("#ffffff"));
        } else {
            holder.setBackgroundRes(R.id.tv, R.drawable.bg_class_unselect);
            holder.setTextColor(R.id.tv, Color.parseColor("#A0A5AB"));
        }

        holder.setText(R.id.tv, data.getAppShowName());
    }
}
