/*
 * Holds one ad record: position, ids and codes, show and report types, click content, two
 * monitoring URL lists, policy, expiry and two index counters. The JSON mapper fills it through
 * its setters, and it can also travel as Serializable or as Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR ties that constructor
 * into Android's Parcelable mechanism. isSelectType checks the report type against the class
 * constants.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ju.sysonline.homepage.ad.ClickContentEntity;
import com.ju.sysonline.homepage.ad.UrlInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 广告对象
 */
public class DataAdInfo implements Serializable, Parcelable {
    /**
     * 广告上报: 1-曝光
     */
    public static final int TYPE_EXPOSE = 1;
    /**
     * Second report type value; isSelectType compares adStartUpType against it.
     */
    public static final int TYPE_SELECT = 2;

    private int pos; //广告位置
    private String adPosFloatId; //浮窗展示ID
    private String adPosId; //广告位ID
    private int adStartUpType; //广告位上报类型
    private String adCode; //广告位编码
    private int adShowType; //广告展示方式
    private String adType; //广告类型
    private String adid;
    private ClickContentEntity clickContent; //点击内容
    private List<UrlInfo> monUrl; //监播链接
    private List<UrlInfo> clickMonUrl; //点击监播链接
    private String policyId;
    private String expire; //过期时间
    private int beginIndex;
    private int visibleNum;

    public ClickContentEntity getClickContent() {
        return clickContent;
    }

    public void setClickContent(ClickContentEntity clickContent) {
        this.clickContent = clickContent;
    }

    public List<UrlInfo> getMonUrl() {
        return monUrl;
    }

    public void setMonUrl(List<UrlInfo> monUrl) {
        this.monUrl = monUrl;
    }

    public List<UrlInfo> getClickMonUrl() {
        return clickMonUrl;
    }

    public void setClickMonUrl(List<UrlInfo> clickMonUrl) {
        this.clickMonUrl = clickMonUrl;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public int getAdShowType() {
        return adShowType;
    }

    public void setAdShowType(int adShowType) {
        this.adShowType = adShowType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getAdPosFloatId() {
        return adPosFloatId;
    }

    public void setAdPosFloatId(String adPosFloatId) {
        this.adPosFloatId = adPosFloatId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
    }

    public int getVisibleNum() {
        return visibleNum;
    }

    public void setVisibleNum(int visibleNum) {
        this.visibleNum = visibleNum;
    }

    public int getAdStartUpType() {
        return adStartUpType;
    }

    public void setAdStartUpType(int adStartUpType) {
        this.adStartUpType = adStartUpType;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        // Only the listed fields are printed; adPosId, adShowType, expire, beginIndex and
        // visibleNum do not appear.
        return "DataAdInfo{" +
                "pos=" + pos +
                ", adPosFloatId='" + adPosFloatId + '\'' +
                ", policyId='" + policyId + '\'' +
                ", adCode='" + adCode + '\'' +
                ", adType='" + adType + '\'' +
                ", adid='" + adid + '\'' +
                ", clickContent='" + clickContent + '\'' +
                ", monUrl='" + monUrl + '\'' +
                ", clickMonUrl='" + clickMonUrl + '\'' +
                ", adStartUpType=" + adStartUpType +
                '}';
    }

    public boolean isSelectType() {
        // True only when adStartUpType is 2; a record whose JSON had no adStartUpType key holds 0
        // and gives false.
        return adStartUpType == TYPE_SELECT;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: ints and strings first,
        // then clickContent, then the two lists. Moving or adding a field in only one of the two
        // places shifts every later read.
        dest.writeInt(this.pos);
        dest.writeString(this.adPosFloatId);
        dest.writeString(this.adPosId);
        dest.writeInt(this.adStartUpType);
        dest.writeString(this.adCode);
        dest.writeInt(this.adShowType);
        dest.writeInt(this.beginIndex);
        dest.writeInt(this.visibleNum);
        dest.writeString(this.policyId);
        dest.writeString(this.expire);
        dest.writeString(this.adType);
        dest.writeString(this.adid);
        // Writes the class name along with the object so readParcelable can rebuild it; null is
        // allowed and reads back as null.
        dest.writeParcelable(this.clickContent, flags);
        // writeTypedList accepts a null list and marks it, so createTypedArrayList returns null on
        // the reading side.
        dest.writeTypedList(this.monUrl);
        dest.writeTypedList(this.clickMonUrl);
    }

    /**
     * The JSON mapper uses this constructor to create an empty instance before filling it through
     * setters.
     */
    public DataAdInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected DataAdInfo(Parcel in) {
        this.pos = in.readInt();
        this.adPosFloatId = in.readString();
        this.adPosId = in.readString();
        this.adStartUpType = in.readInt();
        this.adCode = in.readString();
        this.adShowType = in.readInt();
        this.beginIndex = in.readInt();
        this.visibleNum = in.readInt();
        this.policyId = in.readString();
        this.expire = in.readString();
        this.adType = in.readString();
        this.adid = in.readString();
        // The class loader of ClickContentEntity lets readParcelable find the class named in the
        // parcel.
        this.clickContent = in.readParcelable(ClickContentEntity.class.getClassLoader());
        this.monUrl = in.createTypedArrayList(UrlInfo.CREATOR);
        this.clickMonUrl = in.createTypedArrayList(UrlInfo.CREATOR);
    }

    /**
     * Android reads this static CREATOR field to rebuild DataAdInfo objects and arrays from a
     * Parcel.
     */
    public static final Creator<DataAdInfo> CREATOR = new Creator<DataAdInfo>() {
        @Override
        public DataAdInfo createFromParcel(Parcel source) {
            return new DataAdInfo(source);
        }

        @Override
        public DataAdInfo[] newArray(int size) {
            return new DataAdInfo[size];
        }
    };
}
