/*
 * Final share screen at "/task/shareTaskEnd". It shows the homework and unit names on a card over
 * a rounded background image. The WeChat and QQ buttons each follow the same steps: request
 * storage permissions; check that the client app is installed; render the card view into a bitmap
 * and save it through CopyMipmapToSdUtil; hand the path PIC_PATH + "/pic.png" to the matching
 * share helper; then finish. A denied permission only shows a toast and leaves the screen open.
 */
package com.minobex.organ.taskmodule.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.aicenter.xframe.utils.permission.PermissionHelper;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.share.CheckPackageUtil;
import com.minobex.organ.commonlib.share.CopyMipmapToSdUtil;
import com.minobex.organ.commonlib.share.OnShareClickListener;
import com.minobex.organ.commonlib.share.QShare;
import com.minobex.organ.commonlib.share.WXShare;
import com.minobex.organ.commonlib.utils.View2BitmapUtils;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.glides_widget.RoundedCornersTransformation;
import com.minobex.organ.taskmodule.R;

/**
 * 任务分享完界面
 */
@Route(path = "/task/shareTaskEnd")
public class ShareTaskEndActivity extends BaseActivity {

    /**
     * Both names are set by the generated injector from the extras of the same keys that
     * ShareTaskActivity sends, so these fields cannot be private.
     */
    @Autowired(name = "homeworkName")
    String homeworkName;
    @Autowired(name = "unitName")
    String unitName;

    private XActionBar actionBar;
    private CardView shareCard;

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_share_task_end;
    }

    @Override
    public void initView() {
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(10, 0);
        RequestOptions mOptions = RequestOptions.bitmapTransform(roundedCornersTransformation);
        // Loads the ic_bg_share mipmap into iv with the rounded-corner transform applied through
        // Glide RequestOptions.
        ImageLoader.getInstance().load((ImageView) findViewById(R.id.iv), R.mipmap.ic_bg_share, mOptions);

        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.setTitle("分享到家长群");
        // The view that is captured into the shared picture. The two names set just below are
        // drawn inside it, so they must be in place before a share button is tapped.
        shareCard = findViewById(R.id.cv_share);
        ((TextView) findViewById(R.id.tv_hw_name)).setText(homeworkName);
        ((TextView) findViewById(R.id.tv_unit_name)).setText(unitName);

        findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons use the same request code and permission pair. Each passes its own
                // callback, so the result is told apart by callback, not by code.
                PermissionHelper.getInstance().requestPermissions(ShareTaskEndActivity.this, 999, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The install check runs only after permissions are granted. If the client
                        // is missing, nothing is captured or saved.
                        if (!CheckPackageUtil.isWeChatAvailable()) {
                            ToastUtil.showToast("未安装微信客户端");
                            return;
                        }
                        // The card is captured and written out before the share call, which is
                        // given the file path rather than the bitmap. The share-click listener
                        // passed in does nothing.
                        Bitmap bmp = View2BitmapUtils.createBitmap(shareCard);
                        CopyMipmapToSdUtil.saveBitmap(bmp);
                        WXShare.getInstance(ShareTaskEndActivity.this, new OnShareClickListener() {
                            @Override
                            public void onShareClick(int position) {

                            }
                        }).shareImageToChat(CopyMipmapToSdUtil.PIC_PATH + "/pic.png");
                        // Finishes right after handing off the share, without waiting for its
                        // outcome.
                        finish();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast("缺少必要权限，分享失败");
                    }
                });

            }
        });
        // Same flow as the WeChat button, with the QQ install check and shareImageToQQ in their
        // place.
        findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.getInstance().requestPermissions(ShareTaskEndActivity.this, 999, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (!CheckPackageUtil.isQQClientAvailable()) {
                            ToastUtil.showToast("未安装QQ客户端");
                            return;
                        }
                        Bitmap bmp = View2BitmapUtils.createBitmap(shareCard);
                        CopyMipmapToSdUtil.saveBitmap(bmp);
                        QShare.getInstance(ShareTaskEndActivity.this, new OnShareClickListener() {
                            @Override
                            public void onShareClick(int position) {

                            }
                        }).shareImageToQQ(CopyMipmapToSdUtil.PIC_PATH + "/pic.png");
                        finish();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast("缺少必要权限，分享失败");
                    }
                });
            }
        });
    }

}
