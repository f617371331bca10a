/*
 * Holds an activity countdown's state: an on/off flag, start, switch and end times, and the text
 * shown for each phase. Each @JsonField is read and written by the companion JSON mapper through
 * its getter and setter, under a key equal to the field name. The object can also travel through
 * Java serialization and as an Android Parcel. The Parcel write and read must follow one fixed
 * field order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ActCountDownInfo implements Serializable,Parcelable{

    public final static int ACTIVITY_ON  = 1; // 活动开启
    public final static int ACTIVITY_OFF = 0;  // 活动结束

    /**
     * actFlag is a plain int, so parsed JSON can put any number here, not only ACTIVITY_ON or
     * ACTIVITY_OFF.
     */
    @JsonField
    private int actFlag;

    /**
     * The three times are longs. They stay 0 when their key is missing from the JSON, and the
     * mapper also stores 0 when a value is not numeric.
     */
    @JsonField
    private long actStartTime;

    @JsonField
    private long actSwitchTime;

    @JsonField
    private long actEndTime;

    /**
     * Any of the four texts can be null after parsing, because the mapper stores null for a
     * missing or non-text value.
     */
    @JsonField
    private String actStartTxt;

    @JsonField
    private String actBeforeSwitchTxt;

    @JsonField
    private String actAfterSwitchTxt;

    @JsonField
    private String actEndTxt;


    public int getActFlag() {
        return actFlag;
    }

    public void setActFlag(int actFlag) {
        this.actFlag = actFlag;
    }

    public long getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(long actStartTime) {
        this.actStartTime = actStartTime;
    }

    public long getActSwitchTime() {
        return actSwitchTime;
    }

    public void setActSwitchTime(long actSwitchTime) {
        this.actSwitchTime = actSwitchTime;
    }

    public long getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(long actEndTime) {
        this.actEndTime = actEndTime;
    }

    public String getActStartTxt() {
        return actStartTxt;
    }

    public void setActStartTxt(String actStartTxt) {
        this.actStartTxt = actStartTxt;
    }

    public String getActBeforeSwitchTxt() {
        return actBeforeSwitchTxt;
    }

    public void setActBeforeSwitchTxt(String actBeforeSwitchTxt) {
        this.actBeforeSwitchTxt = actBeforeSwitchTxt;
    }

    public String getActAfterSwitchTxt() {
        return actAfterSwitchTxt;
    }

    public void setActAfterSwitchTxt(String actAfterSwitchTxt) {
        this.actAfterSwitchTxt = actAfterSwitchTxt;
    }

    public String getActEndTxt() {
        return actEndTxt;
    }

    public void setActEndTxt(String actEndTxt) {
        this.actEndTxt = actEndTxt;
    }


    @Override
    public String toString() {
        return "ActCountDownInfo{" +
                "actFlag=" + actFlag +
                "actStartTime=" + actStartTime +
                "actSwitchTime=" + actSwitchTime +
                "actEndTime=" + actEndTime +
                "actStartTxt=" + actStartTxt +
                "actStartTxt=" + actStartTxt +
                "actBeforeSwitchTxt=" + actBeforeSwitchTxt +
                "actAfterSwitchTxt=" + actAfterSwitchTxt +
                "actEndTxt=" + actEndTxt +
                '}';
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int, then the three longs, then the four strings, in exactly the order the Parcel
     * constructor reads them. Adding or reordering a field means changing both methods, or every
     * later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actFlag);
        dest.writeLong(this.actStartTime);
        dest.writeLong(this.actSwitchTime);
        dest.writeLong(this.actEndTime);
        // writeString accepts null and readString gives it back as null, so missing texts survive
        // the round trip.
        dest.writeString(this.actStartTxt);
        dest.writeString(this.actBeforeSwitchTxt);
        dest.writeString(this.actAfterSwitchTxt);
        dest.writeString(this.actEndTxt);
    }

    /**
     * The JSON mapper needs this no-argument constructor to create an instance before it sets the
     * fields.
     */
    public ActCountDownInfo() {
    }

    protected ActCountDownInfo(Parcel in) {
        this.actFlag = in.readInt();
        this.actStartTime = in.readLong();
        this.actSwitchTime = in.readLong();
        this.actEndTime = in.readLong();
        this.actStartTxt = in.readString();
        this.actBeforeSwitchTxt = in.readString();
        this.actAfterSwitchTxt = in.readString();
        this.actEndTxt = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel. newArray
     * only allocates the array, with every slot null.
     */
    public static final Creator<ActCountDownInfo> CREATOR = new Creator<ActCountDownInfo>() {
        @Override
        public ActCountDownInfo createFromParcel(Parcel source) {
            return new ActCountDownInfo(source);
        }

        @Override
        public ActCountDownInfo[] newArray(int size) {
            return new ActCountDownInfo[size];
        }
    };
}
