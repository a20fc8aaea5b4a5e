package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.PreviewCheckBean;

/**
 * showPreviewDetail passes the unit and homework names on to the next screen.
 */
public interface PreviewCheckView extends BaseContract.IView {
    void showPreviewCheck(PreviewCheckBean bean);

    void showPreviewError(String msg);

    void showPreviewEmpty();

    void showPreviewDetail(String unitName,String homeworkName);

    void showPreviewFailure(String msg);

    void showPreviewMessage(String msg);
}
