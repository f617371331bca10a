/*
 * Holds the identifiers of a sports view behind getters and setters, with Parcel support and
 * getWorldCupType, which combines roundType and resource into one small code. The JSON mapper
 * reaches the fields only through the setters.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataSportsInfo implements Serializable , Parcelable{

    private int tournamentId;//赛事ID

    private int roundType;

    private int seasonId;
    private int resource;

    public int getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public int getRoundType() {
        return roundType;
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }
    // Maps roundType and resource to a type code; 1 when resource is neither 1 nor 2
    public int getWorldCupType(){

        // roundType 0 and any other value form the two branches: roundType 0 with resource 2 gives
        // 3, roundType 5 with resource 1 gives 4, and roundType 5 with resource 2 gives 2.
        if(roundType == 0){
            if(resource ==1){
                return 0;
            }else if(resource==2){
                return 3;
            }
        }else {
            if(resource ==1){
                return 4;
            }else if(resource==2){
                return 2;
            }
        }
        // Reached from either branch, for example roundType 0 with resource 7.
        return 1;
    }
    /**
     * Declared after the methods but still an ordinary instance field, set by the mapper through
     * setNavigationId.
     */
    private String navigationId;

    public DataSportsInfo(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's reads; navigationId is written last and
        // read last.
        dest.writeInt(this.tournamentId);
        dest.writeInt(this.roundType);
        dest.writeInt(this.seasonId);
        dest.writeInt(this.resource);
        dest.writeString(this.navigationId);

    }

    protected DataSportsInfo(Parcel in) {
        this.tournamentId = in.readInt();
        this.roundType = in.readInt();
        this.seasonId = in.readInt();
        this.resource = in.readInt();
        this.navigationId = in.readString();

    }

    /**
     * Android's unmarshalling entry point for this type, also used to allocate typed arrays.
     */
    public static final Parcelable.Creator<DataSportsInfo> CREATOR = new Parcelable.Creator<DataSportsInfo>() {
        @Override
        public DataSportsInfo createFromParcel(Parcel source) {
            return new DataSportsInfo(source);
        }

        @Override
        public DataSportsInfo[] newArray(int size) {
            return new DataSportsInfo[size];
        }
    };
}
