/*
 * Collects up to forty-seven play-quality values, plus an extension map and an addition string,
 * into one log record and turns that record into a flat string map for reporting. Callers fill a
 * Builder through chained setters, can merge values taken from a Map or an IConverter through
 * extraObjMethod, and then call build. Build copies every builder field into a new record, and no
 * shown code assigns those fields again. The fixed overrides supply the version, app key, event
 * code, action type and stamp for the AbsLogInfo reporting flow. convert starts from the
 * superclass map and adds each non-null field as text under its own key.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
* {@link LiveDurationLogInfo.Builder}
*/
public class LiveDurationLogInfo extends AbsLogInfo {

    /**
     * Type: String
     * Name: apppackage
     * Desc: 应用包名
     */
    private String apppackage; 
    /**
     * Type: String
     * Name: cdnip
     * Desc: CDN服务器IP
     */
    private String cdnip; 
    /**
     * Type: String
     * Name: contenttype
     * Desc: 内容类型,如application/x-mpegURL
     */
    private String contenttype; 
    /**
     * Type: String
     * Name: deviceversionname
     * Desc: 机型名称
     */
    private String deviceversionname; 
    /**
     * Type: Long
     * Name: eventtime
     * Desc: 事件上报时间
     */
    private Long eventtime; 
    /**
     * Type: Long
     * Name: eventutc
     * Desc: 事件发生时间
     */
    private Long eventutc; 
    /**
     * Type: String
     * Name: featurecode
     * Desc: 功能点唯一标识
     */
    private String featurecode; 
    /**
     * Type: String
     * Name: hproxyversion
     * Desc: 代理版本，从播放器内核获取sdk版本号（版本名称）
     */
    private String hproxyversion; 
    /**
     * Type: Integer
     * Name: isad
     * Desc: 是否广告 ,例如当前播放视频正在播放广告则上传"1"
     */
    private Integer isad; 
    /**
     * Type: Integer
     * Name: isdelay
     * Desc: 是否缓冲
     */
    private Integer isdelay; 
    /**
     * Type: Integer
     * Name: iserrorstop
     * Desc: 不能播放原因:
     * 1正常,
     * 2明确本地不能播放,
     * 3明确cdn不能访问.
     * 4明确picc不能播放,
     * 5超时cdn不可访问,
     * 6超时picc不可访问,
     * 7超时本地cpu占用高不能,
     * 100网络中断超时,
     * 9正在播放广告
     */
    private Integer iserrorstop; 
    /**
     * Type: String
     * Name: islocal
     * Desc: 是否为本地
     * 
     * "0"：线上视频
     * 1：本地视频
     */
    private String islocal; 
    /**
     * Type: Integer
     * Name: ispaidplay
     * Desc: 是否为付费播放
     */
    private Integer ispaidplay; 
    /**
     * Type: String
     * Name: ispreview
     * Desc: 是否预览
     * 
     * 1是预览2不是预览
     */
    private String ispreview; 
    /**
     * Type: Integer
     * Name: isretry
     * Desc: 是否是重试
     * 
     * 1是0否
     */
    private Integer isretry; 
    /**
     * Type: String
     * Name: liveid
     * Desc: 直播id
     * 播放平台唯一id，如果有值直接传值，没有值时候传空
     */
    private String liveid; 
    /**
     * Type: String
     * Name: livetitle
     * Desc: 直播名称
     */
    private String livetitle; 
    /**
     * Type: String
     * Name: mediaid
     * Desc: 播放平台唯一id,比如正在播的资产的id。
     */
    private String mediaid; 
    /**
     * Type: String
     * Name: mediatitle
     * Desc: 视频名称
     * 
     * 播放节目/资产名称。
     */
    private String mediatitle; 
    /**
     * Type: Integer
     * Name: mediatype
     * Desc: 资产类型
     * 
     * 0视频，1直播，2点播
     */
    private Integer mediatype; 
    /**
     * Type: Integer
     * Name: networktype
     * Desc: 网络类型
     * 
     * 0 WIFI 1 4G 2 3G 3 2G 4 other
     */
    private Integer networktype; 
    /**
     * Type: String
     * Name: playactionuuid
     * Desc: 播放过程唯一标识
     * 
     * uuid加密字符串
     */
    private String playactionuuid; 
    /**
     * Type: Long
     * Name: playduration
     * Desc: 播放时长
     * 
     * 单位：秒
     */
    private Long playduration; 
    /**
     * Type: Long
     * Name: playendtime
     * Desc: 完成播放时间
     */
    private Long playendtime; 
    /**
     * Type: String
     * Name: playeractionseq
     * Desc: 播放行为序列号,一根绳子上的序列号。
     * 
     * 记1开始，依次叠加。
     */
    private String playeractionseq; 
    /**
     * Type: String
     * Name: playertype
     * Desc: 播放器类型
     * 
     * BaicPlayer：软解 OmxPlayer：硬解 AliPlayer:阿里
     */
    private String playertype; 
    /**
     * Type: String
     * Name: playeruuid
     * Desc: 播放器实例唯一标识。
     * 
     * uuid加密字符串
     */
    private String playeruuid; 
    /**
     * Type: String
     * Name: playrandomid
     * Desc: 播放随机ID
     * 
     * 用于把同一个播放过程的数据串起来。
     */
    private String playrandomid; 
    /**
     * Type: String
     * Name: playsequenceid
     * Desc: 播放序列号。
     * 
     * 记1开始，依次叠加。
     */
    private String playsequenceid; 
    /**
     * Type: Long
     * Name: playstarttime
     * Desc: 开始播放时间
     */
    private Long playstarttime; 
    /**
     * Type: Integer
     * Name: playtype
     * Desc: 播放类型
     * 
     * 0准备播放  
     * 1开户播放 
     * 2继续播放
     * 3继续等待 
     * 4暂停播放
     * 5停止播放 
     * 6中止播放 
     * 7点播完播放
     * 8点播定位播放 
     * 9点播出错停止
     * 10连接外网失败 
     * 11暂停等待播放
     * 12连接cdn失败
     * 13本地播放明确失败
     * 14pass广告
     * 15视频正常播放完成
     * 16终端重启继续等待
     * 17终端重启暂停播放
     * 18终端重启正常停止
     */
    private Integer playtype; 
    /**
     * Type: String
     * Name: playurl
     * Desc: 播放地址
     */
    private String playurl; 
    /**
     * Type: String
     * Name: plugininfoversion
     * Desc: 插件版本信息
     * 
     * 上报插件信息
     */
    private String plugininfoversion; 
    /**
     * Type: String
     * Name: productcode
     * Desc: 后台生产的产品代号唯一标识，是一个随机的字符串用于标识产品，固定不变
     */
    private String productcode; 
    /**
     * Type: Long
     * Name: reporttime
     * Desc: 上报时间
     * 
     * 时间毫秒级别
     */
    private Long reporttime; 
    /**
     * Type: String
     * Name: resolution
     * Desc: 清晰度:1超清，2高清，3标清，4流畅
     */
    private String resolution; 
    /**
     * Type: String
     * Name: scene
     * Desc: 日志场景
     * 
     * 目前分两类，“offlinecreate”为离线数据日志，其他为在线日志。
     */
    private String scene; 
    /**
     * Type: String
     * Name: secondvender
     * Desc: 直播源/点播片源
     * 
     * 例:「CIBN上传」
     */
    private String secondvender; 
    /**
     * Type: String
     * Name: sessionid
     * Desc: 拨号唯一标识
     */
    private String sessionid; 
    /**
     * Type: String
     * Name: streamuid
     * Desc: 码流标示号
     * 
     * 有值时填值，没值时填空
     */
    private String streamuid; 
    /**
     * Type: String
     * Name: sysprovider
     * Desc: 供应商 如：华数掌媒
     */
    private String sysprovider; 
    /**
     * Type: String
     * Name: sysvenderid
     * Desc: 厂商Id,切片提供商编号
     */
    private String sysvenderid; 
    /**
     * Type: String
     * Name: thirdvideoid
     * Desc: 第三方视频id
     */
    private String thirdvideoid; 
    /**
     * Type: Long
     * Name: time
     * Desc: 播放时间（单位：毫秒）
     */
    private Long time; 
    /**
     * Type: String
     * Name: vendorid
     * Desc: 设备提供商
     * 
     * 如：创维,小米  
     * 
     * 具体信息请查看Build.MANUFACTURER
     */
    private String vendorid; 
    /**
     * Type: Long
     * Name: videocurpos
     * Desc: 视频当前位置
     * 
     * 单位为秒 0表示开始点。
     */
    private Long videocurpos; 
    /**
     * Type: String
     * Name: videoid
     * Desc: 视频的唯一id
     */
    private String videoid; 


