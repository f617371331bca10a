/*
 * Holds one music album record, made of nine text fields and four int counters. The record can be
 * moved by Android Parcel or by Java serialization. writeToParcel and the Parcel constructor walk
 * the fields in one fixed sequence, and that sequence alone ties each value to its field, because
 * a Parcel carries no names. The JSON mapper reads and writes only through the public getters and
 * setters, so a property needs both to take part in JSON.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Java serialization uses the default field-by-field form, whose stream identity is computed from
 * the class shape. Adding, removing or renaming fields therefore changes it.
 */
public class MusicAlbumInfo implements Serializable , Parcelable {

    private String srcId;
    private String name;
    private String albumImg;
    private String description;

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    /**
     * These are ordinary instance fields even though they sit after the accessors. The ints stay 0
     * until they are set or parsed.
     */
    private String company;
    private int online;
    private int hot;
    private int playCount;
    private int total;
    private String venderId;

    private String publishTime;
    private String singerName;
    private String singerId;

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Prints all thirteen fields, showing unset strings as the text null.
     */
    @Override
    public String toString() {
        return "MusicAlbumInfo{" +
                "srcId='" + srcId + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", company='" + company + '\'' +
                ", online=" + online +
                ", hot=" + hot +
                ", playCount=" + playCount +
                ", total=" + total +
                ", venderId='" + venderId + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", singerName='" + singerName + '\'' +
                ", singerId='" + singerId + '\'' +
                ", albumImg='" + albumImg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(srcId);
        parcel.writeString(name);
        parcel.writeString(albumImg);
        parcel.writeString(description);
        parcel.writeString(company);
        parcel.writeString(singerId);
        parcel.writeString(singerName);
        parcel.writeString(publishTime);
        parcel.writeInt(online);
        parcel.writeInt(hot);
        parcel.writeInt(playCount);
        parcel.writeInt(total);
        parcel.writeString(venderId);
    }

    /**
     * The JSON mapper uses this to create an empty instance, which it then fills through the
     * setters.
     */
    public MusicAlbumInfo(){}
    /**
     * Reads back in the writeToParcel order. A string that was null when written comes back null.
     */
    protected MusicAlbumInfo(Parcel parcel) {
        srcId = parcel.readString();
        name = parcel.readString();
        albumImg = parcel.readString();
        description = parcel.readString();
        company = parcel.readString();
        singerId = parcel.readString();
        singerName = parcel.readString();
        publishTime= parcel.readString();
        online= parcel.readInt();
        hot= parcel.readInt();
        playCount= parcel.readInt();
        total= parcel.readInt();
        venderId= parcel.readString();
    }

    /**
     * Android finds this static field by its name when it rebuilds instances from a Parcel.
     * newArray backs typed array reads.
     */
    public static final Creator<MusicAlbumInfo> CREATOR = new Creator<MusicAlbumInfo>() {
        @Override
        public MusicAlbumInfo createFromParcel(Parcel parcel) {
            return new MusicAlbumInfo(parcel);
        }

        @Override
        public MusicAlbumInfo[] newArray(int size) {
            return new MusicAlbumInfo[size];
        }
    };



}
