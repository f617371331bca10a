/*
 * Builds and serializes the carousel buffer-end report event. A Builder collects field values
 * through its chained setters, or in bulk from a Map or an IConverter via extraObjMethod. build()
 * then copies those values into a new instance through the private constructor. convert() takes
 * the base class map, adds the event type action and the page-node flag, then adds each field that
 * is not null as text under its own field name. The other overrides return fixed values for this
 * event: the default app key handed to LogReporter, the dev version, event code, log stamp and API
 * version.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 轮播-缓存结束事件 API:2.11
 */
public class CarouselBufferEndLogInfo extends AbsLogInfo {
    /**
     * Each field is a boxed type so that null can mean never set, and convert() leaves out the key
     * of any null field. The Builder setters take primitives, so a field set through a setter is
     * never null.
     */
    private String apiversion;//接口版本值
    private Long categoryid;//内容上级ID
    private Long channelid;//内容ID
    private Integer channeltype;//内容类型
    private String component;//组件名
    private String curpageid;//当前页面ID
    private String curpagetype;//当前页面类型
    private String customerid;//客户标识
    private Long duration;//事件持续时长,单位毫秒（ms）
    private Long eventtime;//事件发生时间（秒）
    private Integer isall;//是否完播 0:否 1:是
    private String isbuy;//是否已订购[0：无此pakckage，1：已经pakckage]
    private String ispositive;//是否看点映
    private String issingle;//是否单片计费
    private String isvideofee;//是否视频计费[0:否,1:是]
    private String license;//开发者合作音乐版权信息
    private Integer mediapaytype;//媒资付费类别 0:包月，1:微支付，2:单片计费，3:包周，4:包日，5:免费试看，8:预约点播，99:未知
    private Integer mediaplaytype;//媒资播放类别 1:点播，2:回看，3:直播，4:时移
    private String mediatitle;//片源名称
    private Integer mode;//媒资播放模式:1：mediaid；2：channel ； 3: serviceid；
    private String packagename;//application的包名
    private String playactionuuid;//唯一事件标识 客户端负责保证产生的唯一mac
    private String plugininfoversion;//当前插件版本
    private Integer productid;//产品包id；
    private String provider;//内容版权提供方
    private String secondvender;//第二开发商
    private String sessionid;//会话（session）ID，开机生成，到关机销毁（App切前台算开机，App切后台算关机）
    private String srcappversioncode;//来源appversioncode
    private String srcappversionname;//来源appversionname
    private Long srcchannelid;//来源频道ID
    private Integer srccolumnid;//来源栏目ID
    private String srceventcode;//来源事件ID
    private Long srcgroupid;//来源栏目组id
    private Integer srcrowid;//来源内容在容器中的排序
    private String srctabid;//来源tab id
    private String subscriberid;//用户标识，设备标识，优先级1.subscriberid 2.device
    private Integer subtype;//用户类型 0:anonymous 1:SINGLE 2:GROUP
    private String vendorid;//播放内核

