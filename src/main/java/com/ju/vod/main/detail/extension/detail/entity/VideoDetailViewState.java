/*
 * Flags whether this page's video play flow has started; reset sets it back to false.
 */
package com.ju.vod.main.detail.extension.detail.entity;

public class VideoDetailViewState {

    /**
     * 本页视频播放流程是否开始了
     */
    public boolean viewStarted;

    public VideoDetailViewState() {

    }

    public void reset() {
        viewStarted = false;
    }
}
