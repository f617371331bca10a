/*
 * Holds a named category and its list of DataTile entries, and can be passed through an Android
 * Parcel, Java serialization and, via its mapper, JSON.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class GroupList implements Serializable , Parcelable {

    public String groupName; //分类名称

    //分类列表
    public List<DataTile> groupInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeList(this.groupInfo);
    }

    public GroupList() {
    }
    /**
     * Reads groupName and then the list, in the order writeToParcel wrote them. groupInfo is
     * always a fresh non-null list here, so a list that was null before parcelling comes back as a
     * list, not null. DataTile's class loader lets the elements be rebuilt.
     */
    protected GroupList(Parcel in) {
        this.groupName = in.readString();
        this.groupInfo = new ArrayList<DataTile>();
        in.readList(this.groupInfo, DataTile.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupList> CREATOR = new Parcelable.Creator<GroupList>() {
        @Override
        public GroupList createFromParcel(Parcel source) {
            return new GroupList(source);
        }

        @Override
        public GroupList[] newArray(int size) {
            return new GroupList[size];
        }
    };
}
