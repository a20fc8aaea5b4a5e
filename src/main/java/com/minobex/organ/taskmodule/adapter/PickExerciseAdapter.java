/*
 * Binds exercise beans to rows showing page text, group name, question count and a selected or
 * unselected icon. Taps on the icon are registered as child clicks, so a listener on the adapter
 * decides what selection changes. refreshItemData is a partial rebind that redraws only that icon
 * from the bean.
 */
package com.minobex.organ.taskmodule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.MaterialModuleBean;

import java.util.List;

public class PickExerciseAdapter extends ItemListeners<MaterialModuleBean> {

    public PickExerciseAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.task_item_pick_exercise);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MaterialModuleBean data, int position) {

        holder.setText(R.id.tv_page, data.getPageFromText());
        holder.setText(R.id.tv_type, data.getContentGroupName());
        // The count is an int, so it is concatenated with "" to pass text.
        holder.setText(R.id.tv_num, data.getContentNum() + "");

        if (data.isSelect()) {
            holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_all);
        } else {
            holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_not_all);
        }

        // The adapter registers the icon as a child click target but does not toggle isSelect
        // itself.
        holder.addOnClickListener(R.id.iv_all);
    }

    @Override
    public void refreshItemData(BaseViewHolder holder, final int position, List<Object> payloads) {

        // Only an Integer first payload equal to 123 redraws the icon. An empty list or any other
        // payload leaves the row as it was bound.
        if (payloads.size() > 0 && payloads.get(0) instanceof Integer) {
            if ((int) payloads.get(0) == 123) {
                if (getDataLists().get(position).isSelect()) {
                    holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_all);
                } else {
                    holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_not_all);
                }
            }
        }
    }
}
