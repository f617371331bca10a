/*
 * Holds three integers, lcNum, minValue and maxValue, with getters and setters, and lets them
 * travel through Java serialization or an Android Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, because the Parcel stores bare values with no names.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataEduLcInfo implements Serializable, Parcelable{

    private int mLcNum;

    private int mMinValue;

    private int mMaxValue;

    public int getLcNum() {
        return mLcNum;
    }

    public void setLcNum(int lcNum) {
        mLcNum = lcNum;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    @Override
    public String toString() {
        // Lists all three fields; for example lcNum 3, min 0 and max 10 print as "DataEduLcInfo:{
        // mLcNum = 3 , mMinValue = 0 , mMaxValue = 10 }".
        return "DataEduLcInfo:{ mLcNum = "+mLcNum+" , mMinValue = "+mMinValue+" , mMaxValue = "+mMaxValue+
                " }";
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray gives an array
     * of nulls of the requested size.
     */
    public static final Creator<DataEduLcInfo> CREATOR = new Creator<DataEduLcInfo>() {
        @Override
        public DataEduLcInfo createFromParcel(Parcel in) {
            return new DataEduLcInfo(in);
        }

        @Override
        public DataEduLcInfo[] newArray(int size) {
            return new DataEduLcInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order lcNum, minValue, maxValue, which the Parcel constructor reads back
        // in exactly that order.
        dest.writeInt(mLcNum);
        dest.writeInt(mMinValue);
        dest.writeInt(mMaxValue);
    }

    public DataEduLcInfo() {

    }

    protected DataEduLcInfo(Parcel in) {
        mLcNum = in.readInt();
        mMinValue = in.readInt();
        mMaxValue = in.readInt();
    }
}
