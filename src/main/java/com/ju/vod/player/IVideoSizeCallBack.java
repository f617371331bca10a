/*
 * Callback through which a listener is told a video's new width and height.
 */
package com.ju.vod.player;

/**
 * 视频尺寸变化回调
 */
public interface IVideoSizeCallBack {
    public void onVideoSizeChanged(int width, int height);
}
