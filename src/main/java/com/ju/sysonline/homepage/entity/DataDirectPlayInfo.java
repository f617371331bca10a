/*
 * Wraps an array of DataPlayParams for transport by Serializable and by Android's Parcel. The
 * Parcel path stores the array as a typed array, so writeTypedArray and createTypedArray with
 * DataPlayParams.CREATOR must stay paired.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataDirectPlayInfo implements Serializable, Parcelable {
    public DataPlayParams[] playParamList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as a length of -1, and createTypedArray returns null for it, so
        // a null value survives the round trip.
        dest.writeTypedArray(this.playParamList, flags);
    }

    public DataDirectPlayInfo() {
    }

    protected DataDirectPlayInfo(Parcel in) {
        this.playParamList = in.createTypedArray(DataPlayParams.CREATOR);
    }

    public static final Parcelable.Creator<DataDirectPlayInfo> CREATOR = new Parcelable.Creator<DataDirectPlayInfo>() {
        @Override
        public DataDirectPlayInfo createFromParcel(Parcel source) {
            return new DataDirectPlayInfo(source);
        }

        @Override
        public DataDirectPlayInfo[] newArray(int size) {
            return new DataDirectPlayInfo[size];
        }
    };
}
