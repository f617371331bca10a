/*
 * Holds one theater show entry with an id, a type code and nested show details, and can be passed
 * in a Parcel or by Java serialization.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataTheaterShows implements Serializable, Parcelable {
    public long id;

    public String typeCode;

    public TheaterShowInfo theaterShowInfo;

    //==========Parcelable Begin===========
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (a long, then a string, then a Parcelable) must match the read order in
        // the Parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeString(this.typeCode);
        dest.writeParcelable(this.theaterShowInfo, flags);
    }

    public DataTheaterShows() {
    }

    protected DataTheaterShows(Parcel in) {
        this.id = in.readLong();
        this.typeCode = in.readString();
        // Passing TheaterShowInfo's class loader lets the Parcel find that class's creator when
        // rebuilding the nested object.
        this.theaterShowInfo = in.readParcelable(TheaterShowInfo.class.getClassLoader());
    }

    public static final Creator<DataTheaterShows> CREATOR = new Creator<DataTheaterShows>() {
        @Override
        public DataTheaterShows createFromParcel(Parcel source) {
            return new DataTheaterShows(source);
        }

        @Override
        public DataTheaterShows[] newArray(int size) {
            return new DataTheaterShows[size];
        }
    };
    //===========Parcelable end===========//
}
