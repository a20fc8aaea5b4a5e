package com.minobex.organ.commonlib.widget.common_dialog;

import android.view.View;

/**
 * Buttons of the share-class dialog; the share ones get the card view to turn into an image.
 */
public interface OnShareListener {
    /**
     * view is the card, which can be drawn into a bitmap with View2BitmapUtils.createBitmap.
     */
    void onShareWechatClick(View view);

    void onShareQQClick(View view);

    void onCancelClick();

    void onCopyClick(String text);
}
