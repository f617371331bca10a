package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 教育定制频道：频道id、名称、图片，以及本地记录的是否已被用户选中定制
 */
public class EduChannel implements Serializable, Parcelable {
    public int id;
    public String name;
    public String picurl;
    /**
     * Local selection state only. The mapper neither reads nor writes it.
     */
    public boolean tailored;

    public EduChannel() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }

    public boolean isTailored() {
        return tailored;
    }

    public void setTailored(boolean tailored) {
        this.tailored = tailored;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.picurl);
        dest.writeByte(this.tailored ? (byte) 1 : (byte) 0);
    }

    protected EduChannel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.picurl = in.readString();
        this.tailored = in.readByte() != 0;
    }

    public static final Parcelable.Creator<EduChannel> CREATOR = new Parcelable.Creator<EduChannel>() {
        @Override
        public EduChannel createFromParcel(Parcel source) {
            return new EduChannel(source);
        }

        @Override
        public EduChannel[] newArray(int size) {
            return new EduChannel[size];
        }
    };
}
