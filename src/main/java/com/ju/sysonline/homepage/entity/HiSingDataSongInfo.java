/*
 * Describes one song as sixteen private fields behind getters and setters, plus two boolean checks
 * that read the raw int flags. The JSON mapper fills and reads the bean only through these
 * accessors and creates it with the public no-arg constructor. The Parcelable members copy all
 * sixteen fields through an Android Parcel in one fixed order shared by writeToParcel and the
 * Parcel constructor, and Serializable lets Java serialization store the same fields. Neither the
 * setters nor the Parcel code check values, so any int, null string or null array is kept as
 * given.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能：歌曲信息
 */
public class HiSingDataSongInfo implements Serializable, Parcelable {
    /**
     * Plain int read and written under the JSON name "index" and written first to the Parcel.
     */
    private int index;
    /**
     * 歌曲对应媒资的id
     **/
    private long id;
    /**
     * 歌曲id
     **/
    private long songId;
    /**
     * 歌曲标题
     **/
    private String title;
    /**
     * 演唱者
     **/
    private String[] singer;
    /**
     * 前置海报
     **/
    private String frontPic;
    /**
     * 来源曲库中的歌曲id
     **/
    private String srcSongId;
    /**
     * 清晰度
     **/
    private String[] definition;
    /**
     * 第三方歌曲id
     ***/
    private String thirdPartySongId;
    /**
     * 打分标识
     ***/
    private int scoreFlag;
    /**
     * 歌曲vip标识；
     * 1：收费
     * 0：免费
     */
    private int vip_flag;
    /**
     * vip标识id vip组
     **/
    private int vipId;
    /**
     * 媒资资源类型
     */
    private int resourceType;
    /**
     * 该歌曲是否限时免费，0：不是限时免费，1：限时免费
     */
    private int isLimitFree;
    /**
     * 限时免费开始时间
     */
    private int limitFreeStartTime;
    /**
     * 限时免费结束时间
     */
    private int limitFreeEndTime;

    /**
     * True only when vip_flag is exactly 1; values such as 0, 2 or -1 all give false.
     */
    public boolean isFee() {
        return vip_flag == 1;
    }

    /**
     * Named like a getter but returns a test: true only when the raw value is exactly 1. The raw
     * int itself is read through getIsLimitFree, which is the accessor the JSON mapper uses.
     */
    public boolean isLimitFree() {
        return isLimitFree == 1;
    }

    /**
     * getVip_flag and setVip_flag, like the other accessor names here, are called by name from the
     * JSON mapper, so renaming one means changing the mapper too.
     */
    public int getVip_flag() {
        return vip_flag;
    }

    public void setVip_flag(int vip_flag) {
        this.vip_flag = vip_flag;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    /**
     * limitFreeStartTime and limitFreeEndTime are stored as plain ints, with no check that the
     * start comes before the end.
     */
    public int getLimitFreeStartTime() {
        return limitFreeStartTime;
    }

    public void setLimitFreeStartTime(int limitFreeStartTime) {
        this.limitFreeStartTime = limitFreeStartTime;
    }

    public int getLimitFreeEndTime() {
        return limitFreeEndTime;
    }

    public void setLimitFreeEndTime(int limitFreeEndTime) {
        this.limitFreeEndTime = limitFreeEndTime;
    }

    public int getScoreFlag() {
        return scoreFlag;
    }

    public void setScoreFlag(int scoreFlag) {
        this.scoreFlag = scoreFlag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its entries changes this bean.
     */
    public String[] getSinger() {
        return singer;
    }

    /**
     * Stores the given array reference. Null is accepted, and a null array is left out of JSON
     * output.
     */
    public void setSinger(String[] singer) {
        this.singer = singer;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getThirdPartySongId() {
        return thirdPartySongId;
    }

    public void setThirdPartySongId(String thirdPartySongId) {
        this.thirdPartySongId = thirdPartySongId;
    }

    /**
     * Like getSinger, this returns the internal array directly.
     */
    public String[] getDefinition() {
        return definition;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getSrcSongId() {
        return srcSongId;
    }

    public void setSrcSongId(String srcSongId) {
        this.srcSongId = srcSongId;
    }

    public void setDefinition(String[] definition) {
        this.definition = definition;
    }


    /**
     * Needed by the JSON mapper, which builds an empty bean and fills it through the setters.
     */
    public HiSingDataSongInfo() {
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * The write order here differs from the field declarations; for example, songId and srcSongId
     * come last. The Parcel constructor mirrors this exact order, so any change must be made on
     * both sides, or later fields are read with the wrong values. writeStringArray records a null
     * array so that createStringArray returns null, and an empty array comes back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeStringArray(this.singer);
        dest.writeString(this.frontPic);
        dest.writeStringArray(this.definition);
        dest.writeString(this.thirdPartySongId);
        dest.writeInt(this.scoreFlag);
        dest.writeInt(this.vip_flag);
        dest.writeInt(this.vipId);
        dest.writeInt(this.resourceType);
        dest.writeInt(this.isLimitFree);
        dest.writeInt(this.limitFreeStartTime);
        dest.writeInt(this.limitFreeEndTime);
        dest.writeLong(this.songId);
        dest.writeString(this.srcSongId);
    }

    /**
     * Called by CREATOR; it reads values in the order writeToParcel wrote them.
     */
    protected HiSingDataSongInfo(Parcel in) {
        this.index = in.readInt();
        this.id = in.readLong();
        this.title = in.readString();
        this.singer = in.createStringArray();
        this.frontPic = in.readString();
        this.definition = in.createStringArray();
        this.thirdPartySongId = in.readString();
        this.scoreFlag = in.readInt();
        this.vip_flag = in.readInt();
        this.vipId = in.readInt();
        this.resourceType = in.readInt();
        this.isLimitFree = in.readInt();
        this.limitFreeStartTime = in.readInt();
        this.limitFreeEndTime = in.readInt();
        this.songId = in.readLong();
        this.srcSongId = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding songs from a Parcel. newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Creator<HiSingDataSongInfo> CREATOR = new Creator<HiSingDataSongInfo>() {
        @Override
        public HiSingDataSongInfo createFromParcel(Parcel source) {
            return new HiSingDataSongInfo(source);
        }

        @Override
        public HiSingDataSongInfo[] newArray(int size) {
            return new HiSingDataSongInfo[size];
        }
    };
}
