/*
 * Plain holder of string, long and string-list fields. DataVcaTagInfo$$JsonObjectMapper fills it
 * from JSON, and it is passed between Android components as a Parcelable or as a Serializable.
 * writeToParcel and the Parcel constructor handle the fields in one shared fixed order, and
 * CREATOR rebuilds objects through that constructor.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataVcaTagInfo implements Serializable, Parcelable {

    /**
     * A fixed id means Java serialization does not derive one from the class shape, so compatible
     * field changes still read existing streams.
     */
    private static final long serialVersionUID = 483283293695373720L;
    public String vca_type;
    public String tag_value;
    public String tag_value_id;
    public String timeline;
    public String obj_url;
    public String decode_method;
    public String confidence;
    public String source;
    public String is_fee;
    public long duration;
    public long created_time;
    public long modified_time;
    public long online;
    public long mediaid;
    public long videoId;
    public long venderId;
    public String videoTitle;
    public String mediaTitle;
    public List<String> actor_id_list;

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names or types, so this write order must match the read order
        // in the Parcel constructor exactly; otherwise every later field reads the wrong value. A
        // new field goes at the same position in both.
        dest.writeString(this.vca_type);
        dest.writeString(this.tag_value);
        dest.writeString(this.tag_value_id);
        dest.writeString(this.timeline);
        dest.writeString(this.obj_url);
        dest.writeString(this.decode_method);
        dest.writeString(this.confidence);
        dest.writeString(this.source);
        dest.writeString(this.is_fee);
        dest.writeLong(this.duration);
        dest.writeLong(this.created_time);
        dest.writeLong(this.modified_time);
        dest.writeLong(this.online);
        dest.writeLong(this.mediaid);
        dest.writeLong(this.videoId);
        dest.writeLong(this.venderId);
        dest.writeString(this.videoTitle);
        dest.writeString(this.mediaTitle);
        // Android writes a null list as a length of -1, and createStringArrayList reads that back
        // as null; writeString and readString keep null strings null the same way.
        dest.writeStringList(this.actor_id_list);
    }

    /**
     * The JSON mapper's parse creates instances through this no-argument constructor and then sets
     * fields directly.
     */
    public DataVcaTagInfo() {
    }

    protected DataVcaTagInfo(Parcel in) {
        this.vca_type = in.readString();
        this.tag_value = in.readString();
        this.tag_value_id = in.readString();
        this.timeline = in.readString();
        this.obj_url = in.readString();
        this.decode_method = in.readString();
        this.confidence = in.readString();
        this.source = in.readString();
        this.is_fee = in.readString();
        this.duration = in.readLong();
        this.created_time = in.readLong();
        this.modified_time = in.readLong();
        this.online = in.readLong();
        this.mediaid = in.readLong();
        this.videoId = in.readLong();
        this.venderId = in.readLong();
        this.videoTitle = in.readString();
        this.mediaTitle = in.readString();
        this.actor_id_list = in.createStringArrayList();
    }

    /**
     * Android finds the unparceling factory by this exact public static name, CREATOR.
     */
    public static final Parcelable.Creator<DataVcaTagInfo> CREATOR = new Parcelable.Creator<DataVcaTagInfo>() {
        @Override
        public DataVcaTagInfo createFromParcel(Parcel source) {
            return new DataVcaTagInfo(source);
        }

        @Override
        public DataVcaTagInfo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new DataVcaTagInfo[size];
        }
    };
}
