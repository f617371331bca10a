/*
 * Describes one analytics report event as a record of fixed metadata plus 38 optional fields, all
 * boxed so null means "not set". Callers fill a Builder through chained setters, through
 * extraObjMethod with a Map or an IConverter, or both, then call build() to copy every field and
 * the inherited extendedMap and addition into a new instance. convert() starts from the map
 * produced by AbsLogInfo, adds two keys derived from the fixed metadata, and then adds one string
 * entry for each field that is non-null. The fixed metadata getters are final and return
 * constants, so every instance reports the same version, event code, action type and stamp.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 用户启动内置轮播电影结束事件
 */
public class CarouselLaunchEndLogInfo extends AbsLogInfo {

    //----------------logInfo实现类信息------------------

    @Override
    public final String getVersion() {
        // A constant version string, returned unchanged for every instance; the method is final,
        // so a subclass cannot report a different one.
        return "2.11";
    }

    /**
     * The app key is not returned directly: the literal is handed to the LogReporter singleton's
     * getFinalAppKey, and whatever that returns is used, so the result depends on the reporter's
     * state at call time.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * A fixed event code shared by every instance of this class; it is a literal here and is never
     * read from the Builder or from extraObjMethod input.
     */
    @Override
    public final String getEventCode() {
        return "275002";
    }

    /**
     * This value also reaches the output: convert() writes it under "eventtypeaction" as a string
     * produced by LogStringUtils.intToStr.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final int getLogStamp() {
        return 9;
    }

    /**
     * Because this returns true, convert() always puts "iscontainspage" = "1"; the "0" branch
     * there is reached only if this method returns false.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    

    //----------------公共基础参数-----------------------

    private String apiversion;

    /**
     * 用户点击内置轮播电影结束节目时所属的频道排序号
     */
    private Long categoryid;

    /**
     * 用户点击内置轮播电影结束节目时所在的频道营销用ID
     */
    private Long channelid;

    /**
     * 用户点击内置轮播电影结束节目时所在的频道类型
     */
    private Integer channeltype;

    /**
     * 内置轮播位置结束
     */
    private String component;

    /**
     * 当前页面ID
     */
    private String curpageid;

    /**
     * 当前页面类型
     */
    private String curpagetype;

    /**
     * 鉴权平台订户标识
     */
    private String customerid;

    /**
     * 持续时长
     */
    private Long duration;

    /**
     * 触发时间
     */
    private Long eventtime;

    /**
     * 内置轮播电影结束过程中用户是否有跳转其它页面
     */
    private Integer isall;

    /**
     * 用户是否订购了产品
     */
    private String isbuy;

    /**
     * 页面元素正确性
     */
    private String ispositive;

    /**
     * 是否单集点播
     */
    private String issingle;

    /**
     * 是否已购点播的视频
     */
    private String isvideofee;

    /**
     * 授权licenceId
     */
    private String license;

    /**
     * 产品付费类型
     */
    private Integer mediapaytype;

    /**
     * 媒体播放类型
     */
    private Integer mediaplaytype;

    /**
     * 媒体标题
     */
    private String mediatitle;

    /**
     * 模式
     */
    private Integer mode;

    /**
     * 包名集合
     */
    private String packagename;

    /**
     * 播放动作UUID
     */
    private String playactionuuid;

    /**
     * 插件信息版本号
     */
    private String plugininfoversion;

    /**
     * 产品ID
     */
    private Integer productid;

    /**
     * 媒体资源提供商ID
     */
    private String provider;

    /**
     * 二级厂商（字符串）
     */
    private String secondvender;

    /**
     * 播放动作次ID
     */
    private String sessionid;

    /**
     * 源应用发布版本号
     */
    private String srcappversioncode;

    /**
     * 源应用发布版本名称
     */
    private String srcappversionname;

    /**
     * 跳转源频道id，内置轮播电影结束源所在的频道id
     */
    private Long srcchannelid;

    /**
     * 跳转源栏目id，内置轮播电影结束源所属的栏目id
     */
    private Integer srccolumnid;

