/*
 * Shows HomeworkBean rows in a RecyclerView with one of two layouts. A type-1 row (no homework id)
 * shows a class name, the "no exercise assigned yet" prompt and a clickable assign button. A
 * type-0 row shows an exercise's rounded average score, its finished and total student counts, and
 * its completion progress. getItemLayoutResId and bindData switch on the same getType value, so a
 * new type needs a case in both.
 */
package com.minobex.organ.mainmodule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.ColorProgressNew;
import com.minobex.organ.mainmodule.R;
import com.minobex.organ.mainmodule.bean.HomeworkBean;
import com.minobex.organ.mainmodule.widget.MainProgressView;

public class HomeworkAdapter extends ItemListeners<HomeworkBean> {

    public HomeworkAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }

    @Override
    public int getItemLayoutResId(HomeworkBean data, int position) {
        // getType returns only 0 or 1, so the item_empty branch is reached only if getType
        // changes.
        switch (data.getType()) {
            case 1:
                return R.layout.main_item_main2;
            case 0:
                return R.layout.main_item_main1;
            default:
                return R.layout.item_empty;
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, HomeworkBean data, int position) {
        switch (data.getType()) {
            case 1:
                holder.setText(R.id.tv_unit, data.getClassName());
                holder.setText(R.id.tv_class, "还没有布置练习");
                // Registers tv_assign as a clickable child view; whatever listens on the adapter
                // handles the tap, not this class.
                holder.addOnClickListener(R.id.tv_assign);
                break;
            case 0:
                MainProgressView mpv = holder.getView(R.id.mpv);
                // The float average is rounded to an int for the progress view, so 87.5 shows as
                // 88 and 87.4 as 87.
                mpv.setAnimProgress(Math.round(data.getAvgScore()));
                holder.setText(R.id.tv_current, data.getFinishStuNum() + "");
                holder.setText(R.id.tv_total, data.getTotalStuNum() + "");

                // The split form is shown only when the unit name and the identifier are both
                // non-empty. For example, "Unit 3" and "A" show as "Unit 3" and "-A". Otherwise
                // the homework name is shown and tv_unit1 is cleared, so a recycled view keeps no
                // old suffix.
                if (!Judge.isEmpty(data.getUnitHomewkIdentify()) && !Judge.isEmpty(data.getUnitNameWithoutSuffix())) {
                    holder.setText(R.id.tv_unit, data.getUnitNameWithoutSuffix());
                    holder.setText(R.id.tv_unit1, "-" + data.getUnitHomewkIdentify());
                } else {
                    holder.setText(R.id.tv_unit, data.getHomewkName());
                    holder.setText(R.id.tv_unit1, "");
                }

                holder.setText(R.id.tv_class, data.getClassName());
                ColorProgressNew cpb = holder.getView(R.id.cp);
                // Takes the truncated integer percentage from getProgress.
                cpb.setCurProgressPercent(data.getProgress());
                break;
        }
    }
}
