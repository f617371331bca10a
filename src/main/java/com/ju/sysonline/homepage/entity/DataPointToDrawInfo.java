/*
 * Holds an amount, an expiry value and a source type string. It can travel between Android
 * components as a Parcel and through Java serialization, and the JSON mapper fills it through the
 * setters.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataPointToDrawInfo implements Serializable, Parcelable {

    /**
     * Fixed serialization id. Changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 2567598835561865135L;

    private long amount;
    private long expiredAt;
    private String sourceType;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        return "DataPointToDrawInfo{" +
                "amount=" + amount +
                ", expiredAt=" + expiredAt +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so the Parcel constructor must read these three values
        // in exactly this order and with the same types. Reordering either side shifts every later
        // read onto the wrong bytes.
        dest.writeLong(this.amount);
        dest.writeLong(this.expiredAt);
        dest.writeString(this.sourceType);
    }

    public DataPointToDrawInfo() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. A null sourceType comes back as
     * null.
     */
    protected DataPointToDrawInfo(Parcel in) {
        this.amount = in.readLong();
        this.expiredAt = in.readLong();
        this.sourceType = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, and newArray
     * supplies typed arrays for lists of them.
     */
    public static final Parcelable.Creator<DataPointToDrawInfo> CREATOR = new Parcelable.Creator<DataPointToDrawInfo>() {
        @Override
        public DataPointToDrawInfo createFromParcel(Parcel source) {
            return new DataPointToDrawInfo(source);
        }

        @Override
        public DataPointToDrawInfo[] newArray(int size) {
            return new DataPointToDrawInfo[size];
        }
    };
}
