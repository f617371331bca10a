/*
 * Holds one entry of LiveData's wramVideoLists: a URL string for each of five video qualities,
 * plus a default marker. It is filled and read only through getters and setters, and toString
 * prints every field.
 */
package com.ju.lb.scene.channel.live.liveInfo;

/**
 * 告警 视频Bean
 */
public class LiveWramVideoList {
    /**
     * One URL per quality, from ld through four (4K). Each field is independent, and any of them
     * stays null until its setter is called.
     */
    private String mLiveWramVideold;//告警视频Ld
    private String mLiveWramVideosd;//告警视频Sd
    private String mLiveWramVideohd;//告警视频hd
    private String mLiveWramVideobd;//告警视频bd
    private String mLiveWramVideofour;//告警视频4K
    /**
     * Stored only as a string next to the five URLs. Nothing in this class maps it to one of those
     * fields, so any choice of URL happens in the code that reads it.
     */
    private String mLiveWramVideoDefault;//当前视频播放分辨率

    public String getmLiveWramVideold() {
        return mLiveWramVideold;
    }

    public void setmLiveWramVideold(String mLiveWramVideold) {
        this.mLiveWramVideold = mLiveWramVideold;
    }

    public String getmLiveWramVideosd() {
        return mLiveWramVideosd;
    }

    public void setmLiveWramVideosd(String mLiveWramVideosd) {
        this.mLiveWramVideosd = mLiveWramVideosd;
    }

    public String getmLiveWramVideohd() {
        return mLiveWramVideohd;
    }

    public void setmLiveWramVideohd(String mLiveWramVideohd) {
        this.mLiveWramVideohd = mLiveWramVideohd;
    }

    public String getmLiveWramVideobd() {
        return mLiveWramVideobd;
    }

    public void setmLiveWramVideobd(String mLiveWramVideobd) {
        this.mLiveWramVideobd = mLiveWramVideobd;
    }

    public String getmLiveWramVideofour() {
        return mLiveWramVideofour;
    }

    public void setmLiveWramVideofour(String mLiveWramVideofour) {
        this.mLiveWramVideofour = mLiveWramVideofour;
    }

    public String getmLiveWramVideoDefault() {
        return mLiveWramVideoDefault;
    }

    public void setmLiveWramVideoDefault(String mLiveWramVideoDefault) {
        this.mLiveWramVideoDefault = mLiveWramVideoDefault;
    }

    /**
     * Lists all six fields in the order they are declared, with null ones shown as the text null.
     */
    @Override
    public String toString() {
        return "LiveWramVideoList{" +
                "mLiveWramVideold='" + mLiveWramVideold + '\'' +
                ", mLiveWramVideosd='" + mLiveWramVideosd + '\'' +
                ", mLiveWramVideohd='" + mLiveWramVideohd + '\'' +
                ", mLiveWramVideobd='" + mLiveWramVideobd + '\'' +
                ", mLiveWramVideofour='" + mLiveWramVideofour + '\'' +
                ", mLiveWramVideoDefault='" + mLiveWramVideoDefault + '\'' +
                '}';
    }
}
