package com.minobex.organ.mainmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * One home banner: its picture and the link a tap routes to (may be empty).
 */
public class BannerBean extends BaseBean {
    private String picUrl;
    /**
     * May be empty, so check it before routing a tap.
     */
    private String linkUrl;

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
}
