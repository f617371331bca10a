/*
 * Holds one hall's state as public fields that the JSON mappers read and write directly, together
 * with nested holder types for video info, VIP zones, media picks and tags. When a key is missing
 * from parsed JSON, primitive fields keep 0 or false and reference fields stay null. The class and
 * each of its nested types implement Serializable.
 */
package com.ju.sdk.message.mqtt.bean;

import java.io.Serializable;
import java.util.List;

public class DataHallInfo implements Serializable {

    /**
     * Stays false unless the parsed JSON carries isCreateCinema; serialize always writes it.
     */
    public boolean isCreateCinema=false;

    public static class MediaChosenBean implements Serializable {
        public String typeCode;
        public int isFee;
        public int isBuy;

        public long id;
        public String posterUrl;
        public String leftTopIconUrl;

    }

    public static class HallVideoInfo implements Serializable {
        public String frontPic;
        public long startTime;
        public long endTime;
        public String title;

        public List<Vipzones> vipzones;

        /**
         * title is printed without quotes while frontPic is quoted, and a null vipzones is shown
         * as a fixed message instead of null.
         */
        @Override
        public String toString() {
            return "HallVideoInfo{" +
                    "title=" + title +
                    ", frontPic='" + frontPic + '\'' +
                    ", vipzones=" + ((vipzones!=null)? vipzones.toString() : "vipzones is null") +
                    '}';
        }
    }
    public static class Vipzones implements Serializable {

        public long id;
        public int resourceType;
        public String title;
        public long vender_id;
    }

    public static class BigVTagBean implements Serializable {
        public String icon;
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
     * contentType and content_type are separate fields filled from separate keys, and toString
     * prints neither of them.
     */
    public String contentType;

    public String content_type;

    public String hallId;
    public String hallName;
    public int isBigV;
    public int hallType;
    public int hallStatus;

    public String license;
    public long heartBeatInterval;

    /**
     * The mapper fills this list through the HallMediaChosenBean mapper, not through the nested
     * MediaChosenBean type.
     */
    public List<HallMediaChosenBean> mediaList;

    public int onlineNumberLimit;
    public int onlineNumber;
    public int contactCount;
    public int followersCount;
    public String ownerCustomerId;
    public String exceptCustomers;
    public List<String> partnerCustomerIdList;
    public String invitedCustomers;
    public String nameColor;


    // 大厅邀请时间
    public String invitationTime;


    public DataCustomerInfo ownerCustomerInfo;
    public List<DataCustomerInfo> partnerCustomerInfoList;



    public HallVideoInfo videoInfo;


    public boolean isInviteAll=false;


    /**
     * Prints only part of the state: contentType, content_type, license, heartBeatInterval and
     * exceptCustomers are left out.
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


}
