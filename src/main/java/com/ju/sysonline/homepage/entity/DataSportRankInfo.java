/*
 * Carries one ranking record's identifiers, names and statistics as public fields, and flattens
 * them into an Android Parcel in a fixed order for passing between components.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataSportRankInfo implements Serializable , Parcelable{

    public long teamId;
    public String teamName;
    public String teamLogo;
    public String seasonName;
    public long competitionId;
    public String competitionName;
    public String stageName;
    public String groupName;
    /**
     * The fields from matchNum through score are strings, so comparing or adding them as numbers
     * needs parsing first.
     */
    public String matchNum;
    public String dramNum;
    public String loseNum;
    public String winNum;
    public String goalsNum;
    public String loseGoalsNum;
    public String winGoalsNum;
    public String penaltyScore;
    public String winPercent;
    public String winDifference;
    public String score;
    public int rank;
    public int stageType;
    public int sportType;

    public DataSportRankInfo(){};

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This sequence of writes defines the Parcel layout; the constructor below reads in the
        // same order, so adding, removing or reordering a field has to change both places together
        // or later fields are read from the wrong position.
        dest.writeLong(this.teamId);
        dest.writeString(this.teamName);
        dest.writeString(this.teamLogo);
        dest.writeString(this.seasonName);
        dest.writeLong(this.competitionId);
        dest.writeString(this.competitionName);
        dest.writeString(this.stageName);
        dest.writeString(this.groupName);
        dest.writeString(this.matchNum);
        dest.writeString(this.dramNum);
        dest.writeString(this.loseNum);
        dest.writeString(this.winNum);
        dest.writeString(this.goalsNum);
        dest.writeString(this.loseGoalsNum);
        dest.writeString(this.winGoalsNum);
        dest.writeString(this.penaltyScore);
        dest.writeString(this.winPercent);
        dest.writeString(this.winDifference);
        dest.writeString(this.score);
        dest.writeInt(this.rank);
        dest.writeInt(this.stageType);
        dest.writeInt(this.sportType);

    }

    /**
     * Reads fields back by position; a null written by writeString comes back as null from
     * readString.
     */
    protected DataSportRankInfo(Parcel in) {

        this.teamId = in.readLong();
        this.teamName = in.readString();
        this.teamLogo = in.readString();
        this.seasonName = in.readString();
        this.competitionId = in.readLong();
        this.competitionName = in.readString();
        this.stageName = in.readString();
        this.groupName = in.readString();
        this.matchNum = in.readString();
        this.dramNum = in.readString();
        this.loseNum = in.readString();
        this.winNum = in.readString();
        this.goalsNum = in.readString();
        this.loseGoalsNum = in.readString();
        this.winGoalsNum = in.readString();
        this.penaltyScore = in.readString();
        this.winPercent = in.readString();
        this.winDifference = in.readString();
        this.score = in.readString();
        this.rank = in.readInt();
        this.stageType = in.readInt();
        this.sportType = in.readInt();

    }

    /**
     * Required by Parcelable; Android calls it to rebuild records and to allocate typed arrays
     * when unmarshalling.
     */
    public static final Parcelable.Creator<DataSportRankInfo> CREATOR = new Parcelable.Creator<DataSportRankInfo>() {
        @Override
        public DataSportRankInfo createFromParcel(Parcel source) {

            return new DataSportRankInfo(source);
        }

        @Override
        public DataSportRankInfo[] newArray(int size) {

            return new DataSportRankInfo[size];
        }
    };
}
