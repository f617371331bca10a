/*
 * Extends MediaInfo with a channel id and a vod flag. reset and set call the parent first and then
 * keep these two fields in step, clearing them whenever the source is not this subclass.
 */
package com.ju.lb.model;

import com.ju.video.play.model.MediaInfo;

/**
 * Vod 的播放信息
 */
public class VodVideoMediaInfo extends MediaInfo {

    /**
     * -1 marks that no channel is set; reset and set restore it.
     */
    public int channelId = -1;
    public boolean isVodVideo = false;

    public VodVideoMediaInfo() {

    }

    public VodVideoMediaInfo(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void reset() {
        super.reset();
        channelId = -1;
        isVodVideo = false;
    }

    @Override
    public void set(MediaInfo info) {
        super.set(info);
        // A plain MediaInfo or null clears channelId to -1 and isVodVideo to false, so stale
        // values do not remain after copying from a base instance.
        if (info != null && (info instanceof VodVideoMediaInfo)) {
            VodVideoMediaInfo vodInfo = (VodVideoMediaInfo) info;
            channelId = vodInfo.channelId;
            isVodVideo = vodInfo.isVodVideo;
        }else {
            channelId = -1;
            isVodVideo = false;
        }
    }

    @Override
    public String toString() {
        return "VodVideoMediaInfo-isVodVideo:"+isVodVideo+",channelId:" + channelId + ",super:"+super.toString();
    }
}
