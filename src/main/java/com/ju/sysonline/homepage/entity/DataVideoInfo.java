/*
 * Holds a title and two picture strings. DataVideoInfo$$JsonObjectMapper fills them from JSON, and
 * they pass between Android components through Parcelable, with writeToParcel and the Parcel
 * constructor sharing one field order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataVideoInfo implements Serializable, Parcelable {

    /**
     * A fixed id means Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 3025569921831019039L;
    public String title;
    public String frontPic;
    public String postPic;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below, which reads title, frontPic and
        // postPic in the same sequence.
        dest.writeString(this.title);
        dest.writeString(this.frontPic);
        dest.writeString(this.postPic);
    }

    public DataVideoInfo() {
    }

    protected DataVideoInfo(Parcel in) {
        this.title = in.readString();
        this.frontPic = in.readString();
        this.postPic = in.readString();
    }

    /**
     * Android finds this factory by the public static name CREATOR when it rebuilds parcels.
     */
    public static final Parcelable.Creator<DataVideoInfo> CREATOR = new Parcelable.Creator<DataVideoInfo>() {
        @Override
        public DataVideoInfo createFromParcel(Parcel source) {
            return new DataVideoInfo(source);
        }

        @Override
        public DataVideoInfo[] newArray(int size) {
            return new DataVideoInfo[size];
        }
    };
}
