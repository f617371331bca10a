/*
 * Holds one ranking row of string and int identifiers, a modification time and play counts. Its
 * JSON mapper fills it through the public fields, and Android components can pass it as a
 * Parcelable or a Serializable value.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataRankInfo implements Serializable, Parcelable {

    public DataRankInfo() {
    }
    /**
     * 第三方网站标识
     */
    public String srcId;

    /**
     * 供应商Id
     */
    public int venderId;

    /**
     * 供应商名称
     */
    public String venderName;

    /**
     * 修改时间
     */
    public long modifiedTime;
    /**
     * 在线播放量
     */
    public int online;
    /**
     * 来源类型
     */
    public int sourceType;
    /**
     * 总播放量
     */
    public int total;

    /**
     * This count is kept as a long, unlike total, so values past the int range survive.
     */
    public long playCount;

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.srcId);
        dest.writeInt(this.venderId);
        dest.writeString(this.venderName);
        dest.writeLong(this.modifiedTime);
        dest.writeInt(this.online);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.total);
        dest.writeLong(this.playCount);
    }

    /**
     * Reads in exactly writeToParcel's order, srcId first and playCount last.
     */
    protected DataRankInfo(Parcel in) {
        this.srcId = in.readString();
        this.venderId = in.readInt();
        this.venderName = in.readString();
        this.modifiedTime = in.readLong();
        this.online = in.readInt();
        this.sourceType = in.readInt();
        this.total = in.readInt();
        this.playCount = in.readLong();
    }

    /**
     * Android calls this creator to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<DataRankInfo> CREATOR = new Parcelable.Creator<DataRankInfo>() {
        @Override
        public DataRankInfo createFromParcel(Parcel source) {
            return new DataRankInfo(source);
        }

        @Override
        public DataRankInfo[] newArray(int size) {
            return new DataRankInfo[size];
        }
    };
}
