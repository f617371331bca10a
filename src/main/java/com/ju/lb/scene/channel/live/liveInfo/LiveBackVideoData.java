/*
 * Holds one live playback entry: a title, start and end times as longs, a default string, and five
 * further strings named ld, sd, hd, bd and four. It is a plain mutable bean. Fields change only
 * through their setters, which do no validation, so every string starts as null and both times
 * start at 0 until set.
 */
package com.ju.lb.scene.channel.live.liveInfo;

/**
 * 直播回看数据
 */

public class LiveBackVideoData {
    /**
     * Units are not fixed here, and nothing checks that the end time comes after the start time.
     */
    private long mEndTime;
    private long mStartTime;
    private String mTitle;
    /**
     * Kept apart from the five named variants; the class never falls back from one field to
     * another.
     */
    private String mLiveBackDefault;
    private String mLivebackld;
    private String mLivebacksd;
    private String mLivebackhd;
    private String mLivebackbd;
    private String mLivebackfour;

    public String getmLiveBackDefault() {
        return mLiveBackDefault;
    }

    public void setmLiveBackDefault(String mLiveBackDefault) {
        this.mLiveBackDefault = mLiveBackDefault;
    }

    public String getmLivebackld() {
        return mLivebackld;
    }

    public void setmLivebackld(String mLivebackld) {
        this.mLivebackld = mLivebackld;
    }

    public String getmLivebacksd() {
        return mLivebacksd;
    }

    public void setmLivebacksd(String mLivebacksd) {
        this.mLivebacksd = mLivebacksd;
    }

    public String getmLivebackhd() {
        return mLivebackhd;
    }

    public void setmLivebackhd(String mLivebackhd) {
        this.mLivebackhd = mLivebackhd;
    }

    public String getmLivebackbd() {
        return mLivebackbd;
    }

    public void setmLivebackbd(String mLivebackbd) {
        this.mLivebackbd = mLivebackbd;
    }

    public String getmLivebackfour() {
        return mLivebackfour;
    }

    public void setmLivebackfour(String mLivebackfour) {
        this.mLivebackfour = mLivebackfour;
    }

    public long getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order from their declaration, with the five variant
        // strings first. Strings appear in single quotes, and a null prints as the text null, so a
        // fresh instance shows mLivebackld='null' while the times print unquoted as mEndTime=0.
        return "LiveBackVideoData{" +
                "mLivebackld='" + mLivebackld + '\'' +
                ", mLivebacksd='" + mLivebacksd + '\'' +
                ", mLivebackhd='" + mLivebackhd + '\'' +
                ", mLivebackbd='" + mLivebackbd + '\'' +
                ", mLivebackfour='" + mLivebackfour + '\'' +
                ", mEndTime=" + mEndTime +
                ", mStartTime=" + mStartTime +
                ", mTitle='" + mTitle + '\'' +
                ", mLiveBackDefault='" + mLiveBackDefault + '\'' +
                '}';
    }
}
