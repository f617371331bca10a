/*
 * Carries one request to show or hide the player tip view, with its text and its full-screen and
 * VIP flags. The fields are set directly, and toString leaves out isFullScreen.
 */
package com.ju.vod.main.detail.extension.detail.plugin;

public class VideoPlayEvent {

    public boolean isShowTipView;

    public boolean isHideTipView;

    public boolean isFullScreen;

    public String mTip;

    public boolean isVipTip;

    @Override
    public String toString() {
        return "VideoPlayEvent{" +
                "isShowTipView=" + isShowTipView +
                ", isHideTipView=" + isHideTipView +
                ", mTip='" + mTip + '\'' +
                ", isVipTip=" + isVipTip +
                '}';
    }
}
