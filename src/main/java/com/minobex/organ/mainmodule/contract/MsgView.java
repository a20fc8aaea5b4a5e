package com.minobex.organ.mainmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.mainmodule.bean.MsgBean;

import java.util.List;

/**
 * Message list view; only a success callback is declared, so load errors reach no view method.
 */
public interface MsgView extends BaseContract.IView {

    void showMessages(List<MsgBean> msgBeans);
}
