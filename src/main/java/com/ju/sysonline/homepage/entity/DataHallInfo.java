/*
 * Holds a hall record and its nested types in public fields. The LoganSquare mappers fill these
 * fields from JSON, and the Parcelable code flattens them into an Android Parcel. On the Parcel
 * side, writeToParcel writes every field and the protected Parcel constructor, called by CREATOR,
 * reads them back. Those two sequences must keep the same order and types. Serializable is also
 * declared, and Java serialization then needs every non-null nested object to be serializable too.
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
public class DataHallInfo implements Serializable,Parcelable {

    @JsonField(name = "hallId")
    public String hallId;
    @JsonField(name = "hallName")
    public String hallName;
    @JsonField
    public int isBigV;
    @JsonField
    public String nameColor;
    @JsonField
    public int hallType;
    @JsonField
    public int hallStatus;
    @JsonField
    public String ownerCustomerId;
    @JsonField
    public List<String> partnerCustomerIdList;
    @JsonField
    public String invitedCustomers;
    @JsonField
    public int onlineNumberLimit;
    @JsonField
    public int contactCount;
    @JsonField
    public int followersCount;
    @JsonField
    public String invitationTime;

    @JsonField
    public int onlineNumber;      //直播间在线人数
    @JsonField
    public int playCount;         //直播间播放量
    @JsonField(name = "ownerCustomerInfo")
    public DataCustomerInfo ownerCustomerInfo;
    @JsonField
    public List<DataCustomerInfo> partnerCustomerInfoList;

    public String exceptCustomers;
    @JsonField
    public List<HallMediaChosenBean> mediaList;
    @JsonField
    public String contentType;
    @JsonField
    public long createTime;
    @JsonField
    public String license;
    @JsonField
    public HallVideoInfo videoInfo;
    public boolean isCreateCinema = false;
    @JsonField
    public List<AvatarPic> avatarPicList;
    @JsonField
    public int timeLength;
    @JsonField
    public String content_type;

    public boolean isInviteAll = false;

    /**
     * Holds one PlayStatusPic, not a list. The mapper parses it from a JSON object and the Parcel
     * code writes it with writeParcelable.
     */
    @JsonField
    public PlayStatusPic playStatusPicList;

    /**
     * Lists are printed through their own toString, so a null list shows as null. Fields such as
     * contentType, createTime, license, timeLength and playCount are not printed.
     */
    @Override
    public String toString() {
        return "DataHallInfo{" +
                "hallId='" + hallId + '\'' +
                ", hallName='" + hallName + '\'' +
                ", isBigV=" + isBigV +
                ", hallType=" + hallType +
                ", hallStatus=" + hallStatus +
                ", ownerCustomerId='" + ownerCustomerId + '\'' +
                ", partnerCustomerIdList=" + partnerCustomerIdList +
                ", invitedCustomers='" + invitedCustomers + '\'' +
                ", mediaList=" + mediaList +
                ", onlineNumberLimit=" + onlineNumberLimit +
                ", onlineNumber=" + onlineNumber +
                ", contactCount=" + contactCount +
                ", followersCount=" + followersCount +
                ", nameColor='" + nameColor + '\'' +
                ", invitationTime='" + invitationTime + '\'' +
                ", ownerCustomerInfo=" + ownerCustomerInfo +
                ", partnerCustomerInfoList=" + partnerCustomerInfoList +
                ", videoInfo=" + videoInfo +
                ", isCreateCinema=" + isCreateCinema +
                ", isInviteAll=" + isInviteAll +
                '}';
    }

    /**
     * writeToParcel writes the fields in the same order the Parcel constructor reads them. The
     * vipzones list is written as a typed list, so each Vipzones is flattened by its own
     * writeToParcel and rebuilt with Vipzones.CREATOR.
     */
    @JsonObject
    public static class HallVideoInfo implements Serializable, Parcelable{

        @JsonField
        public String title;
        @JsonField
        public String frontPic;
        @JsonField
        public long startTime;
        @JsonField
        public long endTime;
        @JsonField
        public String postPic;
        @JsonField
        public List<Vipzones> vipzones;

        /**
         * A null vipzones list prints a fixed message instead of null. startTime, endTime and
         * postPic are not printed.
         */
        @Override
        public String toString() {
            return "HallVideoInfo{" +
                    "title=" + title +
                    ", frontPic='" + frontPic + '\'' +
                    ", vipzones=" + (vipzones != null ? vipzones.toString() : "vipzones is null")+
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.frontPic);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeString(this.postPic);
            // writeTypedList writes the element count, or -1 for a null list, followed by each
            // element. createTypedArrayList in the constructor reads this back and returns null
            // for a list written as null.
            dest.writeTypedList(this.vipzones);
        }

        public HallVideoInfo() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads of
         * the same type silently exchanges their values, and a type mismatch misaligns everything
         * read after it.
         */
        protected HallVideoInfo(Parcel in) {
            this.title = in.readString();
            this.frontPic = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.postPic = in.readString();
            this.vipzones = in.createTypedArrayList(Vipzones.CREATOR);
        }

        /**
         * CREATOR is the static field that Android looks up by name to rebuild the object.
         * newArray only allocates an array filled with nulls.
         */
        public static final Creator<HallVideoInfo> CREATOR = new Creator<HallVideoInfo>() {
            @Override
            public HallVideoInfo createFromParcel(Parcel source) {
                return new HallVideoInfo(source);
            }

            @Override
            public HallVideoInfo[] newArray(int size) {
                return new HallVideoInfo[size];
            }
        };
    }

    @JsonObject
    public static class Vipzones implements Serializable, Parcelable{
        /**
         * resourceType : 1
         * id : 11
         * vender_id : 11
         * title : 2222
         */

        @JsonField
        public int resourceType;
        @JsonField
        public long id;
        @JsonField
        public long vender_id;
        @JsonField
        public String title;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the constructor below, which reads an int, two longs and
            // a string in that sequence.
            dest.writeInt(this.resourceType);
            dest.writeLong(this.id);
            dest.writeLong(this.vender_id);
            dest.writeString(this.title);
        }

        public Vipzones() {
        }

        protected Vipzones(Parcel in) {
            this.resourceType = in.readInt();
            this.id = in.readLong();
            this.vender_id = in.readLong();
            this.title = in.readString();
        }

        public static final Creator<Vipzones> CREATOR = new Creator<Vipzones>() {
            @Override
            public Vipzones createFromParcel(Parcel source) {
                return new Vipzones(source);
            }

            @Override
            public Vipzones[] newArray(int size) {
                return new Vipzones[size];
            }
        };
    }

    /**
     * A JSON bean that is Serializable but has no Parcel support.
     */
    @JsonObject
    public static class MediaChosenBean implements Serializable{
        /*{
            "isFee": 1,
            "posterUrl": "string",
            "leftTopIconUrl": "string",
            "id": 0,
            "isBuy": 1
        }*/

        @JsonField
        public int isFee;
        @JsonField
        public String posterUrl;
        @JsonField
        public String leftTopIconUrl;
        @JsonField
        public long id;
        @JsonField
        public int isBuy;
        @JsonField
        public String typeCode;

    }

    @JsonObject
    public static class PlayStatusPic implements Serializable,Parcelable {

        /*"playbackPic": 回放中的占位图,
        "replayPic":等待回放的占位图,
        "firstLookPic":即将进行首映的占位图*/
        @JsonField
        public String playbackPic;
        @JsonField
        public String replayPic;
        @JsonField
        public String firstLookPic;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three strings are written and read back in the same order. writeString accepts
            // null and readString returns it, so unset pictures survive as null.
            dest.writeString(this.playbackPic);
            dest.writeString(this.replayPic);
            dest.writeString(this.firstLookPic);
        }

        public PlayStatusPic() {
        }

        protected PlayStatusPic(Parcel in) {
            this.playbackPic = in.readString();
            this.replayPic = in.readString();
            this.firstLookPic = in.readString();
        }

        public static final Creator<PlayStatusPic> CREATOR = new Creator<PlayStatusPic>() {
            @Override
            public PlayStatusPic createFromParcel(Parcel source) {
                return new PlayStatusPic(source);
            }

            @Override
            public PlayStatusPic[] newArray(int size) {
                return new PlayStatusPic[size];
            }
        };
    }
    /**
     * AvatarPic is not Parcelable, so DataHallInfo writes avatarPicList with writeList. writeList
     * stores each element through Java serialization inside the parcel.
     */
    @JsonObject
    public static class AvatarPic implements Serializable{
        /*{
            "picPos": 0,
                "picUrl": "string"
        }*/
        @JsonField
        public int picPos;
        @JsonField
        public String picUrl;

    }
    /**
     * A Serializable JSON bean holding two strings, with no Parcel support.
     */
    @JsonObject
    public static class BigVTagBean implements Serializable {
        @JsonField
        public String icon;
        @JsonField
        public String text;

        @Override
        public String toString() {
            return "BigVTagBean{" +
                    "icon=" + icon +
                    ", text='" + text + '\'' +
                    '}';
        }
    }



    /**
     * Returns 0, declaring no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors one for one, so a
     * new field needs a write here and a read at the same position there. Lists of Parcelable
     * types use writeTypedList, and single nested objects use writeParcelable, which also records
     * the class name. Each boolean takes one byte, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hallId);
        dest.writeString(this.hallName);
        dest.writeString(this.contentType);
        dest.writeString(this.content_type);
        dest.writeInt(this.isBigV);
        dest.writeInt(this.hallType);
        dest.writeInt(this.hallStatus);
        dest.writeString(this.ownerCustomerId);
        // writeStringList writes -1 for a null list, and createStringArrayList turns that back
        // into null.
        dest.writeStringList(this.partnerCustomerIdList);
        dest.writeString(this.invitedCustomers);
        dest.writeString(this.exceptCustomers);
        dest.writeTypedList(this.mediaList);
        dest.writeInt(this.onlineNumberLimit);
        dest.writeInt(this.onlineNumber);
        dest.writeInt(this.contactCount);
        dest.writeInt(this.followersCount);
        dest.writeString(this.nameColor);
        dest.writeString(this.invitationTime);
        dest.writeString(this.license);
        // writeParcelable writes a null marker for a null object, and readParcelable in the
        // constructor returns null for it.
        dest.writeParcelable(this.ownerCustomerInfo, flags);
        dest.writeTypedList(this.partnerCustomerInfoList);
        dest.writeParcelable(this.videoInfo, flags);
        dest.writeByte(this.isCreateCinema ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInviteAll ? (byte) 1 : (byte) 0);
        dest.writeInt(this.timeLength);
        // Each element is written with a type tag and Java serialization, because AvatarPic is
        // Serializable only.
        dest.writeList(this.avatarPicList);
        dest.writeParcelable(this.playStatusPicList, flags);
        dest.writeInt(this.playCount);
        dest.writeLong(this.createTime);
    }

    public DataHallInfo() {
    }

    /**
     * Mirrors writeToParcel read for read. The class loaders passed to readParcelable and readList
     * let the parcel resolve the nested classes by the names stored with them.
     */
    protected DataHallInfo(Parcel in) {
        this.hallId = in.readString();
        this.hallName = in.readString();
        this.contentType = in.readString();
        this.content_type = in.readString();
        this.isBigV = in.readInt();
        this.hallType = in.readInt();
        this.hallStatus = in.readInt();
        this.ownerCustomerId = in.readString();
        this.partnerCustomerIdList = in.createStringArrayList();
        this.invitedCustomers = in.readString();
        this.exceptCustomers = in.readString();
        this.mediaList = in.createTypedArrayList(HallMediaChosenBean.CREATOR);
        this.onlineNumberLimit = in.readInt();
        this.onlineNumber = in.readInt();
        this.contactCount = in.readInt();
        this.followersCount = in.readInt();
        this.nameColor = in.readString();
        this.invitationTime = in.readString();
        this.license = in.readString();
        this.ownerCustomerInfo = in.readParcelable(DataCustomerInfo.class.getClassLoader());
        this.partnerCustomerInfoList = in.createTypedArrayList(DataCustomerInfo.CREATOR);
        this.videoInfo = in.readParcelable(HallVideoInfo.class.getClassLoader());
        // A non-zero byte reads as true, matching the 1 or 0 written for each of the two flags.
        this.isCreateCinema = in.readByte() != 0;
        this.isInviteAll = in.readByte() != 0;
        this.timeLength = in.readInt();
        // readList appends into an existing list, so one is created first. As a result, a list
        // written as null comes back empty, unlike the typed lists above, which come back null.
        this.avatarPicList = new ArrayList<AvatarPic>();
        in.readList(this.avatarPicList,AvatarPic.class.getClassLoader());
        this.playStatusPicList = in.readParcelable(PlayStatusPic.class.getClassLoader());
        this.playCount = in.readInt();
        this.createTime = in.readLong();
    }

    /**
     * The Parcelable machinery calls createFromParcel with a parcel positioned at this object's
     * data, and that data is consumed in the constructor's order.
     */
    public static final Creator<DataHallInfo> CREATOR = new Creator<DataHallInfo>() {
        @Override
        public DataHallInfo createFromParcel(Parcel source) {
            return new DataHallInfo(source);
        }

        @Override
        public DataHallInfo[] newArray(int size) {
            return new DataHallInfo[size];
        }
    };
}
