/*
 * Holds one short media item: its own id, a video id, a title and three picture strings, one of
 * them marked small. Getters and setters are the only way in, and the JSON mapper uses them. The
 * class also implements Serializable and Parcelable, and writeToParcel and the Parcel constructor
 * keep the same field order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataShortMedia implements Serializable, Parcelable {
    /**
     * Defaults to 0 when never set, since a primitive cannot be null.
     */
    private long shortMediaId;
    private long videoId;
    private String title;
    private String frontPic;
    // 小图
    private String frontPicSmall;
    private String focusPic;

    public long getShortMediaId() {
        return shortMediaId;
    }

    public void setShortMediaId(long shortMediaId) {
        this.shortMediaId = shortMediaId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getFrontPicSmall() {
        return frontPicSmall;
    }

    public void setFrontPicSmall(String frontPicSmall) {
        this.frontPicSmall = frontPicSmall;
    }

    public String getFocusPic() {
        return focusPic;
    }

    public void setFocusPic(String focusPic) {
        this.focusPic = focusPic;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while the ids are not, so a null title prints as
        // title='null'.
        return "DataShortMedia{" +
                "shortMediaId=" + shortMediaId +
                ", videoId=" + videoId +
                ", title='" + title + '\'' +
                ", frontPic='" + frontPic + '\'' +
                ", frontPicSmall='" + frontPicSmall + '\'' +
                ", focusPic='" + focusPic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Nothing here needs special Parcel handling such as file descriptors, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two longs and then four strings. The Parcel constructor must read them in exactly
        // this sequence, or the values shift between fields.
        dest.writeLong(this.shortMediaId);
        dest.writeLong(this.videoId);
        dest.writeString(this.title);
        dest.writeString(this.frontPic);
        dest.writeString(this.frontPicSmall);
        dest.writeString(this.focusPic);
    }

    public DataShortMedia() {
    }

    /**
     * Mirrors writeToParcel: the two longs first, then title, frontPic, frontPicSmall and
     * focusPic.
     */
    protected DataShortMedia(Parcel in) {
        this.shortMediaId = in.readLong();
        this.videoId = in.readLong();
        this.title = in.readString();
        this.frontPic = in.readString();
        this.frontPicSmall = in.readString();
        this.focusPic = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<DataShortMedia> CREATOR = new Creator<DataShortMedia>() {
        @Override
        public DataShortMedia createFromParcel(Parcel source) {
            return new DataShortMedia(source);
        }

        @Override
        public DataShortMedia[] newArray(int size) {
            return new DataShortMedia[size];
        }
    };
}
