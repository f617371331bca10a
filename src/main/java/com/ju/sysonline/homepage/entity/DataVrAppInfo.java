/*
 * Holds the details of one VR application as public fields that the JSON mapper fills and reads
 * directly, and carries them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in one identical order, because a parcel stores values
 * by position, not by name. CREATOR is the entry point the platform uses to rebuild an instance
 * from a parcel. The class also implements Serializable, and toString renders field values as
 * readable text.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The fields have no initializers, so a new instance holds null references and 0 numbers until the
 * mapper or the Parcel constructor sets them.
 */
public class DataVrAppInfo implements Serializable, Parcelable {

    /**
     * vr应用包名
     */
    public String packageName;
    /**
     * 应用名称
     */
    public String applicationName;
    /**
     * 一级目录id
     */
    public long firstCategory;
    /**
     * 一级目录名称
     */
    public String firstCategoryName;
    /**
     * 二级目录id
     */
    public long[] secondCategory;
    /**
     * 二级目录名称
     */
    public String[] secondCategoryName;
    /**
     * 支持的语言
     */
    public String[] language;
    /**
     * 支持的设备
     */
    public String[] model;
    /**
     * 空间自由度
     */
    public int spatialFreedom;
    /**
     * 隐私协议
     */
    public String privacyProtocolUrl;
    /**
     * 应用简介
     */
    public String description;
    /**
     * 介绍视频地址
     */
    public String videoUrl;
    /**
     * 开发者id
     */
    public long developerID;
    /**
     * 开发者名称
     */
    public String developerName;
    /**
     * 当前版本名称
     */
    public String currentVersion;
    /**
     * 当前版本号
     */
    public long currentVersionCode;
    /**
     * 应用的apk下载地址
     */
    public String apkFileUrl;
    /**
     * apk文件大小
     */
    public String fileSize;
    /**
     * apk的md5
     */
    public String apkMD5;
    /**
     * 是否上架
     */
    public int online;
    /**
     * 是否免费
     */
    public int free;
    /**
     * 应用折扣价格
     */
    public int discountPrice;
    /**
     * 应用价格
     */
    public int price;
    /**
     * 综合评分
     */
    public String score;
    /**
     * 下载次数
     */
    public int downloadCount;
    /**
     * 应用发布时间
     */
    public long pubTime;
    /**
     * 应用图标
     */
    public String icon;
    /**
     * 应用截图
     */
    public DataVrAppImage[] screenshot;
    /**
     * 应用海报
     */
    public DataVrAppImage poster;
    /**
     * 视频截图
     */
    public DataVrAppImage[] videoScreenshot;
    /**
     * 产品型号
     */
    public String[] onlineProduct;

    /**
     * Arrays go through Arrays.toString so their elements appear instead of an identity hash, and
     * a null array prints as null; poster uses DataVrAppImage's own toString.
     */
    @Override
    public String toString() {
        return "DataVrAppInfo{" +
                "applicationName='" + applicationName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", firstCategory=" + firstCategory +
                ", firstCategoryName='" + firstCategoryName + '\'' +
                ", secondCategory=" + Arrays.toString(secondCategory) +
                ", secondCategoryName=" + Arrays.toString(secondCategoryName) +
                ", language=" + Arrays.toString(language) +
                ", model=" + Arrays.toString(model) +
                ", spatialFreedom=" + spatialFreedom +
                ", privacyProtocolUrl='" + privacyProtocolUrl + '\'' +
                ", description='" + description + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", developerID=" + developerID +
                ", developerName='" + developerName + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", currentVersionCode=" + currentVersionCode +
                ", apkFileUrl='" + apkFileUrl + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", apkMD5='" + apkMD5 + '\'' +
                ", online=" + online +
                ", free=" + free +
                ", discountPrice=" + discountPrice +
                ", price=" + price +
                ", score=" + score +
                ", downloadCount=" + downloadCount +
                ", pubTime=" + pubTime +
                ", icon='" + icon + '\'' +
                ", screenshot=" + Arrays.toString(screenshot) +
                ", poster=" + poster +
                ", onlineProduct=" + Arrays.toString(onlineProduct) +
                '}';
    }

