/*
 * Holds one piece of shareable content (target component, product line, type code, id, title,
 * poster, license and a JSON extra) and carries it between components as a Parcelable. Fields are
 * public and are filled in directly by builders. writeToParcel and the Parcel constructor must
 * keep the same field order and types, because parcel reads are positional.
 */
package com.ju.middleware.helper.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 社交信息
 */
public class SocialShareData implements Parcelable {
    /**
     * 产品线代码
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductCode {
        /**
         * These are plain int constants grouped under a source-retained annotation, so the
         * annotation itself is absent from the class file. productCode is an ordinary int and is
         * never checked against this list.
         */
        int VIDEO = 1;
        int EDU = 2;
        int SHOPPING = 3;
        int APP = 4;
        int HISING = 14;
        int KIDS = 21;
        int FITNESS = 31;
    }

    public String packageName;
    public String activityName;
    /**
     * 产品线
     */
    public int productCode;
    /**
     * 二级分类代码
     */
    public String typeCode;
    /**
     * 内容的唯一id
     */
    public long id;
    /**
     * 内容名称
     */
    public String title;
    /**
     * 卡片上显示的海报
     */
    public String poster;
    /**
     * 授权
     */
    public String license;

    /**
     * 跳转所需的附加数据，内容是一个bundle转化成的json字符串
     */
    public String extra;

    /**
     * 实现序列化
     */
    public static final Parcelable.Creator<SocialShareData> CREATOR = new Parcelable.Creator<SocialShareData>() {
        public SocialShareData createFromParcel(Parcel in) {
            return new SocialShareData(in);
        }

        public SocialShareData[] newArray(int size) {
            return new SocialShareData[size];
        }
    };

    public SocialShareData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, an int, a string,
     * a long, then four strings. Adding a field means changing both methods at the same position.
     */
    protected SocialShareData(Parcel in) {
        packageName = in.readString();
        activityName = in.readString();
        productCode = in.readInt();
        typeCode = in.readString();
        id = in.readLong();
        title = in.readString();
        poster = in.readString();
        license = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(activityName);
        dest.writeInt(productCode);
        dest.writeString(typeCode);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(poster);
        dest.writeString(license);
        dest.writeString(extra);
    }

    @Override
    public String toString() {
        return "SocialShareData{" +
                "packageName='" + packageName + '\'' +
                ", activityName='" + activityName + '\'' +
                ", productCode=" + productCode +
                ", typeCode='" + typeCode + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", poster='" + poster + '\'' +
                ", license='" + license + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
