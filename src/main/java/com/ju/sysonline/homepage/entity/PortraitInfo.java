/*
 * Data holder of three strings that can be passed between Android components by Java serialization
 * or as a Parcel. Its JSON conversion is handled by its mapper.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PortraitInfo implements Serializable, Parcelable {

    public String id;

    public String name;

    public String profile;

    @Override
    public int describeContents() {
        return 0;
    }

    public PortraitInfo() {
    }

    /**
     * The strings are written in the order id, name, profile, and the Parcel constructor relies on
     * that order. Since all three are strings, a mismatch would not fail but would put the values
     * in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.profile);
    }

    protected PortraitInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.profile = in.readString();
    }

    /**
     * Android finds this field by name to rebuild PortraitInfo instances and arrays.
     */
    public static final Parcelable.Creator<PortraitInfo> CREATOR = new Creator<PortraitInfo>() {
        @Override
        public PortraitInfo createFromParcel(Parcel source) {
            return new PortraitInfo(source);
        }

        @Override
        public PortraitInfo[] newArray(int size) {
            return new PortraitInfo[size];
        }
    };
}
