/*
 * Binds UserInfo rows in a RecyclerView list of organisations and highlights one chosen row. The
 * caller sets the chosen position through setSelectedPos, and bindData compares each row's
 * position with it.
 */
package com.minobex.organ.profilemodule.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.profilemodule.R;

public class OrganAdapter extends ItemListeners<UserInfo> {

    /**
     * -1 matches no row, since positions start at 0, so nothing is highlighted until a position is
     * set.
     */
    private int selectedPos = -1;

    public OrganAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.profile_item_organ);
    }

    /**
     * Rebinding every row is needed so the previously highlighted row also returns to the grey
     * style.
     */
    public void setSelectedPos(int selectPos) {
        this.selectedPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder holder, UserInfo data, int position) {
        holder.setText(R.id.tv_title, data.getOrgName());
        holder.setText(R.id.tv_sub_title, "您的本机构姓名：" + data.getName());
        // Both branches set the same five views, so a recycled holder never keeps the other
        // state's colours or images.
        if (position == selectedPos) {
            holder.setBackgroundResource(R.id.rl_bg, R.mipmap.login_ic_bg_organ_select);
            holder.setTextColor(R.id.tv_title, Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.tv_sub_title, Color.parseColor("#ffffff"));
            holder.setBackgroundResource(R.id.iv_line,R.drawable.shape_organ_accent);
            holder.setBackgroundResource(R.id.iv_select, R.mipmap.login_ic_icon_select);
        } else {
            holder.setBackgroundResource(R.id.rl_bg, R.mipmap.login_ic_bg_organ_gray);
            holder.setTextColor(R.id.tv_title, Color.parseColor("#FFA0A5AB"));
            holder.setTextColor(R.id.tv_sub_title, Color.parseColor("#FFA0A5AB"));
            holder.setBackgroundResource(R.id.iv_line,R.drawable.shape_organ_gray);
            holder.setBackgroundResource(R.id.iv_select, R.mipmap.login_ic_icon_unselect);
        }
    }
}
