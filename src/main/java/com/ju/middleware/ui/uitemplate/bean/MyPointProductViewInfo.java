/*
 * Holds one entry of a recommended-items list for a points exchange. The entry describes either a
 * product or, when isCategory is true, a category area, but the code only stores that flag and
 * never branches on it. Values come in through the 17-argument constructor or the setters and go
 * out through the getters and toString, with no parsing or checks. Points, price and stock
 * therefore stay exactly as the caller's strings. Of the IShowInfo methods, only getTitle returns
 * data; the poster, special poster and voice title getters always return null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * @Description:推荐的商品信息
 */
public class MyPointProductViewInfo implements IShowInfo {
    private String bgUrl;

    /**
     * Kept as text, so any numeric comparison has to parse it first; a null or non-numeric value
     * passes through unchanged.
     */
    private String points;

    private String productHighLightedFeature;// 产品亮点

    /**
     * Stays 0 after the no-argument constructor unless set; this class never interprets the code.
     */
    private int stockStateCode; // 商品不可兑换的错误码

    private String currentStock; // 商品当前库存

    private String levelLimitation; // 商品兑换的等级限制

    private String levelLimitationName;

    private String productSaleDetailsID; // 商品中间ID

    private String productID; // 商品ID

    /**
     * No setter exists for title, so only the full constructor can fill it; an instance built with
     * the no-argument constructor returns null from getTitle.
     */
    private String title;

    /**
     * The accessors are named isCategory and setCategory, so bean-introspecting tools see a
     * property called category, not isCategory.
     */
    private boolean isCategory; // 是否商品类别推荐

    private String categoryId; // 专区ID

    private String categoryName; // 专区名称

    private String categoryPic;

    /**
     * Not a constructor parameter: only setCategoryPicMd5 fills it, and it is null otherwise.
     */
    private String categoryPicMd5;

    private String categoryDesc; // 专区描述

    /**
     * Like points, the price is a string and is never converted or validated here.
     */
    private String price; // 价格

    private String productName;// 商品名称

    /**
     * Leaves every reference field null, stockStateCode 0 and isCategory false until setters fill
     * them; title cannot be filled on this path.
     */
    public MyPointProductViewInfo() {
    }

    /**
     * Stores each argument as given, with no null checks. categoryDesc directly follows
     * categoryPic and there is no slot for categoryPicMd5, so callers set that field afterwards
     * through its setter.
     */
    public MyPointProductViewInfo(String bgUrl, String points,
                                  String productHighLightedFeature, int stockStateCode, String currentStock,
                                  String levelLimitation, String levelLimitationName,
                                  String productSaleDetailsID, String productID, String title,
                                  boolean isCategory, String categoryId, String categoryName,
                                  String categoryPic, String categoryDesc, String price, String productName) {
        // Only invokes Object's constructor, the same call Java inserts when this line is omitted.
        super();
        this.bgUrl = bgUrl;
        this.points = points;
        this.productHighLightedFeature = productHighLightedFeature;
        this.stockStateCode = stockStateCode;
        this.currentStock = currentStock;
        this.levelLimitation = levelLimitation;
        this.levelLimitationName = levelLimitationName;
        this.productSaleDetailsID = productSaleDetailsID;
        this.productID = productID;
        this.title = title;
        this.isCategory = isCategory;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryPic = categoryPic;
        this.categoryDesc = categoryDesc;
        this.price = price;
        this.productName = productName;
    }

    /**
     * Returns null whatever bgUrl or categoryPic hold; the images this class stores are exposed
     * only through getBgUrl and getCategoryPic.
     */
    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    /**
     * Returns the title passed to the full constructor, or null after the no-argument constructor.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }


    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getProductHighLightedFeature() {
        return productHighLightedFeature;
    }

    public void setProductHighLightedFeature(String productHighLightedFeature) {
        this.productHighLightedFeature = productHighLightedFeature;
    }

    public int getStockStateCode() {
        return stockStateCode;
    }

    public void setStockStateCode(int stockStateCode) {
        this.stockStateCode = stockStateCode;
    }

    public String getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    public String getLevelLimitation() {
        return levelLimitation;
    }

    public void setLevelLimitation(String levelLimitation) {
        this.levelLimitation = levelLimitation;
    }

    public String getLevelLimitationName() {
        return levelLimitationName;
    }

    public void setLevelLimitationName(String levelLimitationName) {
        this.levelLimitationName = levelLimitationName;
    }

    public String getProductSaleDetailsID() {
        return productSaleDetailsID;
    }

    public void setProductSaleDetailsID(String productSaleDetailsID) {
        this.productSaleDetailsID = productSaleDetailsID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Returns the stored flag as is; the product and category fields are all still readable
     * whichever value it has.
     */
    public boolean isCategory() {
        return isCategory;
    }

    public void setCategory(boolean isCategory) {
        this.isCategory = isCategory;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public String getCategoryPicMd5() {
        return categoryPicMd5;
    }

    public void setCategoryPicMd5(String categoryPicMd5) {
        this.categoryPicMd5 = categoryPicMd5;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Voice titles are not carried by this bean, so this is always null.
     */
    @Override
    public String getVoiceTitle() {
         return null;
    }

    /**
     * Lists all 18 fields, in an order that differs from the declarations: price and productName
     * come before title. String fields are wrapped in single quotes, so a null field prints as
     * 'null', while stockStateCode and isCategory print bare.
     */
    @Override
    public String toString() {
        return "MyPointProductViewInfo{" +
                "bgUrl='" + bgUrl + '\'' +
                ", points='" + points + '\'' +
                ", productHighLightedFeature='" + productHighLightedFeature + '\'' +
                ", stockStateCode=" + stockStateCode +
                ", currentStock='" + currentStock + '\'' +
                ", levelLimitation='" + levelLimitation + '\'' +
                ", levelLimitationName='" + levelLimitationName + '\'' +
                ", productSaleDetailsID='" + productSaleDetailsID + '\'' +
                ", productID='" + productID + '\'' +
                ", price='" + price + '\'' +
                ", productName='" + productName + '\'' +
                ", title='" + title + '\'' +
                ", isCategory=" + isCategory +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryPic='" + categoryPic + '\'' +
                ", categoryPicMd5='" + categoryPicMd5 + '\'' +
                ", categoryDesc='" + categoryDesc + '\'' +
                '}';
    }
}
