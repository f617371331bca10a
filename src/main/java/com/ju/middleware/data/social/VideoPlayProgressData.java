/*
 * Holds one video's playback state, which is moved as JSON through its LoganSquare mapper and is
 * also Java-serializable.
 */
package com.ju.middleware.data.social;

import java.io.Serializable;

/**
 * 视频播放进度的数据类
 */

public class VideoPlayProgressData implements Serializable  {
    public String title;//视频标题
    public int duration;//视频时长
    public int position;//视频播放的位置
    public int index;//视频对应的index

    public boolean show;//视频是否展示
    public boolean isPauseAutoTime;//是否已经暂停了自动播放的时间
    public boolean isShowNextVideo;//是否在播放下一个视频的时候显示有新的视频准备播放了

    public String uniqueId;//当前视频的唯一标志

    public int speed;  //音视频播放速度

    /**
     * Lists every field for logging.
     */
    @Override
    public String toString() {
        return "VideoPlayProgressData{" +
                "title='" + title + '\'' +
                ", duration=" + duration +
                ", position=" + position +
                ", index=" + index +
                ", show=" + show +
                ", isPauseAutoTime=" + isPauseAutoTime +
                ", isShowNextVideo=" + isShowNextVideo +
                ", uniqueId=" + uniqueId +
                ", speed=" + speed +
                '}';
    }
}
