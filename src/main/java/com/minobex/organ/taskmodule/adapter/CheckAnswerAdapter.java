/*
 * Shows per-item answer results in one of three layouts, chosen by one adapter-wide viewType
 * rather than per item. Type 0 renders a word with three result columns, each showing a right
 * icon, a wrong icon, nothing, or a text placeholder. The other types render body text with a
 * color-banded score and a play/pause button. That button reports the item's uri, position and
 * playing flag to the listener set by setPlayListener. Changing viewType rebinds every row, so all
 * rows switch layout together.
 */
package com.minobex.organ.taskmodule.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.utils.HtmlUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;
import com.minobex.organ.taskmodule.widget.ValueChangeListener;

import java.util.ArrayList;

public class CheckAnswerAdapter extends ItemListeners<CheckAnswerBean> {

    /**
     * 0 and 1 select the first two layouts; any other value selects the third. The default is 0.
     */
    private int viewType = 0;
    private ValueChangeListener playListener;

    public CheckAnswerAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<CheckAnswerBean>());
    }

    /**
     * notifyDataSetChanged makes getItemLayoutResId run again for every row; without it, rows
     * already shown would keep the old layout until they are rebound.
     */
    public void setViewType(int mType) {
        this.viewType = mType;
        notifyDataSetChanged();
    }

    public void setPlayListener(ValueChangeListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public int getItemLayoutResId(CheckAnswerBean data, int position) {
        if (viewType == 0) {
            return R.layout.task_item_check1;
        } else if (viewType == 1) {
            return R.layout.task_item_check2;
        } else {
            return R.layout.task_item_check3;
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, CheckAnswerBean data, int position) {
        if (viewType == 0) {
            holder.setHtmlText(R.id.tv, HtmlUtils.parseHtml(data.getWord()));
            // Result codes are: 0 shows the right icon, 1 the wrong icon, 2 hides both icon and
            // text, and any other value, such as -1, shows the text placeholder instead. Each
            // branch sets both views so a recycled row keeps no stale visibility.
            if (data.getKnowWordResult() == 0) {
                holder.setVisible(R.id.tv1, false);
                holder.setVisible(R.id.iv1, true);
                holder.setImageResource(R.id.iv1, R.mipmap.ic_result_right);
            } else if (data.getKnowWordResult() == 1) {
                holder.setVisible(R.id.tv1, false);
                holder.setVisible(R.id.iv1, true);
                holder.setImageResource(R.id.iv1, R.mipmap.ic_result_wrong);
            } else if (data.getKnowWordResult() == 2) {
                holder.setVisible(R.id.tv1, false);
                holder.setVisible(R.id.iv1, false);
            } else {
                holder.setVisible(R.id.tv1, true);
                holder.setVisible(R.id.iv1, false);
            }

            // The spelling column uses the same code mapping as the column above.
            if (data.getSpellWordResult() == 0) {
                holder.setVisible(R.id.tv2, false);
                holder.setVisible(R.id.iv2, true);
                holder.setImageResource(R.id.iv2, R.mipmap.ic_result_right);
            } else if (data.getSpellWordResult() == 1) {
                holder.setVisible(R.id.tv2, false);
                holder.setVisible(R.id.iv2, true);
                holder.setImageResource(R.id.iv2, R.mipmap.ic_result_wrong);
            } else if (data.getSpellWordResult() == 2) {
                holder.setVisible(R.id.tv2, false);
                holder.setVisible(R.id.iv2, false);
            } else {
                holder.setVisible(R.id.tv2, true);
                holder.setVisible(R.id.iv2, false);
            }

            // The usage column uses the same code mapping again.
            if (data.getUseWordResult() == 0) {
                holder.setVisible(R.id.tv3, false);
                holder.setVisible(R.id.iv3, true);
                holder.setImageResource(R.id.iv3, R.mipmap.ic_result_right);
            } else if (data.getUseWordResult() == 1) {
                holder.setVisible(R.id.tv3, false);
                holder.setVisible(R.id.iv3, true);
                holder.setImageResource(R.id.iv3, R.mipmap.ic_result_wrong);
            } else if (data.getUseWordResult() == 2) {
                holder.setVisible(R.id.tv3, false);
                holder.setVisible(R.id.iv3, false);
            } else {
                holder.setVisible(R.id.tv3, true);
                holder.setVisible(R.id.iv3, false);
            }
        } else if (viewType == 1) {
            holder.setHtmlText(R.id.tv_text, HtmlUtils.parseHtml(data.getBody()));
            holder.setText(R.id.tv_score, data.getScore() + "");
            // Bands are: negative, below 60, below 80, and 80 and up. For example, 75 takes the
            // third color. A negative score still appears as a number.
            int score = data.getScore();
            if (score < 0) {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#21001c"));
            } else if (score < 60) {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#f77a6e"));
            } else if (score < 80) {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#7263ff"));
            } else {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#67cf84"));
            }
            // A playing flag of 1 shows the pause icon; any other value shows play.
            if (data.getIsPlaying() == 1) {
                holder.setResource(R.id.iv_play, R.mipmap.lesson_ic_pause);
            } else {
                holder.setResource(R.id.iv_play, R.mipmap.lesson_ic_play);
            }
            // Passes the current playing flag so the listener can tell play from pause. An empty
            // uri shows a toast instead, and the listener is not called.
            holder.setOnClickListener(R.id.iv_play, v -> {
                if (!Judge.isEmpty(data.getUri())) {
                    playListener.onSelectionChanged(data.getUri(), position, data.getIsPlaying());
                } else {
                    ToastUtil.show("音频资源错误");
                }
            });
        } else {
            // Same banding as type 1; here the score text is set after the color.
            int score = data.getScore();
            if (score < 0) {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#21001c"));
            } else if (score < 60) {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#f77a6e"));
            } else if (score < 80) {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#7263ff"));
            } else {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#67cf84"));
            }
            if (data.getIsPlaying() == 1) {
                holder.setResource(R.id.iv_play, R.mipmap.lesson_ic_pause);
            } else {
                holder.setResource(R.id.iv_play, R.mipmap.lesson_ic_play);
            }
            holder.setText(R.id.tv_score, data.getScore() + "");
            holder.setHtmlText(R.id.tv_content, HtmlUtils.parseHtml(data.getBody()));
            // Reports the tap directly, with whatever uri the item holds.
            holder.setOnClickListener(R.id.iv_play, v -> {
                playListener.onSelectionChanged(data.getUri(), position, data.getIsPlaying());
            });
        }
    }
}
