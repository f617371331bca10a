/*
 * Holds four text fields and an int count that travel as JSON through LoganSquare, between Android
 * components as a Parcelable, and through Java serialization. The Parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel stores values by position, not by
 * name.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataHabitInfo implements Serializable, Parcelable {

	@JsonField
	public String beginWords;//起始语
	
	@JsonField
	public String endWords;//结束语
	
	@JsonField
	public String playCycle;//播报周期

	@JsonField
	public int playNum;
	
	@JsonField
	public String playTime;
	
	public DataHabitInfo() {
		
	}

    /**
     * Reads in exactly the order writeToParcel writes: beginWords, endWords, playCycle, playNum,
     * playTime. A new field has to go at the same position in both methods.
     */
    protected DataHabitInfo(Parcel in) {
        beginWords = in.readString();
        endWords = in.readString();
        playCycle = in.readString();
		playNum = in.readInt();
        playTime = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this public static field, which must be
     * named CREATOR.
     */
    public static final Creator<DataHabitInfo> CREATOR = new Creator<DataHabitInfo>() {
        @Override
        public DataHabitInfo createFromParcel(Parcel in) {
            return new DataHabitInfo(in);
        }

        @Override
        public DataHabitInfo[] newArray(int size) {
            return new DataHabitInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginWords);
        dest.writeString(endWords);
        dest.writeString(playCycle);
        dest.writeInt(playNum);
        dest.writeString(playTime);
    }
}
