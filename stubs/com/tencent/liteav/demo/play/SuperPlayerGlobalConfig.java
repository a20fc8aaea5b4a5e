// Stand-in for the Tencent SuperPlayer demo's global settings (com.tencent.liteav.demo.play: demo
// source, not an artifact any registry serves).
package com.tencent.liteav.demo.play;

import com.tencent.rtmp.TXLiveConstants;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    public boolean enableHWAcceleration = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
