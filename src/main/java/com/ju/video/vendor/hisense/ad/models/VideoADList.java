/*
 * List of Video ads built on ADList that also owns one MediaInfo for the media the ads go with.
 * That MediaInfo object is created once and never swapped. setMedia and the copying path pass new
 * data to its set method, and getMediaInfo returns the same owned object.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;

public class VideoADList extends ADList<Video> {

    // static *************************
    private final static String TAG = "VideoADList2";

    // var *************************
    private final MediaInfo media = new MediaInfo(); // 需要的媒体信息

    //////////////////////////////////////////
    // constructors
    //////////////////////////////////////////
    public VideoADList(int adType) {
        // Only this constructor sets the PATCH license; the single-ad constructor leaves the fresh
        // MediaInfo as it is.
        super(adType, 1);
        // 设置获取的媒体信息的License
        media.license = "PATCH";
    }

    /**
     * The parameter's static type makes set resolve to the inherited overload, so no media is
     * copied here, even when the argument is a VideoADList.
     */
    public VideoADList(ADList<Video> aList) {
        super(aList.getADType(), 1);
        set(aList);
    }

    public VideoADList(VideoADList vList) {
        super(vList.getADType(), 1);
        set(vList);
    }

    public VideoADList(int adType, Video ad) {
        super(adType, 1);
        add(ad);
        setTS(ad.ts);
        setLabels(ad.labels);
    }

    /**
     * Changes the contents of the owned MediaInfo rather than the reference, so earlier
     * getMediaInfo results see the change.
     */
    public void setMedia(MediaInfo media) {
        LogUtil.i(TAG, "set media called, media=", media);
        this.media.set(media);
    }

    /**
     * Returns the owned object itself, so changes a caller makes to it show up in this list.
     */
    public MediaInfo getMediaInfo() {
        return media;
    }

    /**
     * Media is copied only when the base copy returns true and the source is not null.
     */
    public boolean set(VideoADList ads) {
        if (super.set(ads)) {
            if (ads != null) {
                setMedia(ads.getMediaInfo());
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoADList{");
        sb.append("super='").append(super.toString());
        if (Tools.isDebugMode()) {
            sb.append(", media=").append(media);
        }
        sb.append('}');
        return sb.toString();
    }
}
