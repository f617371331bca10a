/*
 * Holds one media item: a numeric id, product and type codes, jump parameters and an H5 link, a
 * start and end time, titles, a score, a cover image, a publish date, and actor and category
 * lists. Its JSON mapper fills the public fields. The Parcelable methods copy every field through
 * a Parcel in one fixed order, so items can move between Android components, and the class is also
 * Serializable.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataRelatedMediaInfo implements Serializable, Parcelable {//相关推荐
    /**
     * A fixed serialVersionUID keeps Java-serialized data readable across builds while the fields
     * stay compatible; changing it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 3025569921831019039L;

    public DataRelatedMediaInfo() {
    }

    public String productCode;
    public String episodeName;
    public long id;
    public String typeCode;
    public String subTypeCode;
    /**
     * 跳转APK地址
     */
    public String params;
    /**
     * H5跳转地址
     */
    public String h5Url;

    public int relatedMediaType;

    public long startTime;

    public long endTime;
    /**
     * 相关视频名称
     */
    public String title;
    /**
     * 副标题
     */
    public String subTitle;

    public String country;

    public double score;
    /**
     * 列表封面
     */
    public String frontPic;

    public String pubdate;
    /**
     * 演员列表
     */
    public String[] actorList;
    /**
     * 分类列表
     */
    public String[] childCategory;

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order, beginning with id. The only rule is that
     * the Parcel constructor reads the same types in the same order; one mismatch misreads every
     * value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.productCode);
        dest.writeString(this.typeCode);
        dest.writeString(this.subTypeCode);
        dest.writeString(this.params);
        dest.writeString(this.h5Url);
        dest.writeInt(this.relatedMediaType);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.title);
        dest.writeString(this.episodeName);
        dest.writeString(this.frontPic);
        dest.writeString(this.country);
        dest.writeString(this.pubdate);
        dest.writeString(this.subTitle);
        dest.writeDouble(this.score);
        // Android's writeStringArray records a null array as length -1, and createStringArray
        // turns that back into null, so null lists survive the trip.
        dest.writeStringArray(this.childCategory);
        dest.writeStringArray(this.actorList);
    }

    /**
     * Reads in exactly writeToParcel's order, id first and actorList last.
     */
    protected DataRelatedMediaInfo(Parcel in) {
        this.id = in.readLong();
        this.productCode = in.readString();
        this.typeCode = in.readString();
        this.subTypeCode = in.readString();
        this.params = in.readString();
        this.h5Url = in.readString();
        this.relatedMediaType = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.title = in.readString();
        this.episodeName = in.readString();
        this.frontPic = in.readString();
        this.country = in.readString();
        this.pubdate = in.readString();
        this.subTitle = in.readString();
        this.score = in.readDouble();
        this.childCategory = in.createStringArray();
        this.actorList = in.createStringArray();
    }

    /**
     * Android calls this creator to rebuild single items and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<DataRelatedMediaInfo> CREATOR = new Parcelable.Creator<DataRelatedMediaInfo>() {
        @Override
        public DataRelatedMediaInfo createFromParcel(Parcel source) {
            return new DataRelatedMediaInfo(source);
        }

        @Override
        public DataRelatedMediaInfo[] newArray(int size) {
            return new DataRelatedMediaInfo[size];
        }
    };
}
