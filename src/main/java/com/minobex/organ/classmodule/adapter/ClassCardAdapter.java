/*
 * Binds ClassBean items into item_class rows of a RecyclerView, showing the class name, the
 * student count, a cycling avatar, and a divider that is hidden on the first row.
 */
package com.minobex.organ.classmodule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.commonlib.bean.ClassBean;

import java.util.ArrayList;

public class ClassCardAdapter extends ItemListeners<ClassBean> {

    public ClassCardAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<>(), R.layout.item_class);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ClassBean data, int position) {
        holder.setText(R.id.tv_name, data.getClassName());
        holder.setText(R.id.tv_num, "学生：" + data.getStuNum() + "个");

        int[] imageRes = new int[]{R.mipmap.ic_class1_avatar, R.mipmap.ic_class2_avatar,
                R.mipmap.ic_class3_avatar, R.mipmap.ic_class4_avatar};
        // position % 4 cycles through the four avatars: rows 0 to 3 get avatars 1 to 4, and row 5
        // gets avatar 2 again.
        holder.setBackgroundRes(R.id.iv, imageRes[position % 4]);

        // Both branches set the divider because holders are recycled, so a row reused at position
        // 0 must hide it and any other row must show it again.
        if (position == 0)
            holder.setVisible(R.id.divider, false);
        else
            holder.setVisible(R.id.divider, true);
    }
}
