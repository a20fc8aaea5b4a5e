package com.minobex.organ.commonlib.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * Token pair of a session: the access token goes on every request, the refresh token renews it.
 */
public class UserCenterBean extends BaseBean {
    /**
     * Nothing here checks or renews the tokens; both stay null until set or parsed.
     */
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
