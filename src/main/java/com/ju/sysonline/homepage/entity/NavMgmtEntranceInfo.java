/*
 * Carries three public fields: the int displayAddNavEntry and two strings, addNavEntyIcon and
 * addNavEntryTitle. They can be moved by Parcel or Java serialization. writeToParcel and the
 * Parcel constructor agree on a single order: the int first, then the icon, then the title.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 添加频道入口
 *
 */
public class NavMgmtEntranceInfo implements Parcelable,Serializable {

    public int displayAddNavEntry;
    public String addNavEntyIcon;
    public String addNavEntryTitle;

    /**
     * Package-private. The JSON mapper in this package uses it to create empty instances.
     */
    NavMgmtEntranceInfo(){}
    /**
     * Must read in the writeToParcel order, int then icon then title, or the two strings swap.
     */
    protected NavMgmtEntranceInfo(Parcel in) {
        displayAddNavEntry = in.readInt();
        addNavEntyIcon = in.readString();
        addNavEntryTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(displayAddNavEntry);
        dest.writeString(addNavEntyIcon);
        dest.writeString(addNavEntryTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name when it rebuilds instances from a Parcel.
     */
    public static final Creator<NavMgmtEntranceInfo> CREATOR = new Creator<NavMgmtEntranceInfo>() {
        @Override
        public NavMgmtEntranceInfo createFromParcel(Parcel in) {
            return new NavMgmtEntranceInfo(in);
        }

        @Override
        public NavMgmtEntranceInfo[] newArray(int size) {
            return new NavMgmtEntranceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "NavMgmtEntranceInfo{" +
                "displayAddNavEntry=" + displayAddNavEntry +
                ", addNavEntyIcon='" + addNavEntyIcon + '\'' +
                ", addNavEntryTitle='" + addNavEntryTitle + '\'' +
                '}';
    }
}
