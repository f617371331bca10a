/*
 * Channel entry holding its category, type, pricing, provider and display settings, plus an
 * optional nested DataProgramInfo. Some fields are private behind getters and setters and others
 * are public. The JSON mapper fills it starting from the no-argument constructor, so field
 * initialisers act as defaults for absent keys. The Parcel constructor rebuilds it from the exact
 * sequence that writeToParcel wrote.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataChannel implements Serializable, Parcelable {
    private int categoryId;//频道ID
    private int type;//频道类别
    /**
     * May be null. Both the Parcel path and the JSON path carry a null through as null.
     */
    public DataProgramInfo programInfo;
    public int status;
    public long tollAlone;
    public long tvSupport;
    private int thirdId;
    private String provider;
    private int priceVaildPeriod;
    private int price;
    private int free;
    private String vendor;//供应
    private int subType;
    private int channelProductId;
    private String assignChannel;
    /**
     * Defaults to 1. The JSON mapper keeps this value when the key is absent, whereas the Parcel
     * constructor always overwrites it with the stored value.
     */
    private int isShowChannelInfo = 1;

    public int getIsShowChannelInfo() {
        return isShowChannelInfo;
    }

    public void setIsShowChannelInfo(int isShowChannelInfo) {
        this.isShowChannelInfo = isShowChannelInfo;
    }

    public int getChannelProductId() {
        return channelProductId;
    }

    public void setChannelProductId(int channelProductId) {
        this.channelProductId = channelProductId;
    }

    public String getAssignChannel() {
        return assignChannel;
    }

    public void setAssignChannel(String assignChannel) {
        this.assignChannel = assignChannel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getThirdId() {
        return thirdId;
    }

    public void setThirdId(int thirdId) {
        this.thirdId = thirdId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getPriceVaildPeriod() {
        return priceVaildPeriod;
    }

    public void setPriceVaildPeriod(int priceVaildPeriod) {
        this.priceVaildPeriod = priceVaildPeriod;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public DataChannel() {
    }

    @Override
    public String toString() {
        // Shows only categoryId and type, so two channels that differ in other fields can print
        // the same.
        return "DataChannel{" +
                "categoryId=" + categoryId +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, sixteen values ending with isShowChannelInfo and then
        // assignChannel, is not the declaration order. The Parcel constructor must read the same
        // sequence, and changing only one side misaligns every value that follows.
        dest.writeInt(this.categoryId);
        dest.writeInt(this.type);
        // Stores the object with a class marker so readParcelable knows what to rebuild. A null
        // programInfo is stored as null and read back as null.
        dest.writeParcelable(this.programInfo, flags);
        dest.writeInt(this.status);
        dest.writeLong(this.tollAlone);
        dest.writeLong(this.tvSupport);
        dest.writeInt(this.thirdId);
        dest.writeString(this.provider);
        dest.writeInt(this.priceVaildPeriod);
        dest.writeInt(this.price);
        dest.writeInt(this.free);
        dest.writeString(this.vendor);
        dest.writeInt(this.subType);
        dest.writeInt(this.channelProductId);
        dest.writeInt(this.isShowChannelInfo);
        dest.writeString(this.assignChannel);
    }

    protected DataChannel(Parcel in) {
        this.categoryId = in.readInt();
        this.type = in.readInt();
        // DataProgramInfo's class loader is passed so that its CREATOR can be found when the
        // Parcel is read in another component.
        this.programInfo = in.readParcelable(DataProgramInfo.class.getClassLoader());
        this.status = in.readInt();
        // tollAlone and tvSupport are longs, so they must be read with readLong to match
        // writeLong.
        this.tollAlone = in.readLong();
        this.tvSupport = in.readLong();
        this.thirdId = in.readInt();
        this.provider = in.readString();
        this.priceVaildPeriod = in.readInt();
        this.price = in.readInt();
        this.free = in.readInt();
        this.vendor = in.readString();
        this.subType = in.readInt();
        this.channelProductId = in.readInt();
        this.isShowChannelInfo = in.readInt();
        this.assignChannel = in.readString();
    }

    /**
     * Used by Android to rebuild DataChannel objects from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<DataChannel> CREATOR = new Parcelable.Creator<DataChannel>() {
        @Override
        public DataChannel createFromParcel(Parcel source) {
            return new DataChannel(source);
        }

        @Override
        public DataChannel[] newArray(int size) {
            return new DataChannel[size];
        }
    };
}
