/*
 * Holds a channel id, a screenshot string and two nested program entries, current and next. Each
 * entry has start and end times, an epg id, a program id and a program name. All three classes
 * keep their state in public fields and travel as JSON through their mappers, as Parcels and
 * through Java serialization. The outer object writes the two entries into its own Parcel as
 * nested Parcelables.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataProgramInfo implements Serializable, Parcelable {

    public long channelID;
    public CurrentBean current;
    public NextBean next;
    public String screenshot;

    /**
     * CurrentBean and NextBean have identical fields and Parcel layouts but are distinct types. An
     * instance of one cannot be assigned to the other field.
     */
    public static class CurrentBean implements Serializable, Parcelable {
        public long endTime;


        public long epgID;
        public long programID;
        public String programName;
        public long startTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four longs surround one string here. The Parcel constructor below must read them in
            // this same sequence and with the same types.
            dest.writeLong(this.endTime);
            dest.writeLong(this.epgID);
            dest.writeLong(this.programID);
            dest.writeString(this.programName);
            dest.writeLong(this.startTime);
        }

        public CurrentBean() {
        }

        protected CurrentBean(Parcel in) {
            this.endTime = in.readLong();
            this.epgID = in.readLong();
            this.programID = in.readLong();
            this.programName = in.readString();
            this.startTime = in.readLong();
        }

        /**
         * CREATOR is found by name when writeParcelable output is read back through readParcelable
         * in the outer class.
         */
        public static final Parcelable.Creator<CurrentBean> CREATOR = new Parcelable.Creator<CurrentBean>() {
            @Override
            public CurrentBean createFromParcel(Parcel source) {
                return new CurrentBean(source);
            }

            @Override
            public CurrentBean[] newArray(int size) {
                return new CurrentBean[size];
            }
        };
    }

    public static class NextBean implements Serializable, Parcelable {
        public long endTime;
        public long epgID;
        public long programID;
        public String programName;
        public long startTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same layout as CurrentBean's writeToParcel. The NextBean Parcel constructor relies
            // on this exact order.
            dest.writeLong(this.endTime);
            dest.writeLong(this.epgID);
            dest.writeLong(this.programID);
            dest.writeString(this.programName);
            dest.writeLong(this.startTime);
        }

        public NextBean() {
        }

        protected NextBean(Parcel in) {
            this.endTime = in.readLong();
            this.epgID = in.readLong();
            this.programID = in.readLong();
            this.programName = in.readString();
            this.startTime = in.readLong();
        }

        public static final Parcelable.Creator<NextBean> CREATOR = new Parcelable.Creator<NextBean>() {
            @Override
            public NextBean createFromParcel(Parcel source) {
                return new NextBean(source);
            }

            @Override
            public NextBean[] newArray(int size) {
                return new NextBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested bean's class name before its data, or a null marker
        // when the field is null. Either entry may therefore be null and come back as null.
        dest.writeLong(this.channelID);
        dest.writeParcelable(this.current, flags);
        dest.writeParcelable(this.next, flags);
        dest.writeString(this.screenshot);
    }

    public DataProgramInfo() {
    }

    protected DataProgramInfo(Parcel in) {
        this.channelID = in.readLong();
        // The class loader of each bean class lets readParcelable resolve the class name written
        // by writeParcelable. These reads must follow the write order: channelID, current, next,
        // screenshot.
        this.current = in.readParcelable(CurrentBean.class.getClassLoader());
        this.next = in.readParcelable(NextBean.class.getClassLoader());
        this.screenshot = in.readString();
    }

    /**
     * Android looks up this field by name to unmarshal DataProgramInfo and to create typed arrays
     * of it.
     */
    public static final Parcelable.Creator<DataProgramInfo> CREATOR = new Parcelable.Creator<DataProgramInfo>() {
        @Override
        public DataProgramInfo createFromParcel(Parcel source) {
            return new DataProgramInfo(source);
        }

        @Override
        public DataProgramInfo[] newArray(int size) {
            return new DataProgramInfo[size];
        }
    };

}
