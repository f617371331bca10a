/*
 * Holds one song menu entry as public fields that the JSON mapper fills directly, and flattens it
 * into an Android Parcel for passing between components.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataSongMenuInfo implements Serializable , Parcelable{

    public String srcId;
    public int venderId;
    public int online;
    public int sourceType;
    public int isFee;
    public int total;
    public long playCount;
    public long[] categoryIds;
    public List<String> categoryNames;
    public int source;

    public DataSongMenuInfo(){};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A Parcel stores values without names, so this write order must match the read order in
        // the Parcel constructor exactly; moving one line on either side misreads every later
        // field.
        dest.writeString(this.srcId);
        dest.writeInt(this.venderId);
        dest.writeInt(this.online);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.isFee);
        dest.writeInt(this.total);
        dest.writeLong(this.playCount);
        dest.writeLongArray(this.categoryIds);
        dest.writeStringList(this.categoryNames);
        dest.writeInt(this.source);

    }

    protected DataSongMenuInfo(Parcel in) {

        this.srcId = in.readString();
        this.venderId = in.readInt();
        this.online = in.readInt();
        this.sourceType = in.readInt();
        this.isFee = in.readInt();
        this.total = in.readInt();
        this.playCount = in.readLong();
        // createLongArray and createStringArrayList give null when null was written, so null
        // fields survive the round trip.
        this.categoryIds = in.createLongArray();
        this.categoryNames = in.createStringArrayList();
        this.source = in.readInt();

    }

    /**
     * Android calls this creator to rebuild instances and to allocate typed arrays when
     * unmarshalling.
     */
    public static final Parcelable.Creator<DataSongMenuInfo> CREATOR = new Parcelable.Creator<DataSongMenuInfo>() {
        @Override
        public DataSongMenuInfo createFromParcel(Parcel source) {

            return new DataSongMenuInfo(source);
        }

        @Override
        public DataSongMenuInfo[] newArray(int size) {

            return new DataSongMenuInfo[size];
        }
    };
}
