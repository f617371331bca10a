/*
 * Declares learning-duration hooks that a video player reports into: first frame, full-screen,
 * state and buffering changes. It also has a lock check and a call that shows the unlock screen if
 * needed.
 */
package com.ju.component.edu.api;

public interface IEduWatchDurationApi {
    /**
     * 学习时长锁定规则
     */
    boolean isEduLocked();

    /**
     * 展示教育解锁方式界面
     */
    void showEduLockIfNeed();

    /**
     * 第一次开始渲染画面
     */
    void onFirstFrameStart(boolean b, String videoId, boolean normalPlay);

    /**
     * 是否处于全屏状态
     */
    void setFullScreen(boolean flag, String fromPage);

    /**
     * 状态转变
     */
    void onStateChanged(int state, String videoId, boolean b);

    /**
     * 缓存变化
     */
    void onBufferingChanged(boolean b, String s, boolean normalPlay);

}
