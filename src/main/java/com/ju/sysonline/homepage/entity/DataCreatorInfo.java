/*
 * Holds four int fields and a type code string, and carries them by Java serialization, by Android
 * Parcel, and by JSON through its setters. In the Parcel path, writeToParcel and the Parcel
 * constructor share one fixed field order, four ints and then the string, because a Parcel stores
 * only values and no names.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataCreatorInfo implements Serializable, Parcelable {
    private int followingCount;
    /**
     * 获赞数量
     */
    private int praiseNum;
    /**
     * 视频数量
     */
    private int videoCount;
    /**
     * Stored as a plain int; no code here interprets its values.
     */
    private int authorSource;
    private String typeCode;

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getAuthorSource() {
        return authorSource;
    }

    public void setAuthorSource(int authorSource) {
        this.authorSource = authorSource;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Counters are printed bare and typeCode is wrapped in quotes, so a null typeCode shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "DataCreatorInfo{" +
                ", followingCount=" + followingCount +
                ", praiseNum=" + praiseNum +
                ", videoCount=" + videoCount +
                ", authorSource=" + authorSource +
                ", typeCode='" + typeCode + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor's reads exactly; inserting a field in only
     * one of the two would shift typeCode onto int bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.followingCount);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.authorSource);
        dest.writeString(this.typeCode);
    }

    /**
     * The JSON mapper needs this empty instance to fill through the setters.
     */
    public DataCreatorInfo() {
    }

    /**
     * Mirrors writeToParcel: four ints, then a string that may come back null.
     */
    protected DataCreatorInfo(Parcel in) {
        this.followingCount = in.readInt();
        this.praiseNum = in.readInt();
        this.videoCount = in.readInt();
        this.authorSource = in.readInt();
        this.typeCode = in.readString();
    }

    /**
     * Android looks up this field by its exact name when it rebuilds the type from a Parcel.
     */
    public static final Parcelable.Creator<DataCreatorInfo> CREATOR = new Parcelable.Creator<DataCreatorInfo>() {
        @Override
        public DataCreatorInfo createFromParcel(Parcel source) {
            return new DataCreatorInfo(source);
        }

        @Override
        public DataCreatorInfo[] newArray(int size) {
            return new DataCreatorInfo[size];
        }
    };
}