    /**
     * Stores every value in a boxed type so that null means the field was never set. The numeric
     * setters take primitives, so once a number has been set it cannot be cleared back to null
     * through this class. Each setter returns the same builder for chaining. Nothing here
     * synchronizes access, so concurrent setter calls on one builder have no ordering guarantee.
     */
    public static class Builder implements IBuilder<LiveDurationLogInfo> {

        /**
         * Mirror the record's fields one to one. The constructor copies each of them by name, so a
         * new field must be added there, in convert and in extraObjMethod before it is copied,
         * reported or merged.
         */
        private String apppackage;
        private String cdnip;
        private String contenttype;
        private String deviceversionname;
        private Long eventtime;
        private Long eventutc;
        private String featurecode;
        private String hproxyversion;
        private Integer isad;
        private Integer isdelay;
        private Integer iserrorstop;
        private String islocal;
        private Integer ispaidplay;
        private String ispreview;
        private Integer isretry;
        private String liveid;
        private String livetitle;
        private String mediaid;
        private String mediatitle;
        private Integer mediatype;
        private Integer networktype;
        private String playactionuuid;
        private Long playduration;
        private Long playendtime;
        private String playeractionseq;
        private String playertype;
        private String playeruuid;
        private String playrandomid;
        private String playsequenceid;
        private Long playstarttime;
        private Integer playtype;
        private String playurl;
        private String plugininfoversion;
        private String productcode;
        private Long reporttime;
        private String resolution;
        private String scene;
        private String secondvender;
        private String sessionid;
        private String streamuid;
        private String sysprovider;
        private String sysvenderid;
        private String thirdvideoid;
        private Long time;
        private String vendorid;
        private Long videocurpos;
        private String videoid;


