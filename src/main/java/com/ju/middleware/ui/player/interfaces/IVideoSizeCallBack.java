/*
 * Single-method callback that receives the new video width and height.
 */
package com.ju.middleware.ui.player.interfaces;

public interface IVideoSizeCallBack {
    void onVideoSizeChanged(int width, int height);
}
