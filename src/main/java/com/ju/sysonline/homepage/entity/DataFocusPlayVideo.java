/*
 * Holds a video id, a play type, a length and an array of play parameters, and can be passed
 * through an Android Parcel or Java serialization. The JSON mapper reads and writes the public
 * playParamList field directly and uses the accessors for the other three values.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 焦点图推荐视频
 */
public class DataFocusPlayVideo implements Serializable,Parcelable{
    private String videoId;//视频id
    public DataPlayParams[] playParamList;//播放列表
    private int ptype;//播放类型
    private int timeLength;//视频时长

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    /**
     * Reads in the same order that writeToParcel writes: array, id, type, length. A Parcel carries
     * no field names, so any change on one side must be mirrored on the other, or later fields
     * read the wrong data.
     */
    protected DataFocusPlayVideo(Parcel in) {
        playParamList = in.createTypedArray(DataPlayParams.CREATOR);
        videoId = in.readString();
        ptype = in.readInt();
        timeLength = in.readInt();
    }

    public DataFocusPlayVideo() {
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor, and allocate
     * typed arrays of them, as createTypedArray does for DataPlayParams.
     */
    public static final Creator<DataFocusPlayVideo> CREATOR = new Creator<DataFocusPlayVideo>() {
        @Override
        public DataFocusPlayVideo createFromParcel(Parcel in) {
            return new DataFocusPlayVideo(in);
        }

        @Override
        public DataFocusPlayVideo[] newArray(int size) {
            return new DataFocusPlayVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedArray(playParamList, flags);
        parcel.writeString(videoId);
        parcel.writeInt(ptype);
        parcel.writeInt(timeLength);
    }
}
