/*
 * Holds a web game's open time, provider and free-form tag list, and makes it Parcelable by
 * writing and reading the three fields in the same order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataWebGameInfo implements Serializable, Parcelable {
    public long openTime;
    public String provider;

    public List<Object> tags;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.openTime);
        dest.writeString(this.provider);
        // writeList writes each element with its runtime type, so every tag must be a value Parcel
        // can write.
        dest.writeList(this.tags);
    }

    public DataWebGameInfo() {
    }

    protected DataWebGameInfo(Parcel in) {
        this.openTime = in.readLong();
        this.provider = in.readString();
        // The list is created before readList fills it, so tags is never null after unparcelling.
        this.tags = new ArrayList<Object>();
        in.readList(this.tags, Object.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataWebGameInfo> CREATOR = new Parcelable.Creator<DataWebGameInfo>() {
        @Override
        public DataWebGameInfo createFromParcel(Parcel source) {
            return new DataWebGameInfo(source);
        }

        @Override
        public DataWebGameInfo[] newArray(int size) {
            return new DataWebGameInfo[size];
        }
    };
}
