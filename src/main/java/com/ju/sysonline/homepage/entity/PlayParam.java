/*
 * Plain data holder of six strings and one long, filled from JSON by its mapper and passed between
 * Android components by Java serialization or as a Parcel.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 文字转语音接口参数
 */
public class PlayParam implements Serializable, Parcelable {
    public String play_url;
    public String text_type;
    public String cdn_url;
    public String text;
    public String program_id;
    public String audio_id;
    /**
     * This field is primitive, so it stays 0 when the JSON has no file_size.
     */
    public long file_size;

    public PlayParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the Parcel order. The Parcel constructor must read the strings and
     * the long in exactly this sequence, and a new field has to be added at the same position on
     * both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.play_url);
        dest.writeString(this.text_type);
        dest.writeString(this.cdn_url);
        dest.writeString(this.text);
        dest.writeString(this.program_id);
        dest.writeString(this.audio_id);
        dest.writeLong(this.file_size);
    }

    /**
     * Rebuilds an instance by reading back in the order writeToParcel used. It is reached only
     * through CREATOR.
     */
    protected PlayParam(Parcel in) {
        this.play_url = in.readString();
        this.text_type = in.readString();
        this.cdn_url = in.readString();
        this.text = in.readString();
        this.program_id = in.readString();
        this.audio_id = in.readString();
        this.file_size = in.readLong();
    }

    /**
     * Android looks up this static field by name to unparcel PlayParam values, including arrays of
     * them through newArray.
     */
    public static final Parcelable.Creator<PlayParam> CREATOR = new Creator<PlayParam>() {
        @Override
        public PlayParam createFromParcel(Parcel source) {
            return new PlayParam(source);
        }

        @Override
        public PlayParam[] newArray(int size) {
            return new PlayParam[size];
        }
    };
}
