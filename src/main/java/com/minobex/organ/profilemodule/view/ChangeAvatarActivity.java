/*
 * Lets the user pick a new avatar from a grid. initView shows the current avatar, name and
 * organisation, then asks the presenter for the avatar list, which arrives in showAvatars. Tapping
 * an item stores an edited copy of the user in pendingUser and sends the update. UserManager is
 * written only in onUpdateSuccess, so the stored user changes only after the request succeeds.
 * Failures from either request are shown as toasts.
 */
package com.minobex.organ.profilemodule.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.adapter.AvatarAdapter;
import com.minobex.organ.profilemodule.bean.AvatarBean;
import com.minobex.organ.profilemodule.contract.AvatarView;
import com.minobex.organ.profilemodule.contract.AvatarPresenter;

import java.util.List;

@Route(path = "/profile/avatar")
public class ChangeAvatarActivity extends BaseActivity<AvatarPresenter> implements AvatarView {
    /**
     * 我的头像
     */
    private ImageView avatarView;
    /**
     * 头像宫格
     */
    private GridView avatarGrid;
    /**
     * 头像适配器
     */
    private AvatarAdapter avatarAdapter;
    /**
     * Holds the edited copy until the save succeeds. Each tap replaces it, so if several taps
     * happen before a reply, onUpdateSuccess saves the copy from the last tap.
     */
    private UserInfo pendingUser;


    @Override
    protected void onPre() {
        MainActivityStatusBarUtil.fullScreen(this);
        MainActivityStatusBarUtil.changeStatusColor(this, true);
    }

    @Override
    public AvatarPresenter getPresenter() {
        return new com.minobex.organ.profilemodule.presenter.AvatarPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_change_avatar;
    }

    @Override
    public void initView() {

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // 调整返回顶部高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.tv).getLayoutParams();
        // The full-screen layout draws under the status bar, so the top margin is the status bar
        // height plus 20dp converted to pixels.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dp2px(20.0F);
        // Setting the params again makes the changed margin take effect.
        findViewById(R.id.tv).setLayoutParams(layoutParams);

        avatarView = findViewById(R.id.iv_avatar);
        avatarGrid = findViewById(R.id.gv);
        // The transparent selector hides the grid's default highlight on touch.
        avatarGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The nickname is shown when it is not empty by Judge.isEmpty. Otherwise the name is
        // shown.
        if (!Judge.isEmpty(UserManager.getInstance().getUser().getNickName())) {
            ((TextView) findViewById(R.id.tv_name)).setText(UserManager.getInstance().getUser().getNickName());
        } else {
            ((TextView) findViewById(R.id.tv_name)).setText(UserManager.getInstance().getUser().getName());
        }
        ((TextView) findViewById(R.id.tv_organ)).setText(UserManager.getInstance().getUser().getOrgName());

        avatarAdapter = new AvatarAdapter(this);
        avatarGrid.setAdapter(avatarAdapter);
        avatarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Parsing the stored JSON makes a new UserInfo, so changing the portrait here does
                // not touch the user UserManager holds until the save succeeds.
                pendingUser = JSON.parseObject(UserManager.getInstance().getUserJson(), UserInfo.class);
                pendingUser.setHeadPortrait(avatarAdapter.getItem(position).getHeaderUrl());
                JSONObject params = new JSONObject();
                // tchId and id both carry the user's id. The portrait URL comes from the tapped
                // avatar.
                params.put("headPortrait", avatarAdapter.getItem(position).getHeaderUrl());
                params.put("tchId", pendingUser.getId());
                params.put("orgId", pendingUser.getOrgId());
                params.put("id", pendingUser.getId());
                presenter.saveAvatar(params.toJSONString());
            }
        });

        // 加载渲染
        ImageLoader.getInstance().loadWithCircle(avatarView, UserManager.getInstance().getUser().getHeadPortrait());

        // The grid stays empty until showAvatars receives the reply.
        presenter.requestAvatars();
    }

    @Override
    public void onUpdateSuccess() {
        // The confirmed copy becomes the stored user, and the circle image is reloaded from it.
        UserManager.getInstance().saveUser(pendingUser);
        ImageLoader.getInstance().loadWithCircle(avatarView, UserManager.getInstance().getUser().getHeadPortrait());
        // This redraws the grid items after the stored user changes.
        avatarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateFailed(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showAvatars(List<AvatarBean> data) {
        // Clearing before adding makes each reply replace the grid's contents rather than append
        // to them.
        avatarAdapter.clear();
        avatarAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }
}
