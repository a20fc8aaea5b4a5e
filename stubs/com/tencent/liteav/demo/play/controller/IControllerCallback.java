// Stand-in for the Tencent SuperPlayer demo's controller callback (com.tencent.liteav.demo.play: demo
// source, not an artifact any registry serves).
package com.tencent.liteav.demo.play.controller;

import com.tencent.liteav.demo.play.bean.TCVideoQuality;

public interface IControllerCallback {
    void onSwitchPlayMode(int requestPlayMode);

    void onBackPressed(int playMode);

    void onFloatPositionChange(int x, int y);

    void onPause();

    void onResume();

    void onSeekTo(int position);

    void onResumeLive();

    void onDanmuToggle(boolean isOpen);

    void onSnapshot();

    void onQualityChange(TCVideoQuality quality);

    void onSpeedChange(float speedLevel);

    void onMirrorToggle(boolean isMirror);

    void onHWAccelerationToggle(boolean isAccelerate);
}
