/*
 * Lists dubbing submissions with the student name, a score colored by band and a recommend icon.
 * Taps on the play and recommend icons are registered through bindClick and handled by the base
 * adapter's listeners.
 */
package com.minobex.organ.taskmodule.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.PickDubH5Bean;

import java.util.ArrayList;

public class PickDubAdapter extends ItemListeners<PickDubH5Bean.DubbingInfoListBean> {

    public PickDubAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<PickDubH5Bean.DubbingInfoListBean>(), R.layout.task_item_pick_dub);
    }

    @Override
    protected void bindData(BaseViewHolder holder, PickDubH5Bean.DubbingInfoListBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getStuName());
        // Rounds half up, so 59.5 becomes 60 and takes the middle band. There is no separate
        // negative band: any score below 60, negatives included, takes the first color.
        int score = Math.round(bean.getScore());

        TextView tv = holder.getView(R.id.tv_score);
        if (score < 60) {
            tv.setTextColor(Color.parseColor("#f77a6e"));
        } else if (score < 80) {
            tv.setTextColor(Color.parseColor("#7263ff"));
        } else {
            tv.setTextColor(Color.parseColor("#67cf84"));
        }

        tv.setText(score + "");

        holder.bindClick(R.id.iv_play);
        holder.bindClick(R.id.iv_all);
        // The recommend flag picks one of two icons, set on every bind so recycled rows do not
        // keep the old one.
        if (bean.isRecommend()) {
            holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_all);
        } else {
            holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_not_all);
        }

    }
}
