/*
 * Holds one purchased-right record: VIP code and name, an expiry time as a long, a logo, and a
 * display text for the expiry. Its public fields are filled by the JSON mapper, and the record can
 * travel through Java serialization or an Android Parcel. writeToParcel and the Parcel constructor
 * must agree on field order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataPurchasedRightInfo implements Serializable, Parcelable {
    public String vipCode;
    public String vipName;
    public long invalidDate; //  过期时间
    public String logo;
    public String invalidDateText;

    @Override
    public String toString() {
        return "DataPurchasedRightInfo{" +
                "vipCode='" + vipCode + '\'' +
                ", vipName='" + vipName + '\'' +
                ", invalidDate=" + invalidDate +
                ", logo='" + logo + '\'' +
                ", invalidDateText='" + invalidDateText + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is vipCode, vipName, invalidDate, logo, invalidDateText, and the Parcel
        // constructor reads in exactly this order; adding or moving a field needs the same change
        // in both places, or every later read shifts.
        dest.writeString(this.vipCode);
        dest.writeString(this.vipName);
        dest.writeLong(this.invalidDate);
        dest.writeString(this.logo);
        dest.writeString(this.invalidDateText);
    }

    /**
     * The JSON mapper creates instances through this empty constructor and then sets the public
     * fields.
     */
    public DataPurchasedRightInfo() {
    }

    protected DataPurchasedRightInfo(Parcel in) {
        this.vipCode = in.readString();
        this.vipName = in.readString();
        this.invalidDate = in.readLong();
        this.logo = in.readString();
        this.invalidDateText = in.readString();
    }

    /**
     * Android rebuilds single instances and arrays from a Parcel through CREATOR, which delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DataPurchasedRightInfo> CREATOR = new Parcelable.Creator<DataPurchasedRightInfo>() {
        @Override
        public DataPurchasedRightInfo createFromParcel(Parcel source) {
            return new DataPurchasedRightInfo(source);
        }

        @Override
        public DataPurchasedRightInfo[] newArray(int size) {
            return new DataPurchasedRightInfo[size];
        }
    };
}
