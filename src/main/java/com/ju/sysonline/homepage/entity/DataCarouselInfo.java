/*
 * Holds one carousel item's play and jump settings, filled from JSON by
 * DataCarouselInfo$$JsonObjectMapper. It can also be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same eleven fields in the same
 * order. CREATOR is how the platform rebuilds instances from a Parcel. isAutoLoad and videoId are
 * public fields, while the rest sit behind getters and setters.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataCarouselInfo implements Serializable, Parcelable {
    private int jumpMode;
    private int caroPlainText;
    private String videoUrl;
    private DataPlayParams playParams;

    /**
     * Public without accessors. The JSON mapper and the parcel code read and write it directly.
     */
    public int isAutoLoad;

    /**
     * A long, unlike the int category and channel ids, so the Parcel code must use writeLong and
     * readLong for it.
     */
    public long videoId;


    private int isJump;
    private String jumpParams;

    private String buttonMarkWord;

    private int categoryId;

    private int channelId;

    public int getCaroPlainText() {
        return caroPlainText;
    }

    public void setCaroPlainText(int caroPlainText) {
        this.caroPlainText = caroPlainText;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public DataPlayParams getPlayParams() {
        return playParams;
    }

    public void setPlayParams(DataPlayParams playParams) {
        this.playParams = playParams;
    }

    public int getIsJump() {
        return isJump;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public String getButtonMarkWord() {
        return buttonMarkWord;
    }

    public void setButtonMarkWord(String buttonMarkWord) {
        this.buttonMarkWord = buttonMarkWord;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }


    public int getJumpMode() {
        return jumpMode;
    }

    public void setJumpMode(int jumpMode) {
        this.jumpMode = jumpMode;
    }


    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Swapping two int writes would silently assign the values to the wrong fields.
        dest.writeString(this.videoUrl);
        // writeParcelable also handles a null playParams, which reads back as null. A non-null
        // value requires DataPlayParams to implement Parcelable.
        dest.writeParcelable(this.playParams, flags);
        dest.writeInt(this.isJump);
        dest.writeString(this.jumpParams);
        dest.writeString(this.buttonMarkWord);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.channelId);
        dest.writeInt(this.isAutoLoad);
        dest.writeLong(this.videoId);
        dest.writeInt(this.jumpMode);
        dest.writeInt(this.caroPlainText);
    }

    /**
     * The no-argument constructor is the one the JSON mapper uses to build an instance before
     * setting its fields.
     */
    public DataCarouselInfo() {
    }

    protected DataCarouselInfo(Parcel in) {
        this.videoUrl = in.readString();
        // The class loader is passed so the parcel can instantiate the DataPlayParams class it
        // recorded when writing.
        this.playParams = in.readParcelable(DataPlayParams.class.getClassLoader());
        this.isJump = in.readInt();
        this.jumpParams = in.readString();
        this.buttonMarkWord = in.readString();
        this.categoryId = in.readInt();
        this.channelId = in.readInt();
        this.isAutoLoad = in.readInt();
        this.videoId = in.readLong();
        this.jumpMode = in.readInt();
        this.caroPlainText = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<DataCarouselInfo> CREATOR = new Parcelable.Creator<DataCarouselInfo>() {
        @Override
        public DataCarouselInfo createFromParcel(Parcel source) {
            return new DataCarouselInfo(source);
        }

        @Override
        public DataCarouselInfo[] newArray(int size) {
            // The array's slots start out null. The platform fills them when reading a typed
            // array.
            return new DataCarouselInfo[size];
        }
    };
}
