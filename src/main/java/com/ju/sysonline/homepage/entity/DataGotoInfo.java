/*
 * Holds the four values read for a jump: a type, a mode, an h5 detail string and a parameter
 * string. It can be passed through an Android Parcel or Java serialization. The JSON mapper works
 * through the getters and setters, while the Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataGotoInfo implements Serializable,Parcelable{
    private int gotoType;
    private String h5Type;//详情参数
    private String jumpParams;//h5跳转已参数方式传递的数据
    private int jumpMode;//跳转模式

    public int getGotoType() {
        return gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }

    public String getH5Type() {
        return h5Type;
    }

    public void setH5Type(String h5Type) {
        this.h5Type = h5Type;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public int getJumpMode() {
        return jumpMode;
    }

    public void setJumpMode(int jumpMode) {
        this.jumpMode = jumpMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order gotoType, h5Type, jumpParams, jumpMode must match the reads in the Parcel
     * constructor, since a Parcel keeps no field names; change both sides together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(gotoType);
        parcel.writeString(h5Type);
        parcel.writeString(jumpParams);
        parcel.writeInt(jumpMode);
    }

    public DataGotoInfo() {
    }

    protected DataGotoInfo(Parcel in) {
        gotoType = in.readInt();
        h5Type = in.readString();
        jumpParams = in.readString();
        jumpMode = in.readInt();
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor and to
     * allocate typed arrays of them.
     */
    public static final Creator<DataGotoInfo> CREATOR = new Creator<DataGotoInfo>() {
        @Override
        public DataGotoInfo createFromParcel(Parcel in) {
            return new DataGotoInfo(in);
        }

        @Override
        public DataGotoInfo[] newArray(int size) {
            return new DataGotoInfo[size];
        }
    };
}
