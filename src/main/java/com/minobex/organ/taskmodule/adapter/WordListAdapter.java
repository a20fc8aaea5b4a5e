/*
 * Binds each MaterialModuleBean's content text into a row and paints that row as selected or
 * unselected from the bean's own select flag. selectAll and deselectAll set that flag on every
 * bean in the list from getDataLists and then redraw all rows. Selection state is therefore held
 * in the beans rather than in the adapter.
 */
package com.minobex.organ.taskmodule.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.MaterialModuleBean;

import java.util.List;

public class WordListAdapter extends ItemListeners<MaterialModuleBean> {


    public WordListAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.task_item_words_detail);
    }


    @Override
    protected void bindData(BaseViewHolder holder, MaterialModuleBean bean, int position) {
        holder.setText(R.id.tv, bean.getContentBody());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // look of the item it showed before.
        if (bean.isSelect()) {
            //选择
            holder.setBackgroundRes(R.id.tv, R.drawable.task_bg_words_select);
            holder.setTextColor(R.id.tv, Color.parseColor("#ffffff"));
        } else {
            //没选择
            holder.getView(R.id.tv).setBackgroundResource(R.drawable.task_bg_words_not_select);
            holder.setTextColor(R.id.tv, Color.parseColor("#21001c"));
        }
    }


    public void selectAll() {
        List<MaterialModuleBean> lists = getDataLists();
        for (MaterialModuleBean bean : lists) {
            bean.setSelect(true);
        }
        // Only the beans' flags were changed; this full refresh makes bindData repaint every
        // visible row with its new colours.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        List<MaterialModuleBean> lists = getDataLists();
        for (MaterialModuleBean bean : lists) {
            bean.setSelect(false);
        }
        // As in selectAll, the rows only change once bindData runs again after this refresh.
        notifyDataSetChanged();
    }
}
