package com.minobex.organ.commonlib.share;

/**
 * What ShareDialog shares: a web page (title, summary, url and a thumbnail image), or, with
 * those three empty, just the image.
 */
public class ShareBean {
    private String title;
    private String summary;
    private String url;
    private String imagePathOrUrl;

    /**
     * Values are kept as given, nulls included. There are no setters, so only this factory fills a
     * bean.
     */
    public static ShareBean createWebBean(String title, String summary, String url, String imagePathOrUrl) {
        ShareBean bean = new ShareBean();
        bean.title = title;
        bean.summary = summary;
        bean.url = url;
        bean.imagePathOrUrl = imagePathOrUrl;
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePathOrUrl() {
        return imagePathOrUrl;
    }
}
