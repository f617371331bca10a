/*
 * Holds one schedule entry, with ids, state codes, a start time, two teams and a related tile. It
 * is passed between Android components by Java serialization or as a Parcel, and the nested team
 * and tile objects are parcelled through their own Parcelable code.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ScheduleInfo implements Serializable, Parcelable {

    /**
     * 赛事ID
     */
    public int scheduleId;

    public String typeCode;

    public int liveState;

    /**
     * homeTeam and guestTeam share one type, so the JSON keys and the Parcel positions are the
     * only things that tell them apart.
     */
    public HomeAndGuestTeamInfo homeTeam;

    public HomeAndGuestTeamInfo guestTeam;

    /**
     * Copied as a long from the JSON startTime, and this class does not interpret it.
     */
    public long startTime;

    /**
     * 是否展示更多赛事信息。
     */
    public int supportDetail;

    public int online;

    /**
     * Boxed so that an absent value can be null, unlike the int fields, which default to 0.
     */
    public Integer liveStateDetail;

    public DataTile relatedTile;

    @Override
    public int describeContents() {
        return 0;
    }

    public ScheduleInfo() {
    }

    /**
     * Order is scheduleId, typeCode, liveState, homeTeam, guestTeam, startTime, supportDetail,
     * online, liveStateDetail, relatedTile. The Parcel constructor reads the same sequence. Both teams share a
     * type, so swapping them on one side would still parse but would exchange home and guest.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scheduleId);
        dest.writeString(this.typeCode);
        dest.writeInt(this.liveState);
        // writeParcelable records the object's class as well as its data, and a null team is
        // written in a way that reads back as null.
        dest.writeParcelable(this.homeTeam, flags);
        dest.writeParcelable(this.guestTeam, flags);
        dest.writeLong(this.startTime);
        dest.writeInt(this.supportDetail);
        dest.writeInt(this.online);
        // writeValue tags the value with its type, so a null Integer survives the round trip,
        // which writeInt could not do.
        dest.writeValue(this.liveStateDetail);
        dest.writeParcelable(this.relatedTile, flags);
    }

    protected ScheduleInfo(Parcel in) {
        this.scheduleId = in.readInt();
        this.typeCode = in.readString();
        this.liveState = in.readInt();
        // The class loader of HomeAndGuestTeamInfo is passed so that the Parcel can resolve that
        // class when it creates the object.
        this.homeTeam = in.readParcelable(HomeAndGuestTeamInfo.class.getClassLoader());
        this.guestTeam = in.readParcelable(HomeAndGuestTeamInfo.class.getClassLoader());
        this.startTime = in.readLong();
        this.supportDetail = in.readInt();
        this.online = in.readInt();
        // readValue returns Object, hence the cast, and a written null comes back as null.
        this.liveStateDetail = (Integer) in.readValue(Integer.class.getClassLoader());
        this.relatedTile = in.readParcelable(DataTile.class.getClassLoader());
    }

    /**
     * Android finds this field by name to unparcel ScheduleInfo instances and arrays.
     */
    public static final Parcelable.Creator<ScheduleInfo> CREATOR = new Creator<ScheduleInfo>() {
        @Override
        public ScheduleInfo createFromParcel(Parcel source) {
            return new ScheduleInfo(source);
        }

        @Override
        public ScheduleInfo[] newArray(int size) {
            return new ScheduleInfo[size];
        }
    };
}
