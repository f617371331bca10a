/*
 * Paging and pricing state for one category's episode list: total count, sort direction, current
 * page index, page size, display template, category id, and a concurrent map from episode index to
 * VideoItemModel. Lookups by index tolerate a missing map or key by returning null or an empty
 * video id. getRows falls back to DEFAULT_ROWS when no positive page size has been set.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.entity;

import java.util.concurrent.ConcurrentHashMap;

public class SeriesVideoBean {

    /**
     * Values for mSort, which starts as SORT_ASC.
     */
    public static final int SORT_ASC = 0;
    public static final int SORT_DESC = 1;

    public static final int DEFAULT_ROWS = 30; //默认30

    //是否是高级版
    private boolean isAdvanced;

    // 当前cid下数据总量
    private int mVideoTotal;
    //排序方式 0 asc 1 desc
    private int mSort = SORT_ASC;
    //当前分页的index
    private int mCurrent;
    // 展示模式
    private int mDisplayTemplate;
    // 当前Tab所属的cid
    private String mCategoryId = "0";

    //每个期数对应的对应视频信息
    private ConcurrentHashMap<Integer, VideoItemModel> mMapVideoItemModels = new ConcurrentHashMap<>();

    /**
     * 是否是点播收费
     */
    private int isPointFee;
    /**
     * 播放点数价格
     */
    private int mMediaPrice;

    /**
     * 评分
     */
    private String mScore;

    /**
     * 分页大小
     */
    private int mRows;

    private boolean needPurchaseVip;


    public boolean isAdvanced() {
        return isAdvanced;
    }

    public void setAdvanced(boolean advanced) {
        isAdvanced = advanced;
    }

    public int getVideoTotal() {
        return mVideoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        mVideoTotal = videoTotal;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public void setCurrent(int current) {
        mCurrent = current;
    }

    public int getDisplayTemplate() {
        return mDisplayTemplate;
    }

    public void setDisplayTemplate(int displayTemplate) {
        mDisplayTemplate = displayTemplate;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public ConcurrentHashMap<Integer, VideoItemModel> getMapVideoItemModels() {
        return mMapVideoItemModels;
    }

    /**
     * Accepts any map, including null; getSeriesVideoItemModel checks for null before each lookup.
     */
    public void setMapVideoItemModels(ConcurrentHashMap<Integer, VideoItemModel> mapVideoItemModels) {
        mMapVideoItemModels = mapVideoItemModels;
    }

    /**
     * containsKey followed by get returns null for an absent index, for example index 40 in a map
     * holding keys 0 to 29.
     */
    public VideoItemModel getSeriesVideoItemModel(int index) {
        if (mMapVideoItemModels != null && mMapVideoItemModels.containsKey(index)) {
            return mMapVideoItemModels.get(index);
        }
        return null;
    }

    /**
     * Returns an empty string, not null, when no model exists at the index; a stored model's own
     * null id is passed through unchanged.
     */
    public String getSeriesVideoId(int indexItem) {
        VideoItemModel videoItemModel = getSeriesVideoItemModel(indexItem);
        return videoItemModel != null ? videoItemModel.getVideoId() : "";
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

    public String getScore() {
        return mScore;
    }

    public void setScore(String score) {
        mScore = score;
    }

    /**
     * A page size of 0 or below yields DEFAULT_ROWS: setRows(0) then getRows() returns 30.
     * Positive values pass through unchanged.
     */
    public int getRows() {
        return mRows <= 0 ? DEFAULT_ROWS : mRows;
    }

    public void setRows(int rows) {
        mRows = rows;
    }

    public void setNeedPurchaseVip(boolean needPurchaseVip) {
        this.needPurchaseVip = needPurchaseVip;
    }

    public boolean isNeedPurchaseVip() {
        return needPurchaseVip;
    }
}
