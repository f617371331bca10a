/*
 * Holds one IoT device record as received from JSON and passed between Android components:
 * identifiers and display strings at the top, plus nested Room, Partner and States objects, with
 * States holding a Status. The LoganSquare mappers fill it through setters and through the public
 * fields devCategory, devType and virtualDeviceFlag. writeToParcel and the Parcel constructor copy
 * every field in a fixed order. Online and power state are kept twice, once at the top level and
 * once in states.status, and updateStatus writes both copies.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * iot设备数据体
 */
public class DataIotInfo implements Serializable,Parcelable {

    /**
     * Read from the JSON key id; getDeviceId does not return this but the separate value
     * states.devId.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Public fields, written and read directly by the JSON mapper and the Parcel code rather than
     * through accessors.
     */
    public String devCategory;
    public String devType;
    public String virtualDeviceFlag;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    private String userDefName;
    private String abilityIcon;

    public String getUserDefName() {
        return userDefName;
    }

    public void setUserDefName(String userDefName) {
        this.userDefName = userDefName;
    }

    public String getAbilityIcon() {
        return abilityIcon;
    }

    private String abilityBg;

    public String getAbilityBg() {
        return abilityBg;
    }

    public void setAbilityBg(String abilityBg) {
        this.abilityBg = abilityBg;
    }

    public void setAbilityIcon(String abilityIcon) {
        this.abilityIcon = abilityIcon;
    }

    /**
     * An int here, while Status keeps onlineStatus as a string; the JSON value at this level is
     * read as an int, so "1" and 1 both give 1 and other text gives 0.
     */
    private int onlineStatus;

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * Not mapped to any JSON key, so it keeps its default false after parsing; only the Parcel
     * form carries it, as one byte.
     */
    private boolean isFromAiot;//是否来自智慧AIOT平台

    public boolean isFromAiot() {
        return isFromAiot;
    }

    public void setFromAiot(boolean fromAiot) {
        isFromAiot = fromAiot;
    }

    /**
     * Creates states and states.status when missing, stores both strings in status, then copies
     * them to the top-level fields. The status strings and top-level powerStatus are set before
     * Integer.valueOf runs. For ("1", "on") all four fields update and onlineStatus becomes 1. For
     * ("online", "on") or a null onlineStatus, the parse throws NumberFormatException, which is
     * caught and printed, and the top-level onlineStatus keeps its previous int.
     */
    public void updateStatus(String onlineStatus,String powerStatus){
        try {
            if (states==null){
                states=new States();
            }
            if (states.getStatus()==null){
                Status status=new Status();
                states.setStatus(status);
            }
            states.getStatus().setOnlineStatus(onlineStatus);
            states.getStatus().setPowerStatus(powerStatus);
            setPowerStatus(powerStatus);
            setOnlineStatus(Integer.valueOf(onlineStatus));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getPowerStatus() {
        return this.powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public Partner getPartner() {
        return partner;
    }

    public States getStates() {
        return states;
    }

    public void setStates(States states) {
        this.states = states;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }


    private String powerStatus;
    private Room room;
    private Partner partner;
    private States states;
    private String connectionType;

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }
    /**
     * Returns null both when states is missing and when states has no devId.
     */
    public String getDeviceId() {
        if(this.states == null){
            return null;
        }
        return states.getDevId();
    }

    /**
     * The object under the JSON key room: an int id and a name, parcelled as int then string.
     */
    public static class Room implements Serializable , Parcelable {
        /**
         * Android looks up this public static CREATOR by reflection when unparcelling a Room, as
         * readParcelable in the outer class does; newArray backs typed array reads.
         */
        public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
            @Override
            public Room createFromParcel(Parcel source) {
                return new Room(source);
            }

            @Override
            public Room[] newArray(int size) {
                return new Room[size];
            }
        };
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in Room(Parcel): id first, then name.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        /**
         * No-arg constructor used by the Room mapper's parse before fields are set.
         */
        public Room() {
        }

        protected Room(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

    }

    /**
     * Same shape and parcel layout as Room but a separate type, so its mapper and readParcelable
     * call use their own class.
     */
    public static class Partner implements Serializable , Parcelable {
        public static final Creator<Partner> CREATOR = new Creator<Partner>() {
            @Override
            public Partner createFromParcel(Parcel source) {
                return new Partner(source);
            }

            @Override
            public Partner[] newArray(int size) {
                return new Partner[size];
            }
        };
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        public Partner() {
        }

        protected Partner(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

    }

    /**
     * The block under the JSON key states: string identifiers, reportTime, templateVersion, a
     * status object, and action, which has no accessors and no JSON key and is carried only
     * through the parcel.
     */
    public static class States implements Serializable , Parcelable {
        public static final Creator<States> CREATOR = new Creator<States>() {
            @Override
            public States createFromParcel(Parcel source) {
                return new States(source);
            }

            @Override
            public States[] newArray(int size) {
                return new States[size];
            }
        };
        private String devType;

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        private String devCategory;

        public String getDevCategory() {
            return devCategory;
        }

        public void setDevCategory(String devCategory) {
            this.devCategory = devCategory;
        }

        private String templateVersion;

        public String getTemplateVersion() {
            return templateVersion;
        }

        public void setTemplateVersion(String templateVersion) {
            this.templateVersion = templateVersion;
        }

        private String devId;

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        private String action;


        private String partnerId;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        private String reportTime;

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        private Status status;

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }


        public States() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Eight values in fixed order; the Parcel constructor reads them back in exactly this
         * sequence, so adding a field in one place without the other shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.devType);
            dest.writeString(this.devCategory);
            dest.writeString(this.templateVersion);
            dest.writeString(this.devId);
            dest.writeString(this.action);
            dest.writeString(this.partnerId);
            dest.writeString(this.reportTime);
            // writeParcelable records the class name before the fields and accepts null, so a
            // missing status comes back as null.
            dest.writeParcelable(this.status, flags);
        }

        protected States(Parcel in) {
            this.devType = in.readString();
            this.devCategory = in.readString();
            this.templateVersion = in.readString();
            this.devId = in.readString();
            this.action = in.readString();
            this.partnerId = in.readString();
            this.reportTime = in.readString();
            // The class loader passed in resolves the stored class name to Status and its CREATOR.
            this.status = in.readParcelable(Status.class.getClassLoader());
        }
    }

