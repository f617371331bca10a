/*
 * Holds an id, a type code, an optional third-party song id and a nested SimpleWorksInfo record.
 * Both classes implement Serializable and Parcelable. Each writeToParcel has a matching protected
 * constructor, reached through its CREATOR, that reads the same fields in the same order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SingShareData implements Serializable, Parcelable {

    public SimpleWorksInfo worksInfo;
    public String third_party_song_id;
    public long objid;
    /**
     * Starts at -1 rather than 0, so a new instance, or one parsed from JSON without a "type" key,
     * still holds -1.
     */
    public int type = -1;

    public SingShareData() {
    }

    /**
     * Static nested, so it can be created, parceled and serialized without an outer SingShareData
     * instance.
     */
    public static class SimpleWorksInfo implements Serializable, Parcelable {
        public String ownerId;
        public String worksId;
        public String worksName;
        public String worksUrl;
        public int worksType;
        public String worksMode;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ownerId);
            dest.writeString(this.worksId);
            dest.writeString(this.worksName);
            dest.writeString(this.worksUrl);
            dest.writeInt(this.worksType);
            // worksMode is written last, after the int worksType, so the reading constructor must
            // also read it last.
            dest.writeString(this.worksMode);
        }

        public SimpleWorksInfo() {
        }

        protected SimpleWorksInfo(Parcel in) {
            this.ownerId = in.readString();
            this.worksId = in.readString();
            this.worksName = in.readString();
            this.worksUrl = in.readString();
            this.worksType = in.readInt();
            this.worksMode = in.readString();
        }

        public static final Parcelable.Creator<SimpleWorksInfo> CREATOR = new Parcelable.Creator<SimpleWorksInfo>() {
            @Override
            public SimpleWorksInfo createFromParcel(Parcel source) {
                return new SimpleWorksInfo(source);
            }

            @Override
            public SimpleWorksInfo[] newArray(int size) {
                return new SimpleWorksInfo[size];
            }
        };
    }

    @Override
    public String toString() {
        // SimpleWorksInfo defines no toString of its own, so worksInfo prints through Object's
        // default: its class name and hash, not its fields.
        return "SingShareData{" +
                "worksInfo=" + worksInfo +
                ", third_party_song_id=" + third_party_song_id +
                ", objid=" + objid +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's fields. A null worksInfo is
        // written as null and read back as null.
        dest.writeParcelable(this.worksInfo, flags);
        dest.writeString(this.third_party_song_id);
        dest.writeLong(this.objid);
        dest.writeInt(this.type);
    }

    protected SingShareData(Parcel in) {
        // Passes SimpleWorksInfo's class loader so the class name stored by writeParcelable can be
        // resolved.
        this.worksInfo = in.readParcelable(SimpleWorksInfo.class.getClassLoader());
        this.third_party_song_id = in.readString();
        this.objid = in.readLong();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<SingShareData> CREATOR = new Parcelable.Creator<SingShareData>() {
        @Override
        public SingShareData createFromParcel(Parcel source) {
            return new SingShareData(source);
        }

        @Override
        public SingShareData[] newArray(int size) {
            return new SingShareData[size];
        }
    };
}
