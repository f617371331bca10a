/*
 * Holds the response to a card check: result and error codes, messages, and up to three nested
 * card-info objects. The nested types are Serializable, so the whole tree can be serialized. Each
 * public @JsonField maps to a JSON key with the same name, and the LoganSquare mappers in this
 * package read and write them by direct field access. The toString methods are built from the
 * field values for logging.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and have no accessors because the mappers read and assign them directly.
 */
@JsonObject
public class CardCheckResp implements Serializable {
    /**
     * resultCode and errorCode are ints, so if the key is missing they stay 0, and the mapper
     * always writes them.
     */
    @JsonField
    public int resultCode;
    @JsonField
    public String errorMsg;
    @JsonField
    public int errorCode;
    @JsonField
    public String tipMsg;
    @JsonField
    public String venderId;
    @JsonField
    public String ruleId;
    @JsonField
    public VodCardInfo vodCardInfo; //影视
    @JsonField
    public EduCardInfo eduCardInfo; //学教
    /**
     * Each nested object is null unless its key held a JSON object.
     */
    @JsonField
    public BosCardInfo bosCardInfo;

    /**
     * Three free-form strings, all read and written as plain text by their mapper.
     */
    @JsonObject
    public static class VodCardInfo implements Serializable {
        @JsonField
        public String showMsg;
        @JsonField
        public String gotoMsg;
        @JsonField
        public String gotoParams;

        @Override
        public String toString() {
            return "VodCardInfo{" +
                    "showMsg='" + showMsg + '\'' +
                    ", gotoMsg='" + gotoMsg + '\'' +
                    ", gotoParams='" + gotoParams + '\'' +
                    '}';
        }
    }

    /**
     * productList may be null when the key is missing or not an array. It may also hold null
     * entries when array elements were not objects.
     */
    @JsonObject
    public static class EduCardInfo implements Serializable {
        @JsonField
        public List<Product> productList; //edu

        @Override
        public String toString() {
            return "EduCardInfo{" +
                    "productList=" + productList +
                    '}';
        }
    }

    /**
     * One product entry. The int fields default to 0 when their keys are missing.
     */
    @JsonObject
    public static class Product implements Serializable {
        @JsonField
        public String mobileImageIconUrlNew;
        @JsonField
        public int resourceType; //资源类型
        @JsonField
        public int resourceId;
        @JsonField
        public String resourceName;
        @JsonField
        public int days;
        @JsonField
        public String imageUrl;

        @Override
        public String toString() {
            return "Product{" +
                    "mobileImageIconUrlNew='" + mobileImageIconUrlNew + '\'' +
                    ", resourceType=" + resourceType +
                    ", resourceId=" + resourceId +
                    ", resourceName='" + resourceName + '\'' +
                    ", days=" + days +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }

    @JsonObject
    public static class BosCardInfo implements Serializable {
        /**
         * notifyMsgs holds one NotifyMsg, not a collection, because its mapper parses a single
         * object.
         */
        @JsonField
        public NotifyMsg notifyMsgs;
        @JsonField
        public int isSuper;
        @JsonField
        public String productCode;

        @Override
        public String toString() {
            return "BosCardInfo{" +
                    "notifyMsgs=" + notifyMsgs +
                    ", isSuper=" + isSuper +
                    ", productCode='" + productCode + '\'' +
                    '}';
        }
    }

    /**
     * Wraps one string. It is printed inside BosCardInfo.toString.
     */
    @JsonObject
    public static class NotifyMsg implements Serializable {
        @JsonField
        public String showMsg;

        @Override
        public String toString() {
            return "NotifyMsg{" +
                    "showMsg='" + showMsg + '\'' +
                    '}';
        }
    }

    /**
     * Nested objects are printed through their own toString, and nulls are printed as null. String
     * fields are quoted, so a null errorMsg shows as errorMsg='null'.
     */
    @Override
    public String toString() {
        return "CardCheckResp{" +
                "resultCode=" + resultCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                ", tipMsg='" + tipMsg + '\'' +
                ", venderId='" + venderId + '\'' +
                ", vodCardInfo=" + vodCardInfo +
                ", eduCardInfo=" + eduCardInfo +
                ", bosCardInfo=" + bosCardInfo +
                '}';
    }
}
