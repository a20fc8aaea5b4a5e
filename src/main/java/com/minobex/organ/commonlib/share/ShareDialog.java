/*
 * Shows a bottom sheet with four share targets (WeChat chat, WeChat Moments, QQ and QZone) and
 * hands the ShareBean to WXShare or QShare when one is tapped. Callers set the data and listener,
 * then call show, which first requests storage read and write permission and displays the dialog
 * only once that is granted. Each tap picks an image-only share when the bean has no title,
 * summary or url, and a web-page share otherwise, then closes the dialog.
 */
package com.minobex.organ.commonlib.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.aicenter.xframe.utils.permission.PermissionHelper;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.commonlib.utils.Judge;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView mTvWeChat;
    private TextView mTvWechatMoments;
    private TextView mTvQQ;
    private TextView mTvQZone;

    /**
     * Used both for the permission request and for the share wrappers.
     */
    private Activity mActivity;
    /**
     * Set by setShareData; if it is still null at click time, the dialog just closes without
     * sharing.
     */
    private ShareBean mBean;
    /**
     * Passed as-is to WXShare and QShare on every tap; it stays null if setListener was never
     * called.
     */
    private OnShareClickListener mListener;

    /**
     * Uses the design library's bottom sheet theme; onCreate also pins the window to the bottom at
     * full screen width.
     */
    public ShareDialog(Activity activity) {
        super(activity, R.style.Theme_Design_BottomSheetDialog);
        mActivity=activity;
    }

    /**
     * May be called before or after show, since the bean is read only when a button is tapped.
     */
    public void setShareData(ShareBean bean){
        mBean=bean;
    }

    public void setListener(OnShareClickListener listener){
        mListener=listener;
    }

    /**
     * The dialog appears only after the storage permissions are granted. On denial, a toast
     * reports that sharing failed and the dialog stays hidden.
     */
    @Override
    public void show() {
        PermissionHelper.getInstance().requestPermissions(mActivity, 999, new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Calls Dialog.show directly, because calling this class's show here would start
                // another permission request.
                ShareDialog.super.show();
            }

            @Override
            public void onDenied() {
                ToastUtil.show("缺少必要权限，分享失败");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.share_dialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        mTvWeChat = view.findViewById(R.id.tv_wechat);
        mTvWeChat.setOnClickListener(this);

        mTvWechatMoments = view.findViewById(R.id.tv_quan);
        mTvWechatMoments.setOnClickListener(this);

        mTvQQ = view.findViewById(R.id.tv_qq);
        mTvQQ.setOnClickListener(this);

        mTvQZone = view.findViewById(R.id.tv_qzone);
        mTvQZone.setOnClickListener(this);

        // Moves the window to the bottom and stretches it to the full screen width reported by
        // DensityUtil.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getScreenWidth();
        dialogWindow.setAttributes(lp);

    }

    /**
     * Dispatches by view id: tv_wechat and tv_quan go to WXShare, while tv_qq and the final else
     * go to QShare.
     */
    @Override
    public void onClick(View view) {
        if(mBean==null){
            dismiss();
            return;
        }

        // For example, a bean with only an image and an empty title, summary and url sends just
        // the image to chat. Adding a url alone switches to shareWebToChat, which is passed the
        // image too.
        if(view.getId()==R.id.tv_wechat){
            // 微信
            if(Judge.isEmpty(mBean.getTitle())&&Judge.isEmpty(mBean.getSummary())&&Judge.isEmpty(mBean.getUrl())){
                WXShare.getInstance(mActivity,mListener).shareImageToChat(mBean.getImagePathOrUrl());
            }else{
                WXShare.getInstance(mActivity,mListener).shareWebToChat(mBean.getTitle(),mBean.getSummary(),mBean.getUrl(),mBean.getImagePathOrUrl());
            }
        }else if(view.getId()==R.id.tv_quan){
            // 微信朋友圈
            if(Judge.isEmpty(mBean.getTitle())&&Judge.isEmpty(mBean.getSummary())&&Judge.isEmpty(mBean.getUrl())){
                WXShare.getInstance(mActivity,mListener).shareImageToMoment(mBean.getImagePathOrUrl());
            }else{
                WXShare.getInstance(mActivity,mListener).shareWebToMoment(mBean.getTitle(),mBean.getSummary(),mBean.getUrl(),mBean.getImagePathOrUrl());
            }
        }else if(view.getId()==R.id.tv_qq){
            // QQ好友
            if(Judge.isEmpty(mBean.getTitle())&&Judge.isEmpty(mBean.getSummary())&&Judge.isEmpty(mBean.getUrl())){
                QShare.getInstance(mActivity,mListener).shareImageToQQ(mBean.getImagePathOrUrl());
            }else{
                QShare.getInstance(mActivity,mListener).shareWebToQQ(mBean.getTitle(),mBean.getSummary(),mBean.getUrl(),mBean.getImagePathOrUrl());
            }
        }else {
            // QQ空间
            if(Judge.isEmpty(mBean.getTitle())&&Judge.isEmpty(mBean.getSummary())&&Judge.isEmpty(mBean.getUrl())){
                QShare.getInstance(mActivity,mListener).shareImageToQZone(mBean.getImagePathOrUrl());
            }else{
                QShare.getInstance(mActivity,mListener).shareWebToQZone(mBean.getTitle(),mBean.getSummary(),mBean.getUrl(),mBean.getImagePathOrUrl());
            }
        }
        // Closes after any share call returns, whatever its outcome.
        dismiss();
    }
}
