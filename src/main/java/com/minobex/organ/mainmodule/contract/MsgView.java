package com.minobex.organ.mainmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.mainmodule.bean.MsgBean;

import java.util.List;

/**
 * Message list view: a loaded page or the failure of its request.
 */
public interface MsgView extends BaseContract.IView {

    void showMessages(List<MsgBean> msgBeans);

    void showMessagesError(String msg);
}
