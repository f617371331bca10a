/*
 * Holds an integer rate and an optional incentive text, which can be carried by Java serialization
 * or as an Android Parcel. The Parcel form is the rate then the text with no field names, so
 * writeToParcel and the Parcel constructor must change together.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataEduRateInfo implements Serializable, Parcelable{

    private int mRate;

    private String mIncentiveText;

    public int getRate() {
        return mRate;
    }

    public void setRate(int rate) {
        mRate = rate;
    }

    public String getIncentiveText() {
        return mIncentiveText;
    }

    public void setIncentiveText(String incentiveText) {
        mIncentiveText = incentiveText;
    }

    @Override
    public String toString() {
        // For example, rate 5 with no text prints "DataEduRateInfo:{ mRate = 5 , mIncentiveText =
        // null }".
        return "DataEduRateInfo:{ mRate = "+mRate+" , mIncentiveText = "+mIncentiveText+" }";
    }

    public static final Creator<DataEduRateInfo> CREATOR = new Creator<DataEduRateInfo>() {
        @Override
        public DataEduRateInfo createFromParcel(Parcel in) {
            return new DataEduRateInfo(in);
        }

        @Override
        public DataEduRateInfo[] newArray(int size) {
            return new DataEduRateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRate);
        // writeString accepts null and readString then gives null back, so an unset text survives
        // the trip.
        dest.writeString(mIncentiveText);
    }

    public DataEduRateInfo() {

    }

    protected DataEduRateInfo(Parcel in) {
        mRate = in.readInt();
        mIncentiveText = in.readString();
    }
}
