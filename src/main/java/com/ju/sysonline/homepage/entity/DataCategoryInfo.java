/*
 * Category record carrying an id and two codes, passed between Android components as a Parcelable
 * and also marked Serializable.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataCategoryInfo implements Serializable, Parcelable {

    public long categoryId;
    public String typeCode;
    public String productCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go in the order categoryId, typeCode, productCode, and the Parcel constructor
        // reads them in that same order. Changing only one side would shift every later value.
        dest.writeLong(this.categoryId);
        dest.writeString(this.typeCode);
        dest.writeString(this.productCode);
    }

    public DataCategoryInfo() {
    }

    protected DataCategoryInfo(Parcel in) {
        this.categoryId = in.readLong();
        this.typeCode = in.readString();
        this.productCode = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<DataCategoryInfo> CREATOR = new Creator<DataCategoryInfo>() {
        @Override
        public DataCategoryInfo createFromParcel(Parcel source) {
            return new DataCategoryInfo(source);
        }

        @Override
        public DataCategoryInfo[] newArray(int size) {
            return new DataCategoryInfo[size];
        }
    };
}
