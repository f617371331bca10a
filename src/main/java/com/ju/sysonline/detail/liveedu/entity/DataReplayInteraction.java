/*
 * Holds the fields of one replay interaction: two strings and two ints, shared by the JSON mapper,
 * Java serialization and Android parcels. writeToParcel and the Parcel constructor must use the
 * same order, detail, end, interactive_id, start, because values are read back by position.
 * CREATOR builds instances through that constructor.
 */
package com.ju.sysonline.detail.liveedu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataReplayInteraction implements Serializable, Parcelable {

    public String detail;
    public int end;
    public String interactive_id;
    public int start;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this sequence without changing the Parcel constructor shifts every later read
        // onto the wrong field.
        dest.writeString(this.detail);
        dest.writeInt(this.end);
        dest.writeString(this.interactive_id);
        dest.writeInt(this.start);
    }

    public DataReplayInteraction() {
    }

    /**
     * Mirrors writeToParcel field for field. A string and an int swapped here would misread the
     * parcel data.
     */
    protected DataReplayInteraction(Parcel in) {
        this.detail = in.readString();
        this.end = in.readInt();
        this.interactive_id = in.readString();
        this.start = in.readInt();
    }

    public static final Creator<DataReplayInteraction> CREATOR = new Creator<DataReplayInteraction>() {
        @Override
        public DataReplayInteraction createFromParcel(Parcel source) {
            return new DataReplayInteraction(source);
        }

        @Override
        public DataReplayInteraction[] newArray(int size) {
            return new DataReplayInteraction[size];
        }
    };
}
