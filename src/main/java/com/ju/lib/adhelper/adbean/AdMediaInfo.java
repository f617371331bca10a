/*
 * Holds one video's playback and purchase details for ad requests, as a mutable set of public
 * fields. There are two ways to fill it: the 25-argument constructor, or the no-argument
 * constructor followed by chained setters, each of which assigns one field and returns this.
 * series, customerId, videoId and isNewArchitecture can only be set through their setters or by
 * direct field access. isCarouselVodVideo checks subType against a constant from AdUtils, and
 * toString renders the fields the long constructor sets, for logging.
 */
package com.ju.lib.adhelper.adbean;

import com.ju.lib.adhelper.admanager.AdUtils;

/**
 * 视频播放信息
 */
public class AdMediaInfo {

    // 软件 key
    public String appkey;
    // 软件包名
    public String packageName;
    // 产品 code
    public String productCode;
    // 视频类型
    public int type;
    // 视频子类型，1为轮播生活点播
    public int subType;
    // 是否是用户的会员
    public boolean isVip;
    // 是否为单片
    public boolean isSingle;
    // 是否购买此片，购买为true，未购买为false
    public boolean isBuy;
    // 影片的版权方,TENCENT为腾讯
    public String license;
    // 影片名称
    public String title;
    // 频道 id
    public String channelId;
    // 节目 id
    public String programId;
    // 集数 id
    public String episodeId;
    // 是否禁止所有类型广告
    public boolean disableAD;
    // 片长
    public int duration;
    // 当前位置
    public int position;
    // 片头时长
    public int headerTime;
    // 片尾时长
    public int tailTime;
    // 码率
    public String definition;
    // 购买的会员id
    public String buyedVipId;
    // 购买id
    public String buyedFirstVendorId;
    // 购买id
    public String buyedSecondVendorId;
    // 主会员Id
    public String vipId;
    // 购买id
    public String firstVendorId;
    // 购买id
    public String secondVendorId;

    /**
     * These three have no descriptive comment above them. They are set only through setSeries,
     * setCustomerId, setVideoId or direct assignment, and stay null when the long constructor is
     * used.
     */
    public String series;
    public String customerId;
    public String videoId;

    // 是否是新架构
    public boolean isNewArchitecture;


    /**
     * Parameter order differs from field order: the four booleans isVip, isBuy, isSingle and
     * disableAD come before license, and type and subType come after episodeId. Swapping adjacent
     * booleans or adjacent ints still compiles, so callers must follow this exact order. series,
     * customerId, videoId and isNewArchitecture are not parameters and keep null or false.
     */
    public AdMediaInfo(String appkey, String packageName, String productCode, boolean isVip, boolean isBuy,
                       boolean isSingle, boolean disableAD, String license, String title, String channelId,
                       String programId, String episodeId, int type, int subType, int duration,
                       int position, int headerTime, int tailTime, String definition,
                       String buyedVipId, String buyedFirstVendorId, String buyedSecondVendorId,
                       String vipId, String firstVendorId, String secondVendorId) {
        this.appkey = appkey;
        this.packageName = packageName;
        this.productCode = productCode;

        this.isVip = isVip;
        this.isBuy = isBuy;
        this.isSingle = isSingle;
        this.disableAD = disableAD;

        this.license = license;
        this.title = title;
        this.channelId = channelId;
        this.programId = programId;
        this.episodeId = episodeId;
        this.type = type;
        this.subType = subType;
        // duration, position, headerTime and tailTime are stored as given with no range checks.
        // Nothing here keeps position within duration or keeps headerTime plus tailTime within it.
        this.duration = duration;
        this.position = position;
        this.headerTime = headerTime;
        this.tailTime = tailTime;
        this.definition = definition;

        this.buyedVipId = buyedVipId;
        this.buyedFirstVendorId = buyedFirstVendorId;
        this.buyedSecondVendorId = buyedSecondVendorId;
        this.vipId = vipId;
        this.firstVendorId = firstVendorId;
        this.secondVendorId = secondVendorId;
    }

    /**
     * Leaves every int at 0, every boolean false and every String null, so the setters must fill
     * what callers need. With subType still 0, isCarouselVodVideo returns false.
     */
    public AdMediaInfo() {

    }

