/*
 * Holds the fields of one carousel play-end report and turns them into a flat string map for the
 * datareportV2 reporting library. Callers fill a Builder through its chained setters, or in bulk
 * with extraObjMethod, which reads values from a Map or from an IConverter's converted result.
 * build() then copies every builder field into a new instance through the private constructor.
 * convert() starts from the base class map, adds two fixed flags, and writes each field that was
 * set under a key equal to its field name. The other overrides return fixed identifiers for this
 * event.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Every field uses a wrapper type, so null means the caller never supplied the value. convert()
 * relies on that to leave such keys out of the report rather than sending a default such as 0 or
 * an empty string.
 */
public class CarouselPlayEndLogInfo extends AbsLogInfo {
    private String apiversion; // 标准服务接口版本
    private Long categoryid; // 例如：游戏分类、体育赛事 category 分类
    private Long channelid; // 频道id
    private Integer channeltype; // 0：直播，1：回看，2：vod，3：下载，4：轮播
    private String component; // 试看/回看：trial；否则为空
    private String curpageid; // 例如：视频播放列表、播放详情 用于前场关联页面（若同页面下该字段为空，保持上一页面值）,轮播中间页(pic)点击、超好看(蓝光)点击、影视(蓝光)点击、音乐(蓝光)点击、院线大片(蓝光)点击、院线精品(蓝光)点击、直播页(蓝光)点击、点播页(蓝光)点击、新媒体(蓝光)点击、超能学院(蓝光)点击、电影列表页(蓝光)点击、电视剧列表页(蓝光)点击、动漫列表页(蓝光)点击
    private String curpagetype; // 例如：视频播放列表、播放详情 用于关联延时类型（该延时指同页面下关联的延时），轮播中间页(pic)点击、超好看(蓝光)点击、影视(蓝光)点击、音乐(蓝光)点击、院线大片(蓝光)点击、院线精品(蓝光)点击、直播页(蓝光)点击、点播页(蓝光)点击、新媒体(蓝光)点击、超能学院(蓝光)点击、电影列表页(蓝光)点击、电视剧列表页(蓝光)点击、动漫列表页(蓝光)点击
    private String customerid; // 业务侧运营统计使用，用于区别不同主体的日志上报
    private Long duration; // 事件耗时
    private Long eventtime; // 事件发生时间
    private Integer isall; // 0:结束前当前节目所有进度都有播放 1:当前没有到连续播放的状态
    private String isbuy; // 是否购买
    private String ispositive; // 正片和附加项标识字段，其中1是正片，0为附加项（按照版权商字段传）
    private String issingle; // 是否为直播或非直播 /是：single；否：空
    private String isvideofee; // payno,free,fee,vip,null
    private String license; // 软后id
    private Integer mediapaytype; // 0-免费 1-付费 2-会员 3-已购买 可能存在：1|2
    private Integer mediaplaytype; // 媒资播放类型
    private String mediatitle; // 话单结算匹配时重要的媒资标识
    private Integer mode; // 类型编码，展现形式。0：直播，1：回看，2：vod，3：下载，4：轮播
    private String packagename; // 包名
    private String playactionuuid; // 播放操作id，和播放相关数据保持一致
    private String plugininfoversion; // 插件版本
    private Integer productid; // 软件编号
    private String provider; // 媒资库对应的集团名称
    private String secondvender; // secondvendor对应的集团名
    private String sessionid; // uuid同策略code
    private Long smallduration; // 结束前当前节目有效播放时长
    private String srcappversioncode; // 上一页VersionCode
    private String srcappversionname; // 上一页VersionName
    private Long srcchannelid; // 上一页channel id
    private Integer srccolumnid; // 上一页列 id
    private String srceventcode; // 播放引入源 事件code
    private Long srcgroupid; // 上一页组 id
    private Integer srcrowid; // 上一页行 id
    private String srctabid; // 事件上一级页面code
    private String subscriberid; // 订阅者id
    private Integer subtype; // userRight中的type、扩展别名
    private String vendorid; // 第三方提供商id

