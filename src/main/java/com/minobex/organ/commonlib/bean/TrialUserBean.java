package com.minobex.organ.commonlib.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * Trial account data of a teacher; expireTime is epoch milliseconds.
 */
public class TrialUserBean extends BaseBean {
    /**
     * 0 when absent, so it is already past against the current time.
     */
    private long expireTime;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
