/*
 * Lists classes and marks a row selected when CourseTaskManager's shared class list contains its
 * ClassBean. Selection is held in that manager, not in the beans, so a change to the list only
 * shows after the adapter is refreshed.
 */
package com.minobex.organ.taskmodule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.commonlib.bean.ClassBean;

import java.util.ArrayList;

public class SelectClassAdapter extends ItemListeners<ClassBean> {

    public SelectClassAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<>(), R.layout.task_item_select_class);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ClassBean data, int position) {

        // The match uses the list's contains, so it depends on ClassBean equality. The circle
        // icon, text color and check icon all switch together on the one test.
        if (CourseTaskManager.getInstance().getClassList().contains(data)) {
            holder.setImageResource(R.id.iv, R.mipmap.task_ic_circle_select);
            holder.setTextColorRes(R.id.tv, R.color.colorPrimary);

            holder.setImageResource(R.id.iv_choose, R.mipmap.task_ic_all);
        } else {
            holder.setImageResource(R.id.iv, R.mipmap.task_ic_circle_unselect);
            holder.setTextColorRes(R.id.tv, R.color.text_black);

            holder.setImageResource(R.id.iv_choose, R.mipmap.task_ic_not_all);
        }

        holder.setText(R.id.tv, data.getClassName());
    }
}
