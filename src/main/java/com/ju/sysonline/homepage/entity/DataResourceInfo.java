/*
 * Holds a focus tab number, a scene code and a list of tab entries, where each tab pairs a
 * resource type with a name. Both classes can travel through Java serialization or an Android
 * Parcel, and the JSON mappers read and write their public fields directly.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataResourceInfo implements Serializable, Parcelable {
    public int focusTab;
    public String sceneCode;
    public List<TabInfoBean> tabInfo;

    public static class TabInfoBean implements Serializable, Parcelable{
        public int resourceType;
        public String tabName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor must read in this same order, the int first and then the
            // string.
            dest.writeInt(this.resourceType);
            dest.writeString(this.tabName);
        }

        public TabInfoBean() {
        }

        protected TabInfoBean(Parcel in) {
            this.resourceType = in.readInt();
            this.tabName = in.readString();
        }

        /**
         * Android uses this to rebuild a TabInfoBean from a Parcel and to size arrays of them.
         */
        public static final Creator<TabInfoBean> CREATOR = new Creator<TabInfoBean>() {
            @Override
            public TabInfoBean createFromParcel(Parcel source) {
                return new TabInfoBean(source);
            }

            @Override
            public TabInfoBean[] newArray(int size) {
                return new TabInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.focusTab);
        dest.writeString(this.sceneCode);
        // A null list is written as a marker, so createTypedArrayList gives back null rather than
        // an empty list. Non-null elements are written through their own writeToParcel.
        dest.writeTypedList(this.tabInfo);
    }

    public DataResourceInfo() {
    }

    /**
     * Reads back in the exact order that writeToParcel wrote: focusTab, then sceneCode, then the
     * tab list rebuilt with TabInfoBean.CREATOR.
     */
    protected DataResourceInfo(Parcel in) {
        this.focusTab = in.readInt();
        this.sceneCode = in.readString();
        this.tabInfo = in.createTypedArrayList(TabInfoBean.CREATOR);
    }

    public static final Creator<DataResourceInfo> CREATOR = new Creator<DataResourceInfo>() {
        @Override
        public DataResourceInfo createFromParcel(Parcel source) {
            return new DataResourceInfo(source);
        }

        @Override
        public DataResourceInfo[] newArray(int size) {
            return new DataResourceInfo[size];
        }
    };
}
