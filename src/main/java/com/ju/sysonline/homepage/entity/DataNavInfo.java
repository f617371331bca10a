/*
 * Holds one typeName string and lets it travel between Android components as a Parcelable or as a
 * Serializable object.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataNavInfo implements Serializable,Parcelable {

    private String typeName;

    public DataNavInfo() {
        super();
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "DataNavInfo{" +
                "typeName='" + typeName + '\'' +
                '}';
    }

    /**
     * Named string values kept beside typeName; MINE is the only constant defined here.
     */
    public static class TypeNameConstants{

        public static final String MINE = "mine";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only typeName, a null string included; the Parcel constructor must read in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeName);
    }

    protected DataNavInfo(Parcel in) {
        this.typeName = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray returns an
     * array of null slots.
     */
    public static final Parcelable.Creator<DataNavInfo> CREATOR = new Parcelable.Creator<DataNavInfo>() {
        @Override
        public DataNavInfo createFromParcel(Parcel source) {
            return new DataNavInfo(source);
        }

        @Override
        public DataNavInfo[] newArray(int size) {
            return new DataNavInfo[size];
        }
    };
}
