/*
 * Holds one playback-quality log event for a switch of video definition and turns it into a flat
 * string map for reporting. Callers fill the nested Builder field by field or in bulk from a map
 * through extraObjMethod, then call build(), which copies every builder value into a new record
 * through the private constructor. convert() starts from the superclass map, adds two fixed
 * metadata entries, then adds each field only when it is non-null, so unset fields never appear as
 * keys. The fixed getters return constants that the superclass and reporter read alongside the
 * per-event fields.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 切换视频清晰度。
 */
public class SwitchDefinitionLogInfo extends AbsLogInfo {

    private String apppackage;   //应用包名

    private String cdnip;   //CDN服务器的IP

    private String deviceversionname;   //设备系统版本名，调系统SDK

    /**
     * Numeric fields use boxed types so that null can mean "never set"; convert() relies on this
     * to leave such keys out of the map instead of reporting a zero.
     */
    private Long eventtime;
    private Long eventutc;

    private String featurecode;

    private String hproxyversion;   //proxy路由版本

    private Integer isad;   //是否为广告视频，0：否 1：是

    private Integer isdelay;   //是否是拖延，0：否 1：是

    private Integer iserrorstop;   //是否发生卡顿引起的卡顿失败

    /**
     * Kept as a String, not an Integer, so convert() emits it exactly as supplied; a caller
     * passing "2" produces islocal=2 with no numeric conversion.
     */
    private String islocal;   //是否是本地播放(本地视频传1，缓存视频传2，网络视频传3)

    private Integer ispaidplay;   //是否Vip视频，0：否 1：是

    private Integer isretry;   //是否是重试，0：否 1：是

    private Integer mediatype;   //媒资类型

    private Integer networktype;   //网络类型

    private String playactionuuid;   //用来标识播放的唯一性，一次播放:一个
    private String playeractionseq;   //用来标识播放的唯一性

    private String playertype;   //播放内核类型

    private String playeruuid;   //两次send中数据是否来自同一个player实例的唯一标识，保证两次send中数据不断档，该值自动生成，player实例销毁时失效

    private String playrandomid;   //a_onrequestbegin的random_id保留字段，作为唯一标示播放过程的ID，如果playActionUUID一次播放的后对应多个videoid，就用playActionUUID区分。 如果一个playActionUUID对应一个videoid， 也用playrandomid区分。 playActionUUID用于app比送，playrandomid由baselib生成，用于plugin比送。

    private Long playresolutionduration;   //当前清晰度播放时长

    private String playsequenceid;   //连续播放顺序

    private Integer playtype;   //播放类型，0：单视频，其他类型值陆续添加

    private String playurl;
    private String plugininfoversion;   //plugin 的版本号

    private String productcode;

    private Long reporttime;

    private String resolution;   //切换前的分辨率

    private String scene;   //场景值

    private String secondvender;   //合作伙伴，内容提供方

    private String sessionid;   //播放的唯一标识(保证双方一致)

    private String streamuid;   //直播间号标识

    private String sysprovider;   //系统提供商，对应安全组第三方，每个安全组都有一个系统提供商

    private String sysvenderid;

    private String thirdvideoid;   //与合作伙伴对接视频的唯一标识

    private Long time;   //实际点播播放时间

    private String vendorid;

    private Long videocurpos;   //播放进度

    private String videoid;   //视频id（vid 或是 纯id）

