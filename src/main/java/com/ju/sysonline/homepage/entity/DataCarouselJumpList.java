/*
 * Holds one entry of a carousel jump list: a video id and title plus free-form params and pubdate
 * strings. It is filled from JSON by DataCarouselJumpList$$JsonObjectMapper. It can be passed
 * between Android components as a Parcelable, with writeToParcel and the Parcel constructor
 * handling the four fields in the same order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataCarouselJumpList implements Serializable, Parcelable {

    /**
     * Defaults to 0 when the JSON omits it.
     */
    private long videoId;

    private String videoTitle;

    private String params;

    private String pubdate;

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (id, title, params, pubdate) must match the reads in the Parcel constructor
        // exactly. Null strings survive the round trip as null.
        dest.writeLong(this.videoId);
        dest.writeString(this.videoTitle);
        dest.writeString(this.params);
        dest.writeString(this.pubdate);
    }

    public DataCarouselJumpList() {
    }

    /**
     * Used only through CREATOR. It reads the fields back in the order writeToParcel wrote them.
     */
    protected DataCarouselJumpList(Parcel in) {
        this.videoId = in.readLong();
        this.videoTitle = in.readString();
        this.params = in.readString();
        this.pubdate = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so its name and public static
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<DataCarouselJumpList> CREATOR = new Parcelable.Creator<DataCarouselJumpList>() {
        @Override
        public DataCarouselJumpList createFromParcel(Parcel source) {
            return new DataCarouselJumpList(source);
        }

        @Override
        public DataCarouselJumpList[] newArray(int size) {
            return new DataCarouselJumpList[size];
        }
    };
}
