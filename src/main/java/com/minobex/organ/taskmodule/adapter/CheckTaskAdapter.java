/*
 * Binds homework summary rows showing the title, class, end time as month-day hour:minute,
 * completion count, class average and a cancelled marker. Clicks on three views are registered
 * with bindClick, so those taps are handled through the base adapter's listeners. The average is
 * rounded and then styled into three bands by applyScoreStyle.
 */
package com.minobex.organ.taskmodule.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.DateUtils;
import com.minobex.organ.commonlib.utils.HtmlUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.CheckTaskBean;

public class CheckTaskAdapter extends ItemListeners<CheckTaskBean> {

    public CheckTaskAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.task_item_check_task);
    }

    @Override
    protected void bindData(BaseViewHolder holder, CheckTaskBean data, int position) {
        // Falls back to the homework name when either unit part is empty. Otherwise the unit name
        // goes in the first view and "-" plus the identifier in the second, so unit "U1" with
        // identifier "2" reads "U1" then "-2".
        if (Judge.isEmpty(data.getUnitHomewkIdentify()) || Judge.isEmpty(data.getUnitNameWithoutSuffix())) {
            holder.setText(R.id.tv_unit, data.getHomewkName());
            holder.setText(R.id.tv_unit1, "");
        } else {
            holder.setText(R.id.tv_unit, data.getUnitNameWithoutSuffix());
            holder.setText(R.id.tv_unit1, "-" + data.getUnitHomewkIdentify());
        }
        holder.setHtmlText(R.id.tv_class, HtmlUtils.parseHtml(data.getClassName()));
        holder.setText(R.id.tv_time, DateUtils.format(data.getHomewkEndDate(), "MM-dd HH:mm"));
        holder.bindClick(R.id.tv_see);
        holder.bindClick(R.id.tv_again);
        holder.bindClick(R.id.ll);
        // Shows finished over total, for example "完成 12/30".
        holder.setText(R.id.tv_complete, "完成 " + data.getFinishStuNum() + "/" + data.getTotalStuNum());

        // Rounding comes before both display and styling, so 80.4 becomes 80, which is not above
        // 80 and gets the middle style.
        int averageScore = (int) Math.round(data.getAvgScore());

        TextView tv_score = holder.getView(R.id.tv_score);
        tv_score.setText("班级平均分" + averageScore);

        applyScoreStyle(tv_score, averageScore);

        // Status -1 shows the cancel icon; any other status hides it, which also resets a recycled
        // row.
        if (data.getHomewkStatus() == -1) {
            holder.setVisible(R.id.iv_cancel, true);
        } else {
            holder.setVisible(R.id.iv_cancel, false);
        }

    }

    /**
     * Comparisons are strict: above 80 gets the top style, 61–80 the middle, and 60 or below the
     * bottom. It takes a double but is passed the already rounded int.
     */
    private void applyScoreStyle(TextView textView, double averageScore) {
        if (averageScore > 80.0) {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.task_bg_effaf2));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_67cf84));
        } else if (averageScore > 60.0) {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.task_bg_main));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7263ff));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.task_bg_fef0e5));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe6b00));
        }
    }
}
