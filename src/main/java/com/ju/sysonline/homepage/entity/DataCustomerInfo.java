/*
 * Describes one user through public fields: an id, display strings, follow counters, a big-V flag
 * with its icon tag list, and provider and type strings. The fields are public because the JSON
 * mapper reads and writes them directly. The class also moves between components through
 * Serializable and through Android's Parcel. In the Parcel path, writeToParcel and the Parcel
 * constructor share one fixed order. The tag list travels through Parcel's generic list encoding,
 * and the class loader of DataHallInfo.BigVTagBean is what lets its items be found again on read.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户实体类
 */
public class DataCustomerInfo implements Serializable, Parcelable {
    public long customerId;
    public String nickName;
    public String profileUuid;
    public String profileUrl;
    public int followStat;
    public int followingCount;
    public int followerCount;
    public int isBigV;
    public List<DataHallInfo.BigVTagBean> bigVTagIconList;

    public String distantTxt;
    public String provider;
    public String typeCode;

    /**
     * Held as the String "1" to match the String-typed provider field.
     */
    public static final String PROVIDER_WEIBO = "1";

    /**
     * The tag list is printed through its own toString, or as fixed text when it is null.
     */
    @Override
    public String toString() {
        return "DataCustomerInfo{" +
                "customerId='" + customerId + '\'' +
                ", nickName=" + nickName +
                ", profileUuid=" + profileUuid +
                ", profileUrl=" + profileUrl +
                ", followStat=" + followStat +
                ", followingCount=" + followingCount +
                ", followerCount=" + followerCount +
                ", distantTxt=" + distantTxt +
                ", provider=" + provider +
                ", isBigV=" + isBigV +
                ", bigVTagIconList=" + (bigVTagIconList != null ? bigVTagIconList.toString() : "bigVTagIconList is null") +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in this exact order, with the tag list in the middle, so the Parcel
     * constructor must read the list at that same point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.customerId);
        dest.writeString(this.nickName);
        dest.writeString(this.profileUuid);
        dest.writeString(this.profileUrl);
        dest.writeInt(this.followStat);
        dest.writeInt(this.followingCount);
        dest.writeInt(this.followerCount);
        dest.writeInt(this.isBigV);
        // writeList tags each item with its type so that readList can rebuild it, which requires
        // each item to be a type that Parcel can write.
        dest.writeList(this.bigVTagIconList);
        dest.writeString(this.distantTxt);
        dest.writeString(this.provider);
        dest.writeString(this.typeCode);
    }

    public DataCustomerInfo() {
    }

    /**
     * Reads back in writeToParcel's order: a long, three strings, four ints, the list, then three
     * strings.
     */
    protected DataCustomerInfo(Parcel in) {
        this.customerId = in.readLong();
        this.nickName = in.readString();
        this.profileUuid = in.readString();
        this.profileUrl = in.readString();
        this.followStat = in.readInt();
        this.followingCount = in.readInt();
        this.followerCount = in.readInt();
        this.isBigV = in.readInt();
        // The list is created before readList fills it, so after this constructor bigVTagIconList
        // is never null.
        this.bigVTagIconList = new ArrayList<>();
        // Parcel uses this class loader to resolve the item classes recorded by writeList.
        in.readList(this.bigVTagIconList, DataHallInfo.BigVTagBean.class.getClassLoader());
        this.distantTxt = in.readString();
        this.provider = in.readString();
        this.typeCode = in.readString();
    }

    /**
     * Android finds this field by its exact name when it unparcels a DataCustomerInfo.
     */
    public static final Parcelable.Creator<DataCustomerInfo> CREATOR = new Parcelable.Creator<DataCustomerInfo>() {
        @Override
        public DataCustomerInfo createFromParcel(Parcel source) {
            return new DataCustomerInfo(source);
        }

        @Override
        public DataCustomerInfo[] newArray(int size) {
            return new DataCustomerInfo[size];
        }
    };
}
