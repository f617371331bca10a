/*
 * Data holder of four int and three string fields, filled from JSON by its mapper and carried
 * between Android components by Java serialization or as a Parcel.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 播放方案，包括播放方案id、资费、播放地址等
 */
public class PlayWay implements Serializable, Parcelable {

    /**
     * The int fields default to 0 when the JSON lacks their keys.
     */
    public int mId;
    public int mFee;
    public String mVideoPlayUrl;

    public String mVideoPlayParam;
    public String mVideoQuality;
    public int mIsCrypt;
    public int mFeeSeconds;

    @Override
    public int describeContents() {
        return 0;
    }

    public PlayWay() {
    }

    /**
     * Ints and strings are written interleaved. The Parcel constructor must read them in this
     * exact order, because Parcel data carries no field names and a swapped pair of ints would
     * load into the wrong fields without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeInt(this.mFee);
        dest.writeString(this.mVideoPlayUrl);
        dest.writeString(this.mVideoPlayParam);
        dest.writeString(this.mVideoQuality);
        dest.writeInt(this.mIsCrypt);
        dest.writeInt(this.mFeeSeconds);
    }

    /**
     * Mirrors the order in writeToParcel. It is reached only through CREATOR.
     */
    protected PlayWay(Parcel in) {
        this.mId = in.readInt();
        this.mFee = in.readInt();
        this.mVideoPlayUrl = in.readString();
        this.mVideoPlayParam = in.readString();
        this.mVideoQuality = in.readString();
        this.mIsCrypt = in.readInt();
        this.mFeeSeconds = in.readInt();
    }

    /**
     * Android looks up this field under the name CREATOR to recreate PlayWay instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<PlayWay> CREATOR = new Creator<PlayWay>() {
        @Override
        public PlayWay createFromParcel(Parcel source) {
            return new PlayWay(source);
        }

        @Override
        public PlayWay[] newArray(int size) {
            return new PlayWay[size];
        }
    };
}
