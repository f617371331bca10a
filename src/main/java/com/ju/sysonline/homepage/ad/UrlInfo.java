/*
 * Holds one ad URL record as thirteen public fields, twelve strings and an int type. The fields
 * are filled by the JSON mapper, and the record is passed between Android components as a
 * Parcelable or Serializable. Parcel support writes every field in a fixed order and reads them
 * back in that same order.
 */
package com.ju.sysonline.homepage.ad;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UrlInfo implements Serializable,Parcelable {
    public String code;
    public String url;
    public String salt;
    /**
     * Unlike the string fields, type cannot be absent and defaults to 0.
     */
    public int type;

    public String id;
    public String isSecret;

    public String gtrk;
    public String rpt;
    public String event;
    public String nurl;
    public String rid;
    public String comp;
    public String time;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is code, url, salt, type, id, isSecret, gtrk, rpt, event, nurl, rid, comp,
     * time, and the Parcel constructor depends on it. A new field must go at the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.url);
        dest.writeString(this.salt);
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.isSecret);
        dest.writeString(this.gtrk);
        dest.writeString(this.rpt);
        dest.writeString(this.event);
        dest.writeString(this.nurl);
        dest.writeString(this.rid);
        dest.writeString(this.comp);
        dest.writeString(this.time);
    }

    public UrlInfo() {
    }

    /**
     * Reads values strictly in write order. Reading type at any other position would misalign
     * every later read.
     */
    protected UrlInfo(Parcel in) {
        this.code = in.readString();
        this.url = in.readString();
        this.salt = in.readString();
        this.type = in.readInt();
        this.id = in.readString();
        this.isSecret = in.readString();
        this.gtrk = in.readString();
        this.rpt = in.readString();
        this.event = in.readString();
        this.nurl = in.readString();
        this.rid = in.readString();
        this.comp = in.readString();
        this.time = in.readString();
    }

    public static final Creator<UrlInfo> CREATOR = new Creator<UrlInfo>() {
        @Override
        public UrlInfo createFromParcel(Parcel source) {
            return new UrlInfo(source);
        }

        @Override
        public UrlInfo[] newArray(int size) {
            return new UrlInfo[size];
        }
    };
}
