/*
 * Holds two private strings, action and data, exposed through getters and setters.
 * DataJDInfo$$JsonObjectMapper uses these accessors to fill and read the object. The class can
 * also be sent through a Parcel and Java serialization; the Parcel constructor reads action then
 * data, matching writeToParcel.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataJDInfo implements Serializable, Parcelable {

    /**
     * Private, so the JSON mapper reaches it only through getAction and setAction.
     */
    @JsonField
    private String action;
    @JsonField
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Reads action before data; writeToParcel must keep that order.
     */
    protected DataJDInfo(Parcel in) {
        action = in.readString();
        data = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR field.
     */
    public static final Creator<DataJDInfo> CREATOR = new Creator<DataJDInfo>() {
        @Override
        public DataJDInfo createFromParcel(Parcel in) {
            return new DataJDInfo(in);
        }

        @Override
        public DataJDInfo[] newArray(int size) {
            return new DataJDInfo[size];
        }
    };

    /**
     * Used by the JSON mapper's parse, which creates an empty instance before filling it.
     */
    public DataJDInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.data);
    }
}
