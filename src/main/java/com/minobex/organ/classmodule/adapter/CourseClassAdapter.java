/*
 * Renders one RecyclerView row per CourseClassList group, with a heading and a nested
 * NoScrollListView of that group's classes driven by a ClassItemAdapter. A tap inside a nested
 * list reaches the optional OnClassSelectListener together with both positions, the group and the
 * tapped class.
 */
package com.minobex.organ.classmodule.adapter;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.widget.NoScrollListView;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.CourseClassList;

public class CourseClassAdapter extends ItemListeners<CourseClassList> {
    private OnClassSelectListener classSelectListener;

    public void setOnClassSelectListener(OnClassSelectListener classSelectListener) {
        this.classSelectListener = classSelectListener;
    }

    public CourseClassAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.class_item_select_class);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final CourseClassList data, final int ppos) {
        NoScrollListView lv = holder.getView(R.id.lv);
        holder.setText(R.id.tv, data.getAppShowName());

        // A new inner adapter is built on each bind, so the chosen state survives only through the
        // ClassBean flags that ClassItemAdapter toggles.
        final ClassItemAdapter mAdapter = new ClassItemAdapter(getContext());
        lv.setAdapter(mAdapter);
        mAdapter.setData(data.getClasses());
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int cpos, long id) {
                if (classSelectListener != null) {
                    // ppos is the group's row in this RecyclerView and cpos is the class's row in
                    // the nested list, which is used to look up the ClassBean.
                    classSelectListener.onClassSelected(ppos, cpos, data, mAdapter.getItem(cpos));
                }
            }
        });
    }

    /**
     * Receives the group and class row positions, the group, and the ClassBean whose choose flag
     * has just been toggled.
     */
    public interface OnClassSelectListener {
        void onClassSelected(int ppos, int cpos, CourseClassList courseClassList, ClassBean classBean);
    }
}
