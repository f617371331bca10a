/*
 * Holds one live lecture record in six public fields and can be carried through Java serialization
 * or as an Android Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must visit the fields in the same order with the same types. CREATOR rebuilds
 * instances through that constructor.
 */
package com.ju.sysonline.detail.liveedu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataEduLiveLecture implements Serializable, Parcelable {

    public int id;
    public int venderId;
    public String srcId;
    public int srcType;
    public String name;
    public String frontPic;

    @Override
    public String toString() {
        return "DataEduLiveLecture{" +
                "id=" + id +
                ", vender_id=" + venderId +
                ", srcId='" + srcId + '\'' +
                ", srcType=" + srcType +
                ", name='" + name + '\'' +
                ", frontPic='" + frontPic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order id, venderId, srcId, srcType, name, frontPic. Adding or reordering a
        // field needs the identical change in the Parcel constructor, or every later value is read
        // into the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.venderId);
        dest.writeString(this.srcId);
        dest.writeInt(this.srcType);
        dest.writeString(this.name);
        dest.writeString(this.frontPic);
    }

    public DataEduLiveLecture() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Null strings survive, because
     * writeString and readString keep null as null.
     */
    protected DataEduLiveLecture(Parcel in) {
        this.id = in.readInt();
        this.venderId = in.readInt();
        this.srcId = in.readString();
        this.srcType = in.readInt();
        this.name = in.readString();
        this.frontPic = in.readString();
    }

    public static final Creator<DataEduLiveLecture> CREATOR = new Creator<DataEduLiveLecture>() {
        @Override
        public DataEduLiveLecture createFromParcel(Parcel source) {
            return new DataEduLiveLecture(source);
        }

        @Override
        public DataEduLiveLecture[] newArray(int size) {
            return new DataEduLiveLecture[size];
        }
    };
}
