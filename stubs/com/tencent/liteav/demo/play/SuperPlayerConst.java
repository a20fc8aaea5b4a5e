// Stand-in for the Tencent SuperPlayer demo's constants (com.tencent.liteav.demo.play: demo source, not
// an artifact any registry serves).
package com.tencent.liteav.demo.play;

public class SuperPlayerConst {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_LOADING = 3;
    public static final int PLAYSTATE_END = 4;
    public static final int PLAYTYPE_VOD = 1;
    public static final int PLAYTYPE_LIVE = 2;
}
