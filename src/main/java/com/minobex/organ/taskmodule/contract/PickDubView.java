/*
 * Receives one of four outcomes of a pick-dub load: a PickDubH5Bean, an empty state, a warning or
 * an error.
 */
package com.minobex.organ.taskmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.taskmodule.bean.PickDubH5Bean;

public interface PickDubView extends BaseContract.IView {
    void showEmptyState();

    void showPickDubWarning(String warning);

    void showPickDubError(String msg);

    void showPickDubH5(PickDubH5Bean bean);
}
