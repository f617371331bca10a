/*
 * Describes a single audio item: its id, position, title, fee and trial flags, image, play
 * parameters, vendor, scene code and play length. It holds these as public fields, which its JSON
 * mapper fills, and it is passed between Android components as a Parcel. Only the Parcel form
 * includes playParamList, while the JSON mapper reads and writes the other fields.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AudioDetail implements Parcelable {
    public int index;
    public long id;
    public String title;
    public int isFee;
    public String imageUrl;
    /**
     * playParam holds a string while mPlayParam holds a parsed object. Nothing in this class
     * derives one from the other.
     */
    public String playParam;
    public PlayParam mPlayParam;
    public int venderId;
    public String sceneCode;
    public long timeLength;//播放时长
    public int tryFlag;
    private List<PlayParam> playParamList;

    public void setPlayParamList(List<PlayParam> playParamList) {
        this.playParamList = playParamList;
    }

    public List<PlayParam> getPlayParamList() {
        return playParamList;
    }

    /**
     * The JSON mapper uses this setter for the nested object, and the public field can also be
     * assigned directly.
     */
    public void setmPlayParam(PlayParam mPlayParam) {
        this.mPlayParam = mPlayParam;
    }


    @Override
    public String toString() {
        return "AudioDetail{" +
                "index=" + index +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", isFee=" + isFee +
                ", imageUrl='" + imageUrl + '\'' +
                ", playParam='" + playParam + '\'' +
                ", mPlayParam=" + mPlayParam +
                ", venderId=" + venderId +
                ", sceneCode='" + sceneCode + '\'' +
                ", timeLength=" + timeLength +
                ", tryFlag=" + tryFlag +
                ", playParamList=" + playParamList +
                '}';
    }

    public AudioDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.isFee);
        dest.writeString(this.imageUrl);
        dest.writeString(this.playParam);
        // writeParcelable records the class name with the contents, so reading back needs a class
        // loader that can find PlayParam. A null is written as a marker and read back as null.
        dest.writeParcelable(this.mPlayParam, flags);
        dest.writeInt(this.venderId);
        dest.writeString(this.sceneCode);
        dest.writeLong(this.timeLength);
        dest.writeInt(this.tryFlag);
        // writeTypedList stores a null list as a count of -1, which createTypedArrayList turns
        // back into null.
        dest.writeTypedList(this.playParamList);
    }

    protected AudioDetail(Parcel in) {
        this.index = in.readInt();
        this.id = in.readLong();
        this.title = in.readString();
        this.isFee = in.readInt();
        this.imageUrl = in.readString();
        this.playParam = in.readString();
        this.mPlayParam = in.readParcelable(PlayParam.class.getClassLoader());
        this.venderId = in.readInt();
        this.sceneCode = in.readString();
        this.timeLength = in.readLong();
        this.tryFlag = in.readInt();
        this.playParamList = in.createTypedArrayList(PlayParam.CREATOR);
    }

    /**
     * Android uses this CREATOR to rebuild AudioDetail instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AudioDetail> CREATOR = new Parcelable.Creator<AudioDetail>() {
        @Override
        public AudioDetail createFromParcel(Parcel source) {
            return new AudioDetail(source);
        }

        @Override
        public AudioDetail[] newArray(int size) {
            return new AudioDetail[size];
        }
    };
}
