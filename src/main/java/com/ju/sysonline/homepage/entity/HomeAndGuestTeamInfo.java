/*
 * Holds one team's id, name, logo and score strings as public fields, which the JSON mapper fills
 * and the Parcelable members copy across an Android Parcel. isDataEmpty lets callers detect a team
 * entry that has neither a positive id nor a name.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 主客队信息
 */
public class HomeAndGuestTeamInfo implements Serializable, Parcelable {

    public String logoUrl;
    public long id;
    public String name;
    public String score;
    public String psscore;
    public String penaltyScore;


    //判断json主队、客队数据是否为空
    public boolean isDataEmpty(){
        // Both conditions must hold for the entry to count as empty. For example, id 0 with name
        // "" gives true, id 0 with name "A" gives false, and id 7 with a null name gives false.
        if(id <= 0 && TextUtils.isEmpty(name)){
            return true;
        }else{
            return false;
        }
    }


    public HomeAndGuestTeamInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, which differs from their declarations. The Parcel
        // constructor reads in the same order, so both must change together.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
        dest.writeString(this.score);
        dest.writeString(this.psscore);
        dest.writeString(this.penaltyScore);

    }

    protected HomeAndGuestTeamInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.logoUrl = in.readString();
        this.score= in.readString();
        this.psscore= in.readString();
        this.penaltyScore= in.readString();

    }

    /**
     * Android uses this static field to rebuild instances from a Parcel.
     */
    public static final Creator<HomeAndGuestTeamInfo> CREATOR = new Creator<HomeAndGuestTeamInfo>() {
        @Override
        public HomeAndGuestTeamInfo createFromParcel(Parcel source) {
            return new HomeAndGuestTeamInfo(source);
        }

        @Override
        public HomeAndGuestTeamInfo[] newArray(int size) {
            return new HomeAndGuestTeamInfo[size];
        }
    };
}
