/*
 * Carries one integer, isNew, which its mapper can fill from JSON and which can pass between
 * Android components through a Parcel or Java serialization.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataArbaikeInfo implements Serializable,Parcelable{
    @JsonField
    public int isNew;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isNew);
    }

    public DataArbaikeInfo() {
    }

    /**
     * Reads back the one int written by writeToParcel; any new field must be added at the same
     * position in both methods.
     */
    protected DataArbaikeInfo(Parcel in) {
        this.isNew = in.readInt();
    }

    /**
     * Static CREATOR that the Parcel machinery uses to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<DataArbaikeInfo> CREATOR = new Parcelable.Creator<DataArbaikeInfo>() {
        @Override
        public DataArbaikeInfo createFromParcel(Parcel source) {
            return new DataArbaikeInfo(source);
        }

        @Override
        public DataArbaikeInfo[] newArray(int size) {
            return new DataArbaikeInfo[size];
        }
    };
}
