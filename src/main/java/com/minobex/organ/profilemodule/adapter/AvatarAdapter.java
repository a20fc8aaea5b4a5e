package com.minobex.organ.profilemodule.adapter;

import android.content.Context;
import android.net.Uri;

import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.bean.AvatarBean;

/**
 * Renders avatar choices as circles and marks the one that matches the current user's portrait.
 */
public class AvatarAdapter extends BaseListAdapter<AvatarBean> {

    public AvatarAdapter(Context context) {
        super(context, R.layout.profile_item_change_avatar);
    }

    @Override
    protected void convert(ViewHelper holder, AvatarBean item, int position) {
        ImageLoader.getInstance().loadWithCircle(holder.getView(R.id.iv), item.getHeaderUrl());
        // An empty portrait means no avatar is marked; otherwise the marker shows and the ring
        // turns purple.
        if (!Judge.isEmpty(UserManager.getInstance().getUser().getHeadPortrait()) &&
                isSameAvatar(UserManager.getInstance().getUser().getHeadPortrait(), item.getHeaderUrl())) {
            holder.setVisible(R.id.rl, true);
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.shape_circle_purple);
        } else {
            holder.setVisible(R.id.rl, false);
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.shape_circle_white);
        }
    }

    // Two avatar URLs count as the same when their paths match, ignoring host and query
    private boolean isSameAvatar(String avatar1, String avatar2) {
        // Empty input on either side counts as not matching.
        if (Judge.isEmpty(avatar1) || Judge.isEmpty(avatar2)) {
            return false;
        }
        // Uri.parse does not validate, so a URL with a character illegal in a URI (such as a
        // space) cannot break the bind.
        Uri uri1 = Uri.parse(avatar1);
        Uri uri2 = Uri.parse(avatar2);
        return uri1.getPath().equals(uri2.getPath());
    }
}