    /**
     * Private, so the only way to create an instance is Builder.build(); values are copied field
     * by field and the record is not linked to the builder afterwards, except through shared
     * object references.
     */
    private SwitchDefinitionLogInfo(Builder builder) {

        this.apppackage = builder.apppackage;
        this.cdnip = builder.cdnip;
        this.deviceversionname = builder.deviceversionname;
        this.eventtime = builder.eventtime;
        this.eventutc = builder.eventutc;
        this.featurecode = builder.featurecode;
        this.hproxyversion = builder.hproxyversion;
        this.isad = builder.isad;
        this.isdelay = builder.isdelay;
        this.iserrorstop = builder.iserrorstop;
        this.islocal = builder.islocal;
        this.ispaidplay = builder.ispaidplay;
        this.isretry = builder.isretry;
        this.mediatype = builder.mediatype;
        this.networktype = builder.networktype;
        this.playactionuuid = builder.playactionuuid;
        this.playeractionseq = builder.playeractionseq;
        this.playertype = builder.playertype;
        this.playeruuid = builder.playeruuid;
        this.playrandomid = builder.playrandomid;
        this.playresolutionduration = builder.playresolutionduration;
        this.playsequenceid = builder.playsequenceid;
        this.playtype = builder.playtype;
        this.playurl = builder.playurl;
        this.plugininfoversion = builder.plugininfoversion;
        this.productcode = builder.productcode;
        this.reporttime = builder.reporttime;
        this.resolution = builder.resolution;
        this.scene = builder.scene;
        this.secondvender = builder.secondvender;
        this.sessionid = builder.sessionid;
        this.streamuid = builder.streamuid;
        this.sysprovider = builder.sysprovider;
        this.sysvenderid = builder.sysvenderid;
        this.thirdvideoid = builder.thirdvideoid;
        this.time = builder.time;
        this.vendorid = builder.vendorid;
        this.videocurpos = builder.videocurpos;
        this.videoid = builder.videoid;
        // extendedMap and addition are not declared in this class, so they are inherited from
        // AbsLogInfo; the map is assigned as the same reference the builder received, so the
        // record and the caller share that map object.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getAppKey(){
        // The fixed literal is passed to the shared LogReporter instance, and whatever
        // getFinalAppKey returns for it becomes the app key of this record.
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    @Override
    public final int getLogStamp() {
        // A fixed stamp for this event class; being final, no subclass can change it, so every
        // instance reports the same value.
        return 22;
    }

    @Override
    public final String getAppDevVersion(){
        return "0.0.3";
    }

    @Override
    public final String getEventCode(){
        // Event code, app dev version and format version are constants per class, so every
        // SwitchDefinitionLogInfo carries the same values regardless of what the builder was
        // given.
        return "299003";
    }

    @Override
    public final String getVersion(){
        return "5.0";
    }

    @Override
    public final int getEventTypeAction() {
        // This value is what convert() writes under "eventtypeaction", turned into the string "3"
        // by LogStringUtils.intToStr.
        return 3;
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Returning false makes convert() write iscontainspage="0"; changing it to true would
        // switch that entry to "1".
        return false;
    }

    /**
     * 打包Map方式
     */
    @Override
    public final Map<String, String> convert() {

        // The base map from AbsLogInfo is extended in place; because Map.put replaces existing
        // entries, any key also written below overrides a same-named entry the superclass added.
        Map<String, String> map = super.convert();

        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        if (this.apppackage != null) {
            map.put("apppackage", this.apppackage);
        }
        if (this.cdnip != null) {
            map.put("cdnip", this.cdnip);
        }
        if (this.deviceversionname != null) {
            map.put("deviceversionname", this.deviceversionname);
        }
        if (this.eventtime != null) {
            // Boxed numbers are written through toString(), giving plain decimal text; eventtime
            // 1500L becomes "1500", and a negative value keeps its minus sign.
            map.put("eventtime", this.eventtime.toString());
        }
        if (this.eventutc != null) {
            map.put("eventutc", this.eventutc.toString());
        }
        if (this.featurecode != null) {
            map.put("featurecode", this.featurecode);
        }
        if (this.hproxyversion != null) {
            map.put("hproxyversion", this.hproxyversion);
        }
        if (this.isad != null) {
            // Integer flags are not range-checked here, so isad(7) is reported as "7" even though
            // the field comment lists only 0 and 1.
            map.put("isad", this.isad.toString());
        }
        if (this.isdelay != null) {
            map.put("isdelay", this.isdelay.toString());
        }
        if (this.iserrorstop != null) {
            map.put("iserrorstop", this.iserrorstop.toString());
        }
        if (this.islocal != null) {
            map.put("islocal", this.islocal);
        }
        if (this.ispaidplay != null) {
            map.put("ispaidplay", this.ispaidplay.toString());
        }
        if (this.isretry != null) {
            map.put("isretry", this.isretry.toString());
        }
        if (this.mediatype != null) {
            map.put("mediatype", this.mediatype.toString());
        }
        if (this.networktype != null) {
            map.put("networktype", this.networktype.toString());
        }
        if (this.playactionuuid != null) {
            map.put("playactionuuid", this.playactionuuid);
        }
        if (this.playeractionseq != null) {
            map.put("playeractionseq", this.playeractionseq);
        }
        if (this.playertype != null) {
            map.put("playertype", this.playertype);
        }
        if (this.playeruuid != null) {
            map.put("playeruuid", this.playeruuid);
        }
        if (this.playrandomid != null) {
            map.put("playrandomid", this.playrandomid);
        }
        if (this.playresolutionduration != null) {
            map.put("playresolutionduration", this.playresolutionduration.toString());
        }
        if (this.playsequenceid != null) {
            map.put("playsequenceid", this.playsequenceid);
        }
        if (this.playtype != null) {
            map.put("playtype", this.playtype.toString());
        }
        if (this.playurl != null) {
            map.put("playurl", this.playurl);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", this.plugininfoversion);
        }
        if (this.productcode != null) {
            map.put("productcode", this.productcode);
        }
        if (this.reporttime != null) {
            map.put("reporttime", this.reporttime.toString());
        }
        if (this.resolution != null) {
            map.put("resolution", this.resolution);
        }
        if (this.scene != null) {
            map.put("scene", this.scene);
        }
        if (this.secondvender != null) {
            map.put("secondvender", this.secondvender);
        }
        if (this.sessionid != null) {
            map.put("sessionid", this.sessionid);
        }
        if (this.streamuid != null) {
            map.put("streamuid", this.streamuid);
        }
        if (this.sysprovider != null) {
            map.put("sysprovider", this.sysprovider);
        }
        if (this.sysvenderid != null) {
            map.put("sysvenderid", this.sysvenderid);
        }
        if (this.thirdvideoid != null) {
            map.put("thirdvideoid", this.thirdvideoid);
        }
        if (this.time != null) {
            map.put("time", this.time.toString());
        }
        if (this.vendorid != null) {
            map.put("vendorid", this.vendorid);
        }
        if (this.videocurpos != null) {
            map.put("videocurpos", this.videocurpos.toString());
        }
        if (this.videoid != null) {
            map.put("videoid", this.videoid);
        }
        // The returned map is the same instance obtained from super.convert(), now holding the
        // base entries plus every non-null field of this record.
        return map;
    }

    /**
     * Collects values before build(); every field starts as null and stays null unless a setter or
     * extraObjMethod assigns it, which is how an unset field ends up missing from convert().
     */
    public static class Builder implements IBuilder<SwitchDefinitionLogInfo> {

        /**
         * Field order here differs from the record class; nothing depends on it, since the
         * constructor copies each field by name.
         */
        private Long eventtime;

        private Long eventutc;

        private Long reporttime;

        private Long playresolutionduration;

        private String resolution;   //切换前的分辨率

        private String apppackage;   //应用包名

        private String productcode;

        private String cdnip;   //CDN服务器的IP

        private String deviceversionname;   //设备系统版本名，调系统SDK

        private Long videocurpos;   //播放进度

        private String featurecode;

        private String hproxyversion;   //proxy路由版本

        private Integer isad;   //是否为广告视频，0：否 1：是

        private Integer isdelay;   //是否是拖延，0：否 1：是

        private Integer iserrorstop;   //是否发生卡顿引起的卡顿失败

        private String islocal;   //是否是本地播放(本地视频传1，缓存视频传2，网络视频传3)

        private Integer ispaidplay;   //是否Vip视频，0：否 1：是

        private Integer isretry;   //是否是重试，0：否 1：是

        private Integer mediatype;   //媒资类型

        private Integer networktype;   //网络类型

        private String playactionuuid;   //用来标识播放的唯一性，一次播放:一个
        private String playeractionseq;   //用来标识播放的唯一性

        private String playertype;   //播放内核类型

        private String playeruuid;   //两次send中数据是否来自同一个player实例的唯一标识，保证两次send中数据不断档，该值自动生成，player实例销毁时失效

        private String playrandomid;   //a_onrequestbegin的random_id保留字段，作为唯一标示播放过程的ID，如果playActionUUID一次播放的后对应多个videoid，就用playActionUUID区分。 如果一个playActionUUID对应一个videoid， 也用playrandomid区分。 playActionUUID用于app比送，playrandomid由baselib生成，用于plugin比送。

        private String playsequenceid;   //连续播放顺序

        private Integer playtype;   //播放类型，0：单视频，其他类型值陆续添加

        private String playurl;
        private String plugininfoversion;   //plugin 的版本号

        private String scene;   //场景值

        private String secondvender;   //合作伙伴，内容提供方

        private String sessionid;   //播放的唯一标识(保证双方一致)

        private String streamuid;   //直播间号标识

        private String sysprovider;   //系统提供商，对应安全组第三方，每个安全组都有一个系统提供商

        private String sysvenderid;

        private String thirdvideoid;   //与合作伙伴对接视频的唯一标识

        private Long time;   //实际点播播放时间

        private String vendorid;

        private String videoid;   //视频id（vid 或是 纯id）

        /**
         * These two are not reported by convert() in this class; build() hands them to the
         * inherited fields of the same names on the record.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

        /**
         *应用包名
         */
        public Builder apppackage(String apppackage) {
            // String setters store whatever they receive, null included, so passing null clears a
            // value set earlier and removes the key from the converted map.
            this.apppackage = apppackage;
            return this;
        }

        /**
         *CDN服务器的IP
         */
        public Builder cdnip(String cdnip) {
            this.cdnip = cdnip;
            return this;
        }

        /**
         *设备系统版本名，调系统SDK
         */
        public Builder deviceversionname(String deviceversionname) {
            this.deviceversionname = deviceversionname;
            return this;
        }

        /**
         * Numeric setters take primitives and autobox them, so once a numeric field is set through
         * a setter it can never be reset to null; the only way back to "unset" is a fresh Builder.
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

        /**
         *proxy路由版本
         */
        public Builder hproxyversion(String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return this;
        }

        /**
         *是否为广告视频，0：否 1：是
         */
        public Builder isad(int isad) {
            // The int is autoboxed to Integer; any int is accepted, since the 0/1 meaning in the
            // comment is not checked.
            this.isad = isad;
            return this;
        }

        /**
         *是否是拖延，0：否 1：是
         */
        public Builder isdelay(int isdelay) {
            this.isdelay = isdelay;
            return this;
        }

        /**
         *是否发生卡顿引起的卡顿失败
         */
        public Builder iserrorstop(int iserrorstop) {
            this.iserrorstop = iserrorstop;
            return this;
        }

        /**
         *是否是本地播放(本地视频传1，缓存视频传2，网络视频传3)
         */
        public Builder islocal(String islocal) {
            // Unlike the other flags, this one is a String, so values such as "1", "2" or "3" are
            // stored and reported verbatim.
            this.islocal = islocal;
            return this;
        }

        /**
         *是否Vip视频，0：否 1：是
         */
        public Builder ispaidplay(int ispaidplay) {
            this.ispaidplay = ispaidplay;
            return this;
        }

        /**
         *是否是重试，0：否 1：是
         */
        public Builder isretry(int isretry) {
            this.isretry = isretry;
            return this;
        }

        /**
         *媒资类型
         */
        public Builder mediatype(int mediatype) {
            this.mediatype = mediatype;
            return this;
        }

        /**
         *网络类型
         */
        public Builder networktype(int networktype) {
            this.networktype = networktype;
            return this;
        }

        /**
         *用来标识播放的唯一性，一次播放:一个
         */
        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        /**
         *用来标识播放的唯一性
         */
        public Builder playeractionseq(String playeractionseq) {
            this.playeractionseq = playeractionseq;
            return this;
        }

        /**
         *播放内核类型
         */
        public Builder playertype(String playertype) {
            this.playertype = playertype;
            return this;
        }

        /**
         *两次send中数据是否来自同一个player实例的唯一标识，保证两次send中数据不断档，该值自动生成，player实例销毁时失效
         */
        public Builder playeruuid(String playeruuid) {
            this.playeruuid = playeruuid;
            return this;
        }

        /**
         *a_onrequestbegin的random_id保留字段，作为唯一标示播放过程的ID，如果playActionUUID一次播放的后对应多个videoid，就用playActionUUID区分。 如果一个playActionUUID对应一个videoid， 也用playrandomid区分。 playActionUUID用于app比送，playrandomid由baselib生成，用于plugin比送。
         */
        public Builder playrandomid(String playrandomid) {
            this.playrandomid = playrandomid;
            return this;
        }

        /**
         *当前清晰度播放时长
         */
        public Builder playresolutionduration(long playresolutionduration) {
            // Stored as a Long, so a duration beyond the int range is kept as given rather than
            // truncated.
            this.playresolutionduration = playresolutionduration;
            return this;
        }

        /**
         *连续播放顺序
         */
        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }

        /**
         *播放类型，0：单视频，其他类型值陆续添加
         */
        public Builder playtype(int playtype) {
            this.playtype = playtype;
            return this;
        }

        public Builder playurl(String playurl) {
            this.playurl = playurl;
            return this;
        }

        /**
         *plugin 的版本号
         */
        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder reporttime(long reporttime) {
            this.reporttime = reporttime;
            return this;
        }

        /**
         *切换前的分辨率
         */
        public Builder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        /**
         *场景值
         */
        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        /**
         *合作伙伴，内容提供方
         */
        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        /**
         *播放的唯一标识(保证双方一致)
         */
        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        /**
         *直播间号标识
         */
        public Builder streamuid(String streamuid) {
            this.streamuid = streamuid;
            return this;
        }

        /**
         *系统提供商，对应安全组第三方，每个安全组都有一个系统提供商
         */
        public Builder sysprovider(String sysprovider) {
            this.sysprovider = sysprovider;
            return this;
        }

        public Builder sysvenderid(String sysvenderid) {
            this.sysvenderid = sysvenderid;
            return this;
        }

        /**
         *与合作伙伴对接视频的唯一标识
         */
        public Builder thirdvideoid(String thirdvideoid) {
            this.thirdvideoid = thirdvideoid;
            return this;
        }

        /**
         *实际点播播放时间
         */
        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        /**
         *播放进度
         */
        public Builder videocurpos(long videocurpos) {
            this.videocurpos = videocurpos;
            return this;
        }

        /**
         *视频id（vid 或是 纯id）
         */
        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * Stores the reference only; later changes the caller makes to the same map are seen by
         * any record already built from this builder.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Bulk setter: accepts a Map, or an IConverter whose convert() result is a Map, and for
         * each known key asks the extract helper for a value, applying it through the matching
         * setter only when the result is non-null. Any other input, including null, leaves the
         * builder unchanged and returns it for chaining.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            // A raw Map is used because the source may come from any converter, so key and value
            // types are not known at compile time.
            Map extraMap = null;
            if (extraObj instanceof IConverter) {
                // extraObj is replaced by the converter's output; if that output is not a Map,
                // extraMap stays null and the early return below leaves every field untouched.
                extraObj = ((IConverter) extraObj).convert();
                if (extraObj instanceof Map) {
                    extraMap = (Map) extraObj;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map) extraObj;
            }

            // Reached with a null extraMap for any input that was neither a Map nor an IConverter
            // yielding one, such as a String.
            if (extraMap == null){
                return this;
            }

            // This name is passed to every extract call below except the one for addition,
            // together with the key and the field's current value.
            String tableName = "SwitchDefinitionLogInfo";
            // The current field value is passed alongside the key; only a non-null result
            // overwrites the field, so a null result keeps whatever was already set.
            String v = extractStringValueFromMap(tableName, extraMap,"apppackage", apppackage);
            if (v != null){
                this.apppackage(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"cdnip", cdnip);
            if (v != null){
                this.cdnip(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"deviceversionname", deviceversionname);
            if (v != null){
                this.deviceversionname(v);
            }

            // v1 is checked for null before the call, so the automatic unboxing into
            // eventtime(long) cannot throw; the same guard protects every Long and Integer step
            // below.
            Long v1 = extractLongValueFromMap(tableName, extraMap,"eventtime", eventtime);
            if (v1 != null){
                this.eventtime(v1);
            }

            v1 = extractLongValueFromMap(tableName, extraMap,"eventutc", eventutc);
            if (v1 != null){
                this.eventutc(v1);
            }

            v = extractStringValueFromMap(tableName, extraMap,"featurecode", featurecode);
            if (v != null){
                this.featurecode(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"hproxyversion", hproxyversion);
            if (v != null){
                this.hproxyversion(v);
            }

            // Integer results go through the int setters in the same way; a non-null Integer from
            // the helper is unboxed and stored again as an Integer.
            Integer v2 = extractIntValueFromMap(tableName, extraMap,"isad", isad);
            if (v2 != null){
                this.isad(v2);
            }

            v2 = extractIntValueFromMap(tableName, extraMap,"isdelay", isdelay);
            if (v2 != null){
                this.isdelay(v2);
            }

            v2 = extractIntValueFromMap(tableName, extraMap,"iserrorstop", iserrorstop);
            if (v2 != null){
                this.iserrorstop(v2);
            }

            // islocal is read with the String helper, matching its String field type, unlike the
            // Integer helper used for the other flags.
            v = extractStringValueFromMap(tableName, extraMap,"islocal", islocal);
            if (v != null){
                this.islocal(v);
            }

            v2 = extractIntValueFromMap(tableName, extraMap,"ispaidplay", ispaidplay);
            if (v2 != null){
                this.ispaidplay(v2);
            }

            v2 = extractIntValueFromMap(tableName, extraMap,"isretry", isretry);
            if (v2 != null){
                this.isretry(v2);
            }

            v2 = extractIntValueFromMap(tableName, extraMap,"mediatype", mediatype);
            if (v2 != null){
                this.mediatype(v2);
            }

            v2 = extractIntValueFromMap(tableName, extraMap,"networktype", networktype);
            if (v2 != null){
                this.networktype(v2);
            }

            v = extractStringValueFromMap(tableName, extraMap,"playactionuuid", playactionuuid);
            if (v != null){
                this.playactionuuid(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"playeractionseq", playeractionseq);
            if (v != null){
                this.playeractionseq(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"playertype", playertype);
            if (v != null){
                this.playertype(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"playeruuid", playeruuid);
            if (v != null){
                this.playeruuid(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"playrandomid", playrandomid);
            if (v != null){
                this.playrandomid(v);
            }

            // Long helpers are used for every field declared as Long, so the helper chosen for
            // each key must match the field's type for the setter call to compile.
            v1 = extractLongValueFromMap(tableName, extraMap,"playresolutionduration", playresolutionduration);
            if (v1 != null){
                this.playresolutionduration(v1);
            }

            v = extractStringValueFromMap(tableName, extraMap,"playsequenceid", playsequenceid);
            if (v != null){
                this.playsequenceid(v);
            }

            v2 = extractIntValueFromMap(tableName, extraMap,"playtype", playtype);
            if (v2 != null){
                this.playtype(v2);
            }

            v = extractStringValueFromMap(tableName, extraMap,"playurl", playurl);
            if (v != null){
                this.playurl(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"plugininfoversion", plugininfoversion);
            if (v != null){
                this.plugininfoversion(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"productcode", productcode);
            if (v != null){
                this.productcode(v);
            }

            v1 = extractLongValueFromMap(tableName, extraMap,"reporttime", reporttime);
            if (v1 != null){
                this.reporttime(v1);
            }

            v = extractStringValueFromMap(tableName, extraMap,"resolution", resolution);
            if (v != null){
                this.resolution(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"scene", scene);
            if (v != null){
                this.scene(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"secondvender", secondvender);
            if (v != null){
                this.secondvender(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"sessionid", sessionid);
            if (v != null){
                this.sessionid(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"streamuid", streamuid);
            if (v != null){
                this.streamuid(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"sysprovider", sysprovider);
            if (v != null){
                this.sysprovider(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"sysvenderid", sysvenderid);
            if (v != null){
                this.sysvenderid(v);
            }

            v = extractStringValueFromMap(tableName, extraMap,"thirdvideoid", thirdvideoid);
            if (v != null){
                this.thirdvideoid(v);
            }

            // Each lookup is independent, so the order of steps does not change the result; a key
            // missing from extraMap affects only its own field.
            v1 = extractLongValueFromMap(tableName, extraMap,"time", time);
            if (v1 != null){
                this.time(v1);
            }

            v = extractStringValueFromMap(tableName, extraMap,"vendorid", vendorid);
            if (v != null){
                this.vendorid(v);
            }

            v1 = extractLongValueFromMap(tableName, extraMap,"videocurpos", videocurpos);
            if (v1 != null){
                this.videocurpos(v1);
            }

            v = extractStringValueFromMap(tableName, extraMap,"videoid", videoid);
            if (v != null){
                this.videoid(v);
            }

            // The first argument here is the runtime simple name of the builder's class, which is
            // "Builder" for this class itself, not tableName; the non-null rule is the same as for
            // the other fields.
            v = extractStringValueFromMap(getClass().getSimpleName(), extraMap,"addition", addition);
            if (v != null){
                this.addition(v);
            }

            // Returning the same builder lets extraObjMethod be chained with the individual
            // setters, and a setter called after it overrides the value it applied.
            return this;
        }

        /**
         * Each call creates a new record from the current builder values, so one builder can
         * produce several records; records built from it share the same extendedMap reference.
         */
        public SwitchDefinitionLogInfo build() {
            return new SwitchDefinitionLogInfo(this);
        }
    }
}
