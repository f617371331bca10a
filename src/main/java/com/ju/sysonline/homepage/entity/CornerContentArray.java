/*
 * Holds a single corner-badge entry as public fields, which the JSON mapper fills directly. It
 * implements Serializable and Parcelable so that instances can be passed between Android
 * components.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 角标数据，服务器返回的参数需要用到
 */
public class CornerContentArray implements Serializable, Parcelable {

    public String pos;

    /**
     * 角标类型
     */
    public String cornerFormat;

    /**
     * 角标内容
     */
    public String content;

    /**
     * 样式
     */
    public String style;

    /**
     * 标识字符串
     */
    public String code;

    /**
     * Stays 0 when the JSON has no "index" key, because the mapper only assigns it when that key
     * is present.
     */
    public int index;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this write order must match the reads in the Parcel
        // constructor exactly; reordering only one side silently shifts values between fields.
        dest.writeString(this.pos);
        dest.writeString(this.cornerFormat);
        dest.writeString(this.content);
        dest.writeString(this.style);
        dest.writeString(this.code);
        dest.writeInt(this.index);
    }

    public CornerContentArray() {
    }

    protected CornerContentArray(Parcel in) {
        this.pos = in.readString();
        this.cornerFormat = in.readString();
        this.content = in.readString();
        this.style = in.readString();
        this.code = in.readString();
        this.index = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays of instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<CornerContentArray> CREATOR = new Parcelable.Creator<CornerContentArray>() {
        @Override
        public CornerContentArray createFromParcel(Parcel source) {
            return new CornerContentArray(source);
        }

        @Override
        public CornerContentArray[] newArray(int size) {
            return new CornerContentArray[size];
        }
    };
}
