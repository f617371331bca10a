/*
 * Builds and turns into key/value form one report record for a carousel switching to fullscreen. A
 * Builder gathers optional fields, either one by one through chained setters or in bulk from a Map
 * or IConverter via extraObjMethod, and build() copies the current values into a new
 * CarouselFullscreenLogInfo. At report time convert() starts from the base class map, adds the
 * fixed action and view-node flags, and writes each field only if it was set, with numbers as
 * decimal strings. Fixed identity values come from constant fields through final getters, and the
 * view, its id and its extra map are handed out through IViewNode.
 */
package com.ju.loginfo.carousel_tv;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.util.Map;

/**
 * 轮播图轮播全屏上报
 */
public class CarouselFullscreenLogInfo extends AbsLogInfo implements IViewNode
{
    /**
     * Not returned as is: getAppKey passes it through the LogReporter singleton, so the key
     * actually reported is whatever that call returns.
     */
    private final String appKey = "YOUR_APP_KEY";
    /**
     * These identity values are fixed per event type; their getters are final, so subclasses
     * cannot report different ones.
     */
    private final int logStamp = 9;
    private final String version = "2.11";  //通用版本号
    private final String appDevVersion = "0.0.3";  //开发者自定义的版本号
    private final String eventCode = "275005";
    /**
     * The same value is written into convert() as "eventtypeaction" and returned by
     * getEventTypeAction, so the two always agree.
     */
    private final int eventTypeAction = 2;
    /**
     * Because this is always true, convert() always writes iscontainspage as "1".
     */
    private final boolean withViewNodeInfo = true;
    /**
     * Report fields are boxed so that null means never set; convert() omits every null one, and
     * since the builder setters take primitives or plain references, a set number field cannot be
     * cleared back to null through them.
     */
    private String apiversion;
    private Long categoryid;
    private Long channelid;
    private Integer channeltype;
    private String customerid;
    private Long eventtime;
    private String license;
    private Integer mode;
    private String packagename;
    private String playactionuuid;
    private String plugininfoversion;
    private Integer productid;
    private String provider;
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
    /**
     * These three are only non-null if Builder.elementView was called, and that call sets all
     * three together.
     */
    private final View elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Only reachable through Builder.build. Every value is copied by reference at that moment;
     * extendedMap and addition are not declared in this class, so they are inherited AbsLogInfo
     * fields filled here as well.
     */
    private CarouselFullscreenLogInfo(Builder builder)
    {
        this.apiversion = builder.apiversion;
        this.categoryid = builder.categoryid;
        this.channelid = builder.channelid;
        this.channeltype = builder.channeltype;
        this.customerid = builder.customerid;
        this.eventtime = builder.eventtime;
        this.license = builder.license;
        this.mode = builder.mode;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
        this.productid = builder.productid;
        this.provider = builder.provider;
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
        this.elementView = builder.elementView;
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert()
    {
        // The base map is filled first, so any key written below replaces a same-named key the
        // base class may have put, because Map.put overwrites.
        Map<String, String> map = super.convert();  //基类的
        // With eventTypeAction fixed at 2 this always stores "2".
        map.put("eventtypeaction", LogStringUtils.intToStr(eventTypeAction));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Every optional field follows the same rule: put only when non-null, numbers through
        // toString, so categoryid 42L becomes "42" and channeltype 3 becomes "3". A field never
        // set leaves its key out entirely rather than writing an empty string.
        if (apiversion != null)
        {
            map.put("apiversion", apiversion);
        }
        if (categoryid != null)
        {
            map.put("categoryid", categoryid.toString());
        }
        if (channelid != null)
        {
            map.put("channelid", channelid.toString());
        }
        if (channeltype != null)
        {
            map.put("channeltype", channeltype.toString());
        }
        if (customerid != null)
        {
            map.put("customerid", customerid);
        }
        if (eventtime != null)
        {
            map.put("eventtime", eventtime.toString());
        }
        if (license != null)
        {
            map.put("license", license);
        }
        // Zero is still a set value: mode(0) yields "mode" = "0", not a missing key.
        if (mode != null)
        {
            map.put("mode", mode.toString());
        }
        if (packagename != null)
        {
            map.put("packagename", packagename);
        }
        if (playactionuuid != null)
        {
            map.put("playactionuuid", playactionuuid);
        }
        if (plugininfoversion != null)
        {
            map.put("plugininfoversion", plugininfoversion);
        }
        if (productid != null)
        {
            map.put("productid", productid.toString());
        }
        if (provider != null)
        {
            map.put("provider", provider);
        }
        if (sessionid != null)
        {
            map.put("sessionid", sessionid);
        }
        if (srcappversioncode != null)
        {
            map.put("srcappversioncode", srcappversioncode);
        }
        if (srcappversionname != null)
        {
            map.put("srcappversionname", srcappversionname);
        }
        if (srcchannelid != null)
        {
            map.put("srcchannelid", srcchannelid.toString());
        }
        if (srccolumnid != null)
        {
            map.put("srccolumnid", srccolumnid.toString());
        }
        if (srceventcode != null)
        {
            map.put("srceventcode", srceventcode);
        }
        if (srcgroupid != null)
        {
            map.put("srcgroupid", srcgroupid.toString());
        }
        if (srcrowid != null)
        {
            map.put("srcrowid", srcrowid.toString());
        }
        if (srctabid != null)
        {
            map.put("srctabid", srctabid);
        }
        if (subscriberid != null)
        {
            map.put("subscriberid", subscriberid);
        }
        if (subtype != null)
        {
            map.put("subtype", subtype.toString());
        }
        if (vendorid != null)
        {
            map.put("vendorid", vendorid);
        }
        // Returns the same map object the base class built, now extended with this event's fields.
        return map;
    }

    // 实现 IViewNode 接口
    @Override
    public View getView()
    {
        // Returns the view reference exactly as passed to Builder.elementView, or null when that
        // was never called.
        return elementView;
    }

    // 实现 IViewNode 接口
    @Override
    public String getViewId()
    {
        // Same rule as the view: the id given to Builder.elementView, or null.
        return elementId;
    }

    // 实现 IViewNode 接口
    @Override
    public Map<String, String> getExtendViewMap()
    {
        // The map is the caller's own instance handed to Builder.elementView; changes made to it
        // later are visible here.
        return extendViewMap;
    }

    @Override
    public final String getAppKey()
    {
        // Not cached; each call asks the LogReporter singleton again with the constant key.
        return LogReporter.getInstance().getFinalAppKey(appKey);
    }

    @Override
    public final int getLogStamp()
    {
        // Constant 9, fixed for this log type.
        return logStamp;
    }

    @Override
    public final String getVersion()
    {
        return version;
    }
    @Override
    public final String getAppDevVersion()
    {
        return appDevVersion;
    }

    @Override
    public final String getEventCode()
    {
        // Constant event code for this report type; it does not change with any builder input.
        return eventCode;
    }

    @Override
    public final int getEventTypeAction() { return eventTypeAction; }

    @Override
    public final boolean withViewNodeInfo() { return withViewNodeInfo; }

    /**
     * Each setter stores one value and returns this for chaining; a field never touched stays null
     * and is left out by convert(). The builder can be built more than once, and each build copies
     * its values at that moment.
     */
    public static class Builder implements IBuilder<CarouselFullscreenLogInfo>
    {
        public Builder apiversion(String param)
        {
            this.apiversion = param;
            return this;
        }
        private String apiversion;
        /**
         * The primitive argument is boxed into the Long field, so any value, including 0, marks
         * the field as set.
         */
        public Builder categoryid(long param)
        {
            this.categoryid = param;
            return this;
        }
        private Long categoryid;
        public Builder channelid(long param)
        {
            this.channelid = param;
            return this;
        }
        private Long channelid;
        public Builder channeltype(int param)
        {
            this.channeltype = param;
            return this;
        }
        private Integer channeltype;
        public Builder customerid(String param)
        {
            this.customerid = param;
            return this;
        }
        private String customerid;
        /**
         * Takes whatever long the caller passes; no clock is read here, so an unset eventtime is
         * simply omitted from the report.
         */
        public Builder eventtime(long param)
        {
            this.eventtime = param;
            return this;
        }
        private Long eventtime;
        public Builder license(String param)
        {
            this.license = param;
            return this;
        }
        private String license;
        public Builder mode(int param)
        {
            this.mode = param;
            return this;
        }
        private Integer mode;
        public Builder packagename(String param)
        {
            this.packagename = param;
            return this;
        }
        private String packagename;
        public Builder playactionuuid(String param)
        {
            this.playactionuuid = param;
            return this;
        }
        private String playactionuuid;
        public Builder plugininfoversion(String param)
        {
            this.plugininfoversion = param;
            return this;
        }
        private String plugininfoversion;
        public Builder productid(int param)
        {
            this.productid = param;
            return this;
        }
        private Integer productid;
        public Builder provider(String param)
        {
            this.provider = param;
            return this;
        }
        private String provider;
        public Builder sessionid(String param)
        {
            this.sessionid = param;
            return this;
        }
        private String sessionid;
        public Builder srcappversioncode(String param)
        {
            this.srcappversioncode = param;
            return this;
        }
        private String srcappversioncode;
        public Builder srcappversionname(String param)
        {
            this.srcappversionname = param;
            return this;
        }
        private String srcappversionname;
        public Builder srcchannelid(long param)
        {
            this.srcchannelid = param;
            return this;
        }
        private Long srcchannelid;
        public Builder srccolumnid(int param)
        {
            this.srccolumnid = param;
            return this;
        }
        private Integer srccolumnid;
        public Builder srceventcode(String param)
        {
            this.srceventcode = param;
            return this;
        }
        private String srceventcode;
        public Builder srcgroupid(long param)
        {
            this.srcgroupid = param;
            return this;
        }
        private Long srcgroupid;
        public Builder srcrowid(int param)
        {
            this.srcrowid = param;
            return this;
        }
        private Integer srcrowid;
        public Builder srctabid(String param)
        {
            this.srctabid = param;
            return this;
        }
        private String srctabid;
        public Builder subscriberid(String param)
        {
            this.subscriberid = param;
            return this;
        }
        private String subscriberid;
        public Builder subtype(int param)
        {
            this.subtype = param;
            return this;
        }
        private Integer subtype;
        /**
         * Last of the report fields; the fields below feed the view node and the base-class extras
         * instead.
         */
        public Builder vendorid(String param)
        {
            this.vendorid = param;
            return this;
        }
        private String vendorid;
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        /**
         * Sets view, id and extra view map in one call; passing null for any of them clears that
         * part, since the arguments are stored as given.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap)
        {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }
        private Map<String, String> extendedMap;
        /**
         * Stored by reference and copied into the inherited extendedMap field on build.
         */
        public Builder extendedMap(Map<String, String> map)
        {
            this.extendedMap = map;
            return this;
        }
        private String addition;
        /**
         * Stored as given and copied into the inherited addition field on build.
         */
        public Builder addition(String addition)
        {
            this.addition = addition;
            return this;
        }

        /**
         * 可以传入 new 的 IConverter实例, 或者 Map, 此方法会从中追取字段名与本类中同名的字段值
         *
         * @param param 参数值
         * @return 本类的构建器对象
         */
        public Builder extraObjMethod(Object param)
        {
            // A null input is a no-op, so callers can pass optional sources without checking.
            if (param == null)
            {
                return this;
            }
            Map<String, String> map = null;
            // An IConverter is asked to convert(), and its result is used only if it is a Map; any
            // other result, or a param that is neither IConverter nor Map, leaves the builder
            // unchanged.
            if (param instanceof IConverter)
            {
                IConverter converter = (IConverter)param;
                Object obj = converter.convert();
                if (obj instanceof Map)
                {
                    map = (Map<String, String>)obj;
                }
            }
            else if (param instanceof Map)
            {
                map = (Map<String, String>)param;
            }
            // Reached with null when no usable map was found, for example an IConverter returning
            // a non-Map.
            if (map == null)
            {
                return this;
            }
            // Fixed class name passed as the first argument to each extract helper below.
            String tagSimpleClasName = "CarouselFullscreenLogInfo";
            String tmpStr;
            Long tmpLong;
            Integer tmpInt;
            // Each field follows one pattern: the helper gets the tag, the map, the key and the
            // builder's current value; a non-null result goes through the public setter, while a
            // null result leaves the field untouched. Keys equal the field names and the keys
            // convert() writes.
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "apiversion", this.apiversion);
            if (tmpStr != null)
            {
                apiversion(tmpStr);
            }
            tmpLong = extractLongValueFromMap(tagSimpleClasName, map, "categoryid", this.categoryid);
            if (tmpLong != null)
            {
                // The null check must come first because the setter takes a primitive long;
                // unboxing a null Long here would throw NullPointerException.
                categoryid(tmpLong);
            }
            tmpLong = extractLongValueFromMap(tagSimpleClasName, map, "channelid", this.channelid);
            if (tmpLong != null)
            {
                channelid(tmpLong);
            }
            tmpInt = extractIntValueFromMap(tagSimpleClasName, map, "channeltype", this.channeltype);
            if (tmpInt != null)
            {
                // Same unboxing reason as above, for the int setter.
                channeltype(tmpInt);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "customerid", this.customerid);
            if (tmpStr != null)
            {
                customerid(tmpStr);
            }
            tmpLong = extractLongValueFromMap(tagSimpleClasName, map, "eventtime", this.eventtime);
            if (tmpLong != null)
            {
                eventtime(tmpLong);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "license", this.license);
            if (tmpStr != null)
            {
                license(tmpStr);
            }
            // Int fields go through extractIntValueFromMap, long ones through
            // extractLongValueFromMap and strings through extractStringValueFromMap, matching each
            // setter's parameter type.
            tmpInt = extractIntValueFromMap(tagSimpleClasName, map, "mode", this.mode);
            if (tmpInt != null)
            {
                mode(tmpInt);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "packagename", this.packagename);
            if (tmpStr != null)
            {
                packagename(tmpStr);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "playactionuuid", this.playactionuuid);
            if (tmpStr != null)
            {
                playactionuuid(tmpStr);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "plugininfoversion", this.plugininfoversion);
            if (tmpStr != null)
            {
                plugininfoversion(tmpStr);
            }
            tmpInt = extractIntValueFromMap(tagSimpleClasName, map, "productid", this.productid);
            if (tmpInt != null)
            {
                productid(tmpInt);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "provider", this.provider);
            if (tmpStr != null)
            {
                provider(tmpStr);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "sessionid", this.sessionid);
            if (tmpStr != null)
            {
                sessionid(tmpStr);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "srcappversioncode", this.srcappversioncode);
            if (tmpStr != null)
            {
                srcappversioncode(tmpStr);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "srcappversionname", this.srcappversionname);
            if (tmpStr != null)
            {
                srcappversionname(tmpStr);
            }
            tmpLong = extractLongValueFromMap(tagSimpleClasName, map, "srcchannelid", this.srcchannelid);
            if (tmpLong != null)
            {
                srcchannelid(tmpLong);
            }
            tmpInt = extractIntValueFromMap(tagSimpleClasName, map, "srccolumnid", this.srccolumnid);
            if (tmpInt != null)
            {
                srccolumnid(tmpInt);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "srceventcode", this.srceventcode);
            if (tmpStr != null)
            {
                srceventcode(tmpStr);
            }
            tmpLong = extractLongValueFromMap(tagSimpleClasName, map, "srcgroupid", this.srcgroupid);
            if (tmpLong != null)
            {
                srcgroupid(tmpLong);
            }
            tmpInt = extractIntValueFromMap(tagSimpleClasName, map, "srcrowid", this.srcrowid);
            if (tmpInt != null)
            {
                srcrowid(tmpInt);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "srctabid", this.srctabid);
            if (tmpStr != null)
            {
                srctabid(tmpStr);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "subscriberid", this.subscriberid);
            if (tmpStr != null)
            {
                subscriberid(tmpStr);
            }
            tmpInt = extractIntValueFromMap(tagSimpleClasName, map, "subtype", this.subtype);
            if (tmpInt != null)
            {
                subtype(tmpInt);
            }
            tmpStr = extractStringValueFromMap(tagSimpleClasName, map, "vendorid", this.vendorid);
            if (tmpStr != null)
            {
                vendorid(tmpStr);
            }
            // Unlike the fields above, the tag here is the runtime simple name of the builder,
            // which is "Builder" for this class, not the fixed tag.
            tmpStr = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (tmpStr != null)
            {
                addition(tmpStr);
            }
            // Returns the same builder so the call can sit inside a chain.
            return this;
        }

        @Override
        public CarouselFullscreenLogInfo build()
        {
            // Creates a new instance per call from the builder's current values; later setter
            // calls change only the builder, not instances already built.
            return new CarouselFullscreenLogInfo(this);
        }
    }
}
