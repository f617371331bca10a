/*
 * Control mode entry pairing a numeric id with a name, passed between Android components as a
 * Parcelable and also marked Serializable.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataControlModeLi implements Serializable, Parcelable {
    public int controlModeId;
    public String controlName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, and the Parcel constructor reads them in the same
        // order, so both sides must change together.
        dest.writeInt(this.controlModeId);
        dest.writeString(this.controlName);
    }

    public DataControlModeLi() {
    }

    protected DataControlModeLi(Parcel in) {
        this.controlModeId = in.readInt();
        this.controlName = in.readString();
    }

    /**
     * Android's entry point for rebuilding instances from a Parcel.
     */
    public static final Creator<DataControlModeLi> CREATOR = new Creator<DataControlModeLi>() {
        @Override
        public DataControlModeLi createFromParcel(Parcel source) {
            return new DataControlModeLi(source);
        }

        @Override
        public DataControlModeLi[] newArray(int size) {
            return new DataControlModeLi[size];
        }
    };
}
