/*
 * Carries the settings for playing one live program and can travel as JSON, through Java
 * serialization, or inside an Android Parcel. The JSON mapper reaches the private fields only
 * through the getters and setters, and creates instances with the no-argument constructor.
 * Parcelling writes the fields in a fixed order in writeToParcel and reads them back in that same
 * order in the Parcel constructor, which CREATOR calls.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 *class_description:直播播放信息
 */
@JsonObject
public class LiveProgramInfo implements Serializable,Parcelable {
    /**
     * Fields are private, so any new field needs a getter and a setter before
     * LiveProgramInfo$$JsonObjectMapper can read and fill it.
     */
    @JsonField
    private String playParam;
    @JsonField
    private int venderId;
    @JsonField
    private String vipId;
    /**
     * The only long field; it is written with writeLong and read with readLong in the parcel
     * methods.
     */
    @JsonField
    private long preStartTime;
    @JsonField
    private int startTime;
    @JsonField
    private int endTime;
    @JsonField
    private String srcId;
    @JsonField
    private int liveState;
    @JsonField
    private int buyType;
    @JsonField
    private int showDetail;

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public String getPlayParam() {
        return playParam;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public long getPreStartTime() {
        return preStartTime;
    }

    public void setPreStartTime(long preStartTime) {
        this.preStartTime = preStartTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null string shows as 'null'.
        return "liveProgramInfo{" +
                "playParam='" + playParam + '\'' +
                ", venderId=" + venderId +
                ", vipId='" + vipId + '\'' +
                ", preStartTime=" + preStartTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", srcId='" + srcId + '\'' +
                ", liveState=" + liveState +
                ", buyType=" + buyType +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only primitives and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playParam);
        dest.writeInt(this.venderId);
        dest.writeString(this.vipId);
        dest.writeLong(this.preStartTime);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeString(this.srcId);
        dest.writeInt(this.liveState);
        dest.writeInt(this.buyType);
        dest.writeInt(this.showDetail);
    }

    /**
     * Used by the JSON mapper, which creates an empty instance before setting its fields.
     */
    public LiveProgramInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString returns null
     * wherever a null string was written.
     */
    protected LiveProgramInfo(Parcel in) {
        this.playParam = in.readString();
        this.venderId = in.readInt();
        this.vipId = in.readString();
        this.preStartTime = in.readLong();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.srcId = in.readString();
        this.liveState = in.readInt();
        this.buyType = in.readInt();
        this.showDetail = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LiveProgramInfo> CREATOR = new Parcelable.Creator<LiveProgramInfo>() {
        @Override
        public LiveProgramInfo createFromParcel(Parcel source) {
            return new LiveProgramInfo(source);
        }

        @Override
        public LiveProgramInfo[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new LiveProgramInfo[size];
        }
    };
}
