/*
 * Lists one student's result per category, using row 0 as a title row that shows that item's
 * category name instead of a result. Later rows show a rounded score followed by "分", or "未完成"
 * when it is negative, colored by band. A status tag follows: correction state for category type 1
 * and practice count for type 2. The last row hides its downward connector dot.
 */
package com.minobex.organ.taskmodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.CheckPersonBean;

public class CheckPersonAdapter extends BaseListAdapter<CheckPersonBean.CategoryListBean> {

    public CheckPersonAdapter(Context context) {
        super(context, R.layout.task_item_check_person);
    }

    @Override
    protected void convert(ViewHelper helper, CheckPersonBean.CategoryListBean item, int position) {
        // Row 0's item is shown only as a heading and its score is not displayed, though the
        // connector and tag logic below still run for it.
        if (position == 0) {
            helper.setVisible(R.id.tv, true);
            helper.setText(R.id.tv, item.getCategoryName());
            helper.setVisible(R.id.rl, false);
        } else {
            helper.setVisible(R.id.tv, false);
            helper.setVisible(R.id.rl, true);
            helper.setText(R.id.tv_name, item.getCategoryName());
            // Rounds half up, so 59.6 becomes 60 and takes the middle band. The size is reset to
            // 20 each bind because a negative row shrinks it to 15.
            int score = (int) Math.round(item.getScore());
            helper.setText(R.id.tv_dub_score, score + "分");
            helper.setTextSize(R.id.tv_dub_score, 20);
            // INVISIBLE hides the arrow but still reserves its space in the layout, unlike GONE.
            if (score < 0) {
                helper.setText(R.id.tv_dub_score, "未完成");
                helper.setTextSize(R.id.tv_dub_score, 15);
                helper.getView(R.id.iv_all).setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.tv_dub_score, Color.parseColor("#a0a5ab"));
            } else if (score < 60) {
                helper.getView(R.id.iv_all).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_dub_score, Color.parseColor("#f77a6e"));
            } else if (score < 80) {
                helper.getView(R.id.iv_all).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_dub_score, Color.parseColor("#7263ff"));
            } else {
                helper.getView(R.id.iv_all).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_dub_score, Color.parseColor("#67cf84"));
            }
        }
        // Same last-row rule as the other chained lists: only the final index hides the downward
        // dot.
        if (position == getCount() - 1) {
            helper.setVisible(R.id.iv_dot_down, false);
        } else {
            helper.setVisible(R.id.iv_dot_down, true);
        }

        // Every row uses the selected dot style and black name text, whatever its score.
        helper.setImageResource(R.id.iv_dot, R.mipmap.task_ic_dot_select);
        helper.setTextColorRes(R.id.tv_name, R.color.text_black);

        TextView tvCorrect = helper.getView(R.id.tv_correct);
        // This check uses the raw score, not the rounded one, so only exactly -1 hides the tag. A
        // raw -2 shows "未完成" above but still reaches the tag logic.
        if (item.getScore() == -1) {
            tvCorrect.setVisibility(View.GONE);
        } else {
            // For type 1, correction status 2 shows the pending tag, 3 the corrected tag, and
            // anything else hides it.
            if (item.getCategoryType() == 1) {
                if (item.getCorrectStatus() == 2) {
                    tvCorrect.setVisibility(View.VISIBLE);
                    tvCorrect.setBackgroundResource(R.drawable.bg_correct_orange);
                    tvCorrect.setTextColor(Color.parseColor("#fe6b00"));
                    tvCorrect.setText("待订正");
                } else if (item.getCorrectStatus() == 3) {
                    tvCorrect.setVisibility(View.VISIBLE);
                    tvCorrect.setBackgroundResource(R.drawable.bg_correct_green);
                    tvCorrect.setTextColor(Color.parseColor("#67cf84"));
                    tvCorrect.setText("已订正");
                } else {
                    tvCorrect.setVisibility(View.GONE);
                }
            } else if (item.getCategoryType() == 2) {
                // For type 2, the label shows timeNum plus one, so timeNum 2 reads "练3次"; a
                // timeNum of zero hides the tag.
                if (item.getTimeNum() == 0) {
                    tvCorrect.setVisibility(View.GONE);
                } else {
                    tvCorrect.setVisibility(View.VISIBLE);
                    tvCorrect.setBackgroundResource(R.drawable.bg_correct_purple);
                    tvCorrect.setTextColor(Color.parseColor("#7263ff"));
                    tvCorrect.setText("练" + (item.getTimeNum() + 1) + "次");
                }
            } else {
                tvCorrect.setVisibility(View.GONE);
            }
        }
    }
}
