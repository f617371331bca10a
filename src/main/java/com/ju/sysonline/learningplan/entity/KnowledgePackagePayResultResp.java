/*
 * Holds the values of one response as plain properties with getters and setters and no logic of
 * its own; KnowledgePackagePayResultResp$$JsonObjectMapper fills it through the setters and reads
 * it through the getters. Numeric fields are primitives, so any never set stay 0, while strings
 * and lists stay null. Because it implements Serializable, the list elements must also be
 * serializable when an instance goes through Java serialization.
 */
package com.ju.sysonline.learningplan.entity;

import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataMarkItem;

import java.io.Serializable;
import java.util.List;


public class KnowledgePackagePayResultResp implements Serializable {
    /**
     * Unlike every other field this one is public, so code can read or replace the list without
     * getColumns or setColumns.
     */
    public List<DataColumns> columns;
    private String code;
    private String message;
    /**
     * An int kept apart from the String code; the mapper reads it with getValueAsInt, so an absent
     * or non-numeric value leaves 0.
     */
    private int resultCode;
    private String title;
    private String onlineProduct;
    private String cashReceiverDesc;
    private String content_type;
    private String horizontal_image_url;
    private String vertical_image_url;
    private String description;
    private int total;
    private int episodesTotal;
    private int status;
    private int purchasedCourseTotal;
    /**
     * Null when the JSON had no markArray or a non-array value under it, which differs from the
     * empty list that [] gives.
     */
    private List<DataMarkItem> markArray;
    /**
     * Kept as whole ints and written by the mapper even when 0.
     */
    private int originalPrice;
    private int discountPrice;
    private String alidityDocument;
    private String payPlatform;
    /**
     * priceId and goodsSourceId are long and read with getValueAsLong, so ids beyond the int range
     * survive a round trip.
     */
    private long priceId;
    private int goodsSourceType;
    private long goodsSourceId;
    private int resourceType;

    public String getPayPlatform() {
        return payPlatform;
    }

    /**
     * Like every setter here it stores the argument with no check, so null is accepted and the
     * mapper then leaves the key out on output.
     */
    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<DataColumns> getColumns() {
        return columns;
    }

    /**
     * Keeps the given reference; each parse passes a new ArrayList, or null for a non-array value.
     */
    public void setColumns(List<DataColumns> columns) {
        this.columns = columns;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOnlineProduct() {
        return onlineProduct;
    }

    public void setOnlineProduct(String onlineProduct) {
        this.onlineProduct = onlineProduct;
    }

    public String getCashReceiverDesc() {
        return cashReceiverDesc;
    }

    public void setCashReceiverDesc(String cashReceiverDesc) {
        this.cashReceiverDesc = cashReceiverDesc;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getHorizontal_image_url() {
        return horizontal_image_url;
    }

    public void setHorizontal_image_url(String horizontal_image_url) {
        this.horizontal_image_url = horizontal_image_url;
    }

    public String getVertical_image_url() {
        return vertical_image_url;
    }

    public void setVertical_image_url(String vertical_image_url) {
        this.vertical_image_url = vertical_image_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getEpisodesTotal() {
        return episodesTotal;
    }

    public void setEpisodesTotal(int episodesTotal) {
        this.episodesTotal = episodesTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPurchasedCourseTotal() {
        return purchasedCourseTotal;
    }

    public void setPurchasedCourseTotal(int purchasedCourseTotal) {
        this.purchasedCourseTotal = purchasedCourseTotal;
    }

    /**
     * Returns the stored list itself, not a copy, as getColumns does.
     */
    public List<DataMarkItem> getMarkArray() {
        return markArray;
    }

    /**
     * Stores the reference without copying, so later changes to the list by the caller show up
     * here.
     */
    public void setMarkArray(List<DataMarkItem> markArray) {
        this.markArray = markArray;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getAlidityDocument() {
        return alidityDocument;
    }

    public void setAlidityDocument(String alidityDocument) {
        this.alidityDocument = alidityDocument;
    }

    public long getPriceId() {
        return priceId;
    }

    /**
     * Any long is accepted, including 0, which the mapper writes out like any other value.
     */
    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }

    public int getGoodsSourceType() {
        return goodsSourceType;
    }

    public void setGoodsSourceType(int goodsSourceType) {
        this.goodsSourceType = goodsSourceType;
    }

    public long getGoodsSourceId() {
        return goodsSourceId;
    }

    public void setGoodsSourceId(long goodsSourceId) {
        this.goodsSourceId = goodsSourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
