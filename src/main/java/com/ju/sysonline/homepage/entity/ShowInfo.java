package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The showInfo object of a tile in the detail, theme plan and knowledge point responses. It holds
 * the same fields as DataShowInfo, so it takes all of them from there. Its own CREATOR makes a
 * parcelled ShowInfo come back as a ShowInfo.
 */
public class ShowInfo extends DataShowInfo {

    public ShowInfo() {
    }

    protected ShowInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ShowInfo> CREATOR = new Parcelable.Creator<ShowInfo>() {
        @Override
        public ShowInfo createFromParcel(Parcel source) {
            return new ShowInfo(source);
        }

        @Override
        public ShowInfo[] newArray(int size) {
            return new ShowInfo[size];
        }
    };
}
