/*
 * Lets the bottom bar read the current media info and the playback state it needs: preview limits,
 * whether a seek is in progress, and the intro and ending lengths.
 */
package com.ju.middleware.ui.videobottom.callback;

import com.ju.video.play.model.MediaInfo;

public interface VodVideoViewListener {

    /**
     * 返回当前的播放信息 MediaInfo
     */
    MediaInfo getMediaInfo();

    /**
     * 是否是试看
     */
    boolean isPreview();

    /**
     * The limit that applies when isPreview returns true.
     */
    int getPreviewLimit();

    /**
     * 正在seeking状态
     */
    boolean isSeeking();

    /**
     * 片头时长 毫秒
     */
    int getHeaderTime();

    /**
     * 片尾时长 毫秒
     */
    int getTailerTime();

}
