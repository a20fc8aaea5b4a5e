/*
 * Binds CourseBean items into course rows, showing the course name and marking chosen courses with
 * the primary colour and the selected icon.
 */
package com.minobex.organ.classmodule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.bean.CourseBean;

import java.util.ArrayList;

public class CourseAdapter extends ItemListeners<CourseBean> {

    public CourseAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<>(), R.layout.class_item_course);
    }

    @Override
    protected void bindData(BaseViewHolder holder, CourseBean data, int position) {
        // Both branches set the colour and icon so that a recycled holder never keeps the look of
        // its previous course.
        if (data.isChoose()) {
            holder.setTextColorRes(R.id.tv_title, R.color.colorPrimary);
            holder.setBackgroundRes(R.id.iv_select, R.mipmap.task_ic_all);
        } else {
            holder.setTextColorRes(R.id.tv_title, R.color.text_black);
            holder.setBackgroundRes(R.id.iv_select, R.mipmap.task_ic_not_all);
        }
        holder.setText(R.id.tv_title, data.getCourseName());
    }
}
