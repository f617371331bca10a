/*
 * Serializable parameter bean for an authentication request: the type, media price, rights and
 * media ids, vendor id and extra flags for one item. The constructors each fill a different subset
 * of fields, and everything they skip keeps the Java default (null, 0 or false), so readers must
 * allow for unset values. getTypeByProductCode turns a product code string into one of the TYPE_
 * constants, falling back to TYPE_VOD. The nested VodInfo carries a price with ids, and EduInfo
 * has no fields of its own.
 */
package com.ju.middleware.baseapi.vip;

import java.io.Serializable;

/**
 * 鉴权参数.
 *
 */
public class CommonSenateParam implements Serializable {

    /**
     * Fixed stream id; changing it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -434822135340797563L;

    /**
     * 知识课堂
     */
    public static final int TYPE_KNOWLEDGE = 36;
    public static final int TYPE_EDU = 2;
    public static final int TYPE_HILISTEN = 48;
    /*
      影视
     */
    public static final int TYPE_CINEMA = 70;
    /**
     * Also the fallback that getTypeByProductCode returns for any unmatched code.
     */
    public static final int TYPE_VOD = 1;


    /**
     * vip权益id
     */
    private String vipId;
    /**
     * 系统媒资ID
     */
    private String id;
    /**
     * 数据源id
     */
    private String vendorId;
    /**
     * 收费金额
     */
    private long mediaPrice;
    /**
     * 鉴权类型
     */
    private int type;
    /**
     * 附加数据
     */
    private Object data;
    /**
     * 是否预售
     */
    private int isPresale;

    /**
     * 点播授权需要参数
     */
    private String typeCode;

    /**
     * 是否知识付费
     */
    private boolean isKnowledgePay;

    /**
     * 购买类型
     */
    private int buyType;

    /**
     * 是否积分 是：1 否：0
     */
    private int isPointFee;

    /**
     * 保存VIP鉴权的产品码
     */
    private String mProductCode;


    /**
     * Sets seven fields; isPointFee, buyType, isPresale, data and mProductCode stay at their
     * defaults.
     */
    public CommonSenateParam(int type, long mediaPrice, String vipId, String id, String vendorId,
                             boolean isKnowledgePay, String typeCode) {
        this.type = type;
        this.mediaPrice = mediaPrice;
        this.vipId = vipId;
        this.id = id;
        this.vendorId = vendorId;
        this.isKnowledgePay = isKnowledgePay;
        this.typeCode = typeCode;
    }

    /**
     * Sets five fields; typeCode stays null and isKnowledgePay stays false.
     */
    public CommonSenateParam(int type, long mediaPrice, String vipId, String id, String vendorId) {
        this.type = type;
        this.mediaPrice = mediaPrice;
        this.vipId = vipId;
        this.id = id;
        this.vendorId = vendorId;
    }

    /**
     * Like the five-field form plus isPointFee, which the field comment gives as 1 for points and
     * 0 for not.
     */
    public CommonSenateParam(int type, long mediaPrice, String vipId, String id,
                             String vendorId, int isPointFee) {
        this.type = type;
        this.mediaPrice = mediaPrice;
        this.vipId = vipId;
        this.id = id;
        this.vendorId = vendorId;
        this.isPointFee = isPointFee;
    }

    /**
     * The only constructor that sets mProductCode; there is no setter for it, so getProductCode
     * returns null for instances built any other way.
     */
    public CommonSenateParam(String productCode, int type, long mediaPrice, String vipId, String id,
                             String vendorId, int isPointFee) {
        this.mProductCode = productCode;
        this.type = type;
        this.mediaPrice = mediaPrice;
        this.vipId = vipId;
        this.id = id;
        this.vendorId = vendorId;
        this.isPointFee = isPointFee;
    }


    /**
     * Every field keeps its default; fill them through the setters.
     */
    public CommonSenateParam() {
    }

    /**
     * Only type and data are set, so mediaPrice is 0 and all ids are null.
     */
    public CommonSenateParam(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Returns the int stored by setPresale, 0 when never set.
     */
    public int getPresale() {
        return isPresale;
    }

    public void setPresale(int presale) {
        isPresale = presale;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public long getMediaPrice() {
        return mediaPrice;
    }

    /**
     * Takes an int that widens into the long field, so through this setter the price stays within
     * the int range; larger values can only come in through a constructor.
     */
    public void setMediaPrice(int mediaPrice) {
        this.mediaPrice = mediaPrice;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isKnowledgePay() {
        return isKnowledgePay;
    }

    public void setKnowledgePay(boolean knowledgePay) {
        isKnowledgePay = knowledgePay;
    }


    public int getIsPointFee() {
        return isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    /**
     * Null unless the productCode constructor was used.
     */
    public String getProductCode() {
        return mProductCode;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    /**
     * Matches the exact string, so "36" gives TYPE_KNOWLEDGE (36) and "70" gives TYPE_CINEMA (70),
     * while "1" or "99" fall through to TYPE_VOD (1); a null argument makes the String switch
     * throw NullPointerException.
     */
    public static int getTypeByProductCode(String productCode){
        int type = TYPE_VOD;
        switch (productCode){
            case "70":
                type = TYPE_CINEMA;
                break;
            case "2":
                type = TYPE_EDU;
                break;
            case "36":
                type = TYPE_KNOWLEDGE;
                break;
            case "48":
                type = TYPE_HILISTEN;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * 收费参数.
     */
    public static class VodInfo implements Serializable {

        private static final long serialVersionUID = 951972280248758067L;

        /**
         * vip权益id
         */
        private String vipId;
        /**
         * 系统媒资ID
         */
        private String id;
        /**
         * 数据源id
         */
        private String vendorId;
        /**
         * 收费金额
         */
        private int mediaPrice;

        /**
         * Unlike the outer class, this keeps the price as an int.
         */
        public VodInfo(int mediaPrice, String vipId, String id, String vendorId) {
            this.mediaPrice = mediaPrice;
            this.vipId = vipId;
            this.id = id;
            this.vendorId = vendorId;
        }

        public String getVipId() {
            return vipId;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVendorId() {
            return vendorId;
        }

        public void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }

        public int getMediaPrice() {
            return mediaPrice;
        }

        /**
         * Any int is stored unchecked, including negatives.
         */
        public void setMediaPrice(int mediaPrice) {
            this.mediaPrice = mediaPrice;
        }

    }

    /**
     * 收费参数.
     */
    public static class EduInfo implements Serializable {

        /**
         * No fields beyond the stream id, so an instance carries no data.
         */
        private static final long serialVersionUID = -855692042302147922L;
    }

}
