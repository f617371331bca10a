/*
 * Describes an audio album: fee and limited-free flags with their time window, poster, totals,
 * sort value, performer names and portraits, detail tiles and VIP ids. Its JSON mapper fills these
 * public fields. Two helpers pick out the first performer's name and the first portrait's profile
 * for display. The object also travels as an Android Parcel, which writes and reads the fields,
 * lists included, in one fixed order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioInfo implements Serializable, Parcelable {

    public int isFee;

    public String poster;

    public int total;

    public int sort;

    public List<DataTile> details;

    public List<PortraitInfo> portrait;

    /**
     * May hold several names separated by commas, as getFirstPerformerName expects.
     */
    public String performer;

    public int isLimitFree;

    public long limitFreeStartTime;

    public long limitFreeEndTime;

    public String vipIds;

    /**
     * The numeric counterpart of vipIds, read from the JSON key auth_vipids. Elements can be null
     * after parsing.
     */
    public List<Long> auth_vipids;

    /**
     * Returns the text before the first comma, so "A,B" gives "A", and a null or empty performer
     * gives "". When the string contains only commas, such as ",", split drops the trailing empty
     * strings and returns an empty array, so the whole performer string is returned.
     */
    public String getFirstPerformerName() {
        if (!TextUtils.isEmpty(performer)) {
            String[] split = performer.split(",");
            if (split != null && split.length > 0) {
                return split[0];
            } else {
                return performer;
            }
        }

        return "";
    }

    /**
     * Returns the profile of the first portrait entry, or "" when the list is null or empty or its
     * first entry is null. If that entry's profile is itself null, null is returned.
     */
    public String getFirstPerformerProfile(){
        String profile = "";
        if(portrait != null && portrait.size() > 0) {
            PortraitInfo portraitInfo = portrait.get(0);
            if(portraitInfo != null) {
                profile = portraitInfo.profile;
            }
        }

        return profile;
    }

    @Override
    public String toString() {
        return "AudioInfo{" +
                "isFee=" + isFee +
                ", poster='" + poster + '\'' +
                ", total=" + total +
                ", sort=" + sort +
                ", details=" + details +
                ", portrait=" + portrait +
                ", performer='" + performer + '\'' +
                ", isLimitFree=" + isLimitFree +
                ", limitFreeStartTime=" + limitFreeStartTime +
                ", limitFreeEndTime=" + limitFreeEndTime +
                ", vipIds='" + vipIds + '\'' +
                ", auth_vipids=" + auth_vipids +
                '}';
    }

    public AudioInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isFee);
        dest.writeString(this.poster);
        dest.writeInt(this.total);
        dest.writeInt(this.sort);
        // details and auth_vipids go through writeList, which tags every element with its type.
        // portrait goes through writeTypedList and is rebuilt with PortraitInfo's CREATOR.
        dest.writeList(this.details);
        dest.writeTypedList(this.portrait);
        dest.writeString(this.performer);
        dest.writeInt(this.isLimitFree);
        dest.writeLong(this.limitFreeStartTime);
        dest.writeLong(this.limitFreeEndTime);
        dest.writeString(this.vipIds);
        dest.writeList(this.auth_vipids);
    }

    protected AudioInfo(Parcel in) {
        this.isFee = in.readInt();
        this.poster = in.readString();
        this.total = in.readInt();
        this.sort = in.readInt();
        // The constructor creates these lists before readList fills them, so a list written as
        // null comes back as an empty list. portrait, by contrast, comes back null through
        // createTypedArrayList.
        this.details = new ArrayList<DataTile>();
        in.readList(this.details, DataTile.class.getClassLoader());
        this.portrait = in.createTypedArrayList(PortraitInfo.CREATOR);
        this.performer = in.readString();
        this.isLimitFree = in.readInt();
        this.limitFreeStartTime = in.readLong();
        this.limitFreeEndTime = in.readLong();
        this.vipIds = in.readString();
        this.auth_vipids = new ArrayList<Long>();
        in.readList(this.auth_vipids, Long.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild AudioInfo instances and arrays from a Parcel.
     */
    public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {
        @Override
        public AudioInfo createFromParcel(Parcel source) {
            return new AudioInfo(source);
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
        }
    };
}
