/*
 * Holds a response with error and result codes, a signatureServer string and an optional nested
 * GoldVipInfo block. Each public field is tied to a JSON key of the same name through @JsonField,
 * and the mappers read and write those fields directly. Both classes implement Serializable, and
 * their toString methods print every field.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class GoldVipInfoResp implements Serializable{
    /**
     * errorCode and resultCode are plain ints, so a key missing from the JSON cannot be told apart
     * from an explicit 0.
     */
    @JsonField(name = "errorCode")
    public int errorCode;
    @JsonField(name = "errorMsg")
    public String errorMsg;
    @JsonField(name = "resultCode")
    public int resultCode;
    @JsonField(name = "signatureServer")
    public String signatureServer;
    /**
     * Stays null when the key is absent or its value is not an object; toString then prints
     * goldVipInfo=null.
     */
    @JsonField(name = "goldVipInfo")
    public GoldVipInfo goldVipInfo;

    @Override
    public String toString() {
        // String fields are printed inside single quotes, so a null string appears as 'null',
        // while goldVipInfo is printed through its own toString.
        return "GoldVipInfoResp{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", resultCode=" + resultCode +
                ", signatureServer='" + signatureServer + '\'' +
                ", goldVipInfo=" + goldVipInfo +
                '}';
    }

    /**
     * Being static, it can be created without an outer instance, which the mapper's new
     * GoldVipInfoResp.GoldVipInfo() call depends on.
     */
    @JsonObject
    public static class GoldVipInfo implements Serializable{
        @JsonField(name = "vipStatus")
        public int vipStatus;
        @JsonField(name = "vipMessage")
        public String vipMessage;
        @JsonField(name = "vipGoto")
        public String vipGoto;
        @JsonField(name = "vipType")
        public int vipType;

        /**
         * The four int fields default to 0 whenever their key is missing or its value cannot be
         * converted.
         */
        @JsonField(name = "thirdUserType")
        public int thirdUserType;
        @JsonField(name = "thirdUserNickName")
        public String thirdUserNickName;
        @JsonField(name = "thirdUserHeadImg")
        public String thirdUserHeadImg;
        @JsonField(name = "autoReceivedSubTitle")
        public String autoReceivedSubTitle;
        @JsonField(name = "receivedFailedSubTitle")
        public String receivedFailedSubTitle;
        @JsonField(name = "giftReceiveStatus")
        public int giftReceiveStatus;
        /**
         * Prints the fields in declaration order, not in the alphabetical order the mapper uses.
         */
        @Override
        public String toString() {
            return "GoldVipInfo{" +
                    "vipStatus=" + vipStatus +
                    ", vipMessage='" + vipMessage + '\'' +
                    ", vipGoto='" + vipGoto + '\'' +
                    ", vipType=" + vipType +
                    ", thirdUserType=" + thirdUserType +
                    ", thirdUserNickName='" + thirdUserNickName + '\'' +
                    ", thirdUserHeadImg='" + thirdUserHeadImg + '\'' +
                    ", autoReceivedSubTitle='" + autoReceivedSubTitle + '\'' +
                    ", receivedFailedSubTitle='" + receivedFailedSubTitle + '\'' +
                    ", giftReceiveStatus=" + giftReceiveStatus +
                    '}';
        }
    }
}