    /**
     * Private, so Builder.build() is the only shown way to create an instance. Copies each builder
     * field one for one, including extendedMap and addition, which are inherited from AbsLogInfo
     * rather than declared here. The map is assigned by reference, so this instance sees later
     * changes made to that map.
     */
    private CarouselBufferEndLogInfo(Builder builder) {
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
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The base class supplies its entries first, and every put below runs afterwards, so if
        // the base map already holds a key used here, the value from this class replaces it.
        Map<String, String> map = super.convert();
        // Writes the fixed action code from getEventTypeAction(), 3, converted to text by
        // LogStringUtils.
        map.put("eventtypeaction",LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() returns true in this class, so this entry is always "1"; the ternary
        // follows that override if it changes.
        map.put("iscontainspage",withViewNodeInfo()?"1":"0");
        // Every field below follows the same pattern. A null field adds no key at all rather than
        // an empty value. The key string is the field name, which must match the key
        // extraObjMethod reads if values are to round trip between a map and a report.
        if (this.apiversion != null) {
            map.put("apiversion", this.apiversion);
        }
        // Numeric fields become decimal text through toString(), so a categoryid of 1024L is sent
        // as "1024".
        if (this.categoryid != null) {
            map.put("categoryid", this.categoryid.toString());
        }
        if (this.channelid != null) {
            map.put("channelid", this.channelid.toString());
        }
        if (this.channeltype != null) {
            map.put("channeltype", this.channeltype.toString());
        }
        if (this.component != null) {
            map.put("component", this.component);
        }
        if (this.curpageid != null) {
            map.put("curpageid", this.curpageid);
        }
        if (this.curpagetype != null) {
            map.put("curpagetype", this.curpagetype);
        }
        if (this.customerid != null) {
            map.put("customerid", this.customerid);
        }
        // duration is sent as the bare number with no unit attached, so a value of 2500L becomes
        // "2500". Callers must already have it in the milliseconds the field comment names.
        if (this.duration != null) {
            map.put("duration", this.duration.toString());
        }
        // eventtime is passed through unchanged and nothing converts it. A value in another unit
        // than the seconds the field comment gives would be reported as is.
        if (this.eventtime != null) {
            map.put("eventtime", this.eventtime.toString());
        }
        // isall, mediapaytype, mediaplaytype, mode and subtype are coded integers sent as their
        // digits, so isall 1 becomes "1". No range check is made here, so a code outside the
        // listed ones, such as 7 for mediapaytype, is sent unchanged.
        if (this.isall != null) {
            map.put("isall", this.isall.toString());
        }
        // isbuy, ispositive, issingle and isvideofee are flags held as strings, so they are sent
        // exactly as given, with no check that they read "0" or "1".
        if (this.isbuy != null) {
            map.put("isbuy", this.isbuy);
        }
        if (this.ispositive != null) {
            map.put("ispositive", this.ispositive);
        }
        if (this.issingle != null) {
            map.put("issingle", this.issingle);
        }
        if (this.isvideofee != null) {
            map.put("isvideofee", this.isvideofee);
        }
        if (this.license != null) {
            map.put("license", this.license);
        }
        if (this.mediapaytype != null) {
            map.put("mediapaytype", this.mediapaytype.toString());
        }
        if (this.mediaplaytype != null) {
            map.put("mediaplaytype", this.mediaplaytype.toString());
        }
        if (this.mediatitle != null) {
            map.put("mediatitle", this.mediatitle);
        }
        if (this.mode != null) {
            map.put("mode", this.mode.toString());
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        // playactionuuid is copied as given; nothing in this class generates it or checks that it
        // is unique.
        if (this.playactionuuid != null) {
            map.put("playactionuuid", this.playactionuuid);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", this.plugininfoversion);
        }
        if (this.productid != null) {
            map.put("productid", this.productid.toString());
        }
        if (this.provider != null) {
            map.put("provider", this.provider);
        }
        if (this.secondvender != null) {
            map.put("secondvender", this.secondvender);
        }
        if (this.sessionid != null) {
            map.put("sessionid", this.sessionid);
        }
        if (this.srcappversioncode != null) {
            map.put("srcappversioncode", this.srcappversioncode);
        }
        if (this.srcappversionname != null) {
            map.put("srcappversionname", this.srcappversionname);
        }
        // The src entries appear only when set, so a report built without source context simply
        // lacks those keys.
        if (this.srcchannelid != null) {
            map.put("srcchannelid", this.srcchannelid.toString());
        }
        if (this.srccolumnid != null) {
            map.put("srccolumnid", this.srccolumnid.toString());
        }
        if (this.srceventcode != null) {
            map.put("srceventcode", this.srceventcode);
        }
        if (this.srcgroupid != null) {
            map.put("srcgroupid", this.srcgroupid.toString());
        }
        if (this.srcrowid != null) {
            map.put("srcrowid", this.srcrowid.toString());
        }
        if (this.srctabid != null) {
            map.put("srctabid", this.srctabid);
        }
        if (this.subscriberid != null) {
            map.put("subscriberid", this.subscriberid);
        }
        if (this.subtype != null) {
            map.put("subtype", this.subtype.toString());
        }
        // convert() adds no entries for extendedMap or addition itself; whether they appear
        // depends on super.convert().
        if (this.vendorid != null) {
            map.put("vendorid", this.vendorid);
        }
        // The returned map is the one from super.convert() with these entries added, so its
        // concrete type and iteration order come from the base class.
        return map;
    }

    @Override
    public final String getAppKey() {
        // Does not return the literal directly. It passes this default key to the LogReporter
        // singleton and returns whatever getFinalAppKey gives back.
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    @Override
    public final String getAppDevVersion() {
        // Fixed per event class; like the other getters here it is final, so no subclass can
        // report a different value.
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        // Fixed event code returned for every instance, whatever its field values.
        return "275003";
    }

    @Override
    public final int getEventTypeAction() {
        // Same value convert() writes under "eventtypeaction", so changing it here changes that
        // entry as well.
        return 3;
    }

    @Override
    public final int getLogStamp() {
        // Fixed log stamp value, returned unchanged for every instance.
        return 9;
    }

    @Override
    public final String getVersion() {
        // Matches the API version in the class comment. It is separate from the apiversion field,
        // which is a caller-supplied value reported under its own key.
        return "2.11";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Returning true makes convert() report iscontainspage as "1" for every instance.
        return true;
    }

    /**
     * Mutable collector for the event's fields. Each setter stores its argument and returns the
     * same builder so calls can be chained. A builder can be built more than once, and each
     * build() gives a new instance holding the values current at that moment.
     */
    public static class Builder implements IBuilder<CarouselBufferEndLogInfo> {
        /**
         * These fields mirror the outer ones one to one. Each stays null until its setter or
         * extraObjMethod assigns it, and a field still null at build() is left out of the report.
         */
        private String apiversion;//接口版本值
        private Long categoryid;//内容上级ID
        private Long channelid;//内容ID
        private Integer channeltype;//内容类型
        private String component;//组件名
        private String curpageid;//当前页面ID
        private String curpagetype;//当前页面类型
        private String customerid;//客户标识
        private Long duration;//事件持续时长,单位毫秒（ms）
        private Long eventtime;//事件发生时间（秒）
        private Integer isall;//是否完播 0:否 1:是
        private String isbuy;//是否已订购[0：无此pakckage，1：已经pakckage]
        private String ispositive;//是否看点映
        private String issingle;//是否单片计费
        private String isvideofee;//是否视频计费[0:否,1:是]
        private String license;//开发者合作音乐版权信息
        private Integer mediapaytype;//媒资付费类别 0:包月，1:微支付，2:单片计费，3:包周，4:包日，5:免费试看，8:预约点播，99:未知
        private Integer mediaplaytype;//媒资播放类别 1:点播，2:回看，3:直播，4:时移
        private String mediatitle;//片源名称
        private Integer mode;//媒资播放模式:1：mediaid；2：channel ； 3: serviceid；
        private String packagename;//application的包名
        private String playactionuuid;//唯一事件标识 客户端负责保证产生的唯一mac
        private String plugininfoversion;//当前插件版本
        private Integer productid;//产品包id；
        private String provider;//内容版权提供方
        private String secondvender;//第二开发商
        private String sessionid;//会话（session）ID，开机生成，到关机销毁（App切前台算开机，App切后台算关机）
        private String srcappversioncode;//来源appversioncode
        private String srcappversionname;//来源appversionname
        private Long srcchannelid;//来源频道ID
        private Integer srccolumnid;//来源栏目ID
        private String srceventcode;//来源事件ID
        private Long srcgroupid;//来源栏目组id
        private Integer srcrowid;//来源内容在容器中的排序
        private String srctabid;//来源tab id
        private String subscriberid;//用户标识，设备标识，优先级1.subscriberid 2.device
        private Integer subtype;//用户类型 0:anonymous 1:SINGLE 2:GROUP
        private String vendorid;//播放内核
        /**
         * extendedMap and addition feed fields inherited from AbsLogInfo. extraObjMethod fills
         * addition from the source map but never touches extendedMap, so only its own setter sets
         * it.
         */
        private Map<String, String> extendedMap;//拓展字段，无正规字段的先放隐射表里面，正规上报弄成正规字段
        private String addition;//附加信息

        /**
         * String setters store the reference as given, and null is accepted. Passing null clears
         * any earlier value, so the key is then dropped from the report.
         */
        public Builder apiversion(String value) {
            this.apiversion = value;
            return Builder.this;
        }

        /**
         * Takes a primitive and autoboxes it, so once set here the field can no longer be null. No
         * setter can return it to unset.
         */
        public Builder categoryid(long value) {
            this.categoryid = value;
            return Builder.this;
        }

        public Builder channelid(long value) {
            this.channelid = value;
            return Builder.this;
        }

        /**
         * Int and long setters unbox their argument, so passing a null Integer or Long would throw
         * NullPointerException. extraObjMethod avoids that with its null checks before each call.
         */
        public Builder channeltype(int value) {
            this.channeltype = value;
            return Builder.this;
        }

        public Builder component(String value) {
            this.component = value;
            return Builder.this;
        }

        public Builder curpageid(String value) {
            this.curpageid = value;
            return Builder.this;
        }

        public Builder curpagetype(String value) {
            this.curpagetype = value;
            return Builder.this;
        }

        public Builder customerid(String value) {
            this.customerid = value;
            return Builder.this;
        }

        public Builder duration(long value) {
            this.duration = value;
            return Builder.this;
        }

        public Builder eventtime(long value) {
            this.eventtime = value;
            return Builder.this;
        }

        public Builder isall(int value) {
            this.isall = value;
            return Builder.this;
        }

        public Builder isbuy(String value) {
            this.isbuy = value;
            return Builder.this;
        }

        public Builder ispositive(String value) {
            this.ispositive = value;
            return Builder.this;
        }

        public Builder issingle(String value) {
            this.issingle = value;
            return Builder.this;
        }

        public Builder isvideofee(String value) {
            this.isvideofee = value;
            return Builder.this;
        }

        public Builder license(String value) {
            this.license = value;
            return Builder.this;
        }

        public Builder mediapaytype(int value) {
            this.mediapaytype = value;
            return Builder.this;
        }

        public Builder mediaplaytype(int value) {
            this.mediaplaytype = value;
            return Builder.this;
        }

        public Builder mediatitle(String value) {
            this.mediatitle = value;
            return Builder.this;
        }

        public Builder mode(int value) {
            this.mode = value;
            return Builder.this;
        }

        public Builder packagename(String value) {
            this.packagename = value;
            return Builder.this;
        }

        public Builder playactionuuid(String value) {
            this.playactionuuid = value;
            return Builder.this;
        }

        public Builder plugininfoversion(String value) {
            this.plugininfoversion = value;
            return Builder.this;
        }

        public Builder productid(int value) {
            this.productid = value;
            return Builder.this;
        }

        public Builder provider(String value) {
            this.provider = value;
            return Builder.this;
        }

        public Builder secondvender(String value) {
            this.secondvender = value;
            return Builder.this;
        }

        public Builder sessionid(String value) {
            this.sessionid = value;
            return Builder.this;
        }

        public Builder srcappversioncode(String value) {
            this.srcappversioncode = value;
            return Builder.this;
        }

        public Builder srcappversionname(String value) {
            this.srcappversionname = value;
            return Builder.this;
        }

        public Builder srcchannelid(long value) {
            this.srcchannelid = value;
            return Builder.this;
        }

        public Builder srccolumnid(int value) {
            this.srccolumnid = value;
            return Builder.this;
        }

        public Builder srceventcode(String value) {
            this.srceventcode = value;
            return Builder.this;
        }

        public Builder srcgroupid(long value) {
            this.srcgroupid = value;
            return Builder.this;
        }

        public Builder srcrowid(int value) {
            this.srcrowid = value;
            return Builder.this;
        }

        public Builder srctabid(String value) {
            this.srctabid = value;
            return Builder.this;
        }

        public Builder subscriberid(String value) {
            this.subscriberid = value;
            return Builder.this;
        }

        public Builder subtype(int value) {
            this.subtype = value;
            return Builder.this;
        }

        public Builder vendorid(String value) {
            this.vendorid = value;
            return Builder.this;
        }


        /**
         * Keeps the caller's map itself rather than a copy, so the built instance shares that same
         * map.
         */
        public Builder extendedMap(Map<String,String> map) {
            this.extendedMap = map;
            return this;
        }

        /**
         * Returns this, the same object as the Builder.this returned by the other setters.
         */
        public Builder addition(String value) {
            this.addition = value;
            return this;
        }

        /**
         * 从IConverter或Map中提取字段值并填充到当前builder.
         * Builder.xxx().extraObjMethod()...
         * @param extraObj 依赖注入的对象
         * @return 当前builder,便于链式调用
         */
        public Builder extraObjMethod(Object extraObj) {
            // A null source changes nothing and returns the builder as it was.
            if (null == extraObj) {
                return this;
            }
            Map extraMap = null;
            // An IConverter is converted first, and its result is used only if it is a Map; any
            // other result, including null, leaves the builder unchanged. Because IConverter is
            // checked first, an object that is both an IConverter and a Map is read through
            // convert().
            if (extraObj instanceof IConverter) {
                Object o = ((IConverter) extraObj).convert();
                if (o instanceof Map){
                    extraMap = (Map)o;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map) extraObj;
            }
            // Any other kind of source, such as a String, ends here with nothing changed.
            if (null == extraMap) {
                return this;
            }

            // Each field is read with the extractor matching its type, given a tag, the source
            // map, the key and the builder's current value. Only a non-null result is applied
            // through the regular setter, so whenever the extractor returns null the field keeps
            // its earlier value.
            String apiversion_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "apiversion", apiversion);
            if (apiversion_v != null) {
                apiversion(apiversion_v);
            }
            // The null check must come before categoryid(long), because a null Long would be
            // unboxed and throw NullPointerException. An extracted 42L is set, while null leaves
            // categoryid as it was.
            Long categoryid_v = extractLongValueFromMap("CarouselBufferEndLogInfo", extraMap, "categoryid", categoryid);
            if (categoryid_v != null) {
                categoryid(categoryid_v);
            }
            Long channelid_v = extractLongValueFromMap("CarouselBufferEndLogInfo", extraMap, "channelid", channelid);
            if (channelid_v != null) {
                channelid(channelid_v);
            }
            // Integer fields use the int extractor, and the same guard protects the unboxing into
            // the int setter.
            Integer channeltype_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "channeltype", channeltype);
            if (channeltype_v != null) {
                channeltype(channeltype_v);
            }
            String component_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "component", component);
            if (component_v != null) {
                component(component_v);
            }
            String curpageid_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "curpageid", curpageid);
            if (curpageid_v != null) {
                curpageid(curpageid_v);
            }
            String curpagetype_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "curpagetype", curpagetype);
            if (curpagetype_v != null) {
                curpagetype(curpagetype_v);
            }
            String customerid_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "customerid", customerid);
            if (customerid_v != null) {
                customerid(customerid_v);
            }
            // duration and eventtime are read as Long, so they reach the report as whole numbers
            // with no unit conversion on the way.
            Long duration_v = extractLongValueFromMap("CarouselBufferEndLogInfo", extraMap, "duration", duration);
            if (duration_v != null) {
                duration(duration_v);
            }
            Long eventtime_v = extractLongValueFromMap("CarouselBufferEndLogInfo", extraMap, "eventtime", eventtime);
            if (eventtime_v != null) {
                eventtime(eventtime_v);
            }
            Integer isall_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "isall", isall);
            if (isall_v != null) {
                isall(isall_v);
            }
            String isbuy_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "isbuy", isbuy);
            if (isbuy_v != null) {
                isbuy(isbuy_v);
            }
            String ispositive_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "ispositive", ispositive);
            if (ispositive_v != null) {
                ispositive(ispositive_v);
            }
            String issingle_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "issingle", issingle);
            if (issingle_v != null) {
                issingle(issingle_v);
            }
            String isvideofee_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "isvideofee", isvideofee);
            if (isvideofee_v != null) {
                isvideofee(isvideofee_v);
            }
            String license_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "license", license);
            if (license_v != null) {
                license(license_v);
            }
            Integer mediapaytype_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "mediapaytype", mediapaytype);
            if (mediapaytype_v != null) {
                mediapaytype(mediapaytype_v);
            }
            Integer mediaplaytype_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "mediaplaytype", mediaplaytype);
            if (mediaplaytype_v != null) {
                mediaplaytype(mediaplaytype_v);
            }
            String mediatitle_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "mediatitle", mediatitle);
            if (mediatitle_v != null) {
                mediatitle(mediatitle_v);
            }
            Integer mode_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "mode", mode);
            if (mode_v != null) {
                mode(mode_v);
            }
            String packagename_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "packagename", packagename);
            if (packagename_v != null) {
                packagename(packagename_v);
            }
            String playactionuuid_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "playactionuuid", playactionuuid);
            if (playactionuuid_v != null) {
                playactionuuid(playactionuuid_v);
            }
            String plugininfoversion_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "plugininfoversion", plugininfoversion);
            if (plugininfoversion_v != null) {
                plugininfoversion(plugininfoversion_v);
            }
            Integer productid_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "productid", productid);
            if (productid_v != null) {
                productid(productid_v);
            }
            String provider_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "provider", provider);
            if (provider_v != null) {
                provider(provider_v);
            }
            String secondvender_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "secondvender", secondvender);
            if (secondvender_v != null) {
                secondvender(secondvender_v);
            }
            String sessionid_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "sessionid", sessionid);
            if (sessionid_v != null) {
                sessionid(sessionid_v);
            }
            String srcappversioncode_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "srcappversioncode", srcappversioncode);
            if (srcappversioncode_v != null) {
                srcappversioncode(srcappversioncode_v);
            }
            String srcappversionname_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "srcappversionname", srcappversionname);
            if (srcappversionname_v != null) {
                srcappversionname(srcappversionname_v);
            }
            // srcchannelid and srcgroupid are Long while srccolumnid and srcrowid are Integer.
            // Each uses the extractor and setter of its own type, so a key read with the wrong
            // extractor would not fit its setter.
            Long srcchannelid_v = extractLongValueFromMap("CarouselBufferEndLogInfo", extraMap, "srcchannelid", srcchannelid);
            if (srcchannelid_v != null) {
                srcchannelid(srcchannelid_v);
            }
            Integer srccolumnid_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "srccolumnid", srccolumnid);
            if (srccolumnid_v != null) {
                srccolumnid(srccolumnid_v);
            }
            String srceventcode_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "srceventcode", srceventcode);
            if (srceventcode_v != null) {
                srceventcode(srceventcode_v);
            }
            Long srcgroupid_v = extractLongValueFromMap("CarouselBufferEndLogInfo", extraMap, "srcgroupid", srcgroupid);
            if (srcgroupid_v != null) {
                srcgroupid(srcgroupid_v);
            }
            Integer srcrowid_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "srcrowid", srcrowid);
            if (srcrowid_v != null) {
                srcrowid(srcrowid_v);
            }
            String srctabid_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "srctabid", srctabid);
            if (srctabid_v != null) {
                srctabid(srctabid_v);
            }
            String subscriberid_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "subscriberid", subscriberid);
            if (subscriberid_v != null) {
                subscriberid(subscriberid_v);
            }
            Integer subtype_v = extractIntValueFromMap("CarouselBufferEndLogInfo", extraMap, "subtype", subtype);
            if (subtype_v != null) {
                subtype(subtype_v);
            }
            String vendorid_v = extractStringValueFromMap("CarouselBufferEndLogInfo", extraMap, "vendorid", vendorid);
            if (vendorid_v != null) {
                vendorid(vendorid_v);
            }
            // Unlike the other fields, the tag passed here is getClass().getSimpleName(), which on
            // this nested builder gives "Builder" rather than "CarouselBufferEndLogInfo". The key
            // read is "addition".
            String addtion_v = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (null != addtion_v) {
                addition(addtion_v);
            }

            // Returns the same builder, so setters called afterwards can still override values
            // read from the map. Later calls replace earlier ones, so the order of calls decides
            // which value wins.
            return this;
        }

        @Override
        public CarouselBufferEndLogInfo build() {
            // Creates a new instance from the builder's current values. The builder stays usable,
            // and building from it again carries over every field already set.
            return new CarouselBufferEndLogInfo(this);
        }


    }
}
