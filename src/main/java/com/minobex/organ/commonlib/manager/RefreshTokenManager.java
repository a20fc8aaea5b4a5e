/*
 * Singleton front for token refresh and usage-time reporting. It builds one RefreshTokenPresenter,
 * created with a null argument, and each public method writes a debug log line and then calls the
 * matching presenter method. The pos argument of refreshToken only labels the log entry, which
 * shows where a refresh was requested.
 */
package com.minobex.organ.commonlib.manager;

import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.organ.commonlib.mvp.RefreshTokenPresenter;

public class RefreshTokenManager {
    private static volatile RefreshTokenManager instance;
    private RefreshTokenPresenter presenter;

    private RefreshTokenManager() {
        presenter = new RefreshTokenPresenter(null);
    }

    public static RefreshTokenManager getInstance() {
        if (instance == null) {
            synchronized (RefreshTokenManager.class) {
                if (instance == null) {
                    instance = new RefreshTokenManager();
                }
            }
        }
        return instance;
    }

    public void refreshToken(String pos) {
        XLog.debug("刷新token：" + pos);
        presenter.refreshToken();
    }

    public void useTime() {
        XLog.debug("记录使用时间");
        presenter.useTime();
    }

}
