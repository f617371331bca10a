/*
 * Holds one long id and supports both Java serialization and Android Parcel. Its Parcel form is
 * that single long, written and read back with no other data.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataMusicShowInfo implements Serializable ,Parcelable {
    public long musicRankCollectionId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, and it must stay in step with the single read in the constructor
        // below.
        dest.writeLong(this.musicRankCollectionId);
    }

    public DataMusicShowInfo() {
    }

    protected DataMusicShowInfo(Parcel in) {
        this.musicRankCollectionId = in.readLong();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DataMusicShowInfo> CREATOR = new Parcelable.Creator<DataMusicShowInfo>() {
        @Override
        public DataMusicShowInfo createFromParcel(Parcel source) {
            return new DataMusicShowInfo(source);
        }

        @Override
        public DataMusicShowInfo[] newArray(int size) {
            return new DataMusicShowInfo[size];
        }
    };
}
