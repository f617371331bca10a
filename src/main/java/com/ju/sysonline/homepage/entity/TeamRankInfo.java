/*
 * Holds one row of a team ranking. It is filled from JSON by its generated mapper and passed
 * between Android components as a Parcelable, and it also implements Serializable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: competitionId,
 * teamName, teamPicUrl, rank, statistics, type, teamId.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class TeamRankInfo implements Serializable, Parcelable {

    @JsonField
    public long competitionId;

    @JsonField
    public String teamName;

    @JsonField
    public String teamPicUrl;

    /**
     * 积分排名
     */
    @JsonField
    public int rank;

    /**
     * 积分，最佳射手和助攻
     */
    @JsonField
    public String statistics;

    /**
     * 0 积分排名   1最佳射手 2助攻
     */
    @JsonField
    public int type;

    @JsonField
    public long teamId;

    /**
     * The mapper's parse creates every instance through this no-argument constructor before
     * filling its fields.
     */
    public TeamRankInfo() {
    }

    /**
     * If a read here is moved without moving the matching write, every later value shifts, for
     * example a long read from where an int was written.
     */
    protected TeamRankInfo(Parcel in) {
        competitionId = in.readLong();
        teamName = in.readString();
        teamPicUrl = in.readString();
        rank = in.readInt();
        statistics = in.readString();
        type = in.readInt();
        teamId = in.readLong();
    }

    /**
     * Android uses this factory to rebuild instances and typed arrays when unparcelling.
     */
    public static final Creator<TeamRankInfo> CREATOR = new Creator<TeamRankInfo>() {
        @Override
        public TeamRankInfo createFromParcel(Parcel in) {
            return new TeamRankInfo(in);
        }

        @Override
        public TeamRankInfo[] newArray(int size) {
            return new TeamRankInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(competitionId);
        parcel.writeString(teamName);
        parcel.writeString(teamPicUrl);
        parcel.writeInt(rank);
        parcel.writeString(statistics);
        parcel.writeInt(type);
        parcel.writeLong(teamId);
    }
}
