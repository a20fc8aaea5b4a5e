package com.minobex.organ.commonlib.share;

/**
 * Told which target a share was handed to: 1 WeChat chat, 2 WeChat moments, 3 QQ, 4 QZone.
 */
public interface OnShareClickListener {
    /**
     * position is the target code 1 to 4, not a list index.
     */
    void onShareClick(int position);
}
