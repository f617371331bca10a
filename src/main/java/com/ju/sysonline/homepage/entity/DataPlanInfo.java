/*
 * Carries the state of one study plan as public fields: a status, two description strings, an
 * after-exercise flag and a video id. Its JSON mapper or a Parcel fills these fields.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataPlanInfo implements Serializable, Parcelable {


    // 本学习计划的状态
    public int planStatus;
    // 下次学习日期描述
    public String nextStudyDateDesc;
    // 下次学习描述
    public String nextStudyDesc;
    // 下次学习是否为本次学习后的练习
    public int nextIsAfterExercise;
    // 本计划关注视频ID
    public long focusVideoId;


    public DataPlanInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order int, String, String, int, long must match the Parcel constructor exactly;
     * reordering either side shifts every later value into the wrong field or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.planStatus);
        dest.writeString(this.nextStudyDateDesc);
        dest.writeString(this.nextStudyDesc);
        dest.writeInt(this.nextIsAfterExercise);
        dest.writeLong(this.focusVideoId);
    }

    protected DataPlanInfo(Parcel in) {
        this.planStatus = in.readInt();
        this.nextStudyDateDesc = in.readString();
        this.nextStudyDesc = in.readString();
        this.nextIsAfterExercise = in.readInt();
        this.focusVideoId = in.readLong();
    }

    /**
     * Used by Android to rebuild DataPlanInfo objects and arrays from Parcels.
     */
    public static final Parcelable.Creator<DataPlanInfo> CREATOR = new Parcelable.Creator<DataPlanInfo>() {
        @Override
        public DataPlanInfo createFromParcel(Parcel source) {
            return new DataPlanInfo(source);
        }

        @Override
        public DataPlanInfo[] newArray(int size) {
            return new DataPlanInfo[size];
        }
    };
}
