/*
 * Commands that move playback to the next or previous video, each flagged by whether the user
 * asked.
 */
package com.ju.component.publicbusiness.detail.component.mediaguide;

public interface IDetailMediaService {

    /**
     * 切换下一个视频
     */
    void switchNextVideo(boolean fromUser);

    /**
     * 切换上一个视频
     */
    void switchPreviousVideo(boolean fromUser);
}