    /**
     * 跳转源播放事件编码，内置轮播电影结束源对应的播放事件编码
     */
    private String srceventcode;

    /**
     * 跳转来源组用ID
     */
    private Long srcgroupid;

    /**
     * 源位置id，当前页面的位置ID
     */
    private Integer srcrowid;

    /**
     * 跳转来源栏目ID，内置轮播电影结束源所属的栏目/组件ID
     */
    private String srctabid;

    /**
     * 用户订户标识
     */
    private String subscriberid;

    /**
     * Serialized by convert() under the key "subtype" as its decimal string when set; like the
     * other boxed fields, it stays null unless the Builder supplied a value.
     */
    private Integer subtype;

    /**
     * 盒子厂商
     */
    private String vendorid;


    /**
     * Builds the flat string map for this event, with every value as a String. Numeric fields go
     * through String.valueOf, so a duration of 1500L becomes "1500" and a channeltype of 0 becomes
     * "0". Fields left null are omitted entirely rather than written as "null".
     */
    @Override
    public final Map<String, String> convert() {
        // The subclass entries are put after the base map is obtained, so any key below that also
        // exists in the base map replaces the base value.
        Map<String, String> logMap = super.convert();
        logMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        logMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is written only when non-null. Setting a field to an empty string still
        // produces an entry, while never setting it leaves the key absent.
        if (apiversion != null) {
            logMap.put("apiversion", apiversion);
        }
        if (categoryid != null) {
            // Long values are rendered in decimal with no padding or grouping, e.g. 12L becomes
            // "12".
            logMap.put("categoryid", String.valueOf(categoryid));
        }
        if (channelid != null) {
            logMap.put("channelid", String.valueOf(channelid));
        }
        if (channeltype != null) {
            logMap.put("channeltype", String.valueOf(channeltype));
        }
        if (component != null) {
            logMap.put("component", component);
        }
        if (curpageid != null) {
            logMap.put("curpageid", curpageid);
        }
        if (curpagetype != null) {
            logMap.put("curpagetype", curpagetype);
        }
        if (customerid != null) {
            logMap.put("customerid", customerid);
        }
        if (duration != null) {
            // duration and eventtime are written as raw numbers; no unit conversion or range check
            // happens here, so negative or zero values pass through as given.
            logMap.put("duration", String.valueOf(duration));
        }
        if (eventtime != null) {
            logMap.put("eventtime", String.valueOf(eventtime));
        }
        if (isall != null) {
            logMap.put("isall", String.valueOf(isall));
        }
        if (isbuy != null) {
            logMap.put("isbuy", isbuy);
        }
        if (ispositive != null) {
            logMap.put("ispositive", ispositive);
        }
        if (issingle != null) {
            logMap.put("issingle", issingle);
        }
        if (isvideofee != null) {
            logMap.put("isvideofee", isvideofee);
        }
        if (license != null) {
            logMap.put("license", license);
        }
        if (mediapaytype != null) {
            logMap.put("mediapaytype", String.valueOf(mediapaytype));
        }
        if (mediaplaytype != null) {
            logMap.put("mediaplaytype", String.valueOf(mediaplaytype));
        }
        if (mediatitle != null) {
            logMap.put("mediatitle", mediatitle);
        }
        if (mode != null) {
            logMap.put("mode", String.valueOf(mode));
        }
        if (packagename != null) {
            logMap.put("packagename", packagename);
        }
        if (playactionuuid != null) {
            logMap.put("playactionuuid", playactionuuid);
        }
        if (plugininfoversion != null) {
            logMap.put("plugininfoversion", plugininfoversion);
        }
        if (productid != null) {
            // productid is an Integer, so convert writes whatever int the Builder held, including
            // 0 or negative values.
            logMap.put("productid", String.valueOf(productid));
        }
        if (provider != null) {
            logMap.put("provider", provider);
        }
        if (secondvender != null) {
            logMap.put("secondvender", secondvender);
        }
        if (sessionid != null) {
            logMap.put("sessionid", sessionid);
        }
        if (srcappversioncode != null) {
            logMap.put("srcappversioncode", srcappversioncode);
        }
        if (srcappversionname != null) {
            logMap.put("srcappversionname", srcappversionname);
        }
        if (srcchannelid != null) {
            logMap.put("srcchannelid", String.valueOf(srcchannelid));
        }
        if (srccolumnid != null) {
            logMap.put("srccolumnid", String.valueOf(srccolumnid));
        }
        if (srceventcode != null) {
            logMap.put("srceventcode", srceventcode);
        }
        if (srcgroupid != null) {
            logMap.put("srcgroupid", String.valueOf(srcgroupid));
        }
        if (srcrowid != null) {
            logMap.put("srcrowid", String.valueOf(srcrowid));
        }
        if (srctabid != null) {
            logMap.put("srctabid", srctabid);
        }
        if (subscriberid != null) {
            logMap.put("subscriberid", subscriberid);
        }
        if (subtype != null) {
            // Integer fields such as subtype use String.valueOf as well, so a stored -1 is emitted
            // as "-1".
            logMap.put("subtype", String.valueOf(subtype));
        }
        if (vendorid != null) {
            logMap.put("vendorid", vendorid);
        }

        // The returned map is the same object super.convert() produced, now extended, not a fresh
        // copy.
        return logMap;
    }