        /**
         * Handed to the record as the same map object, not a copy. Neither extraObjMethod nor this
         * class's convert reads or fills it.
         */
        private Map<String, String> extendedMap;
        /**
         * Free text that extraObjMethod can fill from the key addition. It is copied into the
         * record like the other fields, but this class's convert does not write it into the output
         * map.
         */
        private String addition;


        /**
         * A plain assignment with no trimming or validation. A null argument is accepted and means
         * convert later leaves the apppackage key out of its map.
         */
        public Builder apppackage(String apppackage) {
            this.apppackage = apppackage;
            return this;
        }

        /**
         * Like every String setter here, a second call replaces the first value, and an empty
         * string is kept as is rather than treated as unset.
         */
        public Builder cdnip(String cdnip) {
            this.cdnip = cdnip;
            return this;
        }

        public Builder contenttype(String contenttype) {
            this.contenttype = contenttype;
            return this;
        }

        public Builder deviceversionname(String deviceversionname) {
            this.deviceversionname = deviceversionname;
            return this;
        }

        /**
         * The long argument is boxed on assignment. For example, eventtime(0L) stores Long 0,
         * which convert emits as "0", because only null is skipped.
         */
        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder eventutc(long eventutc) {
            this.eventutc = eventutc;
            return this;
        }

        public Builder featurecode(String featurecode) {
            this.featurecode = featurecode;
            return this;
        }

        public Builder hproxyversion(String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return this;
        }

        /**
         * Integer flags and codes are stored exactly as given. The value sets listed on the
         * record's fields are not enforced by this setter or by convert.
         */
        public Builder isad(int isad) {
            this.isad = isad;
            return this;
        }

        public Builder isdelay(int isdelay) {
            this.isdelay = isdelay;
            return this;
        }

        public Builder iserrorstop(int iserrorstop) {
            this.iserrorstop = iserrorstop;
            return this;
        }

        /**
         * islocal and ispreview are strings, unlike the integer flags, so whatever text is passed
         * reaches the report unchanged, for example "0" or "1".
         */
        public Builder islocal(String islocal) {
            this.islocal = islocal;
            return this;
        }

        public Builder ispaidplay(int ispaidplay) {
            this.ispaidplay = ispaidplay;
            return this;
        }

        public Builder ispreview(String ispreview) {
            this.ispreview = ispreview;
            return this;
        }

        public Builder isretry(int isretry) {
            this.isretry = isretry;
            return this;
        }

        public Builder liveid(String liveid) {
            this.liveid = liveid;
            return this;
        }

        public Builder livetitle(String livetitle) {
            this.livetitle = livetitle;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder mediatype(int mediatype) {
            this.mediatype = mediatype;
            return this;
        }

        public Builder networktype(int networktype) {
            this.networktype = networktype;
            return this;
        }

        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        /**
         * Stored as a raw count. Nothing here converts units or checks the value against
         * playstarttime or playendtime.
         */
        public Builder playduration(long playduration) {
            this.playduration = playduration;
            return this;
        }

        public Builder playendtime(long playendtime) {
            this.playendtime = playendtime;
            return this;
        }

        public Builder playeractionseq(String playeractionseq) {
            this.playeractionseq = playeractionseq;
            return this;
        }

        public Builder playertype(String playertype) {
            this.playertype = playertype;
            return this;
        }

        public Builder playeruuid(String playeruuid) {
            this.playeruuid = playeruuid;
            return this;
        }

        public Builder playrandomid(String playrandomid) {
            this.playrandomid = playrandomid;
            return this;
        }

        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }

        /**
         * Start and end times are independent setters. No ordering between them, and no derived
         * duration, is computed by this builder.
         */
        public Builder playstarttime(long playstarttime) {
            this.playstarttime = playstarttime;
            return this;
        }

