/*
 * Plain holder for one author record. Its fields are public and are set directly by
 * DataVideoAuthor$$JsonObjectMapper. It moves between Android components through Parcelable, with
 * writeToParcel and the Parcel constructor sharing one fixed field order. toString gives a
 * one-line dump of every field for logging.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataVideoAuthor implements Serializable, Parcelable {

    public String authorId;
    public String authorName;
    public String authorPic;
    public long followingCount;
    public long praiseNum;
    public long videoCount;
    public int authorSource;
    public String typeCode;
    public String latestProgramId;
    public String latestProgramPubdate;

    @Override
    public String toString() {
        // authorId is printed without quotes while the other string fields are quoted, and a null
        // string prints as null.
        return "DataVideoAuthor{" +
                "authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", authorPic='" + authorPic + '\'' +
                ", followingCount=" + followingCount +
                ", praiseNum=" + praiseNum +
                ", videoCount=" + videoCount +
                ", authorSource=" + authorSource +
                ", typeCode='" + typeCode + '\'' +
                ", latestProgramId='" + latestProgramId + '\'' +
                ", latestProgramPubdate='" + latestProgramPubdate +"'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data has no field names, so this order must match the Parcel constructor,
        // including the single int authorSource written between the longs and typeCode.
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.authorPic);
        dest.writeLong(this.followingCount);
        dest.writeLong(this.praiseNum);
        dest.writeLong(this.videoCount);
        // authorSource is an int here and must be read back with readInt; a long in this slot
        // would shift every later field.
        dest.writeInt(this.authorSource);
        dest.writeString(this.typeCode);
        dest.writeString(this.latestProgramId);
        dest.writeString(this.latestProgramPubdate);
    }

    public DataVideoAuthor() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; CREATOR is the only caller shown.
     */
    protected DataVideoAuthor(Parcel in) {
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.authorPic = in.readString();
        this.followingCount = in.readLong();
        this.praiseNum = in.readLong();
        this.videoCount = in.readLong();
        this.authorSource = in.readInt();
        this.typeCode = in.readString();
        this.latestProgramId = in.readString();
        this.latestProgramPubdate = in.readString();
    }

    /**
     * Android looks this factory up by its exact public static name when it rebuilds parcels of
     * this type.
     */
    public static final Parcelable.Creator<DataVideoAuthor> CREATOR = new Parcelable.Creator<DataVideoAuthor>() {
        @Override
        public DataVideoAuthor createFromParcel(Parcel source) {
            return new DataVideoAuthor(source);
        }

        @Override
        public DataVideoAuthor[] newArray(int size) {
            return new DataVideoAuthor[size];
        }
    };
}
