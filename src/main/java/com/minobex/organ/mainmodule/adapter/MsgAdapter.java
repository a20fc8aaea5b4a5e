/*
 * Binds MsgBean items into main_item_msg rows: title, content, creation time, and a detail area
 * that is visible only when the message carries a URI. Tapping that area hands the URI to
 * Router.route.
 */
package com.minobex.organ.mainmodule.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.utils.DateUtils;
import com.minobex.organ.commonlib.route.Router;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.mainmodule.R;
import com.minobex.organ.mainmodule.bean.MsgBean;

import java.util.ArrayList;

public class MsgAdapter extends ItemListeners<MsgBean> {

    public MsgAdapter(RecyclerView mRecyclerView) {
        // Every row uses the one layout, and the adapter starts with an empty list for later pages
        // to fill.
        super(mRecyclerView, new ArrayList<>(), R.layout.main_item_msg);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MsgBean data, int position) {
        holder.addOnClickListener(R.id.bt_detail);
        holder.setText(R.id.tv_title, data.getMessageTitle());
        holder.setText(R.id.tv_content, data.getMessageContent());
        // The time shows month-day and 24-hour time, without a year.
        holder.setText(R.id.tv_time, DateUtils.format(data.getCreateDate(), "MM-dd HH:mm"));

        // Visibility is set in both branches because rows are recycled, and a reused row must not
        // keep a detail area shown for an earlier message.
        if (!Judge.isEmpty(data.getMessageUri())) {
            holder.setVisible(R.id.ll_detail, true);
        } else {
            holder.setVisible(R.id.ll_detail, false);
        }

        // The listener is set again on every bind, and it captures this bind's data, so a recycled
        // row routes to the message it currently shows.
        holder.setOnClickListener(R.id.ll_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.route(data.getMessageUri());
            }
        });
    }
}
