/*
 * Binds ClassMemberBean items into member rows, each with a round avatar loaded from the member's
 * head portrait URL and a display name.
 */
package com.minobex.organ.classmodule.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.bean.ClassMemberBean;
import com.minobex.organ.commonlib.utils.GlideApp;
import com.minobex.organ.commonlib.utils.Judge;

public class ClassMemberAdapter extends ItemListeners<ClassMemberBean> {

    public ClassMemberAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.class_item_class_member);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ClassMemberBean data, int position) {
        ImageLoader.getInstance().loadWithCircle(holder.getView(R.id.iv),data.getHeadPortrait());
        // Glide circle-crops the avatar and shows the student head image both while the picture
        // loads and when loading fails.
        GlideApp.with(getContext()).load(data.getHeadPortrait()).circleCrop()
                .placeholder(com.minobex.organ.commonlib.R.mipmap.ic_head_student)
                .error(com.minobex.organ.commonlib.R.mipmap.ic_head_student)
                .into((ImageView) holder.getView(R.id.iv));
        // Shows the name when Judge.isEmpty reports it non-empty, and falls back to the nickname
        // otherwise.
        if (!Judge.isEmpty(data.getName())){
            holder.setText(R.id.tv,data.getName());
        }else {
            holder.setText(R.id.tv,data.getNickName());
        }

    }
}
