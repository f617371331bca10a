/*
 * Holds one coupon's descriptive strings, two picture strings, three int counts and two long
 * validity bounds, and moves them between components in two ways: Java serialization through
 * Serializable, and Android's Parcel through Parcelable. The getters and setters are the access
 * path the JSON mapper uses to fill and read an instance. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order and with the same types, because a Parcel carries
 * no field names. CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataCouponInfo implements Serializable, Parcelable {
    private String useRangeDesc;
    private String useDesc;
    private String horizontalPic;
    private String verticalPic;
    private int remainingNum;
    /**
     * These two bounds are longs, so the Parcel code must use writeLong and readLong for them;
     * reading either one as an int would misalign every field that follows.
     */
    private long validStartTime;
    private long validEndTime;
    private String account;
    private int receiveNum;
    private int limitNum;

    public String getUseRangeDesc() {
        return useRangeDesc;
    }

    public void setUseRangeDesc(String useRangeDesc) {
        this.useRangeDesc = useRangeDesc;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public String getHorizontalPic() {
        return horizontalPic;
    }

    public void setHorizontalPic(String horizontalPic) {
        this.horizontalPic = horizontalPic;
    }

    public String getVerticalPic() {
        return verticalPic;
    }

    public void setVerticalPic(String verticalPic) {
        this.verticalPic = verticalPic;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare, so a null string
     * shows as useDesc='null'.
     */
    @Override
    public String toString() {
        return "DataCouponInfo{" +
                "useRangeDesc='" + useRangeDesc + '\'' +
                ", useDesc='" + useDesc + '\'' +
                ", horizontalPic='" + horizontalPic + '\'' +
                ", verticalPic='" + verticalPic + '\'' +
                ", remainingNum=" + remainingNum +
                ", validStartTime=" + validStartTime +
                ", validEndTime=" + validEndTime +
                ", account='" + account + '\'' +
                ", receiveNum=" + receiveNum +
                ", limitNum=" + limitNum +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag that
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: four strings, an int, two longs, a string, then two ints.
     * writeString accepts null, and readString later restores it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.useRangeDesc);
        dest.writeString(this.useDesc);
        dest.writeString(this.horizontalPic);
        dest.writeString(this.verticalPic);
        dest.writeInt(this.remainingNum);
        dest.writeLong(this.validStartTime);
        dest.writeLong(this.validEndTime);
        dest.writeString(this.account);
        dest.writeInt(this.receiveNum);
        dest.writeInt(this.limitNum);
    }

    /**
     * Used by the JSON mapper, which creates an empty instance and then fills it through the
     * setters.
     */
    public DataCouponInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any reordering, added field
     * or type change in one method must be mirrored in the other; otherwise, for example, account
     * would be read from the bytes that hold validStartTime.
     */
    protected DataCouponInfo(Parcel in) {
        this.useRangeDesc = in.readString();
        this.useDesc = in.readString();
        this.horizontalPic = in.readString();
        this.verticalPic = in.readString();
        this.remainingNum = in.readInt();
        this.validStartTime = in.readLong();
        this.validEndTime = in.readLong();
        this.account = in.readString();
        this.receiveNum = in.readInt();
        this.limitNum = in.readInt();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels the
     * type. newArray supplies correctly typed arrays for Parcel's array readers.
     */
    public static final Parcelable.Creator<DataCouponInfo> CREATOR = new Parcelable.Creator<DataCouponInfo>() {
        @Override
        public DataCouponInfo createFromParcel(Parcel source) {
            return new DataCouponInfo(source);
        }

        @Override
        public DataCouponInfo[] newArray(int size) {
            return new DataCouponInfo[size];
        }
    };
}
