/*
 * Holds one app's listing data: icon, name, size, download count, hashes, flags, score, comments,
 * patch and tag details. Fields marked @JsonField are filled and written by
 * DataAppInfo$$JsonObjectMapper, which uses the setters where they exist and the public fields
 * otherwise. The class can also travel through an Android Parcel: writeToParcel and the protected
 * Parcel constructor handle the same fields in one shared order, and CREATOR gives the platform
 * access to that constructor. It is also Serializable, with no custom serialization methods of its
 * own.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//推荐/大家都在下信息/搜索/游戏、应用的详情
@JsonObject
public class DataAppInfo implements Serializable,Parcelable {

    @JsonField
    private String appIcon;//图标

    @JsonField
    private long fileSize;//文件大小

    @JsonField
    private long downloads;//下载量

    @JsonField
    private String packageName;

    @JsonField
    private String appName;

    /**
     * Public and without accessors, so the mapper and callers read and replace it directly; its
     * items are whatever the Object mapper builds from each JSON element.
     */
    @JsonField
    public List<Object> appRelatedPics;//相关图片

    @JsonField
    private String exParam;

    @JsonField
    private String appUrl;//应用地址

    @JsonField
    private String md5Sign;//md5签名

    @JsonField
    private String exIcon;//角标

    @JsonField
    private long versionCode;//版本码

    /**
     * Kept as float; the JSON value is narrowed from double when parsed.
     */
    @JsonField
    private float appScore;//评分

    @JsonField
    private String sha256;//sha256用于校验安装包

    /**
     * The initializer matters because parse starts from the no-arg constructor, so a response that
     * omits freeFlag leaves it at 1, not 0. The Parcel constructor overwrites it with the stored
     * value.
     */
    @JsonField
    private int freeFlag = 1;//免费标识，默认1

    @JsonField
    private String categoryName;

    @JsonField
    private int appType;

    @JsonField
    private int thirdVideoAppInsidePay;

    @JsonField
    private int insidePay;

    @JsonField
    private int gameFlag;

    /**
     * As with freeFlag, 1 survives when the JSON omits this field.
     */
    @JsonField
    private int autoDownload = 1; //自动下载标识，默认1

    @JsonField
    private int autoUpgrade; //自动升级标识

    /**
     * The explicit 0 equals the int default, so it changes nothing at runtime.
     */
    @JsonField
    private int showTipsFlag = 0; //是否显示提示信息

    @JsonField
    private List<String> skipPicLi;//跳过图片列表

    @JsonField
    private AppComments commentInfo;//评论

    @JsonField
    private PatchInfo patchInfo;//补丁信息

    /**
     * Stored as an array. The mapper builds it from a JSON array via a temporary list, and sets it
     * to null when the value is not an array.
     */
    @JsonField
    public DataControlModeLi[] controlModeLi;//控制模式

    @JsonField
    public int productType;

    @JsonField
    public String rpkCardPath;

    @JsonField
    public DataTagInfo[] tagInfo;

    @JsonField
    public int type;

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloads() {
        return downloads;
    }

    public void setDownloads(long downloads) {
        this.downloads = downloads;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getExParam() {
        return exParam;
    }

    public void setExParam(String exParam) {
        this.exParam = exParam;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getMd5Sign() {
        return md5Sign;
    }

    public void setMd5Sign(String md5Sign) {
        this.md5Sign = md5Sign;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getThirdVideoAppInsidePay() {
        return thirdVideoAppInsidePay;
    }

    public void setThirdVideoAppInsidePay(int thirdVideoAppInsidePay) {
        this.thirdVideoAppInsidePay = thirdVideoAppInsidePay;
    }

    public int getInsidePay() {
        return insidePay;
    }

    public void setInsidePay(int insidePay) {
        this.insidePay = insidePay;
    }

    public int getGameFlag() {
        return gameFlag;
    }

    public void setGameFlag(int gameFlag) {
        this.gameFlag = gameFlag;
    }

    public int getAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(int autoDownload) {
        this.autoDownload = autoDownload;
    }

    public int getAutoUpgrade() {
        return autoUpgrade;
    }

    public void setAutoUpgrade(int autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    public float getAppScore() {
        return appScore;
    }

    public void setAppScore(float appScore) {
        this.appScore = appScore;
    }

    public int getShowTipsFlag() {
        return showTipsFlag;
    }

    public void setShowTipsFlag(int showTipsFlag) {
        this.showTipsFlag = showTipsFlag;
    }

    public List<String> getSkipPicLi() {
        return skipPicLi;
    }

    public void setSkipPicLi(List<String> skipPicLi) {
        this.skipPicLi = skipPicLi;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public PatchInfo getPatchInfo() {
        return patchInfo;
    }

    public void setPatchInfo(PatchInfo patchInfo) {
        this.patchInfo = patchInfo;
    }

    public String getExIcon() {
        return exIcon;
    }

    public void setExIcon(String exIcon) {
        this.exIcon = exIcon;
    }

    public AppComments getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(AppComments commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * Used by the JSON mapper, so field initializers supply the values for fields the JSON omits:
     * freeFlag 1, autoDownload 1, showTipsFlag 0.
     */
    public DataAppInfo(){

    }

    /**
     * Shows only a subset of fields; lists, arrays, flags, appName, fileSize and appScore are left
     * out, so two different objects can print alike.
     */
    @Override
    public String toString() {
        return "DataAppInfo{" +
                "appIcon='" + appIcon + '\'' +
                ", downloads=" + downloads +
                ", packageName='" + packageName + '\'' +
                ", exParam='" + exParam + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", md5Sign=" + md5Sign +
                ", versionCode=" + versionCode +
                ", categoryName='" + categoryName + '\'' +
                ",patchInfo="+patchInfo+'\''+
                '}';
    }

    /**
     * Returns 0, declaring that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes is the wire format, so the Parcel constructor must read the same
     * types in the same order. Adding, removing or moving a field on only one side shifts every
     * later read, e.g. a long read where an int was written. patchInfo is written last, not beside
     * the other nested objects, and must stay last on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appIcon);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.downloads);
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        // writeList marks a null list, and the constructor always creates an ArrayList to read
        // into, so a null appRelatedPics comes back as an empty list.
        dest.writeList(this.appRelatedPics);
        dest.writeString(this.exParam);
        dest.writeString(this.appUrl);
        dest.writeString(this.md5Sign);
        dest.writeString(this.exIcon);
        dest.writeLong(this.versionCode);
        dest.writeFloat(this.appScore);
        dest.writeString(this.sha256);
        dest.writeInt(this.freeFlag);
        dest.writeString(this.categoryName);
        dest.writeInt(this.appType);
        dest.writeInt(this.thirdVideoAppInsidePay);
        dest.writeInt(this.insidePay);
        dest.writeInt(this.gameFlag);
        dest.writeInt(this.autoDownload);
        dest.writeInt(this.autoUpgrade);
        dest.writeInt(this.showTipsFlag);
        // writeStringList paired with createStringArrayList returns null for a null list and keeps
        // null strings inside it.
        dest.writeStringList(this.skipPicLi);
        // writeParcelable records the class name before the contents; a null value is written as a
        // marker and read back as null.
        dest.writeParcelable(this.commentInfo, flags);
        // writeTypedArray writes a length and then each element through its own writeToParcel. The
        // constructor rebuilds the array with the element type's CREATOR, and a null array comes
        // back as null.
        dest.writeTypedArray(this.controlModeLi, flags);
        dest.writeInt(this.productType);
        dest.writeString(this.rpkCardPath);
        dest.writeTypedArray(this.tagInfo, flags);
        dest.writeInt(this.type);
        dest.writeParcelable(this.patchInfo, flags);
    }

    /**
     * Called through CREATOR; each read mirrors a write in writeToParcel at the same position.
     */
    protected DataAppInfo(Parcel in) {
        this.appIcon = in.readString();
        this.fileSize = in.readLong();
        this.downloads = in.readLong();
        this.packageName = in.readString();
        this.appName = in.readString();
        // readList adds to an existing list rather than returning one, so the list is created
        // first.
        this.appRelatedPics = new ArrayList<Object>();
        in.readList(this.appRelatedPics, Object.class.getClassLoader());
        this.exParam = in.readString();
        this.appUrl = in.readString();
        this.md5Sign = in.readString();
        this.exIcon = in.readString();
        this.versionCode = in.readLong();
        this.appScore = in.readFloat();
        this.sha256 = in.readString();
        this.freeFlag = in.readInt();
        this.categoryName = in.readString();
        this.appType = in.readInt();
        this.thirdVideoAppInsidePay = in.readInt();
        this.insidePay = in.readInt();
        this.gameFlag = in.readInt();
        this.autoDownload = in.readInt();
        this.autoUpgrade = in.readInt();
        this.showTipsFlag = in.readInt();
        this.skipPicLi = in.createStringArrayList();
        // The class loaders of the nested classes are passed so readParcelable can find
        // AppComments and PatchInfo by the class names written earlier.
        this.commentInfo = in.readParcelable(AppComments.class.getClassLoader());
        this.controlModeLi = in.createTypedArray(DataControlModeLi.CREATOR);
        this.productType = in.readInt();
        this.rpkCardPath = in.readString();
        this.tagInfo = in.createTypedArray(DataTagInfo.CREATOR);
        this.type = in.readInt();
        this.patchInfo = in.readParcelable(PatchInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild DataAppInfo from a Parcel;
     * newArray supplies arrays for typed-array reads.
     */
    public static final Creator<DataAppInfo> CREATOR = new Creator<DataAppInfo>() {
        @Override
        public DataAppInfo createFromParcel(Parcel source) {
            return new DataAppInfo(source);
        }

        @Override
        public DataAppInfo[] newArray(int size) {
            return new DataAppInfo[size];
        }
    };
}
