/*
 * Holds the settings for one series' episode list: totals, sort order, display template, category,
 * and a map from episode number to VideoItemModel. It also keeps the newest episode's score and
 * date. It only stores values; no method checks or derives anything.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean;

import java.util.HashMap;
import java.util.Map;

public class SeriesVideoBean {

    /**
     * Values for mSort. Fields start at SORT_ASC, so a new bean sorts ascending until setSort is
     * called.
     */
    public static final int SORT_ASC = 0;
    public static final int SORT_DESC = 1;

    /**
     * 购买方式
     */
    private int buyType;

    /**
     * 影片term内影片总数
     */
    private int mVideoTotal;
    /**
     * 显示的影片数(前端不全部展示影片,只展示该字段指定数,如果返回0,则后端全部展示)<字面意是影片集总数,可能是影片总数>
     */
    private int mShowVideoTotal;
    /**
     * 0-正序，1-倒序<排序 0)
     */
    private int mSort = SORT_ASC;
    /**
     * 已追至第几集,非会员用于缓存过滤<后端返回>
     */
    private int mCurrent;
    /**
     * 排列方式 0-横排(横向填满行)，1-横排(横向单集)<样式>
     */
    private int mDisplayTemplate;
    /**
     * 分类id
     */
    private String mCategoryId = "0";
    /**
     * <key = 集数,value = 影集/数据item></>
     */
    private Map<Integer, VideoItemModel> mMapVideoItemModels = new HashMap<>();
    /**
     * 最新一集的评分
     */
    private String mScore;
    /**
     * 最新一集的日期
     */
    private String mCreateTime;

    /**
     * Only stored and returned by this class; nothing here reads it.
     */
    private int featureFilmsCount;
    /**
     * Only stored and returned by this class; nothing here reads it.
     */
    private boolean isAdvanced;

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getFeatureFilmsCount() {
        return featureFilmsCount;
    }

    public void setFeatureFilmsCount(int featureFilmsCount) {
        this.featureFilmsCount = featureFilmsCount;
    }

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

    public int getShowVideoTotal() {
        return mShowVideoTotal;
    }

    public void setShowVideoTotal(int showVideoTotal) {
        mShowVideoTotal = showVideoTotal;
    }

    public int getSort() {
        return mSort;
    }

    /**
     * Any int is stored without a range check, so callers must pass SORT_ASC or SORT_DESC
     * themselves.
     */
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

    /**
     * Replaces the default "0". A null passed here is stored as null.
     */
    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    /**
     * Returns the live map, so callers that put or remove entries change this bean's contents
     * directly.
     */
    public Map<Integer, VideoItemModel> getMapVideoItemModels() {
        return mMapVideoItemModels;
    }

    /**
     * Replaces the map rather than merging into it. Passing null makes getMapVideoItemModels
     * return null instead of the initial empty HashMap.
     */
    public void setMapVideoItemModels(Map<Integer, VideoItemModel> mapVideoItemModels) {
        mMapVideoItemModels = mapVideoItemModels;
    }

    public String getScore() {
        return mScore;
    }

    public void setScore(String score) {
        mScore = score;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getCreateTime() {
        return mCreateTime;
    }
}
