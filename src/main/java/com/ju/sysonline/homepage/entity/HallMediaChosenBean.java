/*
 * Holds one media item as 18 public fields (six int, one long, eleven String) and does nothing
 * beyond carrying them. The JSON mapper reads and assigns the fields directly and creates
 * instances with the public no-arg constructor. The Parcelable members move the same 18 fields
 * across an Android Parcel, and Serializable lets Java serialization store them. The write and
 * read sides of the Parcel code must keep the same field order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 集装栏目下媒资项
 */
public class HallMediaChosenBean implements Serializable, Parcelable {

    /**
     * The fields are public because the JSON mapper in the same package reads and assigns them
     * directly, so a rename here must also be made there. The JSON names come from the mapper's
     * string literals, not from these identifiers.
     */
    public int isFee;
    public int isBuy;
    public long id;
    public String posterUrl;
    public String leftTopIconUrl;
    public String typeCode;
    public int isPointFee;
    public int buyType;
    public String vipId;
    public String venderId;
    public String secondVenderId;
    public String title;
    public String verticalPoster;
    public int isPreSale;
    public int mediaPrice;
    public String channelType;
    public String subType;
    public String categoryId;

    @Override
    public String toString() {
        return "HallMediaChosenBean{" +
                "isFee=" + isFee +
                ", isBuy=" + isBuy +
                ", id=" + id +
                ", posterUrl='" + posterUrl + '\'' +
                ", leftTopIconUrl='" + leftTopIconUrl + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", isPointFee=" + isPointFee +
                ", buyType=" + buyType +
                ", vipId='" + vipId + '\'' +
                ", venderId='" + venderId + '\'' +
                ", secondVenderId='" + secondVenderId + '\'' +
                ", title='" + title + '\'' +
                ", verticalPoster='" + verticalPoster + '\'' +
                ", isPreSale=" + isPreSale +
                ", mediaPrice=" + mediaPrice +
                ", channelType='" + channelType + '\'' +
                ", subType='" + subType + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }

    /**
     * Required by the JSON mapper, which creates an empty bean and then fills its fields one at a
     * time.
     */
    public HallMediaChosenBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in a fixed order, and the Parcel constructor reads them back in
        // exactly this order with matching types. Adding, removing or reordering a field on one
        // side only would shift every later read onto the wrong data. writeString accepts null,
        // and readString returns it as null.
        dest.writeInt(this.isFee);
        dest.writeInt(this.isBuy);
        dest.writeLong(this.id);
        dest.writeString(this.posterUrl);
        dest.writeString(this.leftTopIconUrl);
        dest.writeString(this.typeCode);
        dest.writeInt(this.isPointFee);
        dest.writeInt(this.buyType);
        dest.writeString(this.vipId);
        dest.writeString(this.venderId);
        dest.writeString(this.secondVenderId);
        dest.writeString(this.title);
        dest.writeString(this.verticalPoster);
        dest.writeInt(this.isPreSale);
        dest.writeInt(this.mediaPrice);
        dest.writeString(this.channelType);
        dest.writeString(this.subType);
        dest.writeString(this.categoryId);
    }

    /**
     * Called by CREATOR; it reads the sequence that writeToParcel wrote.
     */
    protected HallMediaChosenBean(Parcel in) {
        this.isFee = in.readInt();
        this.isBuy = in.readInt();
        this.id = in.readLong();
        this.posterUrl = in.readString();
        this.leftTopIconUrl = in.readString();
        this.typeCode = in.readString();
        this.isPointFee = in.readInt();
        this.buyType = in.readInt();
        this.vipId = in.readString();
        this.venderId = in.readString();
        this.secondVenderId = in.readString();
        this.title = in.readString();
        this.verticalPoster = in.readString();
        this.isPreSale = in.readInt();
        this.mediaPrice = in.readInt();
        this.channelType = in.readString();
        this.subType = in.readString();
        this.categoryId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the bean from a Parcel. newArray
     * supplies typed arrays for parcelled lists of beans.
     */
    public static final Creator<HallMediaChosenBean> CREATOR = new Creator<HallMediaChosenBean>() {
        @Override
        public HallMediaChosenBean createFromParcel(Parcel source) {
            return new HallMediaChosenBean(source);
        }

        @Override
        public HallMediaChosenBean[] newArray(int size) {
            return new HallMediaChosenBean[size];
        }
    };
}
