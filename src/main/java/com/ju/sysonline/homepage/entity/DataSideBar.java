/*
 * Holds one sidebar entry: its id, name, type and rank, icon image addresses, a nested eduType, an
 * array of columns and several flags. The JSON mapper fills the public fields, and the object can
 * be passed between Android components as a Parcelable or by Java serialization. writeToParcel and
 * the Parcel constructor must handle fields in the same order, because a Parcel carries no field
 * names. constructSideBarTag builds a lighter copy that carries only part of the fields.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @ClassName: DataSideBar
 * @Description: 侧边栏数据
 */
public class DataSideBar implements Serializable, Parcelable {
    public static final int FIRST_SIDE_BAR_INDEX = 1;
    public static final int TYPE_PURCHASE = 6;
    public static final String FIRST_PAGE_META_INFO = "";
    public static final long MY_SIDE_BAR_ID = -199L;


    /**
     * 频道图标焦点背景
     */
    public String focusBgUrl;

    /**
     * 频道图标非焦点背景
     */
    public String unFocusBgUrl;

    /**
     * 侧边栏排名
     */
    public int index;

    /**
     * 侧边栏id
     */
    public long sideBarId;

    /**
     * 侧边栏名称
     */
    public String sideBarName;

    /**
     * 侧边栏类型
     */
    public int sideBarType;

    public String metaInfo;

    /**
     * A/B test id
     */
    public String abTestId;

    public DataEduType eduType;

    /**
     * 该侧边栏下二级分类
     */
    public DataColumns[] columns;

    /**
     * 频道样式
     */
    public int chanStyle;

    public int defaultValue;

    public String marker;

    public String md5;

    /**
     * 图标选中的频道背景图
     */
    public String selectBgUrl;

    public int isHide;

    public String chanSign;

    public String mergeName;

    public int auditFlag;

    /**
     * Starts as true, so both the no-argument constructor and the JSON parser give true unless the
     * input sets it otherwise.
     */
    public boolean firstRequest = true;

    public DataSideBar() {
    }

    /**
     * Returns a new instance with only abTestId, metaInfo, chanStyle, defaultValue, eduType,
     * index, sideBarId, sideBarName and marker copied; the icon addresses, columns, md5,
     * sideBarType and the other flags keep their defaults, and firstRequest is set to true.
     * eduType is the same object in both instances, so a change to it shows in both.
     */
    public DataSideBar constructSideBarTag() {
        DataSideBar sideBarTag = new DataSideBar();
        sideBarTag.abTestId = abTestId;
        sideBarTag.metaInfo = metaInfo;
        sideBarTag.chanStyle = chanStyle;
        sideBarTag.defaultValue = defaultValue;
        sideBarTag.eduType = eduType;
        sideBarTag.index = index;
        sideBarTag.sideBarId = sideBarId;
        sideBarTag.sideBarName = sideBarName;
        sideBarTag.marker = marker;
        sideBarTag.firstRequest = true;
        return sideBarTag;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public int getChanStyle() {
        return chanStyle;
    }

    public void setChanStyle(int chanStyle) {
        this.chanStyle = chanStyle;
    }

    @Override
    public String toString() {
        // Covers only part of the state: the icon addresses, md5, chanStyle, isHide, chanSign,
        // mergeName and auditFlag do not appear.
        return "DataSideBar{" +
                "index=" + index +
                ", sideBarId=" + sideBarId +
                ", sideBarName='" + sideBarName + '\'' +
                ", sideBarType=" + sideBarType +
                ", metaInfo='" + metaInfo + '\'' +
                ", abTestId='" + abTestId + '\'' +
                ", eduType=" + eduType +
                ", columns=" + Arrays.toString(columns) +
                ", defaultValue=" + defaultValue +
                ", marker='" + marker + '\'' +
                ", firstRequest=" + firstRequest +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both, or every later value is read from the wrong bytes.
     */
    protected DataSideBar(Parcel in) {
        index = in.readInt();
        sideBarId = in.readLong();
        sideBarName = in.readString();
        sideBarType = in.readInt();
        metaInfo = in.readString();
        abTestId = in.readString();
        // eduType is loaded with its own class's loader, and a null written by writeParcelable
        // comes back as null.
        eduType = in.readParcelable(DataEduType.class.getClassLoader());
        // A null columns array survives the trip, because writeTypedArray records the null and
        // createTypedArray restores it.
        columns = in.createTypedArray(DataColumns.CREATOR);
        defaultValue = in.readInt();
        marker = in.readString();
        md5 = in.readString();
        focusBgUrl = in.readString();
        selectBgUrl = in.readString();
        unFocusBgUrl = in.readString();
        chanStyle = in.readInt();
        isHide = in.readInt();
        chanSign = in.readString();
        mergeName = in.readString();
        auditFlag = in.readInt();
        // firstRequest travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        firstRequest = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeLong(sideBarId);
        dest.writeString(sideBarName);
        dest.writeInt(sideBarType);
        dest.writeString(metaInfo);
        dest.writeString(abTestId);
        dest.writeParcelable(eduType, flags);
        dest.writeTypedArray(columns, flags);
        dest.writeInt(defaultValue);
        dest.writeString(marker);
        dest.writeString(md5);
        dest.writeString(focusBgUrl);
        dest.writeString(selectBgUrl);
        dest.writeString(unFocusBgUrl);
        dest.writeInt(chanStyle);
        dest.writeInt(isHide);
        dest.writeString(chanSign);
        dest.writeString(mergeName);
        dest.writeInt(auditFlag);
        dest.writeByte((byte) (firstRequest ? 1 : 0));
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<DataSideBar> CREATOR = new Creator<DataSideBar>() {
        @Override
        public DataSideBar createFromParcel(Parcel in) {
            return new DataSideBar(in);
        }

        @Override
        public DataSideBar[] newArray(int size) {
            return new DataSideBar[size];
        }
    };
}
