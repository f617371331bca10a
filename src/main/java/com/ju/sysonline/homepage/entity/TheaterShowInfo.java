/*
 * Describes one show slot with start and end times and a type name. It is filled from JSON by its
 * mapper and passed between Android components as a Parcelable. The constructor reads from the
 * Parcel in the same order that writeToParcel writes: startTime, endTime, showTypeName.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class TheaterShowInfo implements Serializable, Parcelable {

    @JsonField
    public long startTime;

    @JsonField
    public long endTime;

    @JsonField
    public String showTypeName;

    public static final Creator<TheaterShowInfo> CREATOR = new Creator<TheaterShowInfo>() {
        @Override
        public TheaterShowInfo createFromParcel(Parcel in) {
            return new TheaterShowInfo(in);
        }

        @Override
        public TheaterShowInfo[] newArray(int size) {
            return new TheaterShowInfo[size];
        }
    };

    public TheaterShowInfo() {
    }

    /**
     * Changing this order without changing writeToParcel would put the end time into startTime and
     * misread the string.
     */
    protected TheaterShowInfo(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        showTypeName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeString(showTypeName);
    }
}
