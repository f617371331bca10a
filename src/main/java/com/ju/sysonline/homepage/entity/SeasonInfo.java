/*
 * Holds a season's id, name and focus flag, and can be passed by Java serialization or as an
 * Android Parcelable rebuilt through CREATOR.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SeasonInfo implements Serializable, Parcelable {
    public int seasonId;
    public String seasonName;
    public boolean focusFlag;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seasonId);
        dest.writeString(this.seasonName);
        // The flag is stored as one byte, 1 for true and 0 for false; the reading constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.focusFlag ? (byte) 1 : (byte) 0);
    }

    public SeasonInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing the order on one
     * side alone shifts every later value.
     */
    protected SeasonInfo(Parcel in) {
        this.seasonId = in.readInt();
        this.seasonName = in.readString();
        this.focusFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SeasonInfo> CREATOR = new Parcelable.Creator<SeasonInfo>() {
        @Override
        public SeasonInfo createFromParcel(Parcel source) {
            return new SeasonInfo(source);
        }

        @Override
        public SeasonInfo[] newArray(int size) {
            return new SeasonInfo[size];
        }
    };
}