        public Builder playtype(int playtype) {
            this.playtype = playtype;
            return this;
        }

        public Builder playurl(String playurl) {
            this.playurl = playurl;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        /**
         * reporttime and the other time fields take whatever long the caller supplies. The builder
         * never reads a clock itself, so an unset reporttime is simply absent from the output.
         */
        public Builder reporttime(long reporttime) {
            this.reporttime = reporttime;
            return this;
        }

        public Builder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        public Builder streamuid(String streamuid) {
            this.streamuid = streamuid;
            return this;
        }

        public Builder sysprovider(String sysprovider) {
            this.sysprovider = sysprovider;
            return this;
        }

        public Builder sysvenderid(String sysvenderid) {
            this.sysvenderid = sysvenderid;
            return this;
        }

        public Builder thirdvideoid(String thirdvideoid) {
            this.thirdvideoid = thirdvideoid;
            return this;
        }

        /**
         * time is carried separately from eventtime, eventutc and reporttime, each under its own
         * output key.
         */
        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder videocurpos(long videocurpos) {
            this.videocurpos = videocurpos;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * Replaces any earlier map instead of merging with it. Passing null drops a map set
         * before.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * A later call overwrites an earlier one. extraObjMethod may also replace this value when
         * its extra data holds an addition entry and the lookup returns non-null.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Merges values from a loosely typed source into the builder and returns the builder for
         * chaining. A null or unsupported argument leaves every field untouched. A setter called
         * after this method always wins because it assigns directly, so values that must take
         * precedence belong in calls made afterwards.
         */
        public Builder extraObjMethod(Object extraObject) {

            if (null == extraObject) {
                return this;
            }

            Map<String, ?> extraInfoMap = null;
            // An IConverter is asked to convert itself, and only a Map result is used. A plain Map
            // is used directly. Both casts are unchecked, so the keys are treated as strings and
            // the values may be of any type.
            if (extraObject instanceof IConverter) {
                IConverter converter = (IConverter) extraObject;
                Object objConver = converter.convert();
                if (objConver instanceof Map) {
                    extraInfoMap = (Map<String, ?>) objConver;
                }
            } else if (extraObject instanceof Map) {
                extraInfoMap = (Map<String, ?>) extraObject;
            }

            // An IConverter that returns null or a non-Map result also ends up here. In that case
            // no field is changed.
            if (null == extraInfoMap) {
                // 额外数据不是约定的类型
                return this;
            }

            // This fixed name is passed to every lookup for the forty-seven record fields, so it
            // does not depend on the builder's runtime class.
            String thisClzSimpleName = "LiveDurationLogInfo";

            // 字段一：apppackage
            String key_apppackage = "apppackage";
            // Every block follows the same pattern. It looks up the field's key, passes the
            // builder's current value as the last argument, and calls the setter only when the
            // result is non-null, so a null result never erases an earlier value. For example, if
            // cdnip was set to a value and the helper returns null, cdnip keeps that value.
            String value_apppackage = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_apppackage, this.apppackage);
            if (null != value_apppackage) {
                this.apppackage(value_apppackage);
            }

            // 字段二：cdnip
            String key_cdnip = "cdnip";
            String value_cdnip = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_cdnip, this.cdnip);
            if (null != value_cdnip) {
                this.cdnip(value_cdnip);
            }

            // 字段三：contenttype
            String key_contenttype = "contenttype";
            String value_contenttype = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_contenttype, this.contenttype);
            if (null != value_contenttype) {
                this.contenttype(value_contenttype);
            }

            // 字段四：deviceversionname
            String key_deviceversionname = "deviceversionname";
            String value_deviceversionname = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_deviceversionname, this.deviceversionname);
            if (null != value_deviceversionname) {
                this.deviceversionname(value_deviceversionname);
            }

