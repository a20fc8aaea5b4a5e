/*
 * Holds the server's answer about the newest version: its name, the text describing it and where
 * to download it, all null until set.
 */
package com.minobex.organ.commonlib.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * Newest app version offered by the server (answer of the update check).
 */
public class VersionBean extends BaseBean {
    private String versionName;
    private String content;
    /**
     * Stored as given; no check that the address parses.
     */
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
