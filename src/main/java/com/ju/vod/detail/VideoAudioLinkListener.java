/*
 * Single callback asking the implementer to load video-audio linkage data.
 */
package com.ju.vod.detail;

public interface VideoAudioLinkListener {
    /**
     * 加载视听联动数据
     */
    void loadVideoAudioLinkData();
}