    /**
     * Only Builder.build() reaches this private constructor, so each instance is a snapshot of a
     * builder at build time. Strings and boxed numbers are immutable, so later setter calls on the
     * builder do not change an object that is already built. extendedMap, however, is assigned by
     * reference, so the built object and the builder point at the same map.
     */
    private CarouselPlayEndLogInfo(Builder builder) {
        this.apiversion = builder.apiversion;
        this.categoryid = builder.categoryid;
        this.channelid = builder.channelid;
        this.channeltype = builder.channeltype;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.customerid = builder.customerid;
        this.duration = builder.duration;
        this.eventtime = builder.eventtime;
        this.isall = builder.isall;
        this.isbuy = builder.isbuy;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvideofee = builder.isvideofee;
        this.license = builder.license;
        this.mediapaytype = builder.mediapaytype;
        this.mediaplaytype = builder.mediaplaytype;
        this.mediatitle = builder.mediatitle;
        this.mode = builder.mode;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
        this.productid = builder.productid;
        this.provider = builder.provider;
        this.secondvender = builder.secondvender;
        this.sessionid = builder.sessionid;
        this.smallduration = builder.smallduration;
        this.srcappversioncode = builder.srcappversioncode;
        this.srcappversionname = builder.srcappversionname;
        this.srcchannelid = builder.srcchannelid;
        this.srccolumnid = builder.srccolumnid;
        this.srceventcode = builder.srceventcode;
        this.srcgroupid = builder.srcgroupid;
        this.srcrowid = builder.srcrowid;
        this.srctabid = builder.srctabid;
        this.subscriberid = builder.subscriberid;
        this.subtype = builder.subtype;
        this.vendorid = builder.vendorid;

        // These two are not declared in this class, so they land in fields inherited from
        // AbsLogInfo. convert() below never writes them itself.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    // 将非空字段写入上报参数
    @Override
    public final Map<String, String> convert() {
        // The base class map is fetched first, so its common parameters form the body of the
        // report and every put below adds to that same map. Under the Map contract, a key already
        // present from the base is replaced by the value written here.
        Map<String, String> map = super.convert();

        // getEventTypeAction() is final and returns 3, so every report from this class carries the
        // same event type action. LogStringUtils.intToStr turns that int into the string stored in
        // the map.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction())); // 事件操作

        // withViewNodeInfo() is final and returns true, so for this event the flag is always "1";
        // the ternary would only matter if that method returned false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0"); // 是否包含焦点信息

        // From here on each field follows one rule: skip it when null, otherwise store
        // String.valueOf(value) under the field's own name. For a String, valueOf returns the same
        // text, so an empty string is still sent because only null is filtered out.
        if (apiversion != null) {
            map.put("apiversion", String.valueOf(apiversion));
        }
        // A Long such as 1024L becomes the decimal text "1024". A value of 0 set through the
        // builder is still reported as "0", since only null is skipped.
        if (categoryid != null) {
            map.put("categoryid", String.valueOf(categoryid));
        }
        if (channelid != null) {
            map.put("channelid", String.valueOf(channelid));
        }
        // channeltype and mode carry the same code list in their field notes, but each is written
        // independently. Nothing here checks that the two agree.
        if (channeltype != null) {
            map.put("channeltype", String.valueOf(channeltype));
        }
        if (component != null) {
            map.put("component", String.valueOf(component));
        }
        // Nothing here looks up or carries over an earlier page value. If the builder never set
        // curpageid, the key is simply absent from this report.
        if (curpageid != null) {
            map.put("curpageid", String.valueOf(curpageid));
        }
        if (curpagetype != null) {
            map.put("curpagetype", String.valueOf(curpagetype));
        }
        if (customerid != null) {
            map.put("customerid", String.valueOf(customerid));
        }
        if (duration != null) {
            map.put("duration", String.valueOf(duration));
        }
        if (eventtime != null) {
            map.put("eventtime", String.valueOf(eventtime));
        }
        // isall is written as decimal text, so 1 becomes "1". Values other than the documented 0
        // and 1 pass through unchanged, because no range check is made anywhere in this class.
        if (isall != null) {
            map.put("isall", String.valueOf(isall));
        }
        if (isbuy != null) {
            map.put("isbuy", String.valueOf(isbuy));
        }
        if (ispositive != null) {
            map.put("ispositive", String.valueOf(ispositive));
        }
        // Per its field note, the negative case of issingle is empty. Only an unset or null value
        // drops the key; an empty string set through the builder is still sent as an empty value.
        if (issingle != null) {
            map.put("issingle", String.valueOf(issingle));
        }
        if (isvideofee != null) {
            map.put("isvideofee", String.valueOf(isvideofee));
        }
        if (license != null) {
            map.put("license", String.valueOf(license));
        }
        if (mediapaytype != null) {
            map.put("mediapaytype", String.valueOf(mediapaytype));
        }
        if (mediaplaytype != null) {
            map.put("mediaplaytype", String.valueOf(mediaplaytype));
        }
        if (mediatitle != null) {
            map.put("mediatitle", String.valueOf(mediatitle));
        }
        if (mode != null) {
            map.put("mode", String.valueOf(mode));
        }
        if (packagename != null) {
            map.put("packagename", String.valueOf(packagename));
        }
        if (playactionuuid != null) {
            map.put("playactionuuid", String.valueOf(playactionuuid));
        }
        if (plugininfoversion != null) {
            map.put("plugininfoversion", String.valueOf(plugininfoversion));
        }
        // productid is an Integer here, unlike the Long ids, so the builder only ever accepts an
        // int for it. The written text is its plain decimal form.
        if (productid != null) {
            map.put("productid", String.valueOf(productid));
        }
        if (provider != null) {
            map.put("provider", String.valueOf(provider));
        }
        if (secondvender != null) {
            map.put("secondvender", String.valueOf(secondvender));
        }
        if (sessionid != null) {
            map.put("sessionid", String.valueOf(sessionid));
        }
        // smallduration and duration are independent Long values. convert() reports both without
        // comparing them or deriving one from the other.
        if (smallduration != null) {
            map.put("smallduration", String.valueOf(smallduration));
        }
        if (srcappversioncode != null) {
            map.put("srcappversioncode", String.valueOf(srcappversioncode));
        }
        if (srcappversionname != null) {
            map.put("srcappversionname", String.valueOf(srcappversionname));
        }
        if (srcchannelid != null) {
            map.put("srcchannelid", String.valueOf(srcchannelid));
        }
        if (srccolumnid != null) {
            map.put("srccolumnid", String.valueOf(srccolumnid));
        }
        if (srceventcode != null) {
            map.put("srceventcode", String.valueOf(srceventcode));
        }
        if (srcgroupid != null) {
            map.put("srcgroupid", String.valueOf(srcgroupid));
        }
        if (srcrowid != null) {
            map.put("srcrowid", String.valueOf(srcrowid));
        }
        if (srctabid != null) {
            map.put("srctabid", String.valueOf(srctabid));
        }
        if (subscriberid != null) {
            map.put("subscriberid", String.valueOf(subscriberid));
        }
        if (subtype != null) {
            map.put("subtype", String.valueOf(subtype));
        }
        if (vendorid != null) {
            map.put("vendorid", String.valueOf(vendorid));
        }

        // Besides the base entries, this method adds eventtypeaction and iscontainspage every
        // time, plus up to 39 field keys, one for each non-null field. At most 41 keys come from
        // this class.
        return map;
    }

    /**
     * The app key is not stored on the instance. Each call asks the LogReporter singleton to
     * resolve it from the fixed key literal, so the result depends on how that reporter is set up
     * when convert or the reporting code calls this.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * Fixed developer version for this event definition. Like the other overrides it is final, so
     * a subclass cannot report a different value.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Fixed event code returned for every instance, whatever the builder held.
     */
    @Override
    public final String getEventCode() {
        return "275001";
    }

    /**
     * The value 3 returned here is what convert() writes under eventtypeaction.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * Fixed log stamp of 9. Nothing in this class reads it, so its use lies with the reporting
     * library that calls it.
     */
    @Override
    public final int getLogStamp() {
        return 9;
    }

    /**
     * Fixed version string, kept separate from getAppDevVersion(), which returns "0.0.3".
     */
    @Override
    public final String getVersion() {
        return "2.11";
    }

    /**
     * Returning true is what makes convert() send iscontainspage=1 for every report of this event.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Collects the report fields one at a time or in bulk and hands them to the private
     * constructor. build() does not reset the builder, so reusing it yields objects that start
     * from the values already set.
     */
    public static class Builder implements IBuilder<CarouselPlayEndLogInfo> {
        /**
         * Only extendedMap() fills this field; extraObjMethod does not read an extended map from
         * its input.
         */
        private Map<String, String> extendedMap;

        /**
         * 上报标识
         */
        private String addition;

        /**
         * 标准服务接口版本
         * @param apiversion 值
         * @return this
         */
        public Builder apiversion(String apiversion) {
            // String setters store their argument as given, including null. Passing null clears a
            // value set earlier, and convert() then omits that key.
            this.apiversion = apiversion;
            return this;
        }
        /**
         * Each backing field is declared right after its setter. The placement has no effect on
         * behaviour.
         */
        private String apiversion;

        /**
         * 例如：游戏分类、体育赛事 category 分类
         * @param categoryid 值
         * @return this
         */
        public Builder categoryid(long categoryid) {
            // Numeric setters take primitives and autobox them. Once a numeric field is set it can
            // be changed, but it can never be cleared back to null through the builder.
            this.categoryid = categoryid;
            return this;
        }
        private Long categoryid;

        /**
         * 频道id
         * @param channelid 值
         * @return this
         */
        public Builder channelid(long channelid) {
            this.channelid = channelid;
            return this;
        }
        private Long channelid;

        /**
         * 0：直播，1：回看，2：vod，3：下载，4：轮播
         * @param channeltype 值
         * @return this
         */
        public Builder channeltype(int channeltype) {
            this.channeltype = channeltype;
            return this;
        }
        private Integer channeltype;

        /**
         * 试看/回看：trial；否则为空
         * @param component 值
         * @return this
         */
        public Builder component(String component) {
            this.component = component;
            return this;
        }
        private String component;

        /**
         * 例如：视频播放列表、播放详情 用于前场关联页面（若同页面下该字段为空，保持上一页面值）,轮播中间页(pic)点击、超好看(蓝光)点击、影视(蓝光)点击、音乐(蓝光)点击、院线大片(蓝光)点击、院线精品(蓝光)点击、直播页(蓝光)点击、点播页(蓝光)点击、新媒体(蓝光)点击、超能学院(蓝光)点击、电影列表页(蓝光)点击、电视剧列表页(蓝光)点击、动漫列表页(蓝光)点击
         * @param curpageid 值
         * @return this
         */
        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }
        private String curpageid;

        /**
         * 例如：视频播放列表、播放详情 用于关联延时类型（该延时指同页面下关联的延时），轮播中间页(pic)点击、超好看(蓝光)点击、影视(蓝光)点击、音乐(蓝光)点击、院线大片(蓝光)点击、院线精品(蓝光)点击、直播页(蓝光)点击、点播页(蓝光)点击、新媒体(蓝光)点击、超能学院(蓝光)点击、电影列表页(蓝光)点击、电视剧列表页(蓝光)点击、动漫列表页(蓝光)点击
         * @param curpagetype 值
         * @return this
         */
        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }
        private String curpagetype;