    /**
     * Private, so an instance can only be created through Builder.build(). Each field is a plain
     * reference copy from the builder at this moment; later builder changes do not affect this
     * instance, except through objects both hold.
     */
    private CarouselLaunchEndLogInfo(Builder builder) {

        apiversion = builder.apiversion;

        categoryid = builder.categoryid;

        channelid = builder.channelid;

        channeltype = builder.channeltype;

        component = builder.component;

        curpageid = builder.curpageid;

        curpagetype = builder.curpagetype;

        customerid = builder.customerid;

        duration = builder.duration;

        eventtime = builder.eventtime;

        isall = builder.isall;

        isbuy = builder.isbuy;

        ispositive = builder.ispositive;

        issingle = builder.issingle;

        isvideofee = builder.isvideofee;

        license = builder.license;

        mediapaytype = builder.mediapaytype;

        mediaplaytype = builder.mediaplaytype;

        mediatitle = builder.mediatitle;

        mode = builder.mode;

        packagename = builder.packagename;

        playactionuuid = builder.playactionuuid;

        plugininfoversion = builder.plugininfoversion;

        productid = builder.productid;

        provider = builder.provider;

        secondvender = builder.secondvender;

        sessionid = builder.sessionid;

        srcappversioncode = builder.srcappversioncode;

        srcappversionname = builder.srcappversionname;

        srcchannelid = builder.srcchannelid;

        srccolumnid = builder.srccolumnid;

        srceventcode = builder.srceventcode;

        srcgroupid = builder.srcgroupid;

        srcrowid = builder.srcrowid;

        srctabid = builder.srctabid;

        subscriberid = builder.subscriberid;

        subtype = builder.subtype;

        vendorid = builder.vendorid;

        // extendedMap is assigned by reference, so the built instance and the builder share one
        // map object, and any later mutation of that map through either side is visible to both.
        extendedMap = builder.extendedMap;

        // addition is stored as-is; unlike the fields above, it is set on the inherited AbsLogInfo
        // state rather than on a field declared in this class.
        addition = builder.addition;

    }

    /**
     * Mutable builder holding one boxed slot per report field, plus extendedMap and addition. All
     * slots start null, and only setters or extraObjMethod fill them. Setters return this, so
     * calls can be chained and repeated; the last value written to a slot wins. The builder keeps
     * its state after build(), so it can produce several instances.
     */
    public static class Builder implements IBuilder<CarouselLaunchEndLogInfo> {

        private String apiversion;
        
        private Long categoryid;
        
        private Long channelid;
        
        private Integer channeltype;
        
        private String component;
        
        private String curpageid;
        
        private String curpagetype;
        
        private String customerid;
        
        private Long duration;
        
        private Long eventtime;
        
        private Integer isall;
        
        private String isbuy;
        
        private String ispositive;
        
        private String issingle;
        
        private String isvideofee;
        
