/*
 * Value holder implementing IShowInfo for a priced album card. It stores raw market and member
 * prices and returns them divided by 1000 and rounded half-up to two decimals. It also keeps a
 * member rank and its name, the isGoodsVip flag, and left and right mark URLs. As in the other
 * info beans, getSpecialPosterUrl and getVoiceTitle return null. typeCode is set only by the
 * constructor.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

import java.math.BigDecimal;

public class AlbumVipSpecialShoplInfo implements IShowInfo {
    private String typeCode;

    private String posterUrl;
    private String title;
    private int total;
    private int current;
    private int productCode;
    private double marketPrice;
    private double memberPrice;
    /**
     * Starts at -1 and keeps that value until setMemberRank is called.
     */
    private long memberRank = -1;
    private String memberRankName;
    private int isGoodsVip;
    private String markUrlLeft;
    private String markUrlRight;

    /**
     * memberPrice arrives as a long and is widened into the double field, so it is always a whole
     * number, while marketPrice keeps any fraction; total, current, rank name, flags and mark URLs
     * start unset.
     */
    public AlbumVipSpecialShoplInfo(String title, String posterUrl, double marketPrice,long memberPrice, int productCode,String typeCode) {
        this.typeCode = typeCode;
        this.title = title;
        this.posterUrl = posterUrl;
        this.marketPrice = marketPrice;
        this.memberPrice = memberPrice;
        this.productCode = productCode;

    }

    public int getTotal() {

        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // Leaves out the prices, rank, codes and mark URLs.
        return "VideoEduViewInfo{" +
                "posterUrl='" + posterUrl + '\'' +
                ", title='" + title + '\'' +
                ", total=" + total +
                ", current=" + current +
                '}';
    }

    public int getProductCode() {

        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public double getMemberPrice() {
        // Division by 1000 always terminates, so divide without a scale cannot throw. Example: raw
        // 19990 gives 19.99; raw 12345 gives 12.345, then 12.35 after half-up rounding.
        BigDecimal b = BigDecimal.valueOf(memberPrice).divide(BigDecimal.valueOf(1000));
        double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return result;
    }

    /**
     * Takes a long, so a fractional member price cannot be stored through this setter.
     */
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

    public double getMarketPrice() {
        // Same conversion as getMemberPrice; raw 5 gives 0.005, which rounds half-up to 0.01.
        BigDecimal b = BigDecimal.valueOf(marketPrice).divide(BigDecimal.valueOf(1000));
        double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return result;
    }

    /**
     * The raw value is stored; the divided and rounded form is produced only on read.
     */
    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }


    public String getMarkUrlRight() {
        return markUrlRight;
    }

    public void setMarkUrlRight(String markUrlRight) {
        this.markUrlRight = markUrlRight;
    }

    public String getMarkUrlLeft() {
        return markUrlLeft;
    }

    public void setMarkUrlLeft(String markUrlLeft) {
        this.markUrlLeft = markUrlLeft;
    }



    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    public static class RefreshCornerMarkEvent{}

}