    /**
     * Returns 0, declaring that nothing written contains a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back in exactly the
     * same sequence; adding, removing or moving a field in one place without the other shifts
     * every later value, for example a long read where an int was written. flags is passed on to
     * the nested image writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applicationName);
        dest.writeString(this.packageName);
        dest.writeLong(this.firstCategory);
        dest.writeString(this.firstCategoryName);
        // The array writers record a length ahead of the elements, with a marker for null, so a
        // null array comes back as null rather than as an empty array.
        dest.writeLongArray(this.secondCategory);
        dest.writeStringArray(this.secondCategoryName);
        dest.writeStringArray(this.language);
        dest.writeStringArray(this.model);
        dest.writeInt(spatialFreedom);
        dest.writeString(privacyProtocolUrl);
        dest.writeString(this.description);
        dest.writeString(this.videoUrl);
        dest.writeLong(this.developerID);
        dest.writeString(this.developerName);
        dest.writeString(this.currentVersion);
        dest.writeLong(this.currentVersionCode);
        dest.writeString(this.apkFileUrl);
        dest.writeString(this.fileSize);
        dest.writeString(this.apkMD5);
        dest.writeInt(online);
        dest.writeInt(free);
        dest.writeInt(discountPrice);
        dest.writeInt(price);
        dest.writeString(score);
        dest.writeInt(downloadCount);
        dest.writeLong(this.pubTime);
        dest.writeString(this.icon);
        // writeTypedArray writes each image through its own writeToParcel without a class name,
        // which is why the reader needs DataVrAppImage.CREATOR; writeParcelable for poster does
        // record the class name.
        dest.writeTypedArray(this.screenshot, flags);
        dest.writeParcelable(this.poster, flags);
        dest.writeTypedArray(this.videoScreenshot, flags);
        dest.writeStringArray(onlineProduct);
    }

    /**
     * Used by the JSON mapper, which creates an empty instance before filling it.
     */
    public DataVrAppInfo() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel and is reached through CREATOR;
     * its reads must stay in the same order as the writes.
     */
    protected DataVrAppInfo(Parcel in) {
        this.applicationName = in.readString();
        this.packageName = in.readString();
        this.firstCategory = in.readLong();
        this.firstCategoryName = in.readString();
        this.secondCategory = in.createLongArray();
        this.secondCategoryName = in.createStringArray();
        this.language = in.createStringArray();
        this.model = in.createStringArray();
        this.spatialFreedom = in.readInt();
        this.privacyProtocolUrl = in.readString();
        this.description = in.readString();
        this.videoUrl = in.readString();
        this.developerID = in.readLong();
        this.developerName = in.readString();
        this.currentVersion = in.readString();
        this.currentVersionCode = in.readLong();
        this.apkFileUrl = in.readString();
        this.fileSize = in.readString();
        this.apkMD5 = in.readString();
        this.online = in.readInt();
        this.free = in.readInt();
        this.discountPrice = in.readInt();
        this.price = in.readInt();
        this.score = in.readString();
        this.downloadCount = in.readInt();
        this.pubTime = in.readLong();
        this.icon = in.readString();
        // Typed arrays carry no class names, so the element CREATOR is passed in to rebuild each
        // image.
        this.screenshot = in.createTypedArray(DataVrAppImage.CREATOR);
        // The class loader resolves the class name that writeParcelable stored for poster.
        this.poster = in.readParcelable(DataVrAppImage.class.getClassLoader());
        this.videoScreenshot = in.createTypedArray(DataVrAppImage.CREATOR);
        onlineProduct = in.createStringArray();
    }

    /**
     * The platform finds this static field by name to unparcel instances; newArray supplies
     * correctly typed arrays when arrays of this class are parcelled.
     */
    public static final Creator<DataVrAppInfo> CREATOR = new Creator<DataVrAppInfo>() {
        @Override
        public DataVrAppInfo createFromParcel(Parcel source) {
            return new DataVrAppInfo(source);
        }

        @Override
        public DataVrAppInfo[] newArray(int size) {
            return new DataVrAppInfo[size];
        }
    };
}
