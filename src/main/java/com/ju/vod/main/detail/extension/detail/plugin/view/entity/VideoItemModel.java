/*
 * Display and purchase data for one episode or clip tile: texts, poster and corner mark sources,
 * video id, limit-free window, pre-purchase state, buy, mark and corner types, gift bags, and a
 * free-form tag. The three constructors fill only the basic display fields; everything else starts
 * at Java defaults and is set through the setters. setTag returns the instance for chaining, and
 * VideoTextAdapter reads the tag as a CardExposureLog when it is one.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.entity;

import com.ju.sysonline.detail.vod.entity.GiftBag;

import java.util.ArrayList;

public class VideoItemModel {

    // 标题
    private String title;
    // 日期
    private String date;
    // 海报图片
    private String poster;
    // 是否显示日期
    private boolean isShowDate;
    // 连续剧角标类型
    private int seriesWatchCorner;
    // 非连续剧的角标
    private String cornerUrl;
    //评分
    private String score;
    // 更新至
    private String episodeUpdate;
    // 共几集
    private String episodeSeries;
    //标题数字下的文字
    private String subTitle;

    /**
     * vip专享标识
     */
    private String vipCornerUrl;

    /**
     * 视频Id
     */
    private String videoId;

    /**
     * Episode number, stored as a long. No constructor sets it, so it stays 0 until setSeriesNum
     * is called.
     */
    private long seriesNum;

    /*
     * 是否是花边
     */
    private boolean isTidbits;

    /*
     * 是否是源视频为付费视频
     */
    private boolean isSourceItemFee;

    /**
     * 是否限免
     */
    public int isLimitFree;

    /**
     * 限免结束时间
     */
    public long limitFreeEndTime;

    /**
     * 是否可预购
     */
    private boolean prePurchase;

    /**
     * Stays null until setPrePurchaseId is called, and is kept separate from videoId.
     */
    private String prePurchaseId;

    /**
     * Read through wasPrePurchase() rather than an is-prefixed getter.
     */
    private boolean wasPrePurchase;

    /**
     * 购买类型
     */
    private int buyType;

    /**
     * 角标标记类型
     */
    private int markType;

    /**
     * Per-item flag, independent of the field with the same name on SeriesVideoBean; it is false
     * until set.
     */
    private boolean needPurchaseVip;

    /**
     * 角标类型
     */
    private int cornerType;

    /**
     * Stores the caller's list itself, so later changes to that list show here. getGiftBags
     * returns null until this is called.
     */
    public void setGiftBags(ArrayList<GiftBag> giftBags) {
        this.giftBags = giftBags;
    }

    public ArrayList<GiftBag> getGiftBags() {
        return giftBags;
    }

    private ArrayList<GiftBag> giftBags;

    public VideoItemModel() {
    }

    /**
     * Basic tile constructor. It leaves score, cornerUrl and all purchase fields at their
     * defaults.
     */
    public VideoItemModel(String title, String date, String poster, int seriesWatchCorner, boolean isShowDate) {
        this.title = title;
        this.date = date;
        this.poster = poster;
        this.seriesWatchCorner = seriesWatchCorner;
        this.isShowDate = isShowDate;
    }

    /**
     * Same as the five-argument constructor above, with the score added.
     */
    public VideoItemModel(String title, String date, String poster, int seriesWatchCorner, boolean isShowDate, String score) {
        this.title = title;
        this.date = date;
        this.poster = poster;
        this.seriesWatchCorner = seriesWatchCorner;
        this.isShowDate = isShowDate;
        this.score = score;
    }

    /**
     * For tiles with a corner image: sets cornerUrl instead of seriesWatchCorner, leaving
     * seriesWatchCorner at 0 and isShowDate false.
     */
    public VideoItemModel(String title, String date, String poster, String cornerUrl, String score) {
        this.title = title;
        this.date = date;
        this.poster = poster;
        this.cornerUrl = cornerUrl;
        this.score = score;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Returns this, so a tag can be set while building, for example new
     * VideoItemModel().setTag(log).
     */
    public VideoItemModel setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Untyped payload. VideoTextAdapter copies it onto the item view and, when it is a
     * CardExposureLog, fills that log in place.
     */
    private Object tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSeriesWatchCorner() {
        return seriesWatchCorner;
    }

    public void setSeriesWatchCorner(int seriesWatchCorner) {
        this.seriesWatchCorner = seriesWatchCorner;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public boolean isShowDate() {
        return isShowDate;
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    public String getCornerUrl() {
        return cornerUrl;
    }

    public void setCornerUrl(String cornerUrl) {
        this.cornerUrl = cornerUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getEpisodeUpdate() {
        return episodeUpdate;
    }

    public void setEpisodeUpdate(String episodeUpdate) {
        this.episodeUpdate = episodeUpdate;
    }

    public String getEpisodeSeries() {
        return episodeSeries;
    }

    public void setEpisodeSeries(String episodeSeries) {
        this.episodeSeries = episodeSeries;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVipCornerUrl() {
        return vipCornerUrl;
    }

    public void setVipCornerUrl(String vipCornerUrl) {
        this.vipCornerUrl = vipCornerUrl;
    }

    public long getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(long seriesNum) {
        this.seriesNum = seriesNum;
    }

    public boolean isSourceItemFee() {
        return isSourceItemFee;
    }

    public void setSourceItemFee(boolean sourceItemFee) {
        isSourceItemFee = sourceItemFee;
    }

    /**
     * isLimitFree and limitFreeEndTime are public fields, so they can also change without going
     * through these accessors.
     */
    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public long getLimitFreeEndTime() {
        return limitFreeEndTime;
    }

    public void setLimitFreeEndTime(long limitFreeEndTime) {
        this.limitFreeEndTime = limitFreeEndTime;
    }

    public void setPrePurchase(boolean prePurchase) {
        this.prePurchase = prePurchase;
    }

    public boolean isPrePurchase() {
        return prePurchase;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public int getMarkType() {
        return markType;
    }

    public void setPrePurchaseId(String prePurchaseId) {
        this.prePurchaseId = prePurchaseId;
    }

    public String getPrePurchaseId() {
        return prePurchaseId;
    }

    public void setWasPrePurchase(boolean wasPrePurchase) {
        this.wasPrePurchase = wasPrePurchase;
    }

    public boolean wasPrePurchase() {
        return wasPrePurchase;
    }

    public void setNeedPurchaseVip(boolean needPurchaseVip) {
        this.needPurchaseVip = needPurchaseVip;
    }

    public boolean isNeedPurchaseVip() {
        return needPurchaseVip;
    }

    public boolean isTidbits() {
        return isTidbits;
    }

    /**
     * The setter name differs from the isTidbits() getter; both use the isTidbits field.
     */
    public void setIsTidbits(boolean tidbits) {
        isTidbits = tidbits;
    }

    public int getCornerType() {
        return cornerType;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }
}
