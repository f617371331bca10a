/*
 * Holds a program entry: channel, provider, source and program ids, performer, play parameter,
 * current and total counts, category strings and a nested DataActivityInfo. Its fields are public,
 * and the JSON mappers set them directly. Both classes are Serializable and Parcelable. Each has a
 * CREATOR whose Parcel constructor reads fields in the same order writeToParcel wrote them.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataAivbInfo implements Serializable, Parcelable {
    public DataActivityInfo activityInfo;
    public String channelId;
    public String performer;
    public String playParam;
    public String programId;
    public String providerId;
    public String sourceId;
    public int current;
    public int total;
    public String[] category;

    public static class DataActivityInfo implements Serializable, Parcelable {
        public String abilityIcon;
        public List<Object> voiceExamples;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.abilityIcon);
            // writeList stores each item together with its type, so every item must be a kind
            // Parcel can write.
            dest.writeList(this.voiceExamples);
        }

        public DataActivityInfo() {
        }

        protected DataActivityInfo(Parcel in) {
            this.abilityIcon = in.readString();
            // The list is created before readList fills it, so a null voiceExamples comes back as
            // an empty list rather than null.
            this.voiceExamples = new ArrayList<Object>();
            in.readList(this.voiceExamples, Object.class.getClassLoader());
        }

        public static final Creator<DataActivityInfo> CREATOR = new Creator<DataActivityInfo>() {
            @Override
            public DataActivityInfo createFromParcel(Parcel source) {
                return new DataActivityInfo(source);
            }

            @Override
            public DataActivityInfo[] newArray(int size) {
                return new DataActivityInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // activityInfo is written first and read first; null is allowed and reads back as null.
        dest.writeParcelable(this.activityInfo, flags);
        dest.writeString(this.channelId);
        dest.writeString(this.performer);
        dest.writeString(this.playParam);
        dest.writeString(this.programId);
        dest.writeString(this.providerId);
        dest.writeString(this.sourceId);
        dest.writeInt(this.current);
        dest.writeInt(this.total);
        // A null category is kept as null, because createStringArray returns null for it.
        dest.writeStringArray(this.category);
    }

    public DataAivbInfo() {
    }

    protected DataAivbInfo(Parcel in) {
        // The DataActivityInfo class loader lets readParcelable find the nested class by the name
        // written in the parcel.
        this.activityInfo = in.readParcelable(DataActivityInfo.class.getClassLoader());
        this.channelId = in.readString();
        this.performer = in.readString();
        this.playParam = in.readString();
        this.programId = in.readString();
        this.providerId = in.readString();
        this.sourceId = in.readString();
        this.current = in.readInt();
        this.total = in.readInt();
        this.category = in.createStringArray();
    }

    public static final Creator<DataAivbInfo> CREATOR = new Creator<DataAivbInfo>() {
        @Override
        public DataAivbInfo createFromParcel(Parcel source) {
            return new DataAivbInfo(source);
        }

        @Override
        public DataAivbInfo[] newArray(int size) {
            return new DataAivbInfo[size];
        }
    };
}
