/*
 * Holds one music record: numeric ids, a title, singer text and singer id text, a picture, related
 * source ids, a definition string, an album name, int flags and a list of DataSingerInfo. Most
 * fields are private and reached through getters and setters, which the JSON mapper uses. isFee
 * and singerInfo are public, and the mapper reads and assigns singerInfo directly. Parcel support
 * writes the fields in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataMusicRelatedInfo implements Serializable, Parcelable {

    private long id;

    private String title;

    private String singers;

    private String thirdSrcId;

    private String pic;

    private String singerIds;


    private String accompanyId;

    private String definition;

    private String albumName;

    private int isVipFlag;

    private String thirdMvId;

    private long mvId;

    /**
     * isFee is public, but it also has a getter and setter, and the JSON mapper goes through
     * those.
     */
    public int isFee;
    /**
     * 歌手实体
     */
    public List<DataSingerInfo> singerInfo;

    /**
     * Defaults to 0 until it is set by JSON parsing, a setter or a Parcel.
     */
    private int isInsertMusic;

    public String getSingerIds() {
        return singerIds;
    }

    public void setSingerIds(String singerIds) {
        this.singerIds = singerIds;
    }

    public int getIsVipFlag() {
        return isVipFlag;
    }

    public void setIsVipFlag(int isVipFlag) {
        this.isVipFlag = isVipFlag;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getThirdMvId() {
        return thirdMvId;
    }

    public void setThirdMvId(String thirdMvId) {
        this.thirdMvId = thirdMvId;
    }

    public long getMvId() {
        return mvId;
    }

    public void setMvId(long mvId) {
        this.mvId = mvId;
    }

    public DataMusicRelatedInfo() {
    }

    /**
     * Sets only id, title and singers. Every other String field stays null and every other number
     * stays 0.
     */
    public DataMusicRelatedInfo(long id, String title, String singers) {
        this.id = id;
        this.title = title;
        this.singers = singers;
    }

    /**
     * Adds thirdSrcId, pic and accompanyId to the three basic fields. The remaining fields keep
     * their defaults.
     */
    public DataMusicRelatedInfo(long id, String title, String singers, String thirdSrcId, String pic, String accompanyId) {
        this.id = id;
        this.title = title;
        this.singers = singers;
        this.thirdSrcId = thirdSrcId;
        this.pic = pic;
        this.accompanyId = accompanyId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getThirdSrcId() {
        return thirdSrcId;
    }

    public void setThirdSrcId(String thirdSrcId) {
        this.thirdSrcId = thirdSrcId;
    }

    public String getAccompanyId() {
        return accompanyId;
    }

    public void setAccompanyId(String accompanyId) {
        this.accompanyId = accompanyId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getSingers() {
        return singers;
    }

    public void setSingers(String singers) {
        this.singers = singers;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public int getIsFee() {
        return isFee;
    }

    public int getIsInsertMusic() {
        return isInsertMusic;
    }

    public void setIsInsertMusic(int isInsertMusic) {
        this.isInsertMusic = isInsertMusic;
    }

    @Override
    public String toString() {
        // Prints only id, title and singers. The other fields are left out of the text.
        return "DataMusicRelatedInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", singers='" + singers + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all fifteen fields in declaration order. The constructor below reads them in
        // exactly this order, so adding a field means adding it at the same position in both
        // places.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.singers);
        dest.writeString(this.thirdSrcId);
        dest.writeString(this.pic);
        dest.writeString(this.singerIds);
        dest.writeString(this.accompanyId);
        dest.writeString(this.definition);
        dest.writeString(this.albumName);
        dest.writeInt(this.isVipFlag);
        dest.writeString(this.thirdMvId);
        dest.writeLong(this.mvId);
        dest.writeInt(this.isFee);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(this.singerInfo);
        dest.writeInt(this.isInsertMusic);
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them. A single mismatch would
     * shift every value read after it.
     */
    protected DataMusicRelatedInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.singers = in.readString();
        this.thirdSrcId = in.readString();
        this.pic = in.readString();
        this.singerIds = in.readString();
        this.accompanyId = in.readString();
        this.definition = in.readString();
        this.albumName = in.readString();
        this.isVipFlag = in.readInt();
        this.thirdMvId = in.readString();
        this.mvId = in.readLong();
        this.isFee = in.readInt();
        this.singerInfo = in.createTypedArrayList(DataSingerInfo.CREATOR);
        this.isInsertMusic = in.readInt();
    }

    /**
     * Android needs this static CREATOR to rebuild instances, or arrays of them, from a Parcel.
     */
    public static final Creator<DataMusicRelatedInfo> CREATOR = new Creator<DataMusicRelatedInfo>() {
        @Override
        public DataMusicRelatedInfo createFromParcel(Parcel source) {
            return new DataMusicRelatedInfo(source);
        }

        @Override
        public DataMusicRelatedInfo[] newArray(int size) {
            return new DataMusicRelatedInfo[size];
        }
    };
}
