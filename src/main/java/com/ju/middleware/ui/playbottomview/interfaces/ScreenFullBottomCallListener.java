/*
 * Lets the page read the danmaku location and the mic, cinema window and voice states, and update
 * the follow status.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

/**
 * 页面跳转到 菜单栏 回调接口
 */
public interface ScreenFullBottomCallListener {

    public void updateFollowStatus(boolean isDanmaStatus);

    public int getDanmaLocation();

    public int getMicStatus();

    public int getCinameWindowStatus();

    public int getCinameVoiceStatus();

}
