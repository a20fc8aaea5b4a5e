package com.minobex.organ.commonlib.widget.common_dialog;

/**
 * Told the text the user chose to copy.
 */
public interface OnCopyListener {
    /**
     * text is the string offered for copying.
     */
    void onCopyClick(String text);
}
