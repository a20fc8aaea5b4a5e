// Stand-in for the Tencent SuperPlayer demo's model (com.tencent.liteav.demo.play: demo source, not an
// artifact any registry serves).
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String url;
    public String title;
}
