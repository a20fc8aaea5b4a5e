package com.minobex.organ.mainmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * One start page: its picture, the link a tap opens and how many seconds it shows.
 */
public class SplashBean extends BaseBean {
    private String picUrl;
    private String linkUrl;
    /**
     * In seconds, not milliseconds, so convert it before using it as a timer delay.
     */
    private int showTime;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