    /**
     * Each setter below assigns one field on this same instance and returns it, so calls chain:
     * new AdMediaInfo().setAppkey(k).setType(t).setSubType(1) yields one object with all three
     * fields set.
     */
    public AdMediaInfo setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public AdMediaInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public AdMediaInfo setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }


    public AdMediaInfo setType(int type) {
        this.type = type;
        return this;
    }

    public AdMediaInfo setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    /**
     * The name drops the is prefix but still writes the isVip field; setSingle and setBuy follow
     * the same pattern for isSingle and isBuy.
     */
    public AdMediaInfo setVip(boolean vip) {
        isVip = vip;
        return this;
    }

    public AdMediaInfo setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public AdMediaInfo setBuy(boolean buy) {
        isBuy = buy;
        return this;
    }

    public AdMediaInfo setLicense(String license) {
        this.license = license;
        return this;
    }

    public AdMediaInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public AdMediaInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public AdMediaInfo setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public AdMediaInfo setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
        return this;
    }

    public AdMediaInfo setDisableAD(boolean disableAD) {
        this.disableAD = disableAD;
        return this;
    }


    public AdMediaInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AdMediaInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdMediaInfo setHeaderTime(int headerTime) {
        this.headerTime = headerTime;
        return this;
    }

    public AdMediaInfo setTailTime(int tailTime) {
        this.tailTime = tailTime;
        return this;
    }

    public AdMediaInfo setDefinition(String definition) {
        this.definition = definition;
        return this;
    }

    public AdMediaInfo setBuyedVipId(String buyedVipId) {
        this.buyedVipId = buyedVipId;
        return this;
    }

    public AdMediaInfo setBuyedFirstVendorId(String buyedFirstVendorId) {
        this.buyedFirstVendorId = buyedFirstVendorId;
        return this;
    }

    public AdMediaInfo setBuyedSecondVendorId(String buyedSecondVendorId) {
        this.buyedSecondVendorId = buyedSecondVendorId;
        return this;
    }

    public AdMediaInfo setVipId(String vipId) {
        this.vipId = vipId;
        return this;
    }

    public AdMediaInfo setFirstVendorId(String firstVendorId) {
        this.firstVendorId = firstVendorId;
        return this;
    }

    public AdMediaInfo setSecondVendorId(String secondVendorId) {
        this.secondVendorId = secondVendorId;
        return this;
    }

    public AdMediaInfo setSeries(String series) {
        this.series = series;
        return this;
    }

    public AdMediaInfo setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public AdMediaInfo setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public AdMediaInfo setIsNewArchitecture(boolean isNewArchitecture){
        this.isNewArchitecture = isNewArchitecture;
        return this;
    }

    @Override
    public String toString() {
        // Prints fields from appkey through secondVendorId only; series, customerId, videoId and
        // isNewArchitecture never appear in this output. A null String prints as the text null
        // inside the quotes, for example appkey='null'.
        return "AdMediaInfo{" +
                "appkey='" + appkey + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", isVip=" + isVip +
                ", isSingle=" + isSingle +
                ", isBuy=" + isBuy +
                ", license='" + license + '\'' +
                ", title='" + title + '\'' +
                ", channelId='" + channelId + '\'' +
                ", programId='" + programId + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", disableAD=" + disableAD +
                ", duration=" + duration +
                ", position=" + position +
                ", headerTime=" + headerTime +
                ", tailTime=" + tailTime +
                ", definition='" + definition + '\'' +
                ", buyedVipId='" + buyedVipId + '\'' +
                ", buyedFirstVendorId='" + buyedFirstVendorId + '\'' +
                ", buyedSecondVendorId='" + buyedSecondVendorId + '\'' +
                ", vipId='" + vipId + '\'' +
                ", firstVendorId='" + firstVendorId + '\'' +
                ", secondVendorId='" + secondVendorId + '\'' +
                '}';
    }

    /**
     * True only when subType equals AdUtils.MEDIA_SUB_TYPE_VOD_CAROUSEL, which is 1: subType 1
     * gives true, and 0 or 2 gives false. type, license and every other field are ignored.
     */
    public boolean isCarouselVodVideo(){
        return subType == AdUtils.MEDIA_SUB_TYPE_VOD_CAROUSEL;
    }
}