        private String license;
        
        private Integer mediapaytype;
        
        private Integer mediaplaytype;
        
        private String mediatitle;
        
        private Integer mode;
        
        private String packagename;
        
        private String playactionuuid;
        
        private String plugininfoversion;
        
        private Integer productid;
        
        private String provider;
        
        private String secondvender;
        
        private String sessionid;
        
        private String srcappversioncode;
        
        private String srcappversionname;
        
        private Long srcchannelid;
        
        private Integer srccolumnid;
        
        private String srceventcode;
        
        private Long srcgroupid;
        
        private Integer srcrowid;
        
        private String srctabid;
        
        private String subscriberid;
        
        private Integer subtype;
        
        private String vendorid;
        
        private Map<String, String> extendedMap;

        private String addition;

        /**
         * Leaves every slot null, so a Builder built straight away yields an event whose convert()
         * output holds only the base map plus the two fixed keys.
         */
        public Builder() {}

        public Builder apiversion(String apiversion){
            this.apiversion = apiversion;
            return this;
        }

        /**
         * Takes a primitive, which is boxed on assignment, so once a numeric slot is set it cannot
         * be cleared back to null through the setter; passing 0 still counts as set and appears as
         * "0".
         */
        public Builder categoryid(long categoryid){
            this.categoryid = categoryid;
            return this;
        }

        public Builder channelid(long channelid){
            this.channelid = channelid;
            return this;
        }

        /**
         * Passing a null Integer here through auto-unboxing would throw NullPointerException
         * before the assignment, which is why extraObjMethod checks for null first.
         */
        public Builder channeltype(int channeltype){
            this.channeltype = channeltype;
            return this;
        }

        public Builder component(String component){
            this.component = component;
            return this;
        }

