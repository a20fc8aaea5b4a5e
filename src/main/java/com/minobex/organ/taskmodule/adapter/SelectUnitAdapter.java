/*
 * Lists units as single-choice rows driven by each UnitBean's choose flag. Each label is built
 * from a shared prefix, the unit's order number and its name, so prefix should be set before the
 * list binds.
 */
package com.minobex.organ.taskmodule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.UnitBean;

import java.util.ArrayList;

public class SelectUnitAdapter extends ItemListeners<UnitBean> {

    private String prefix;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public SelectUnitAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<>(), R.layout.task_item_select_unit);
    }

    @Override
    protected void bindData(BaseViewHolder holder, UnitBean data, int position) {

        // The choose flag is only read here; setting or clearing it is left to whoever owns the
        // beans.
        if (data.isChoose()) {
            holder.setImageResource(R.id.iv, R.mipmap.task_ic_circle_select);
            holder.setTextColorRes(R.id.tv, R.color.colorPrimary);
        } else {
            holder.setImageResource(R.id.iv, R.mipmap.task_ic_circle_unselect);
            holder.setTextColorRes(R.id.tv, R.color.text_black);
        }

        data.setUnitOrderNum(data.getUnitOrderNum());
        // The label is prefix, one space, order number, two spaces, then name, so prefix "P",
        // order 3 and name "Foods" give "P 3  Foods".
        holder.setText(R.id.tv, prefix + " " + data.getUnitOrderNum() + "  " + data.getUnitName());
    }
}
