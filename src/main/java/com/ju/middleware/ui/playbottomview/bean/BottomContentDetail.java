/*
 * Groups the data for one content detail behind getters and setters: template, category, totals,
 * current position, vendor and fee fields, a map of source items and a history record. The
 * constructor sets the category id to "0", and the sort order starts at 0; every other field keeps
 * the Java default until it is set. No setter checks its input, and the class is not Serializable.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.sysmember.entity.DataHistoryInfo;

import java.util.HashMap;

public class BottomContentDetail {

    private int mDisplayTemplate;
    private String mCategoryId;
    private int mVideoTotal;
    private int mSort = 0;
    private int mCurrent;
    private String mVendorId;
    /**
     * Held as a String here, while BookDetail keeps its fee flag as an int, so the two values are
     * not directly comparable.
     */
    private String mIsFee;
    private int isPointFee;
    private int mMediaPrice;
    /**
     * Null until setContentSourceItems is called. The getter returns the stored map itself, so
     * changes a caller makes to it show up in this object.
     */
    private HashMap<Integer, ContentSourceItem> mContentSourceItems;
    private DataHistoryInfo mHistoryInfo;
    /**
     * Starts as "0" instead of null, so reads before any setter return "0". Calling
     * setCategoryId(null) can still make it null.
     */
    public BottomContentDetail() {
        mCategoryId = "0";
    }

    public DataHistoryInfo getHistoryInfo() {
        return mHistoryInfo;
    }

    public void setHistoryInfo(DataHistoryInfo historyInfo) {
        this.mHistoryInfo = historyInfo;
    }

    public int getDisplayTemplate() {
        return mDisplayTemplate;
    }

    public void setDisplayTemplate(int displayTemplate) {
        this.mDisplayTemplate = displayTemplate;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public int getVideoTotal() {
        return mVideoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.mVideoTotal = videoTotal;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        this.mSort = sort;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public void setCurrent(int current) {
        this.mCurrent = current;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String vendorId) {
        mVendorId = vendorId;
    }

    public String getIsFee() {
        return mIsFee;
    }

    public void setIsFee(String isFee) {
        mIsFee = isFee;
    }

    public int getIsPointFee() {
        return isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    public int getMediaPrice() {
        return mMediaPrice;
    }

    public void setMediaPrice(int mediaPrice) {
        mMediaPrice = mediaPrice;
    }

    public HashMap<Integer, ContentSourceItem> getContentSourceItems() {
        return mContentSourceItems;
    }

    public void setContentSourceItems(HashMap<Integer, ContentSourceItem> contentSourceItems) {
        mContentSourceItems = contentSourceItems;
    }
}