        public Builder curpageid(String curpageid){
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype){
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder customerid(String customerid){
            this.customerid = customerid;
            return this;
        }

        /**
         * No validation of the long value; any long, including negative, is stored and later
         * emitted verbatim.
         */
        public Builder duration(long duration){
            this.duration = duration;
            return this;
        }

        public Builder eventtime(long eventtime){
            this.eventtime = eventtime;
            return this;
        }

        public Builder isall(int isall){
            this.isall = isall;
            return this;
        }

        public Builder isbuy(String isbuy){
            this.isbuy = isbuy;
            return this;
        }

        public Builder ispositive(String ispositive){
            this.ispositive = ispositive;
            return this;
        }

        public Builder issingle(String issingle){
            this.issingle = issingle;
            return this;
        }

        public Builder isvideofee(String isvideofee){
            this.isvideofee = isvideofee;
            return this;
        }

        public Builder license(String license){
            this.license = license;
            return this;
        }

        public Builder mediapaytype(int mediapaytype){
            this.mediapaytype = mediapaytype;
            return this;
        }

        public Builder mediaplaytype(int mediaplaytype){
            this.mediaplaytype = mediaplaytype;
            return this;
        }

        public Builder mediatitle(String mediatitle){
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder mode(int mode){
            this.mode = mode;
            return this;
        }

        public Builder packagename(String packagename){
            this.packagename = packagename;
            return this;
        }

        public Builder playactionuuid(String playactionuuid){
            this.playactionuuid = playactionuuid;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion){
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        /**
         * productid is int-typed here, so a value wider than int must be narrowed by the caller
         * before it can be set.
         */
        public Builder productid(int productid){
            this.productid = productid;
            return this;
        }

        public Builder provider(String provider){
            this.provider = provider;
            return this;
        }

        public Builder secondvender(String secondvender){
            this.secondvender = secondvender;
            return this;
        }

        public Builder sessionid(String sessionid){
            this.sessionid = sessionid;
            return this;
        }

        public Builder srcappversioncode(String srcappversioncode){
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        public Builder srcappversionname(String srcappversionname){
            this.srcappversionname = srcappversionname;
            return this;
        }

        public Builder srcchannelid(long srcchannelid){
            this.srcchannelid = srcchannelid;
            return this;
        }

        public Builder srccolumnid(int srccolumnid){
            this.srccolumnid = srccolumnid;
            return this;
        }

        public Builder srceventcode(String srceventcode){
            this.srceventcode = srceventcode;
            return this;
        }

        public Builder srcgroupid(long srcgroupid){
            this.srcgroupid = srcgroupid;
            return this;
        }

        public Builder srcrowid(int srcrowid){
            this.srcrowid = srcrowid;
            return this;
        }

        public Builder srctabid(String srctabid){
            this.srctabid = srctabid;
            return this;
        }

        public Builder subscriberid(String subscriberid){
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder subtype(int subtype){
            this.subtype = subtype;
            return this;
        }

        public Builder vendorid(String vendorid){
            this.vendorid = vendorid;
            return this;
        }

        /**
         * Stores the caller's map reference without copying; build() passes the same reference to
         * the instance, and extraObjMethod never reads or writes this slot.
         */
        public Builder extendedMap(Map<String, String> extendedMap){
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * A plain string slot copied to the instance's inherited addition field by the
         * constructor; extraObjMethod may also set it from the "addition" key.
         */
        public Builder addition(String addition){
            this.addition = addition;
            return this;
        }

        /**
         * Fills slots from a loosely typed source. A null argument, an IConverter whose convert()
         * result is not a Map, and any object that is neither an IConverter nor a Map all leave
         * the builder unchanged. When a map is found, each of the 38 field keys plus "addition" is
         * looked up in turn and written back through the normal setter.
         */
        public Builder extraObjMethod(Object obj){
            if (obj == null){
                return this;
            }
            Map map = null;
            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read through its convert() result, not as a Map itself.
            if (obj instanceof IConverter){
                Object convertObj = ((IConverter) obj).convert();
                if (convertObj instanceof Map){
                    map = (Map) convertObj;
                }
            } else if (obj instanceof Map){
                map = (Map) obj;
            }
            // Reached with null when the converter returned a non-Map, or when obj matched neither
            // type; the early return avoids passing null to the extract helpers.
            if (map == null){
                return this;
            }

            // Each extract helper receives a label, the map, the key and the slot's current value.
            // Only a non-null result is written back, so a missing or unusable entry leaves
            // whatever an earlier setter stored.
            String val0 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "apiversion", this.apiversion);
            if (val0 != null){
                apiversion(val0);
            }

            // The null check matters more for numeric slots: categoryid takes a primitive long, so
            // unboxing a null Long result would throw NullPointerException.
            Long val1 = extractLongValueFromMap("CarouselLaunchEndLogInfo", map, "categoryid", this.categoryid);
            if (val1 != null){
                categoryid(val1);
            }

            Long val2 = extractLongValueFromMap("CarouselLaunchEndLogInfo", map, "channelid", this.channelid);
            if (val2 != null){
                channelid(val2);
            }

            // Integer results go to int setters the same way; the null guard is what keeps the
            // unboxing in channeltype safe.
            Integer val3 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "channeltype", this.channeltype);
            if (val3 != null){
                channeltype(val3);
            }

            String val4 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "component", this.component);
            if (val4 != null){
                component(val4);
            }

            String val5 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "curpageid", this.curpageid);
            if (val5 != null){
                curpageid(val5);
            }

            String val6 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "curpagetype", this.curpagetype);
            if (val6 != null){
                curpagetype(val6);
            }

            String val7 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "customerid", this.customerid);
            if (val7 != null){
                customerid(val7);
            }

            // duration and eventtime are read as Long; for an entry like "duration" -> 1500, a
            // non-null 1500L result is stored via duration(long).
            Long val8 = extractLongValueFromMap("CarouselLaunchEndLogInfo", map, "duration", this.duration);
            if (val8 != null){
                duration(val8);
            }

            Long val9 = extractLongValueFromMap("CarouselLaunchEndLogInfo", map, "eventtime", this.eventtime);
            if (val9 != null){
                eventtime(val9);
            }

            Integer val10 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "isall", this.isall);
            if (val10 != null){
                isall(val10);
            }

            String val11 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "isbuy", this.isbuy);
            if (val11 != null){
                isbuy(val11);
            }

