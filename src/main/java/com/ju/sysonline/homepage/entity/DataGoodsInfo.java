/*
 * Holds one product's details: prices, member tier data, sale and online flags, several text
 * values, and a list of play parameters. It can be passed through an Android Parcel or Java
 * serialization. JSON mapping goes through the getters and setters. Parcel transfer writes and
 * reads every field directly in one fixed order, with the play parameter list last. The accessors
 * only store and return values without checks, and toString renders a subset of the fields as
 * text.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class DataGoodsInfo implements Serializable,Parcelable{
    private String objectSn;
    private String serviceTelephone;//客服电话
    /**
     * marketPrice is a double while memberPrice and promotePrice are longs. The JSON mapper, the
     * Parcel code and toString all keep those types, so the two long prices can't carry a
     * fraction.
     */
    private double marketPrice;//市场价
    private long promotePrice;//活动价
    private int saleMode;//销售模式
    private String keyWord;//关键字
    /**
     * Crosses the Parcel as a byte, 1 for true and 0 for false, and is read back as true for any
     * non-zero byte.
     */
    private boolean jumpToOrderListWhenLogin;
    private String orderSn;
    private String sellPercent;
    private String picture;//商品详情图片地址
    private int online;//是否上线
    private String vipId;//活动专属Id
    private int vipType;
    private String productCode;
    private int goodsTypeTag;//商品栏目标签
    private String videoUrl;
    private long memberPrice;//会员价
    private long memberRank;//会员级别
    private String memberRankName;//会员级别描述
    private int isGoodsVip;//是否VIP商品

    /**
     * Public as well as reachable through getPlayParam and setPlayParam, so callers may reassign
     * or change it directly; both paths refer to the same list object.
     */
    public List<VideoInfo.VideoDetail.PlayParam> playParam;//播放参数列表
    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getGoodsTypeTag() {
        return goodsTypeTag;
    }

    public void setGoodsTypeTag(int goodsTypeTag) {
        this.goodsTypeTag = goodsTypeTag;
    }

    public String getSellPercent() {
        return sellPercent;
    }

    public void setSellPercent(String sellPercent) {
        this.sellPercent = sellPercent;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public boolean isJumpToOrderListWhenLogin() {
        return jumpToOrderListWhenLogin;
    }

    public void setJumpToOrderListWhenLogin(boolean jumpToOrderListWhenLogin) {
        this.jumpToOrderListWhenLogin = jumpToOrderListWhenLogin;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public long getMemberRank() {
        return memberRank;
    }

    public void setMemberRank(long memberRank) {
        this.memberRank = memberRank;
    }

    public String getMemberRankName() {
        return memberRankName;
    }

    public void setMemberRankName(String memberRankName) {
        this.memberRankName = memberRankName;
    }

    public int getIsGoodsVip() {
        return isGoodsVip;
    }

    public void setIsGoodsVip(int isGoodsVip) {
        this.isGoodsVip = isGoodsVip;
    }

    public List<VideoInfo.VideoDetail.PlayParam> getPlayParam() {
        return playParam;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * too.
     */
    public void setPlayParam(List<VideoInfo.VideoDetail.PlayParam> playParam) {
        this.playParam = playParam;
    }

    public String getObjectSn() {
        return objectSn;
    }

    public void setObjectSn(String objectSn) {
        this.objectSn = objectSn;
    }

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public long getPromotePrice() {
        return promotePrice;
    }

    public void setPromotePrice(long promotePrice) {
        this.promotePrice = promotePrice;
    }

    public int getSaleMode() {
        return saleMode;
    }

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not. For example, objectSn "A1" and
     * saleMode 2 give objectSn='A1', saleMode=2, and a null string prints as 'null'. playParam is
     * rendered by the list's own toString.
     */
    @Override
    public String toString() {
        return "DataGoodsInfo{" +
                "objectSn='" + objectSn + '\'' +
                ", serviceTelephone='" + serviceTelephone + '\'' +
                ", marketPrice=" + marketPrice +
                ", promotePrice=" + promotePrice +
                ", saleMode=" + saleMode +
                ", keyWord='" + keyWord + '\'' +
                ", jumpToOrderListWhenLogin=" + jumpToOrderListWhenLogin +
                ", orderSn='" + orderSn + '\'' +
                ", sellPercent='" + sellPercent + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", memberPrice=" + memberPrice +
                ", memberRank=" + memberRank +
                ", memberRankName='" + memberRankName + '\'' +
                ", isGoodsVip=" + isGoodsVip +
                ", playParam=" + playParam +
                '}';
    }

    /**
     * Zero declares that the flattened contents hold no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 20 single values and then the list. The protected constructor must read them in
     * exactly this order and with matching types (String, double, long, int, byte), because a
     * Parcel keeps no field names. A new field has to be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.objectSn);
        parcel.writeString(this.serviceTelephone);
        parcel.writeDouble(this.marketPrice);
        parcel.writeLong(this.promotePrice);
        parcel.writeInt(this.saleMode);
        parcel.writeString(this.keyWord);
        parcel.writeByte((byte) (this.jumpToOrderListWhenLogin ? 1 : 0));
        parcel.writeString(this.orderSn);
        parcel.writeString(this.sellPercent);
        parcel.writeString(this.picture);
        parcel.writeInt(this.online);
        parcel.writeString(this.vipId);
        parcel.writeInt(this.vipType);
        parcel.writeString(this.productCode);
        parcel.writeInt(this.goodsTypeTag);
        parcel.writeString(this.videoUrl);
        parcel.writeLong(this.memberPrice);
        parcel.writeLong(this.memberRank);
        parcel.writeString(this.memberRankName);
        parcel.writeInt(this.isGoodsVip);
        // writeList sends each element through Parcel's general value writer, so every element
        // must be of a type a Parcel can write.
        parcel.writeList(this.playParam);
    }

    public DataGoodsInfo() {
    }

    protected DataGoodsInfo(Parcel in) {
        this.objectSn = in.readString();
        this.serviceTelephone = in.readString();
        this.marketPrice = in.readDouble();
        this.promotePrice = in.readLong();
        this.saleMode = in.readInt();
        this.keyWord = in.readString();
        this.jumpToOrderListWhenLogin = in.readByte() != 0;
        this.orderSn = in.readString();
        this.sellPercent = in.readString();
        this.picture = in.readString();
        this.online = in.readInt();
        this.vipId = in.readString();
        this.vipType = in.readInt();
        this.productCode = in.readString();
        this.goodsTypeTag = in.readInt();
        this.videoUrl = in.readString();
        this.memberPrice = in.readLong();
        this.memberRank = in.readLong();
        this.memberRankName = in.readString();
        this.isGoodsVip = in.readInt();
        // A new list is always created before readList fills it, so playParam is not null after a
        // successful unparcel.
        this.playParam = new ArrayList<VideoInfo.VideoDetail.PlayParam>();
        // Elements are read back with PlayParam's class loader so the Parcel can rebuild that
        // type.
        in.readList(this.playParam, VideoInfo.VideoDetail.PlayParam.class.getClassLoader());
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor and allocate
     * typed arrays of them.
     */
    public static final Creator<DataGoodsInfo> CREATOR = new Creator<DataGoodsInfo>() {
        @Override
        public DataGoodsInfo createFromParcel(Parcel source) {
            return new DataGoodsInfo(source);
        }

        @Override
        public DataGoodsInfo[] newArray(int size) {
            return new DataGoodsInfo[size];
        }
    };
}
