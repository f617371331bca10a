/*
 * Three flags for the LB player: stay in full screen, skip the exit dialog, and entry not from the
 * launcher. The default constructor clears them all; set copies all three, or clears them on a
 * null source, and the copy constructor goes through set.
 */
package com.ju.lb.model;

/**
 * LB播放器的配置.
 */
public class LBPlayerConfig {
    public boolean alwaysFullScreen;// 是否一直保持全屏;联播窗口/滚动网络图片全屏需要播放器一直保持全屏
    public boolean disableExitDialog;// true:打开了精品点播、单点列表时，按back返回home.
    public boolean isNotLauncher;//不是launcher进入的，也就是从联播页面进入的

    /**
     * 默认构造器
     */
    public LBPlayerConfig() {
        reset();
    }

    /**
     * 复制构造器
     *
     * @param value 播放器配置
     */
    public LBPlayerConfig(LBPlayerConfig value) {
        this.set(value);
    }

    /**
     * 设置播放器配置
     *
     * @param value 播放器配置
     */
    public void set(LBPlayerConfig value) {
        if (value == null) {
            this.reset();
            return;
        }

        alwaysFullScreen = value.alwaysFullScreen;
        disableExitDialog = value.disableExitDialog;
        isNotLauncher = value.isNotLauncher;
    }

    /**
     * 重设播放器配置
     */
    public void reset() {
        alwaysFullScreen = false;
        disableExitDialog = false;
        isNotLauncher = false;
    }
}
