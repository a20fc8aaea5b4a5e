/*
 * Lists exercise entries with their page text, content group name and count, with the arrow icon
 * hidden on every row.
 */
package com.minobex.organ.taskmodule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.ExerciseDetailBean;

public class ExerciseDetailAdapter extends ItemListeners<ExerciseDetailBean> {

    public ExerciseDetailAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.task_item_pick_exercise);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ExerciseDetailBean data, int position) {
        holder.setText(R.id.tv_page, data.getPageFromText());
        holder.setText(R.id.tv_type, data.getContentGroupName());
        // The count is turned into text by string concatenation before it is set.
        holder.setText(R.id.tv_num, data.getContentNum() + "");
        // Hidden on every bind, so no row of this adapter ever shows the icon.
        holder.setVisible(R.id.iv_all, false);
    }
}
