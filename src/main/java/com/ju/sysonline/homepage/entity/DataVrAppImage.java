package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A poster or screenshot of a VR application. Nothing reads its single keys, so it keeps them all
 * as an OpaqueJsonObject.
 */
public class DataVrAppImage extends OpaqueJsonObject implements Parcelable {

    public DataVrAppImage() {
    }

    protected DataVrAppImage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DataVrAppImage> CREATOR = new Parcelable.Creator<DataVrAppImage>() {
        @Override
        public DataVrAppImage createFromParcel(Parcel source) {
            return new DataVrAppImage(source);
        }

        @Override
        public DataVrAppImage[] newArray(int size) {
            return new DataVrAppImage[size];
        }
    };
}
