/*
 * Holds channel-management settings in seven public fields: three ints and four strings. The
 * object can be copied with clone, sent through a Parcel in a fixed order, or written with Java
 * serialization. addableChannelType is the one field given a non-zero starting value.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 频道管理信息
 *
 */
public class NavMgmtInfo implements Parcelable,Cloneable,Serializable {

    /**
     * Starts at 1 and keeps that value unless JSON, a Parcel or a caller sets it. The other ints
     * start at 0.
     */
    public int addableChannelType = 1;//可添加频道类型
    public int navMgmtOrderLock;//该栏目是否支持拖动排序
    public int navMgmtDelLock;//该栏目是否支持删除
    public String counterAddNavgationVipId;
    public String counterAddNavgationPicture;
    public String counterAddNavgationPictureFocused;
    public String counterAddNavgationText;

    /**
     * Package-private. The JSON mapper in this package uses it, so new instances get the default
     * of 1.
     */
    NavMgmtInfo(){}

    /**
     * Must mirror writeToParcel: the three ints addableChannelType, navMgmtOrderLock and
     * navMgmtDelLock, then the strings VipId, Picture, PictureFocused and Text.
     */
    protected NavMgmtInfo(Parcel in) {
        addableChannelType = in.readInt();
        navMgmtOrderLock = in.readInt();
        navMgmtDelLock = in.readInt();
        counterAddNavgationVipId = in.readString();
        counterAddNavgationPicture = in.readString();
        counterAddNavgationPictureFocused = in.readString();
        counterAddNavgationText = in.readString();
    }

    /**
     * super.clone() already makes a field-for-field copy, and the assignments set the same values.
     * Every field is an int or an immutable string, so the copy shares no mutable state.
     * CloneNotSupportedException cannot occur because the class implements Cloneable.
     */
    @Override
    public NavMgmtInfo clone() throws CloneNotSupportedException {
        NavMgmtInfo info = (NavMgmtInfo) super.clone();
        info.addableChannelType = addableChannelType;
        info.navMgmtOrderLock = navMgmtOrderLock;
        info.navMgmtDelLock = navMgmtDelLock;
        info.counterAddNavgationVipId = counterAddNavgationVipId;
        info.counterAddNavgationPicture = counterAddNavgationPicture;
        info.counterAddNavgationPictureFocused = counterAddNavgationPictureFocused;
        info.counterAddNavgationText = counterAddNavgationText;
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addableChannelType);
        dest.writeInt(navMgmtOrderLock);
        dest.writeInt(navMgmtDelLock);
        dest.writeString(counterAddNavgationVipId);
        dest.writeString(counterAddNavgationPicture);
        dest.writeString(counterAddNavgationPictureFocused);
        dest.writeString(counterAddNavgationText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name when it rebuilds instances from a Parcel.
     */
    public static final Creator<NavMgmtInfo> CREATOR = new Creator<NavMgmtInfo>() {
        @Override
        public NavMgmtInfo createFromParcel(Parcel in) {
            return new NavMgmtInfo(in);
        }

        @Override
        public NavMgmtInfo[] newArray(int size) {
            return new NavMgmtInfo[size];
        }
    };

    /**
     * Prints all seven fields, showing unset strings as the text null.
     */
    @Override
    public String toString() {
        return "NavMgmtInfo{" +
                "addableChannelType=" + addableChannelType +
                ", navMgmtOrderLock=" + navMgmtOrderLock +
                ", navMgmtDelLock=" + navMgmtDelLock +
                ", counterAddNavgationVipId='" + counterAddNavgationVipId + '\'' +
                ", counterAddNavgationPicture='" + counterAddNavgationPicture + '\'' +
                ", counterAddNavgationPictureFocused='" + counterAddNavgationPictureFocused + '\'' +
                ", counterAddNavgationText='" + counterAddNavgationText + '\'' +
                '}';
    }
}
