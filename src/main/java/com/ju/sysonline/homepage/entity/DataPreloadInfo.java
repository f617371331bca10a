/*
 * Holds sixteen values for a video item: an id, play URL and parameters, quality, fee, category,
 * totals, series data, naming fields and two separate time length fields. Part of the state sits
 * in private fields behind getters and setters, and part in public fields that the JSON mapper and
 * the Parcel constructor assign directly. writeToParcel and the Parcel constructor share one fixed
 * order of values. CREATOR rebuilds instances from that order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataPreloadInfo implements Serializable, Parcelable {

    /**
     * Fixed serialization id. Changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 6207064799253017182L;

    private String id;
    private int time_length;
    private int fee;
    private String video_play_param;
    private String video_play_url;
    private long video_id;
    private String video_quality;
    private int video_total;
    private int category_id;

    /**
     * These public fields have no accessors. The JSON mapper and the Parcel constructor assign
     * them directly.
     */
    public String name;
    public String unique_id;
    public int startup_type;
    public long series;
    public String series_description;

    /**
     * This field is separate from the private time_length. The JSON keys "timeLength" and
     * "time_length" fill them independently, so a payload carrying only one of them leaves the
     * other at 0.
     */
    public int timeLength;

    public String pubdate;

    public String getId() {
        return id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getVideo_play_url() {
        return video_play_url;
    }

    public void setVideo_play_url(String video_play_url) {
        this.video_play_url = video_play_url;
    }

    public String getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(String video_quality) {
        this.video_quality = video_quality;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getVideo_play_param() {
        return video_play_param;
    }

    public void setVideo_play_param(String video_play_param) {
        this.video_play_param = video_play_param;
    }

    public int getVideo_total() {
        return video_total;
    }

    public void setVideo_total(int video_total) {
        this.video_total = video_total;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    @Override
    public String toString() {
        // Prints only six of the sixteen values. name, the URL, quality, series data and the other
        // public fields do not appear.
        return "DataPreloadInfo{" +
                "id='" + id + '\'' +
                ", time_length=" + time_length +
                ", fee=" + fee +
                ", video_play_param='" + video_play_param + '\'' +
                ", video_total=" + video_total +
                ", category_id=" + category_id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these sixteen strings, ints and longs back in exactly
        // this sequence. A field inserted here needs the same insertion at the same position
        // there, or every later read takes the wrong bytes.
        dest.writeString(this.id);
        dest.writeInt(this.time_length);
        dest.writeInt(this.fee);
        dest.writeString(this.video_play_param);
        dest.writeString(this.video_play_url);
        dest.writeLong(this.video_id);
        dest.writeString(this.video_quality);
        dest.writeInt(this.video_total);
        dest.writeInt(this.category_id);
        dest.writeString(this.name);
        dest.writeString(this.unique_id);
        dest.writeInt(this.startup_type);
        dest.writeInt(this.timeLength);
        dest.writeLong(this.series);
        dest.writeString(this.series_description);
        dest.writeString(this.pubdate);
    }

    public DataPreloadInfo() {
    }

    /**
     * Mirrors writeToParcel one to one. readString returns null where a null string was written,
     * so null fields survive the round trip.
     */
    protected DataPreloadInfo(Parcel in) {
        this.id = in.readString();
        this.time_length = in.readInt();
        this.fee = in.readInt();
        this.video_play_param = in.readString();
        this.video_play_url = in.readString();
        this.video_id = in.readLong();
        this.video_quality = in.readString();
        this.video_total = in.readInt();
        this.category_id = in.readInt();
        this.name = in.readString();
        this.unique_id = in.readString();
        this.startup_type = in.readInt();
        this.timeLength = in.readInt();
        this.series = in.readLong();
        this.series_description = in.readString();
        this.pubdate = in.readString();
    }

    /**
     * Android finds this field by name when unmarshalling, and newArray backs typed arrays of this
     * class.
     */
    public static final Parcelable.Creator<DataPreloadInfo> CREATOR = new Parcelable.Creator<DataPreloadInfo>() {
        @Override
        public DataPreloadInfo createFromParcel(Parcel source) {
            return new DataPreloadInfo(source);
        }

        @Override
        public DataPreloadInfo[] newArray(int size) {
            return new DataPreloadInfo[size];
        }
    };
}
