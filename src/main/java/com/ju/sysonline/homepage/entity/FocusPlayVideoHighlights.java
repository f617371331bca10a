/*
 * Holds a highlight's type, a string array of values and a url, and can be passed through an
 * Android Parcel or Java serialization as well as JSON via its mapper.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FocusPlayVideoHighlights implements Serializable, Parcelable {
    public String type;

    public String value[];

    public String url;      //扩展字段

    public FocusPlayVideoHighlights() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order type, value, url must match the Parcel constructor. writeStringArray also
        // records a null array, so createStringArray gives null back rather than an empty array.
        dest.writeString(this.type);
        dest.writeStringArray(this.value);
        dest.writeString(this.url);
    }

    protected FocusPlayVideoHighlights(Parcel in) {
        this.type = in.readString();
        this.value = in.createStringArray();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<FocusPlayVideoHighlights> CREATOR = new Parcelable.Creator<FocusPlayVideoHighlights>() {
        @Override
        public FocusPlayVideoHighlights createFromParcel(Parcel source) {
            return new FocusPlayVideoHighlights(source);
        }

        @Override
        public FocusPlayVideoHighlights[] newArray(int size) {
            return new FocusPlayVideoHighlights[size];
        }
    };
}
