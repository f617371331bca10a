/*
 * Holds a device's online status, a power-status OptionBean, an icon string, a list of DeviceDesc
 * entries and a private url. Two nested types are used: DeviceDesc groups four strings with an
 * OptionBean, and OptionBean is a value and description pair. All three types are LoganSquare JSON
 * objects and Parcelables. The outer writeToParcel writes powerStatus and each DeviceDesc as
 * nested Parcelables, and DeviceDesc in turn writes its own option. Every Parcel constructor must
 * read fields in the same order as its writeToParcel.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject
public class DataJdDeviceInfo implements Serializable, Parcelable {
    @JsonField
    public String onlineStatus;
    /**
     * Null when the JSON value is missing or not an object.
     */
    @JsonField
    public OptionBean powerStatus;
    @JsonField
    public String deviceIcon;
    /**
     * The JSON mapper leaves this null when the key is absent or not an array. After unparceling
     * it is always a non-null list, possibly empty.
     */
    @JsonField
    public List<DeviceDesc> deviceDesc;
    /**
     * Private, so the JSON mapper reads and writes it through getUrl and setUrl.
     */
    @JsonField
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DataJdDeviceInfo() {
    }

    /**
     * Reads url, onlineStatus, powerStatus, deviceIcon, deviceDesc, which must match
     * writeToParcel. url comes first here even though it is declared last.
     */
    protected DataJdDeviceInfo(Parcel in) {
        url = in.readString();
        onlineStatus = in.readString();
        powerStatus = in.readParcelable(OptionBean.class.getClassLoader());
        deviceIcon = in.readString();
        // Fields start null in a new object, so this always creates the list that readList appends
        // into. readList needs an existing list.
        if (deviceDesc == null) {
            deviceDesc = new ArrayList<>();
        }
        // The DeviceDesc class loader lets the stored DeviceDesc entries be rebuilt.
        in.readList(deviceDesc, DeviceDesc.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(onlineStatus);
        // writeParcelable stores the class name with the data so readParcelable can rebuild the
        // OptionBean. A null powerStatus reads back as null.
        dest.writeParcelable(powerStatus, flags);
        dest.writeString(deviceIcon);
        // writeList writes each element by its type, and DeviceDesc entries go through their own
        // writeToParcel.
        dest.writeList(deviceDesc);
    }

    /**
     * One entry of the deviceDesc list: four strings plus an OptionBean, mapped to JSON by
     * DataJdDeviceInfo$DeviceDesc$$JsonObjectMapper.
     */
    @JsonObject
    public static class DeviceDesc implements Serializable, Parcelable {

        @JsonField
        public String streamText;
        @JsonField
        public String streamId;
        @JsonField
        public String unit;
        @JsonField
        public String snapshotValue;
        @JsonField
        public OptionBean option;

        public DeviceDesc() {

        }

        /**
         * Order must match writeToParcel: streamText, streamId, unit, snapshotValue, then option.
         */
        protected DeviceDesc(Parcel in) {
            streamText = in.readString();
            streamId = in.readString();
            unit = in.readString();
            snapshotValue = in.readString();
            option = in.readParcelable(OptionBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(streamText);
            dest.writeString(streamId);
            dest.writeString(unit);
            dest.writeString(snapshotValue);
            // The nested option carries its class name, and a null option reads back as null.
            dest.writeParcelable(option, flags);
        }

        /**
         * Used by Parcel.readList to rebuild each DeviceDesc.
         */
        public static final Creator<DeviceDesc> CREATOR = new Creator<DeviceDesc>() {
            @Override
            public DeviceDesc createFromParcel(Parcel in) {
                return new DeviceDesc(in);
            }

            @Override
            public DeviceDesc[] newArray(int size) {
                return new DeviceDesc[size];
            }
        };

        @Override
        public String toString() {
            // The option is printed through OptionBean.toString, or as option=null when absent.
            return "DeviceDesc{" +
                    "streamText='" + streamText + '\'' +
                    ", streamId='" + streamId + '\'' +
                    ", unit='" + unit + '\'' +
                    ", snapshotValue='" + snapshotValue + '\'' +
                    ", option=" + option +
                    '}';
        }
    }

    /**
     * A value and description string pair, used for powerStatus and for each DeviceDesc option.
     */
    @JsonObject
    public static class OptionBean implements Serializable, Parcelable {
        @JsonField
        public String optionValue;
        @JsonField
        public String optionDesc;

        @Override
        public String toString() {
            // For optionValue "a" and optionDesc "b" this builds OptionBean{optionValue='a',
            // optionDesc='b'}.
            final StringBuffer sb = new StringBuffer("OptionBean{");
            sb.append("optionValue='").append(optionValue).append('\'');
            sb.append(", optionDesc='").append(optionDesc).append('\'');
            sb.append('}');
            return sb.toString();
        }

        public OptionBean() {

        }

        /**
         * Reads optionValue before optionDesc, the same order writeToParcel uses.
         */
        protected OptionBean(Parcel in) {
            optionValue = in.readString();
            optionDesc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(optionValue);
            dest.writeString(optionDesc);
        }

        /**
         * Found by readParcelable when a DataJdDeviceInfo or DeviceDesc is unparceled.
         */
        public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
            @Override
            public OptionBean createFromParcel(Parcel in) {
                return new OptionBean(in);
            }

            @Override
            public OptionBean[] newArray(int size) {
                return new OptionBean[size];
            }
        };
    }

    /**
     * Android rebuilds the outer object from a Parcel through this CREATOR, which calls the Parcel
     * constructor above.
     */
    public static final Creator<DataJdDeviceInfo> CREATOR = new Creator<DataJdDeviceInfo>() {
        @Override
        public DataJdDeviceInfo createFromParcel(Parcel in) {
            return new DataJdDeviceInfo(in);
        }

        @Override
        public DataJdDeviceInfo[] newArray(int size) {
            return new DataJdDeviceInfo[size];
        }
    };
}
