/*
 * Holds one player ranking entry as public fields. Its JSON mapper fills these fields, Parcelable
 * copies them across processes, and Serializable covers Java serialization.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataPlayerRankInfo implements Serializable , Parcelable {

    /**
     * Plain int code that the mapper reads with getValueAsInt, so a missing key leaves it at 0.
     */
    public int type;
    public String name;// 姓名
    public String playerPicUrl;// 球员图片
    public String teamName;// 球队名称
    public int teamId;// 球队ID
    public String statistics;// 统计
    public int rank;// 排名
    public long competitionId;// 联赛ID

    public String playerId;
    public String teamPicUrl;


    public DataPlayerRankInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in declaration order; the Parcel constructor reads them back with the same
     * sequence of int, String and long reads, and any mismatch shifts all later fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.playerPicUrl);
        dest.writeString(this.teamName);
        dest.writeInt(this.teamId);
        dest.writeString(this.statistics);
        dest.writeInt(this.rank);
        dest.writeLong(this.competitionId);
        dest.writeString(this.playerId);
        dest.writeString(this.teamPicUrl);
    }

    protected DataPlayerRankInfo(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.playerPicUrl = in.readString();
        this.teamName = in.readString();
        this.teamId = in.readInt();
        this.statistics = in.readString();
        this.rank = in.readInt();
        this.competitionId = in.readLong();
        this.playerId = in.readString();
        this.teamPicUrl = in.readString();
    }

    /**
     * Factory that Android requires to rebuild instances from a Parcel and to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator<DataPlayerRankInfo> CREATOR = new Parcelable.Creator<DataPlayerRankInfo>() {
        @Override
        public DataPlayerRankInfo createFromParcel(Parcel source) {
            return new DataPlayerRankInfo(source);
        }

        @Override
        public DataPlayerRankInfo[] newArray(int size) {
            return new DataPlayerRankInfo[size];
        }
    };
}