        /**
         * 业务侧运营统计使用，用于区别不同主体的日志上报
         * @param customerid 值
         * @return this
         */
        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }
        private String customerid;

        /**
         * 事件耗时
         * @param duration 值
         * @return this
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }
        private Long duration;

        /**
         * 事件发生时间
         * @param eventtime 值
         * @return this
         */
        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }
        private Long eventtime;

        /**
         * 0:结束前当前节目所有进度都有播放 1:当前没有到连续播放的状态
         * @param isall 值
         * @return this
         */
        public Builder isall(int isall) {
            // No range check is made here; any int, including values other than the documented 0
            // and 1, is stored and later reported.
            this.isall = isall;
            return this;
        }
        private Integer isall;

        /**
         * 是否购买
         * @param isbuy 值
         * @return this
         */
        public Builder isbuy(String isbuy) {
            this.isbuy = isbuy;
            return this;
        }
        private String isbuy;

        /**
         * 正片和附加项标识字段，其中1是正片，0为附加项（按照版权商字段传）
         * @param ispositive 值
         * @return this
         */
        public Builder ispositive(String ispositive) {
            this.ispositive = ispositive;
            return this;
        }
        private String ispositive;

        /**
         * 是否为直播或非直播 /是：single；否：空
         * @param issingle 值
         * @return this
         */
        public Builder issingle(String issingle) {
            this.issingle = issingle;
            return this;
        }
        private String issingle;

        /**
         * payno,free,fee,vip,null
         * @param isvideofee 值
         * @return this
         */
        public Builder isvideofee(String isvideofee) {
            this.isvideofee = isvideofee;
            return this;
        }
        private String isvideofee;

        /**
         * 软后id
         * @param license 值
         * @return this
         */
        public Builder license(String license) {
            this.license = license;
            return this;
        }
        private String license;

        /**
         * 0-免费 1-付费 2-会员 3-已购买 可能存在：1|2
         * @param mediapaytype 值
         * @return this
         */
        public Builder mediapaytype(int mediapaytype) {
            // Any int is accepted, not only the listed codes, and it is stored as one Integer.
            this.mediapaytype = mediapaytype;
            return this;
        }
        private Integer mediapaytype;

        /**
         * 媒资播放类型
         * @param mediaplaytype 值
         * @return this
         */
        public Builder mediaplaytype(int mediaplaytype) {
            this.mediaplaytype = mediaplaytype;
            return this;
        }
        private Integer mediaplaytype;

        /**
         * 话单结算匹配时重要的媒资标识
         * @param mediatitle 值
         * @return this
         */
        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }
        private String mediatitle;

        /**
         * 类型编码，展现形式。0：直播，1：回看，2：vod，3：下载，4：轮播
         * @param mode 值
         * @return this
         */
        public Builder mode(int mode) {
            // mode is stored separately from channeltype even though both use the same code list.
            // Setting one does not set the other.
            this.mode = mode;
            return this;
        }
        private Integer mode;

        /**
         * 包名
         * @param packagename 值
         * @return this
         */
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }
        private String packagename;

        /**
         * 播放操作id，和播放相关数据保持一致
         * @param playactionuuid 值
         * @return this
         */
        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }
        private String playactionuuid;

        /**
         * 插件版本
         * @param plugininfoversion 值
         * @return this
         */
        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }
        private String plugininfoversion;

        /**
         * 软件编号
         * @param productid 值
         * @return this
         */
        public Builder productid(int productid) {
            this.productid = productid;
            return this;
        }
        private Integer productid;

        /**
         * 媒资库对应的集团名称
         * @param provider 值
         * @return this
         */
        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }
        private String provider;

        /**
         * secondvendor对应的集团名
         * @param secondvender 值
         * @return this
         */
        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }
        private String secondvender;

        /**
         * uuid同策略code
         * @param sessionid 值
         * @return this
         */
        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }
        private String sessionid;

        /**
         * 结束前当前节目有效播放时长
         * @param smallduration 值
         * @return this
         */
        public Builder smallduration(long smallduration) {
            this.smallduration = smallduration;
            return this;
        }
        private Long smallduration;

        /**
         * 上一页VersionCode
         * @param srcappversioncode 值
         * @return this
         */
        public Builder srcappversioncode(String srcappversioncode) {
            this.srcappversioncode = srcappversioncode;
            return this;
        }
        private String srcappversioncode;

        /**
         * 上一页VersionName
         * @param srcappversionname 值
         * @return this
         */
        public Builder srcappversionname(String srcappversionname) {
            this.srcappversionname = srcappversionname;
            return this;
        }
        private String srcappversionname;

        /**
         * 上一页channel id
         * @param srcchannelid 值
         * @return this
         */
        public Builder srcchannelid(long srcchannelid) {
            this.srcchannelid = srcchannelid;
            return this;
        }
        private Long srcchannelid;

        /**
         * 上一页列 id
         * @param srccolumnid 值
         * @return this
         */
        public Builder srccolumnid(int srccolumnid) {
            this.srccolumnid = srccolumnid;
            return this;
        }
        private Integer srccolumnid;

        /**
         * 播放引入源 事件code
         * @param srceventcode 值
         * @return this
         */
        public Builder srceventcode(String srceventcode) {
            this.srceventcode = srceventcode;
            return this;
        }
        private String srceventcode;

        /**
         * 上一页组 id
         * @param srcgroupid 值
         * @return this
         */
        public Builder srcgroupid(long srcgroupid) {
            this.srcgroupid = srcgroupid;
            return this;
        }
        private Long srcgroupid;

        /**
         * 上一页行 id
         * @param srcrowid 值
         * @return this
         */
        public Builder srcrowid(int srcrowid) {
            this.srcrowid = srcrowid;
            return this;
        }
        private Integer srcrowid;

        /**
         * 事件上一级页面code
         * @param srctabid 值
         * @return this
         */
        public Builder srctabid(String srctabid) {
            this.srctabid = srctabid;
            return this;
        }
        private String srctabid;

        /**
         * 订阅者id
         * @param subscriberid 值
         * @return this
         */
        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }
        private String subscriberid;

        /**
         * userRight中的type、扩展别名
         * @param subtype 值
         * @return this
         */
        public Builder subtype(int subtype) {
            this.subtype = subtype;
            return this;
        }
        private Integer subtype;

        /**
         * 第三方提供商id
         * @param vendorid 值
         * @return this
         */
        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }
        private String vendorid;

        /**
         * Stores the caller's map reference itself. Any change the caller makes to that map later
         * also shows in every object built from this builder.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Sets the report tag that build() passes into the inherited addition field.
         * extraObjMethod can also fill it from the input under the key addition.
         */
        public Builder addition(String addition) {
            this.addition = addition; return this;
        }

        /***
         * 从 IConverter 或 Map 中提取参数，
         * 方便将参数直接赋值给Builder
         ***/
        public Builder extraObjMethod(Object param) {
            // A null input is ignored and the builder is returned unchanged, so callers can chain
            // this without their own null check.
            if (param == null)
                return this;

            // A raw Map is used because the input may hold values of any type. The extract helpers
            // below take this raw map and return a typed value for one key.
            Map map = null;

            // An IConverter input is converted first, and the result is used only when it is a
            // Map. Any other converted result leaves map null, and the builder is returned
            // unchanged at the check below.
            if (param instanceof IConverter) {
                Object object = ((IConverter) param).convert();
                if (object instanceof Map) {
                    map = (Map) object;
                }
            } else if (param instanceof Map) {
                // A plain Map is read directly, without being copied into a new map.
                map = (Map) param;
            }

            // Inputs that are neither an IConverter nor a Map, or that convert to something other
            // than a Map, end here with no field changed.
            if (map == null)
                return this;

            // Every field follows one pattern. The helper receives the class tag, the input map,
            // the field's key and the builder's current value, and a non-null result is stored
            // through the normal setter. A null result leaves the field as it was.
            String apiversion = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "apiversion", this.apiversion);
            if (apiversion != null) {
                apiversion(apiversion);
            }

            // The null check matters most for numeric fields. The setter takes a primitive long,
            // and unboxing a null Long would throw NullPointerException.
            Long categoryid = extractLongValueFromMap("CarouselPlayEndLogInfo", map, "categoryid", this.categoryid);
            if (categoryid != null) {
                categoryid(categoryid);
            }

            Long channelid = extractLongValueFromMap("CarouselPlayEndLogInfo", map, "channelid", this.channelid);
            if (channelid != null) {
                channelid(channelid);
            }

            // Integer results are likewise unboxed into the int setter only after the null check.
            // That keeps a missing or unreadable channeltype from throwing.
            Integer channeltype = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "channeltype", this.channeltype);
            if (channeltype != null) {
                channeltype(channeltype);
            }

            String component = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "component", this.component);
            if (component != null) {
                component(component);
            }

            String curpageid = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "curpageid", this.curpageid);
            if (curpageid != null) {
                curpageid(curpageid);
            }

            String curpagetype = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "curpagetype", this.curpagetype);
            if (curpagetype != null) {
                curpagetype(curpagetype);
            }

            String customerid = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "customerid", this.customerid);
            if (customerid != null) {
                customerid(customerid);
            }

            // duration and smallduration are looked up under separate keys. Supplying one in the
            // map does not fill the other.
            Long duration = extractLongValueFromMap("CarouselPlayEndLogInfo", map, "duration", this.duration);
            if (duration != null) {
                duration(duration);
            }

            Long eventtime = extractLongValueFromMap("CarouselPlayEndLogInfo", map, "eventtime", this.eventtime);
            if (eventtime != null) {
                eventtime(eventtime);
            }

            Integer isall = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "isall", this.isall);
            if (isall != null) {
                isall(isall);
            }

            String isbuy = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "isbuy", this.isbuy);
            if (isbuy != null) {
                isbuy(isbuy);
            }

            String ispositive = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "ispositive", this.ispositive);
            if (ispositive != null) {
                ispositive(ispositive);
            }

            String issingle = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "issingle", this.issingle);
            if (issingle != null) {
                issingle(issingle);
            }

            String isvideofee = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "isvideofee", this.isvideofee);
            if (isvideofee != null) {
                isvideofee(isvideofee);
            }

            String license = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "license", this.license);
            if (license != null) {
                license(license);
            }

            // How a non-numeric entry is turned into an Integer is up to the helper. This method
            // only checks the returned value for null before calling the setter.
            Integer mediapaytype = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "mediapaytype", this.mediapaytype);
            if (mediapaytype != null) {
                mediapaytype(mediapaytype);
            }

            Integer mediaplaytype = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "mediaplaytype", this.mediaplaytype);
            if (mediaplaytype != null) {
                mediaplaytype(mediaplaytype);
            }

            String mediatitle = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "mediatitle", this.mediatitle);
            if (mediatitle != null) {
                mediatitle(mediatitle);
            }

            Integer mode = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "mode", this.mode);
            if (mode != null) {
                mode(mode);
            }

            String packagename = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "packagename", this.packagename);
            if (packagename != null) {
                packagename(packagename);
            }

            String playactionuuid = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "playactionuuid", this.playactionuuid);
            if (playactionuuid != null) {
                playactionuuid(playactionuuid);
            }

            String plugininfoversion = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversion != null) {
                plugininfoversion(plugininfoversion);
            }

            Integer productid = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "productid", this.productid);
            if (productid != null) {
                productid(productid);
            }

            String provider = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "provider", this.provider);
            if (provider != null) {
                provider(provider);
            }

            String secondvender = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "secondvender", this.secondvender);
            if (secondvender != null) {
                secondvender(secondvender);
            }

            String sessionid = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "sessionid", this.sessionid);
            if (sessionid != null) {
                sessionid(sessionid);
            }

            // smallduration is unboxed into the long setter only when the helper returned a value.
            // Otherwise any value set earlier is kept.
            Long smallduration = extractLongValueFromMap("CarouselPlayEndLogInfo", map, "smallduration", this.smallduration);
            if (smallduration != null) {
                smallduration(smallduration);
            }

            String srcappversioncode = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "srcappversioncode", this.srcappversioncode);
            if (srcappversioncode != null) {
                srcappversioncode(srcappversioncode);
            }

            String srcappversionname = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "srcappversionname", this.srcappversionname);
            if (srcappversionname != null) {
                srcappversionname(srcappversionname);
            }

            Long srcchannelid = extractLongValueFromMap("CarouselPlayEndLogInfo", map, "srcchannelid", this.srcchannelid);
            if (srcchannelid != null) {
                srcchannelid(srcchannelid);
            }

            Integer srccolumnid = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "srccolumnid", this.srccolumnid);
            if (srccolumnid != null) {
                srccolumnid(srccolumnid);
            }

            String srceventcode = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "srceventcode", this.srceventcode);
            if (srceventcode != null) {
                srceventcode(srceventcode);
            }

            Long srcgroupid = extractLongValueFromMap("CarouselPlayEndLogInfo", map, "srcgroupid", this.srcgroupid);
            if (srcgroupid != null) {
                srcgroupid(srcgroupid);
            }

            Integer srcrowid = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "srcrowid", this.srcrowid);
            if (srcrowid != null) {
                srcrowid(srcrowid);
            }

            // srctabid, like the other String fields, goes through the setter only when the lookup
            // is non-null. A null entry cannot clear a tab id set earlier through srctabid().
            String srctabid = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "srctabid", this.srctabid);
            if (srctabid != null) {
                srctabid(srctabid);
            }

            String subscriberid = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "subscriberid", this.subscriberid);
            if (subscriberid != null) {
                subscriberid(subscriberid);
            }

            Integer subtype = extractIntValueFromMap("CarouselPlayEndLogInfo", map, "subtype", this.subtype);
            if (subtype != null) {
                subtype(subtype);
            }

            String vendorid = extractStringValueFromMap("CarouselPlayEndLogInfo", map, "vendorid", this.vendorid);
            if (vendorid != null) {
                vendorid(vendorid);
            }

            // Unlike the other lookups, the tag passed here is the builder's runtime simple name,
            // which is "Builder" for this class rather than "CarouselPlayEndLogInfo". The key read
            // is addition.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition); // 上报标识
            if (addition != null) {
                addition(addition);
            }

            // Values from earlier setter calls survive unless the helper returns a non-null value
            // for that key, and setters called after this method overwrite what the map supplied.
            // The last write wins, so call order decides the final field values.
            return this;
        }

        @Override
        public CarouselPlayEndLogInfo build() {
            // Each call creates a new instance from the builder's current state. The builder keeps
            // its values, so repeated calls give separate objects with equal fields and the same
            // extendedMap reference.
            return new CarouselPlayEndLogInfo(this);
        }
    }

}
