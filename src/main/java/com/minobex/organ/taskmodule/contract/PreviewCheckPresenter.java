package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

/**
 * Loads preview checking for a group, or clears the preview.
 */
public interface PreviewCheckPresenter extends BaseContract.IPresenter {
    void loadPreviewCheck(String groupId);

    void clearPreview();
}
