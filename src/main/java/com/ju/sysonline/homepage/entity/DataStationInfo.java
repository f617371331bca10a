/*
 * Holds one station record, read from JSON through its LoganSquare mapper and carried between
 * Android components as a Parcelable, with Serializable as a second route.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 歌单(电台)信息Bean
 *
 */
@JsonObject
public class DataStationInfo implements Serializable,Parcelable {
    /**
     * 媒资来源id
     */
    @JsonField
    public String srcId;
    /**
     * 栏目类别id
     */
    @JsonField
    public long[] categoryIds;
    /**
     * 栏目类别名称
     */
    @JsonField
    public List<String> categoryNames;
    /**
     * 供应商id
     */
    @JsonField
    public int venderId;
    /**
     * 在线媒资数目
     */
    @JsonField
    public int online;
    /**
     * 媒资总数目
     */
    @JsonField
    public int total;
    /**
     * 播放次数
     */
    @JsonField
    public int playCount;
    /**
     * 媒体类型
     */
    @JsonField
    public int sourceType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because a Parcel stores no
        // field names and reordering either side shifts every later value.
        dest.writeString(this.srcId);
        dest.writeLongArray(this.categoryIds);
        dest.writeStringList(this.categoryNames);
        dest.writeInt(this.venderId);
        dest.writeInt(this.online);
        dest.writeInt(this.total);
        dest.writeInt(this.playCount);
        dest.writeInt(this.sourceType);
    }

    /**
     * The JSON mapper creates instances through this public no-argument constructor.
     */
    public DataStationInfo() {
    }

    protected DataStationInfo(Parcel in) {
        this.srcId = in.readString();
        // createLongArray and createStringArrayList return null when null was written, so null
        // fields survive the round trip.
        this.categoryIds = in.createLongArray();
        this.categoryNames = in.createStringArrayList();
        this.venderId = in.readInt();
        this.online = in.readInt();
        this.total = in.readInt();
        this.playCount = in.readInt();
        this.sourceType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and typed arrays from a
     * Parcel, and it delegates to the protected constructor.
     */
    public static final Creator<DataStationInfo> CREATOR = new Creator<DataStationInfo>() {
        @Override
        public DataStationInfo createFromParcel(Parcel source) {
            return new DataStationInfo(source);
        }

        @Override
        public DataStationInfo[] newArray(int size) {
            return new DataStationInfo[size];
        }
    };
}
