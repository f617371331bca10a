/*
 * Holds one mark on an item: a position code, an image URL and a text. It is read from and written
 * to JSON by the mapper above, passed between Android components as a Parcel, and also supports
 * Java serialization.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataMark implements Serializable, Parcelable {
    /**
     * Codes 1 to 4 for the four corners as stored in pos; nothing in this class checks pos against
     * them.
     */
    public static final int MARK_POSITION_LEFT_TOP = 1;//左上
    public static final int MARK_POSITION_RIGHT_TOP = 2;//右上
    public static final int MARK_POSITION_LEFT_BOTTOM = 3;//左下
    public static final int MARK_POSITION_RIGHT_BOTTOM = 4;//右下

    @JsonField(name = "pos")
    private int pos;

    @JsonField(name = "picUrl")
    private String picUrl;

    @JsonField(name = "text")
    private String text;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "DataMark{" +
                "pos=" + pos +
                ", picUrl='" + picUrl + '\'' +
                ", text='" + text + '\'' +
                '}';
    }



    /**
     * The JSON mapper starts from this empty instance and fills it through the setters.
     */
    public DataMark() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out as int, string, string; the Parcel constructor must read them in the same
     * order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pos);
        dest.writeString(picUrl);
        dest.writeString(text);
    }

    protected DataMark(Parcel in) {
        pos = in.readInt();
        picUrl = in.readString();
        text = in.readString();
    }

    /**
     * createFromParcel rebuilds through the protected Parcel constructor; newArray only allocates,
     * so every slot starts as null.
     */
    public static final Creator<DataMark> CREATOR = new Creator<DataMark>() {
        @Override
        public DataMark createFromParcel(Parcel source) {
            return new DataMark(source);
        }

        @Override
        public DataMark[] newArray(int size) {
            return new DataMark[size];
        }
    };
}
