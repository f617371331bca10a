/*
 * A mutable bean for a live fitness session: a play parameter string, calorie, duration and
 * start/end values as ints, and a long counter. It is filled from JSON through its setters by its
 * LoganSquare mapper. It is passed between Android components as a Parcelable or through Java
 * serialization, with writeToParcel and the parcel constructor using the same field order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataFitnessLiveInfo implements Serializable, Parcelable {

    private String playParam;
    private int calorieConsume;
    private int duration;
    private int startTime;
    private int endTime;
    /**
     * The only long field, so it is parcelled with writeLong/readLong and parsed with
     * getValueAsLong, unlike the int fields.
     */
    private long watchBaseNum;

    public String getPlayParam() {
        return playParam;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public int getCalorieConsume() {
        return calorieConsume;
    }

    public void setCalorieConsume(int calorieConsume) {
        this.calorieConsume = calorieConsume;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getWatchBaseNum() {
        return watchBaseNum;
    }

    public void setWatchBaseNum(long watchBaseNum) {
        this.watchBaseNum = watchBaseNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (playParam, calorieConsume, duration, startTime, endTime, watchBaseNum)
        // must match the reads in the parcel constructor, since a parcel stores values without
        // names.
        dest.writeString(this.playParam);
        dest.writeInt(this.calorieConsume);
        dest.writeInt(this.duration);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeLong(this.watchBaseNum);
    }

    public DataFitnessLiveInfo() {
    }

    /**
     * Reads in the same order and with the same types that writeToParcel writes; reading readInt
     * in place of the final readLong would misread the data.
     */
    protected DataFitnessLiveInfo(Parcel in) {
        this.playParam = in.readString();
        this.calorieConsume = in.readInt();
        this.duration = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.watchBaseNum = in.readLong();
    }

    /**
     * The Android framework uses this to rebuild DataFitnessLiveInfo objects and arrays from a
     * parcel through the constructor above.
     */
    public static final Creator<DataFitnessLiveInfo> CREATOR = new Creator<DataFitnessLiveInfo>() {
        @Override
        public DataFitnessLiveInfo createFromParcel(Parcel source) {
            return new DataFitnessLiveInfo(source);
        }

        @Override
        public DataFitnessLiveInfo[] newArray(int size) {
            return new DataFitnessLiveInfo[size];
        }
    };
}
