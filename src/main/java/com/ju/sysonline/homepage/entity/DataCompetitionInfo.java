/*
 * Competition record with a name, logo and season id, passed between Android components as a
 * Parcelable and also marked Serializable.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataCompetitionInfo implements Serializable, Parcelable {
    public String name;
    public String logo;
    public long seasonId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, logo, seasonId must match the reads in the Parcel constructor. Swapping
        // the two strings on only one side would silently exchange their values.
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeLong(this.seasonId);
    }

    public DataCompetitionInfo() {
    }

    protected DataCompetitionInfo(Parcel in) {
        this.name = in.readString();
        this.logo = in.readString();
        this.seasonId = in.readLong();
    }

    /**
     * Rebuilds instances from a Parcel and sizes arrays for Android.
     */
    public static final Creator<DataCompetitionInfo> CREATOR = new Creator<DataCompetitionInfo>() {
        @Override
        public DataCompetitionInfo createFromParcel(Parcel source) {
            return new DataCompetitionInfo(source);
        }

        @Override
        public DataCompetitionInfo[] newArray(int size) {
            return new DataCompetitionInfo[size];
        }
    };
}
