/*
 * Carries a playback position and speed, moved as JSON through its own mapper.
 */
package com.ju.middleware.data.social;

import java.io.Serializable;

/**
 * 视频播放速度的数据类
 */

public class VideoPlaySpeedData implements Serializable {
    public int position;//视频播放的位置
    public int speed;  //音视频播放速度

    @Override
    public String toString() {
        return "VideoPlaySpeedData{" +
                ", speed=" + speed +
                '}';
    }
}
