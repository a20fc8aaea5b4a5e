/*
 * Binds one row per student in a class, showing the name, a rounded score and an optional
 * first-attempt score. Rows whose student status is 1 get dark name text, a hidden exit icon and a
 * score colored by band. Any other status greys out the name and score and shows an icon chosen by
 * that status. A negative score is replaced by a progress string or a not-started label. Every row
 * forwards taps on its container to the listener stored by setClickListener, which is read only
 * when a tap happens.
 */
package com.minobex.organ.taskmodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.AllClassBean;

public class AllClassAdapter extends BaseListAdapter<AllClassBean> {

    /**
     * Read inside each row's click handler at tap time, so it only has to be set before the first
     * tap, not before binding.
     */
    private ItemListeners.OnItemClickListener clickListener;
    /**
     * Used only to resolve color resources during convert.
     */
    private Context context;

    public AllClassAdapter(Context context) {
        super(context, R.layout.task_item_check_all_class);
        this.context = context;
    }

    public void setClickListener(ItemListeners.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(ViewHelper helper, AllClassBean item, int position) {
        TextView mTvName = helper.getView(R.id.tv_name);
        mTvName.setText(item.getStuName());
        TextView mTvScore = helper.getView(R.id.tv_score);
        // Status 1 is the only value treated as active here; 2 and every other value fall to the
        // greyed branch below.
        if (item.getStudentStatus() == 1) {
            mTvName.setTextColor(Color.parseColor("#21001c"));
            helper.setVisible(R.id.iv_exit,false);
            // Math.round rounds half up, so 79.5 becomes 80 and lands in the top band. The size is
            // reset to 20sp on every bind because a recycled view may still carry the 15sp set for
            // a negative score.
            int score = (int) Math.round(item.getScore());
            mTvScore.setText(score + "");
            mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Bands are: below 0 shows text instead of a number, 0–59 one color, 60–79 a second
            // and 80 and up a third. For example, a score of -1 shows "进行" plus the divisor string
            // when that string is non-empty, else "未开始".
            if (score < 0) {
                mTvScore.setTextColor(ContextCompat.getColor(context, R.color.color_A0A5AB));
                mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                if (!Judge.isEmpty(item.getCompleteDivisorStr())) {
                    mTvScore.setText("进行" + item.getCompleteDivisorStr());
                } else {
                    mTvScore.setText("未开始");
                }
            } else if (score < 60) {
                mTvScore.setTextColor(ContextCompat.getColor(context, R.color.color_F77A6E));
            } else if (score < 80) {
                mTvScore.setTextColor(ContextCompat.getColor(context, R.color.color_7263ff));
            } else {
                mTvScore.setTextColor(ContextCompat.getColor(context, R.color.color_67cf84));
            }
            // A new listener is attached on every bind, replacing any left on a recycled view, and
            // it reports this bind's position.
            helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(helper.getView(R.id.rl), position);
                }
            });
        } else {
            // Status 2 picks one icon; any other non-1 status, such as 0 or 3, picks the other.
            if(item.getStudentStatus()==2){
                helper.setImageResource(R.id.iv_exit, R.mipmap.task_ic_exit_class);
            }else{
                helper.setImageResource(R.id.iv_exit, R.mipmap.task_ic_logout_class);
            }
            mTvName.setTextColor(Color.parseColor("#cfd2d5"));
            helper.setVisible(R.id.iv_exit,true);
            int score = (int) Math.round(item.getScore());
            mTvScore.setText(score + "");
            mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // The score color here is a single grey whatever the value; for negatives only the
            // size and text change.
            mTvScore.setTextColor(Color.parseColor("#cfd2d5"));
            if (score < 0) {
                mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                if (!Judge.isEmpty(item.getCompleteDivisorStr())) {
                    mTvScore.setText("进行" + item.getCompleteDivisorStr());
                } else {
                    mTvScore.setText("未开始");
                }
            }
            helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(helper.getView(R.id.rl), position);
                }
            });
        }
        // Only a first score of exactly -1 hides the tag; any other value, including other
        // negatives, is shown rounded after "首次".
        if(item.getFirstScore()==-1){
            helper.getView(R.id.tv_first).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_first,"首次"+ Math.round(item.getFirstScore()));
        }
    }
}