            // 字段五：eventtime
            String key_eventtime = "eventtime";
            // Numeric keys use the Long or Integer helper. A non-null result is unboxed into the
            // primitive setter, and the null check just above keeps that unboxing from throwing.
            Long value_eventtime = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_eventtime, this.eventtime);
            if (null != value_eventtime) {
                this.eventtime(value_eventtime);
            }

            // 字段六：eventutc
            String key_eventutc = "eventutc";
            Long value_eventutc = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_eventutc, this.eventutc);
            if (null != value_eventutc) {
                this.eventutc(value_eventutc);
            }

            // 字段七：featurecode
            String key_featurecode = "featurecode";
            String value_featurecode = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_featurecode, this.featurecode);
            if (null != value_featurecode) {
                this.featurecode(value_featurecode);
            }

            // 字段八：hproxyversion
            String key_hproxyversion = "hproxyversion";
            String value_hproxyversion = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_hproxyversion, this.hproxyversion);
            if (null != value_hproxyversion) {
                this.hproxyversion(value_hproxyversion);
            }

            // 字段九：isad
            String key_isad = "isad";
            // Integer fields go through extractIntValueFromMap and reach the int setter the same
            // way. No range check is applied to the merged value.
            Integer value_isad = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_isad, this.isad);
            if (null != value_isad) {
                this.isad(value_isad);
            }

            // 字段十：isdelay
            String key_isdelay = "isdelay";
            Integer value_isdelay = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_isdelay, this.isdelay);
            if (null != value_isdelay) {
                this.isdelay(value_isdelay);
            }

            // 字段十一：iserrorstop
            String key_iserrorstop = "iserrorstop";
            Integer value_iserrorstop = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_iserrorstop, this.iserrorstop);
            if (null != value_iserrorstop) {
                this.iserrorstop(value_iserrorstop);
            }

            // 字段十二：islocal
            String key_islocal = "islocal";
            String value_islocal = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_islocal, this.islocal);
            if (null != value_islocal) {
                this.islocal(value_islocal);
            }

            // 字段十三：ispaidplay
            String key_ispaidplay = "ispaidplay";
            Integer value_ispaidplay = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_ispaidplay, this.ispaidplay);
            if (null != value_ispaidplay) {
                this.ispaidplay(value_ispaidplay);
            }

            // 字段十四：ispreview
            String key_ispreview = "ispreview";
            String value_ispreview = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_ispreview, this.ispreview);
            if (null != value_ispreview) {
                this.ispreview(value_ispreview);
            }

            // 字段十五：isretry
            String key_isretry = "isretry";
            Integer value_isretry = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_isretry, this.isretry);
            if (null != value_isretry) {
                this.isretry(value_isretry);
            }

            // 字段十六：liveid
            String key_liveid = "liveid";
            String value_liveid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_liveid, this.liveid);
            if (null != value_liveid) {
                this.liveid(value_liveid);
            }

            // 字段十七：livetitle
            String key_livetitle = "livetitle";
            String value_livetitle = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_livetitle, this.livetitle);
            if (null != value_livetitle) {
                this.livetitle(value_livetitle);
            }

            // 字段十八：mediaid
            String key_mediaid = "mediaid";
            String value_mediaid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_mediaid, this.mediaid);
            if (null != value_mediaid) {
                this.mediaid(value_mediaid);
            }

            // 字段十九：mediatitle
            String key_mediatitle = "mediatitle";
            String value_mediatitle = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_mediatitle, this.mediatitle);
            if (null != value_mediatitle) {
                this.mediatitle(value_mediatitle);
            }

            // 字段二十：mediatype
            String key_mediatype = "mediatype";
            Integer value_mediatype = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_mediatype, this.mediatype);
            if (null != value_mediatype) {
                this.mediatype(value_mediatype);
            }

            // 字段二十一：networktype
            String key_networktype = "networktype";
            Integer value_networktype = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_networktype, this.networktype);
            if (null != value_networktype) {
                this.networktype(value_networktype);
            }

            // 字段二十二：playactionuuid
            String key_playactionuuid = "playactionuuid";
            String value_playactionuuid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_playactionuuid, this.playactionuuid);
            if (null != value_playactionuuid) {
                this.playactionuuid(value_playactionuuid);
            }

            // 字段二十三：playduration
            String key_playduration = "playduration";
            // The merge stores the duration exactly as the helper returns it. Any unit conversion
            // has to happen before the value reaches this builder.
            Long value_playduration = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_playduration, this.playduration);
            if (null != value_playduration) {
                this.playduration(value_playduration);
            }

            // 字段二十四：playendtime
            String key_playendtime = "playendtime";
            Long value_playendtime = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_playendtime, this.playendtime);
            if (null != value_playendtime) {
                this.playendtime(value_playendtime);
            }

            // 字段二十五：playeractionseq
            String key_playeractionseq = "playeractionseq";
            String value_playeractionseq = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_playeractionseq, this.playeractionseq);
            if (null != value_playeractionseq) {
                this.playeractionseq(value_playeractionseq);
            }

            // 字段二十六：playertype
            String key_playertype = "playertype";
            String value_playertype = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_playertype, this.playertype);
            if (null != value_playertype) {
                this.playertype(value_playertype);
            }

            // 字段二十七：playeruuid
            String key_playeruuid = "playeruuid";
            String value_playeruuid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_playeruuid, this.playeruuid);
            if (null != value_playeruuid) {
                this.playeruuid(value_playeruuid);
            }

            // 字段二十八：playrandomid
            String key_playrandomid = "playrandomid";
            String value_playrandomid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_playrandomid, this.playrandomid);
            if (null != value_playrandomid) {
                this.playrandomid(value_playrandomid);
            }

            // 字段二十九：playsequenceid
            String key_playsequenceid = "playsequenceid";
            String value_playsequenceid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_playsequenceid, this.playsequenceid);
            if (null != value_playsequenceid) {
                this.playsequenceid(value_playsequenceid);
            }

            // 字段三十：playstarttime
            String key_playstarttime = "playstarttime";
            Long value_playstarttime = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_playstarttime, this.playstarttime);
            if (null != value_playstarttime) {
                this.playstarttime(value_playstarttime);
            }

            // 字段三十一：playtype
            String key_playtype = "playtype";
            // A merged playtype passes through unchanged, so a code outside the documented list
            // still reaches the report.
            Integer value_playtype = extractIntValueFromMap(thisClzSimpleName, extraInfoMap, key_playtype, this.playtype);
            if (null != value_playtype) {
                this.playtype(value_playtype);
            }

            // 字段三十二：playurl
            String key_playurl = "playurl";
            String value_playurl = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_playurl, this.playurl);
            if (null != value_playurl) {
                this.playurl(value_playurl);
            }

            // 字段三十三：plugininfoversion
            String key_plugininfoversion = "plugininfoversion";
            String value_plugininfoversion = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_plugininfoversion, this.plugininfoversion);
            if (null != value_plugininfoversion) {
                this.plugininfoversion(value_plugininfoversion);
            }

            // 字段三十四：productcode
            String key_productcode = "productcode";
            String value_productcode = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_productcode, this.productcode);
            if (null != value_productcode) {
                this.productcode(value_productcode);
            }

            // 字段三十五：reporttime
            String key_reporttime = "reporttime";
            Long value_reporttime = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_reporttime, this.reporttime);
            if (null != value_reporttime) {
                this.reporttime(value_reporttime);
            }

            // 字段三十六：resolution
            String key_resolution = "resolution";
            String value_resolution = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_resolution, this.resolution);
            if (null != value_resolution) {
                this.resolution(value_resolution);
            }

            // 字段三十七：scene
            String key_scene = "scene";
            String value_scene = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_scene, this.scene);
            if (null != value_scene) {
                this.scene(value_scene);
            }

            // 字段三十八：secondvender
            String key_secondvender = "secondvender";
            String value_secondvender = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_secondvender, this.secondvender);
            if (null != value_secondvender) {
                this.secondvender(value_secondvender);
            }

            // 字段三十九：sessionid
            String key_sessionid = "sessionid";
            String value_sessionid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_sessionid, this.sessionid);
            if (null != value_sessionid) {
                this.sessionid(value_sessionid);
            }

            // 字段四十：streamuid
            String key_streamuid = "streamuid";
            String value_streamuid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_streamuid, this.streamuid);
            if (null != value_streamuid) {
                this.streamuid(value_streamuid);
            }

            // 字段四十一：sysprovider
            String key_sysprovider = "sysprovider";
            String value_sysprovider = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_sysprovider, this.sysprovider);
            if (null != value_sysprovider) {
                this.sysprovider(value_sysprovider);
            }

            // 字段四十二：sysvenderid
            String key_sysvenderid = "sysvenderid";
            String value_sysvenderid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_sysvenderid, this.sysvenderid);
            if (null != value_sysvenderid) {
                this.sysvenderid(value_sysvenderid);
            }

            // 字段四十三：thirdvideoid
            String key_thirdvideoid = "thirdvideoid";
            String value_thirdvideoid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_thirdvideoid, this.thirdvideoid);
            if (null != value_thirdvideoid) {
                this.thirdvideoid(value_thirdvideoid);
            }

            // 字段四十四：time
            String key_time = "time";
            Long value_time = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_time, this.time);
            if (null != value_time) {
                this.time(value_time);
            }

            // 字段四十五：vendorid
            String key_vendorid = "vendorid";
            String value_vendorid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_vendorid, this.vendorid);
            if (null != value_vendorid) {
                this.vendorid(value_vendorid);
            }

            // 字段四十六：videocurpos
            String key_videocurpos = "videocurpos";
            Long value_videocurpos = extractLongValueFromMap(thisClzSimpleName, extraInfoMap, key_videocurpos, this.videocurpos);
            if (null != value_videocurpos) {
                this.videocurpos(value_videocurpos);
            }

            // 字段四十七：videoid
            String key_videoid = "videoid";
            // videoid is the last of the forty-seven record fields merged under the fixed class
            // name.
            String value_videoid = extractStringValueFromMap(thisClzSimpleName, extraInfoMap, key_videoid, this.videoid);
            if (null != value_videoid) {
                this.videoid(value_videoid);
            }

            // 字段四十八：addition
            String key_addition = "addition";
            // Unlike the blocks above, the name passed here comes from
            // this.getClass().getSimpleName(). That is "Builder" unless the builder has been
            // subclassed, not the fixed "LiveDurationLogInfo" string.
            String value_addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraInfoMap, key_addition, this.addition);
            if (null != value_addition) {
                this.addition(value_addition);
            }

            // Returns the same builder, so build or further setters can follow in one chain.
            return this;
        }

        /**
         * Each call creates a fresh record from the builder's current values. The builder can be
         * changed and built again without affecting records already built, except that all of them
         * hold the same extendedMap object.
         */
        @Override
        public LiveDurationLogInfo build() {
            return new LiveDurationLogInfo(this);
        }
    }

    /**
     * Private, so records are created only through Builder.build. Each field is copied by
     * reference. For String and boxed numbers, which are immutable, later builder changes cannot
     * reach this record.
     */
    private LiveDurationLogInfo(Builder builder) {

        apppackage = builder.apppackage; 
        cdnip = builder.cdnip; 
        contenttype = builder.contenttype; 
        deviceversionname = builder.deviceversionname; 
        eventtime = builder.eventtime; 
        eventutc = builder.eventutc; 
        featurecode = builder.featurecode; 
        hproxyversion = builder.hproxyversion; 
        isad = builder.isad; 
        isdelay = builder.isdelay; 
        iserrorstop = builder.iserrorstop; 
        islocal = builder.islocal; 
        ispaidplay = builder.ispaidplay; 
        ispreview = builder.ispreview; 
        isretry = builder.isretry; 
        liveid = builder.liveid; 
        livetitle = builder.livetitle; 
        mediaid = builder.mediaid; 
        mediatitle = builder.mediatitle; 
        mediatype = builder.mediatype; 
        networktype = builder.networktype; 
        playactionuuid = builder.playactionuuid; 
        playduration = builder.playduration; 
        playendtime = builder.playendtime; 
        playeractionseq = builder.playeractionseq; 
        playertype = builder.playertype; 
        playeruuid = builder.playeruuid; 
        playrandomid = builder.playrandomid; 
        playsequenceid = builder.playsequenceid; 
        playstarttime = builder.playstarttime; 
        playtype = builder.playtype; 
        playurl = builder.playurl; 
        plugininfoversion = builder.plugininfoversion; 
        productcode = builder.productcode; 
        reporttime = builder.reporttime; 
        resolution = builder.resolution; 
        scene = builder.scene; 
        secondvender = builder.secondvender; 
        sessionid = builder.sessionid; 
        streamuid = builder.streamuid; 
        sysprovider = builder.sysprovider; 
        sysvenderid = builder.sysvenderid; 
        thirdvideoid = builder.thirdvideoid; 
        time = builder.time; 
        vendorid = builder.vendorid; 
        videocurpos = builder.videocurpos; 
        videoid = builder.videoid; 


        // extendedMap stays the same object the caller passed to the builder. Neither it nor
        // addition is written by this class's convert.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }


    /**
     * These overrides are final, so a subclass cannot change the constants this record type
     * reports through the AbsLogInfo contract.
     */
    @Override
    public final String getVersion() {
        return "5.0" ;
    }

    /**
     * The fixed key string is not returned directly. The LogReporter singleton passes it through
     * getFinalAppKey, so the result depends on that reporter.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3" ;
    }


    /**
     * Returned as a constant string, not computed, so every record of this type carries the same
     * event code.
     */
    @Override
    public final String getEventCode() {
        return "299102";
    }

    /**
     * Also written by convert under the key eventtypeaction, so the getter and the map always
     * agree.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * Returning false makes convert write iscontainspage as "0"; true would write "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getLogStamp() {
        return 22;
    }


    /**
     * Builds on the superclass map and then adds this record's entries. Map.put replaces an
     * existing mapping, so any key the superclass already wrote under a name used here is
     * overwritten. Null fields are skipped entirely, so an unset field produces no key at all
     * rather than an empty or "null" string.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();

        // The action type is turned into text by LogStringUtils.intToStr rather than
        // Integer.toString, unlike the integer fields below.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");


        // currentValue, lValue and iValue are reused scratch holders. Each if statement assigns a
        // field and tests it in one expression, so each field is read once.
        String currentValue = null;

        if (null != (currentValue = this.apppackage)) {
            map.put("apppackage", currentValue);
        }

        if (null != (currentValue = this.cdnip)) {
            map.put("cdnip", currentValue);
        }

        if (null != (currentValue = this.contenttype)) {
            map.put("contenttype", currentValue);
        }

        if (null != (currentValue = this.deviceversionname)) {
            map.put("deviceversionname", currentValue);
        }

        // Long fields become decimal text through toString. For example, eventtime 1500 becomes
        // "1500", and a negative value keeps its minus sign.
        Long lValue = null;
        if (null != (lValue = this.eventtime)) {
            map.put("eventtime", lValue.toString());
        }

        if (null != (lValue = this.eventutc)) {
            map.put("eventutc", lValue.toString());
        }

        if (null != (currentValue = this.featurecode)) {
            map.put("featurecode", currentValue);
        }

        if (null != (currentValue = this.hproxyversion)) {
            map.put("hproxyversion", currentValue);
        }

        // Integer fields are written the same way. For example, isad 1 becomes "1", and the text
        // is not checked against any allowed set.
        Integer iValue = null;
        if (null != (iValue = this.isad)) {
            map.put("isad", iValue.toString());
        }

        if (null != (iValue = this.isdelay)) {
            map.put("isdelay", iValue.toString());
        }

        if (null != (iValue = this.iserrorstop)) {
            map.put("iserrorstop", iValue.toString());
        }

        // String fields are put as they are, including an empty string, because only null is
        // tested.
        if (null != (currentValue = this.islocal)) {
            map.put("islocal", currentValue);
        }

        if (null != (iValue = this.ispaidplay)) {
            map.put("ispaidplay", iValue.toString());
        }

        if (null != (currentValue = this.ispreview)) {
            map.put("ispreview", currentValue);
        }

        if (null != (iValue = this.isretry)) {
            map.put("isretry", iValue.toString());
        }

        if (null != (currentValue = this.liveid)) {
            map.put("liveid", currentValue);
        }

        if (null != (currentValue = this.livetitle)) {
            map.put("livetitle", currentValue);
        }

        if (null != (currentValue = this.mediaid)) {
            map.put("mediaid", currentValue);
        }

        if (null != (currentValue = this.mediatitle)) {
            map.put("mediatitle", currentValue);
        }

        if (null != (iValue = this.mediatype)) {
            map.put("mediatype", iValue.toString());
        }

        if (null != (iValue = this.networktype)) {
            map.put("networktype", iValue.toString());
        }

        if (null != (currentValue = this.playactionuuid)) {
            map.put("playactionuuid", currentValue);
        }

        if (null != (lValue = this.playduration)) {
            map.put("playduration", lValue.toString());
        }

        if (null != (lValue = this.playendtime)) {
            map.put("playendtime", lValue.toString());
        }

        if (null != (currentValue = this.playeractionseq)) {
            map.put("playeractionseq", currentValue);
        }

        if (null != (currentValue = this.playertype)) {
            map.put("playertype", currentValue);
        }

        if (null != (currentValue = this.playeruuid)) {
            map.put("playeruuid", currentValue);
        }

        if (null != (currentValue = this.playrandomid)) {
            map.put("playrandomid", currentValue);
        }

        if (null != (currentValue = this.playsequenceid)) {
            map.put("playsequenceid", currentValue);
        }

        // playstarttime and playendtime are emitted independently, so a record can carry one
        // without the other.
        if (null != (lValue = this.playstarttime)) {
            map.put("playstarttime", lValue.toString());
        }

        if (null != (iValue = this.playtype)) {
            map.put("playtype", iValue.toString());
        }

        if (null != (currentValue = this.playurl)) {
            map.put("playurl", currentValue);
        }

        if (null != (currentValue = this.plugininfoversion)) {
            map.put("plugininfoversion", currentValue);
        }

        if (null != (currentValue = this.productcode)) {
            map.put("productcode", currentValue);
        }

        if (null != (lValue = this.reporttime)) {
            map.put("reporttime", lValue.toString());
        }

        if (null != (currentValue = this.resolution)) {
            map.put("resolution", currentValue);
        }

        if (null != (currentValue = this.scene)) {
            map.put("scene", currentValue);
        }

        if (null != (currentValue = this.secondvender)) {
            map.put("secondvender", currentValue);
        }

        if (null != (currentValue = this.sessionid)) {
            map.put("sessionid", currentValue);
        }

        if (null != (currentValue = this.streamuid)) {
            map.put("streamuid", currentValue);
        }

        if (null != (currentValue = this.sysprovider)) {
            map.put("sysprovider", currentValue);
        }

        if (null != (currentValue = this.sysvenderid)) {
            map.put("sysvenderid", currentValue);
        }

        if (null != (currentValue = this.thirdvideoid)) {
            map.put("thirdvideoid", currentValue);
        }

        // The key for this field is just "time", so any superclass entry with that exact name is
        // replaced here when the field is set.
        if (null != (lValue = this.time)) {
            map.put("time", lValue.toString());
        }

        if (null != (currentValue = this.vendorid)) {
            map.put("vendorid", currentValue);
        }

        if (null != (lValue = this.videocurpos)) {
            map.put("videocurpos", lValue.toString());
        }

        if (null != (currentValue = this.videoid)) {
            map.put("videoid", currentValue);
        }

        // Returns the map obtained from super.convert, now with this record's non-null entries
        // added.
        return map;
    }
}
