package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The eduType object of a side bar or column. It is carried into the log data of the cards shown
 * under it.
 * Nothing reads its single keys, so it keeps them all as an OpaqueJsonObject.
 */
public class DataEduType extends OpaqueJsonObject implements Parcelable {

    public DataEduType() {
    }

    protected DataEduType(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DataEduType> CREATOR = new Parcelable.Creator<DataEduType>() {
        @Override
        public DataEduType createFromParcel(Parcel source) {
            return new DataEduType(source);
        }

        @Override
        public DataEduType[] newArray(int size) {
            return new DataEduType[size];
        }
    };
}
