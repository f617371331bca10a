/*
 * Carries whether the video has switched into fullscreen or out of it.
 */
package com.ju.middleware.ui.adapt.lb;

/**
 * 视频全屏与非全屏切换通知事件
 */
public class LBFullScreenEvent {
    public boolean mIsFullscreen;

    public LBFullScreenEvent(boolean isFullscreen) {
        this.mIsFullscreen = isFullscreen;
    }
}
