/*
 * Holds a user's check-in state for one task: whether they checked in today and yesterday, the
 * number of check-in days, the task id, and whether the task is running. The JSON mapper fills it
 * through its setters, and it can be moved between Android components as a Parcelable or by Java
 * serialization.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @Description: 签到信息
 */
public class DataSignInfo implements Serializable, Parcelable {

    /**
     * Fixes the serialization version, so Java deserialization does not depend on a value computed
     * from the class's members.
     */
    private static final long serialVersionUID = -2526040863684228187L;

    /**
     * 该用户今天的签到状态
     */
    private boolean checkedInToday;

    /**
     * 该用户昨天的签到状态
     */
    private boolean checkedInYesterday;

    /**
     * 该用户累计签到天数
     */
    private int keepSigningDays;

    /**
     * 该活动的taskId
     */
    private int taskId;

    /**
     * 该活动是否进行中
     */
    private boolean online;

    public boolean isCheckedInToday() {
        return checkedInToday;
    }

    public void setCheckedInToday(boolean checkedInToday) {
        this.checkedInToday = checkedInToday;
    }

    public boolean isCheckedInYesterday() {
        return checkedInYesterday;
    }

    public void setCheckedInYesterday(boolean checkedInYesterday) {
        this.checkedInYesterday = checkedInYesterday;
    }

    public int getKeepSigningDays() {
        return keepSigningDays;
    }

    public void setKeepSigningDays(int keepSigningDays) {
        this.keepSigningDays = keepSigningDays;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 or 0, and the order here is the order in which the
     * Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.checkedInToday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checkedInYesterday ? (byte) 1 : (byte) 0);
        dest.writeInt(this.keepSigningDays);
        dest.writeInt(this.taskId);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
    }

    public DataSignInfo() {
    }

    /**
     * Must read in the same order as writeToParcel: today, yesterday, days, taskId, online. Any
     * byte other than 0 counts as true.
     */
    protected DataSignInfo(Parcel in) {
        this.checkedInToday = in.readByte() != 0;
        this.checkedInYesterday = in.readByte() != 0;
        this.keepSigningDays = in.readInt();
        this.taskId = in.readInt();
        this.online = in.readByte() != 0;
    }

    /**
     * Used by Android to recreate single instances and arrays from a Parcel.
     */
    public static final Creator<DataSignInfo> CREATOR = new Creator<DataSignInfo>() {
        @Override
        public DataSignInfo createFromParcel(Parcel source) {
            return new DataSignInfo(source);
        }

        @Override
        public DataSignInfo[] newArray(int size) {
            return new DataSignInfo[size];
        }
    };
}
