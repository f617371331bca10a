/*
 * Plain data holder for three values, with getters and setters that the JSON mapper uses to fill
 * it. It implements Serializable and Parcelable so it can travel in Android Intents and Bundles.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * AI看
 */
public class DataAIInfo implements Serializable, Parcelable {

    /**
     * Kept as an int, not a boolean; it defaults to 0 when the JSON has no "showAIKan" key.
     */
    private int showAIKan;
    private String titleAIKan;
    private String iconAIKan;

    public int getShowAIKan() {
        return showAIKan;
    }

    public void setShowAIKan(int showAIKan) {
        this.showAIKan = showAIKan;
    }

    public String getTitleAIKan() {
        return titleAIKan;
    }

    public void setTitleAIKan(String titleAIKan) {
        this.titleAIKan = titleAIKan;
    }

    public String getIconAIKan() {
        return iconAIKan;
    }

    public void setIconAIKan(String iconAIKan) {
        this.iconAIKan = iconAIKan;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, title, icon must be mirrored exactly by the reads in the Parcel
        // constructor, because Parcel values are read back by position only.
        dest.writeInt(this.showAIKan);
        dest.writeString(this.titleAIKan);
        dest.writeString(this.iconAIKan);
    }

    public DataAIInfo() {
    }

    protected DataAIInfo(Parcel in) {
        this.showAIKan = in.readInt();
        this.titleAIKan = in.readString();
        this.iconAIKan = in.readString();
    }

    /**
     * Android requires this static CREATOR to unparcel instances and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<DataAIInfo> CREATOR = new Parcelable.Creator<DataAIInfo>() {
        @Override
        public DataAIInfo createFromParcel(Parcel source) {
            return new DataAIInfo(source);
        }

        @Override
        public DataAIInfo[] newArray(int size) {
            return new DataAIInfo[size];
        }
    };
}