            String val12 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "ispositive", this.ispositive);
            if (val12 != null){
                ispositive(val12);
            }

            String val13 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "issingle", this.issingle);
            if (val13 != null){
                issingle(val13);
            }

            String val14 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "isvideofee", this.isvideofee);
            if (val14 != null){
                isvideofee(val14);
            }

            String val15 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "license", this.license);
            if (val15 != null){
                license(val15);
            }

            Integer val16 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "mediapaytype", this.mediapaytype);
            if (val16 != null){
                mediapaytype(val16);
            }

            Integer val17 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "mediaplaytype", this.mediaplaytype);
            if (val17 != null){
                mediaplaytype(val17);
            }

            String val18 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "mediatitle", this.mediatitle);
            if (val18 != null){
                mediatitle(val18);
            }

            Integer val19 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "mode", this.mode);
            if (val19 != null){
                mode(val19);
            }

            String val20 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "packagename", this.packagename);
            if (val20 != null){
                packagename(val20);
            }

            String val21 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "playactionuuid", this.playactionuuid);
            if (val21 != null){
                playactionuuid(val21);
            }

            String val22 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "plugininfoversion", this.plugininfoversion);
            if (val22 != null){
                plugininfoversion(val22);
            }

            // productid is read with the int helper, matching its int setter and Integer field,
            // while the id-like slots above with Long types use the long helper.
            Integer val23 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "productid", this.productid);
            if (val23 != null){
                productid(val23);
            }

            String val24 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "provider", this.provider);
            if (val24 != null){
                provider(val24);
            }

            String val25 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "secondvender", this.secondvender);
            if (val25 != null){
                secondvender(val25);
            }

            String val26 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "sessionid", this.sessionid);
            if (val26 != null){
                sessionid(val26);
            }

            String val27 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "srcappversioncode", this.srcappversioncode);
            if (val27 != null){
                srcappversioncode(val27);
            }

            String val28 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "srcappversionname", this.srcappversionname);
            if (val28 != null){
                srcappversionname(val28);
            }

            Long val29 = extractLongValueFromMap("CarouselLaunchEndLogInfo", map, "srcchannelid", this.srcchannelid);
            if (val29 != null){
                srcchannelid(val29);
            }

            Integer val30 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "srccolumnid", this.srccolumnid);
            if (val30 != null){
                srccolumnid(val30);
            }

            String val31 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "srceventcode", this.srceventcode);
            if (val31 != null){
                srceventcode(val31);
            }

            Long val32 = extractLongValueFromMap("CarouselLaunchEndLogInfo", map, "srcgroupid", this.srcgroupid);
            if (val32 != null){
                srcgroupid(val32);
            }

            Integer val33 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "srcrowid", this.srcrowid);
            if (val33 != null){
                srcrowid(val33);
            }

            String val34 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "srctabid", this.srctabid);
            if (val34 != null){
                srctabid(val34);
            }

            String val35 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "subscriberid", this.subscriberid);
            if (val35 != null){
                subscriberid(val35);
            }

            Integer val36 = extractIntValueFromMap("CarouselLaunchEndLogInfo", map, "subtype", this.subtype);
            if (val36 != null){
                subtype(val36);
            }

            // vendorid is the last of the 38 report fields; extendedMap has no matching lookup, so
            // a nested map under that key is not picked up here.
            String val37 = extractStringValueFromMap("CarouselLaunchEndLogInfo", map, "vendorid", this.vendorid);
            if (val37 != null){
                vendorid(val37);
            }

            // Unlike the lookups above, the label passed here is the runtime simple class name
            // rather than the fixed class label string, and the key read is "addition".
            String val100 = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (val100 != null){
                addition(val100);
            }

            // Returns the same builder, so extraObjMethod can be chained with setters; a setter
            // called after it overrides any value taken from the map.
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current slots. Instances built from
         * one builder are independent except for the shared extendedMap reference.
         */
        @Override
        public CarouselLaunchEndLogInfo build(){
            return new CarouselLaunchEndLogInfo(this);
        }
    }

}
