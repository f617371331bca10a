/*
 * Holds the parameters for playing one video item: identifiers, a fee value, playback URL and
 * parameter strings, quality and mode strings, and a time length. The same values move through
 * three paths: the JSON mapper fills it field by field, writeToParcel and the Parcel constructor
 * copy all fifteen fields across processes, and Serializable covers plain Java serialization. Some
 * fields are private with getters and setters, while others are public and the mapper reaches them
 * directly, so adding or renaming a field means touching the mapper and both Parcel methods
 * together.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataPlayParams implements Serializable,Parcelable {


    /**
     * Private fields reached only through their getters and setters, which is also how the mapper
     * reads and writes them.
     */
    private long    id;
    private String  name;
    private int     fee;
    private String  video_play_url;
    private String  video_play_param;
    private String  video_quality;
    private long    category_id;
    /**
     * Public fields that the mapper reads and writes directly, with no accessor; the three strings
     * further down are public too but also have getters and setters, which the mapper uses.
     */
    public long timeLength;

    public int centralized_play_params;
    public long mediaId; // 媒资id
    public long videoId;
    public int startup_type;

    public String play_mode;// 播放模式
    public String streamPlayType;// 播放类型
    public String resolution;

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }


    public String getPlay_mode() {
        return play_mode;
    }

    public void setPlay_mode(String play_mode) {
        this.play_mode = play_mode;
    }

    public String getStreamPlayType() {
        return streamPlayType;
    }

    public void setStreamPlayType(String streamPlayType) {
        this.streamPlayType = streamPlayType;
    }

    public DataPlayParams() {
        super();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getVideo_play_url() {
        return video_play_url;
    }

    public void setVideo_play_url(String video_play_url) {
        this.video_play_url = video_play_url;
    }

    public String getVideo_play_param() {
        return video_play_param;
    }

    public void setVideo_play_param(String video_play_param) {
        this.video_play_param = video_play_param;
    }

    public String getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(String video_quality) {
        this.video_quality = video_quality;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }



    /**
     * Lists only id, name, fee, the three video strings, category_id and resolution; the public
     * numeric fields, play_mode and streamPlayType do not appear, and unset strings print as null.
     */
    @Override
    public String toString() {
        return "DataPlayParams{" +
                "id=" + id +
                ", name=" + name +
                ", fee=" + fee +
                ", video_play_url=" + video_play_url +
                ", video_play_param=" + video_play_param +
                ", video_quality=" + video_quality +
                ", category_id=" + category_id +
                ", resolution=" + resolution +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fifteen values in a fixed order: the seven private fields, then timeLength,
     * centralized_play_params, startup_type, the three mode strings, mediaId and videoId. This
     * order differs from the declaration order, and the Parcel constructor must mirror it exactly,
     * or every later value is read with the wrong type or into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.fee);
        dest.writeString(this.video_play_url);
        dest.writeString(this.video_play_param);
        dest.writeString(this.video_quality);
        dest.writeLong(this.category_id);
        dest.writeLong(this.timeLength);
        dest.writeInt(this.centralized_play_params);
        dest.writeInt(this.startup_type);
        dest.writeString(this.play_mode);
        dest.writeString(this.streamPlayType);
        dest.writeString(this.resolution);
        dest.writeLong(this.mediaId);
        dest.writeLong(this.videoId);
    }

    /**
     * Reads in exactly writeToParcel's order; a new field has to go in at the same position in
     * both methods.
     */
    protected DataPlayParams(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.fee = in.readInt();
        this.video_play_url = in.readString();
        this.video_play_param = in.readString();
        this.video_quality = in.readString();
        this.category_id = in.readLong();
        this.timeLength = in.readLong();
        this.centralized_play_params = in.readInt();
        this.startup_type = in.readInt();
        this.play_mode = in.readString();
        this.streamPlayType = in.readString();
        this.resolution = in.readString();
        this.mediaId = in.readLong();
        this.videoId = in.readLong();
    }

    /**
     * Static CREATOR that Android requires to rebuild DataPlayParams from a Parcel; newArray only
     * allocates null slots.
     */
    public static final Parcelable.Creator<DataPlayParams> CREATOR = new Parcelable.Creator<DataPlayParams>() {
        @Override
        public DataPlayParams createFromParcel(Parcel source) {
            return new DataPlayParams(source);
        }

        @Override
        public DataPlayParams[] newArray(int size) {
            return new DataPlayParams[size];
        }
    };
}
