package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The comment summary (commentInfo) of an application. Nothing reads its single keys, so it keeps
 * them all as an OpaqueJsonObject.
 */
public class AppComments extends OpaqueJsonObject implements Parcelable {

    public AppComments() {
    }

    protected AppComments(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AppComments> CREATOR = new Parcelable.Creator<AppComments>() {
        @Override
        public AppComments createFromParcel(Parcel source) {
            return new AppComments(source);
        }

        @Override
        public AppComments[] newArray(int size) {
            return new AppComments[size];
        }
    };
}
