/*
 * Holds extra settings as public fields that the JSON mapper reads and writes directly, and also
 * supports Java serialization and Android Parcel transfer.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class MoreInfo implements Serializable,Parcelable {
    @JsonField
    public int activityId;
    @JsonField
    public String column_ad_jumpInfo;
    @JsonField
    public String column_ad_url;
    @JsonField
    public int[] customize_channel;
    @JsonField
    public String diagInfo;
    @JsonField
    public int experienceDays;
    @JsonField
    public int isActivity;
    @JsonField
    public int memberType;
    @JsonField
    public String postUrl;
    @JsonField
    public int[] vip_channel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields grouped by type rather than in declaration order, and the Parcel
        // constructor must read them in exactly this order.
        dest.writeInt(this.memberType);
        dest.writeInt(this.isActivity);
        dest.writeInt(this.activityId);
        dest.writeInt(this.experienceDays);
        dest.writeString(this.column_ad_jumpInfo);
        dest.writeString(this.column_ad_url);
        dest.writeString(this.postUrl);
        dest.writeString(this.diagInfo);
        // writeIntArray records a null array distinctly, so createIntArray restores null rather
        // than an empty array.
        dest.writeIntArray(this.customize_channel);
        dest.writeIntArray(this.vip_channel);
    }

    /**
     * Needed by MoreInfo$$JsonObjectMapper, which creates an empty instance before filling its
     * fields.
     */
    public MoreInfo() {
    }

    protected MoreInfo(Parcel in) {
        this.memberType = in.readInt();
        this.isActivity = in.readInt();
        this.activityId = in.readInt();
        this.experienceDays = in.readInt();
        this.column_ad_jumpInfo = in.readString();
        this.column_ad_url = in.readString();
        this.postUrl = in.readString();
        this.diagInfo = in.readString();
        this.customize_channel = in.createIntArray();
        this.vip_channel = in.createIntArray();
    }

    /**
     * Android looks up this public static field by name to rebuild MoreInfo objects from a Parcel.
     */
    public static final Parcelable.Creator<MoreInfo> CREATOR = new Parcelable.Creator<MoreInfo>() {
        @Override
        public MoreInfo createFromParcel(Parcel source) {
            return new MoreInfo(source);
        }

        @Override
        public MoreInfo[] newArray(int size) {
            return new MoreInfo[size];
        }
    };
}
