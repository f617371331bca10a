/*
 * A mutable model for one episode entry in the series dialog. It carries the identifier, display
 * texts, corner image URLs, pricing and mark flags, limited-free timing and pre-purchase data.
 * Three constructors fill only the fields each layout needs; everything else is set through
 * setters. setTag returns the instance so creation and tagging can be chained. toString prints
 * only the display-related fields.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean;

public class VideoItemModel {

    /**
     * 在videoItemModel设置为null的时候,传入的videoItemBean
     */
    private Object tag;
    /**
     * Episode identifier. It is set only through setVideoId, and no constructor fills it.
     */
    private String videoId;
    /**
     * 角标（查看至集数），eg::12
     */
    private int seriesWatchCorner;
    /**
     * 条目是否显示日期，只有第一集和90天以前的非第一集条目显示<101,102newVideo和note特用这个></>
     */
    private boolean isShowDate;
    /**
     * 剧集更新状态，是主角标，普通视频显示更新时间，30天前，1个月前\n2021.10.25等，短剧累计展示n集
     */
    private String episodeUpdate;
    /**
     * 剧集更新状态（看看模板用）副角标，普通视频显示评分，全N集,全集，短剧独有，短剧一辈子展示n集
     */
    private String episodeSeries;
    /**
     * 快看模板展示的标题
     */
    private String title;
    /**
     * 快看模板展示的时间标签(关联字段：isShowDate)
     */
    private String date;
    /**
     * 预览图
     */
    private String poster;
    /**
     * 分数
     */
    private String score;
    /**
     * 快照角标,nullable(可空)， 为空时无角标
     */
    private String cornerUrl;
    /**
     * 会员角标
     */
    private String vipCornerUrl; //nullable(可空)
    /**
     * 影集/虚拟影集对应实际影集（ep）
     */
    private long seriesNum;
    /**
     * 1-限免,2-抢先映
     */
    public int isLimitFree;
    /**
     * 当前video的限免结束时间。
     * 若为0 表示一直限免下去
     */
    public long limitFreeEndTime;
    /**
     * 角标 label
     */
    private String subTitle;
    /**
     * 购买方式
     */
    private int buyType;
    /**
     * 数据item是否为收费
     */
    private boolean isSourceItemFee;
    /**
     * 影集类型
     * <p>
     *     0-文案 不做角标处理
     *     3-新品 | 心动
     *     4-免费
     *     5-付费 | 已购 | 试看
     *     6-提示会员免费 | 会员畅看
     * </p>
     */
    private int markType;
    /**
     * 单片  全集预售id
     */
    private String prePurchaseId;
    /**
     * 是否预售
     */
    private boolean prePurchase;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags. That
     * also makes markType 0, the text type with no corner handling.
     */
    public VideoItemModel() {
    }

    /**
     * 往期视频使用的构造函数
     */
    public VideoItemModel(String title, String date, String poster, int seriesWatchCorner,
                          boolean isShowDate) {
        // Sets only the five display fields. score, cornerUrl, videoId and all pricing fields stay
        // null, 0 or false.
        this.title = title;
        this.date = date;
        this.poster = poster;
        this.seriesWatchCorner = seriesWatchCorner;
        this.isShowDate = isShowDate;
    }

    /**
     * 往期视频使用的构造函数
     */
    public VideoItemModel(String title, String date, String poster, int seriesWatchCorner,
                          boolean isShowDate, String score) {
        // Same as the five-argument past-video constructor plus score. cornerUrl stays null, so no
        // snapshot corner is shown.
        this.title = title;
        this.date = date;
        this.poster = poster;
        this.seriesWatchCorner = seriesWatchCorner;
        this.isShowDate = isShowDate;
        this.score = score;
    }

    /**
     * 最新视频的构造函数
     */
    public VideoItemModel(String title, String date, String poster, String cornerUrl,
                          String score) {
        // Sets cornerUrl and score, but leaves seriesWatchCorner at 0 and isShowDate false, so no
        // date label is flagged.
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
     * Returns this so a caller can write new VideoItemModel().setTag(item) in one expression.
     */
    public VideoItemModel setTag(Object tag) {
        this.tag = tag;
        return this;
    }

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

    /**
     * isLimitFree and limitFreeEndTime are public fields, so direct writes and these accessors
     * read and write the same storage.
     */
    public int getIsLimitFree() {
        return isLimitFree;
    }

    /**
     * Stores any int. Only 1 and 2 carry a meaning in the field's own note.
     */
    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public long getLimitFreeEndTime() {
        return limitFreeEndTime;
    }

    /**
     * The value is stored as given. A zero is kept as zero, which the field note treats as having
     * no end.
     */
    public void setLimitFreeEndTime(long limitFreeEndTime) {
        this.limitFreeEndTime = limitFreeEndTime;
    }

    public String getPrePurchaseId() {
        return prePurchaseId;
    }

    public void setPrePurchaseId(String prePurchaseId) {
        this.prePurchaseId = prePurchaseId;
    }

    public boolean isPrePurchase() {
        return prePurchase;
    }

    public void setPrePurchase(boolean prePurchase) {
        this.prePurchase = prePurchase;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public boolean isSourceItemFee() {
        return isSourceItemFee;
    }

    public void setSourceItemFee(boolean sourceItemFee) {
        isSourceItemFee = sourceItemFee;
    }

    public int getMarkType() {
        return markType;
    }

    /**
     * No range check is made, so values outside 0, 3, 4, 5 and 6 are kept as-is and left for the
     * renderer to handle.
     */
    public void setMarkType(int markType) {
        this.markType = markType;
    }

    @Override
    public String toString() {
        // Omits tag, seriesNum, buyType, isSourceItemFee, markType, the limited-free fields and
        // the pre-purchase fields, so log lines built from it won't show them. Null strings print
        // as "null".
        return "VideoItemModel " +
                " videoId: " + videoId +
                ", title: " + title +
                ", date: " + date +
                ", seriesWatchCorner: " + seriesWatchCorner +
                ", poster: " + poster +
                ", isShowDate: " + isShowDate +
                ", cornerUrl: " + cornerUrl +
                ", score: " + score +
                ", episodeUpdate: " + episodeUpdate +
                ", episodeSeries: " + episodeSeries +
                ", vipCornerUrl: " + vipCornerUrl +
                ", subTitle: " + subTitle;
    }
}
