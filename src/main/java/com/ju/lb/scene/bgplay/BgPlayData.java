/*
 * Holds the state of one background-playback item: its media id, the playback position that
 * BgPlayBusiness writes, and whether the background is an image or a video. isImage and isVideo
 * always return opposite values.
 */
package com.ju.lb.scene.bgplay;

import com.ju.lb.model.LBData;
import com.ju.lb.scene.frame.IMediaIdProvider;

public class BgPlayData extends LBData<BgPlayData> implements IMediaIdProvider {

    /**
     * A fresh instance reports "-1" rather than null until setMediaId is called.
     */
    public String mediaId = "-1";

    public long id;

    public int position;

    public int playState;

    public boolean isImageBgPlay = false;


    public BgPlayData() {
        super(8);
    }

    @Override
    public boolean isFroze() {
        return true;
    }

    /**
     * 是否图片背景播放
     *
     * @return 是
     */
    @Override
    public boolean isImage() {
        return isImageBgPlay;
    }

    /**
     * 是否是视频播放
     *
     * @return 是
     */
    @Override
    public boolean isVideo() {
        return !isImageBgPlay;
    }

    public void setImageBgPlay(boolean imageBgPlay) {
        isImageBgPlay = imageBgPlay;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
