/*
 * Carries a tag's numeric id and its name, read from JSON through its mapper and passed between
 * Android components as a Parcelable.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataTagInfo implements Serializable, Parcelable {
    @JsonField
    public int tagId;
    @JsonField
    public String tagName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor, since Parcel data
        // carries no field names.
        dest.writeInt(this.tagId);
        dest.writeString(this.tagName);
    }

    public DataTagInfo() {
    }

    protected DataTagInfo(Parcel in) {
        this.tagId = in.readInt();
        this.tagName = in.readString();
    }

    /**
     * Android reads this static CREATOR to rebuild tags and typed arrays from a Parcel, and it
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<DataTagInfo> CREATOR = new Parcelable.Creator<DataTagInfo>() {
        @Override
        public DataTagInfo createFromParcel(Parcel source) {
            return new DataTagInfo(source);
        }

        @Override
        public DataTagInfo[] newArray(int size) {
            return new DataTagInfo[size];
        }
    };
}
