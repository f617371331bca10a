/*
 * Carries four string ids (tab, sidebar, column, sub-column) that can be sent between Android
 * components as a Parcelable or through Java serialization. The parcel constructor reads the
 * strings back in the same order writeToParcel writes them.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataExtendInfo implements Serializable, Parcelable {

    public String tabId;
    public String sidebarId;
    public String columnId;
    public String subColumnId;

    @Override
    public String toString() {
        // Null fields print inside quotes, so tabId "a" with the rest null gives
        // DataExtendInfo{tabId='a', sidebarId='null', columnId='null', subColumnId='null'}.
        final StringBuffer sb = new StringBuffer("DataExtendInfo{");
        sb.append("tabId='").append(tabId).append('\'');
        sb.append(", sidebarId='").append(sidebarId).append('\'');
        sb.append(", columnId='").append(columnId).append('\'');
        sb.append(", subColumnId='").append(subColumnId).append('\'');
        sb.append('}');
        return sb.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this order (tabId, sidebarId, columnId, subColumnId)
        // must match the reads in the parcel constructor.
        dest.writeString(this.tabId);
        dest.writeString(this.sidebarId);
        dest.writeString(this.columnId);
        dest.writeString(this.subColumnId);
    }

    public DataExtendInfo() {
    }

    /**
     * Called through CREATOR; each readString takes the next value written by writeToParcel, and a
     * null string comes back as null.
     */
    protected DataExtendInfo(Parcel in) {
        this.tabId = in.readString();
        this.sidebarId = in.readString();
        this.columnId = in.readString();
        this.subColumnId = in.readString();
    }

    public static final Creator<DataExtendInfo> CREATOR = new Creator<DataExtendInfo>() {
        @Override
        public DataExtendInfo createFromParcel(Parcel source) {
            return new DataExtendInfo(source);
        }

        @Override
        public DataExtendInfo[] newArray(int size) {
            return new DataExtendInfo[size];
        }
    };
}