    /**
     * Values under states.status, all strings, including onlineStatus and powerStatus, which
     * updateStatus keeps in step with the top-level copies.
     */
    public static class Status implements Serializable , Parcelable {
        public static final Creator<Status> CREATOR = new Creator<Status>() {
            @Override
            public Status createFromParcel(Parcel source) {
                return new Status(source);
            }

            @Override
            public Status[] newArray(int size) {
                return new Status[size];
            }
        };
        private String powerStatus;

        public String getPowerStatus() {
            return powerStatus;
        }

        public void setPowerStatus(String powerStatus) {
            this.powerStatus = powerStatus;
        }

        private String workMode;

        public String getWorkMode() {
            return workMode;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }

        private String realTemperature;

        public String getRealTemperature() {
            return realTemperature;
        }

        public void setRealTemperature(String realTemperature) {
            this.realTemperature = realTemperature;
        }

        private String onlineStatus;

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        private String setTemperature;

        public String getSetTemperature() {
            return setTemperature;
        }

        public void setSetTemperature(String setTemperature) {
            this.setTemperature = setTemperature;
        }

        private String windSpeed;

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }


        public Status() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings in fixed order, mirrored by Status(Parcel).
            dest.writeString(this.powerStatus);
            dest.writeString(this.workMode);
            dest.writeString(this.realTemperature);
            dest.writeString(this.onlineStatus);
            dest.writeString(this.setTemperature);
            dest.writeString(this.windSpeed);
        }

        protected Status(Parcel in) {
            this.powerStatus = in.readString();
            this.workMode = in.readString();
            this.realTemperature = in.readString();
            this.onlineStatus = in.readString();
            this.setTemperature = in.readString();
            this.windSpeed = in.readString();
        }

    }

    /**
     * No-arg constructor, used by the JSON mapper before fields are filled in.
     */
    public DataIotInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sixteen values in a fixed order that the Parcel constructor below reads back one for one;
     * isFromAiot goes last as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.devCategory);
        dest.writeString(this.devType);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.userDefName);
        dest.writeString(this.abilityIcon);
        dest.writeString(this.abilityBg);
        dest.writeInt(this.onlineStatus);
        dest.writeString(this.powerStatus);
        // Nested objects may be null; writeParcelable stores a null marker and readParcelable
        // returns null for it.
        dest.writeParcelable(this.room, flags);
        dest.writeParcelable(this.partner, flags);
        dest.writeParcelable(this.states, flags);
        dest.writeString(this.virtualDeviceFlag);
        dest.writeString(this.connectionType);
        dest.writeByte(this.isFromAiot ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same sequence as writeToParcel; a parcel written any other way puts values into
     * the wrong fields.
     */
    protected DataIotInfo(Parcel in) {
        this.id = in.readString();
        this.devCategory = in.readString();
        this.devType = in.readString();
        this.type = in.readString();
        this.typeName = in.readString();
        this.userDefName = in.readString();
        this.abilityIcon = in.readString();
        this.abilityBg = in.readString();
        this.onlineStatus = in.readInt();
        this.powerStatus = in.readString();
        this.room = in.readParcelable(Room.class.getClassLoader());
        this.partner = in.readParcelable(Partner.class.getClassLoader());
        this.states = in.readParcelable(States.class.getClassLoader());
        this.virtualDeviceFlag = in.readString();
        this.connectionType = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.isFromAiot = in.readByte() != 0;
    }

    /**
     * Required by the Android Parcelable contract; createFromParcel delegates to the protected
     * constructor above.
     */
    public static final Creator<DataIotInfo> CREATOR = new Creator<DataIotInfo>() {
        @Override
        public DataIotInfo createFromParcel(Parcel source) {
            return new DataIotInfo(source);
        }

        @Override
        public DataIotInfo[] newArray(int size) {
            return new DataIotInfo[size];
        }
    };
}
