// Stand-in for the Tencent SuperPlayer demo's quality bean (com.tencent.liteav.demo.play: demo source,
// not an artifact any registry serves).
package com.tencent.liteav.demo.play.bean;

public class TCVideoQuality {
    public int index;
    public int bitrate;
    public String name;
    public String title;
    public String url;

    public TCVideoQuality() {
    }

    public TCVideoQuality(int index, String title, String url) {
        this.index = index;
        this.title = title;
        this.url = url;
    }
}
