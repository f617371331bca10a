/*
 * Describes one log record as a set of optional fields plus constant metadata, and turns it into a
 * String-to-String map for the datareportV2 reporting library. Values are gathered in the nested
 * Builder, either through one chained setter per field or in bulk from a Map or IConverter via
 * extraObjMethod. build then copies them through the private constructor into an instance whose
 * own fields have no setters. convert starts from the map produced by AbsLogInfo.convert, adds two
 * flags derived from the overridden getters, then writes only the fields that were set. The
 * overridden getters return fixed values, so every instance reports the same event code, version,
 * log stamp and event type action.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Every record field is a boxed type so that null can mean "never set"; convert relies on this to
 * leave such keys out of the output map instead of writing a default or the text "null".
 */
public class JuTvPlayLogInfo extends AbsLogInfo {

    /**
     * Integer-typed fields such as this one are written by convert through Integer.toString, so a
     * value set to 0 still produces the key with "0" and is not treated as absent.
     */
    private Integer actiontype;

    private String apiversion;

    private String autoswitch;

    private Long categoryid;

    private Long channelid;

    private Integer channeltype;

    private String citycode;

    private String cityname;

    private String component;

    private String customerid;

    private Long duration;

    /**
     * Held as a Long and emitted as its decimal text, while the playstarttime and playendtime
     * fields below are Strings passed through unchanged; no conversion between the two forms
     * happens here.
     */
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

    private String playendtime;

    private String playstarttime;

    private String plugininfoversion;

    private Integer productid;

    private String provider;

    private String secondvender;

    private String sessionid;

    private Long smallduration;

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

    private String userpkg;

    private String vendorid;

    private Long vipid;

    /**
     * Private, so instances come only from Builder.build. Each builder field is copied by plain
     * assignment, so later setter calls on the same builder do not change an instance already
     * built; boxed numbers and Strings cannot be changed after the copy.
     */
    private JuTvPlayLogInfo(Builder builder) {
        actiontype = builder.actiontype;
        apiversion = builder.apiversion;
        autoswitch = builder.autoswitch;
        categoryid = builder.categoryid;
        channelid = builder.channelid;
        channeltype = builder.channeltype;
        citycode = builder.citycode;
        cityname = builder.cityname;
        component = builder.component;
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
        playendtime = builder.playendtime;
        playstarttime = builder.playstarttime;
        plugininfoversion = builder.plugininfoversion;
        productid = builder.productid;
        provider = builder.provider;
        secondvender = builder.secondvender;
        sessionid = builder.sessionid;
        smallduration = builder.smallduration;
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
        userpkg = builder.userpkg;
        vendorid = builder.vendorid;
        vipid = builder.vipid;
        // extendedMap and addition are not declared in this class, so they are inherited fields.
        // The same Map object the builder held is assigned, not a copy, so changes to that map
        // after build are visible through this instance. convert below adds no keys for either
        // value.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Final, so no subclass can change the key set. The base map comes first and the entries below
     * are written into it with Map.put, so any key the base also produced, such as a same-named
     * field, ends up with this class's value. Example: a builder with only actiontype(2) and
     * mediatitle("News") yields the base entries plus eventtypeaction, iscontainspage,
     * actiontype="2" and mediatitle="News", with no duration or vipid keys at all.
     */
    @Override
    final public Map<String, String> convert() {
        Map<String, String> result = super.convert();
        // getEventTypeAction is final and returns 3, so this entry is the same for every record of
        // this type; it is formatted through LogStringUtils.intToStr rather than written by hand.
        result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and always returns true below, so this key is always "1" for
        // this class; the "0" branch only matters if that getter's result changes.
        result.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // From here on, each block follows the same rule: a null field is skipped, and a set field
        // is written under a key spelled exactly like the field name. A maintainer adding a field
        // must add a matching block here, or the value is carried but never emitted.
        if (actiontype != null) {
            result.put("actiontype", actiontype.toString());
        }

        // String fields are put as given, without trimming or checking, so an empty String that
        // was set is still emitted as an empty value.
        if (apiversion != null) {
            result.put("apiversion", apiversion);
        }

        if (autoswitch != null) {
            result.put("autoswitch", autoswitch);
        }

        if (categoryid != null) {
            result.put("categoryid", categoryid.toString());
        }

        if (channelid != null) {
            result.put("channelid", channelid.toString());
        }

        if (channeltype != null) {
            result.put("channeltype", channeltype.toString());
        }

        if (citycode != null) {
            result.put("citycode", citycode);
        }

        if (cityname != null) {
            result.put("cityname", cityname);
        }

        if (component != null) {
            result.put("component", component);
        }

        if (customerid != null) {
            result.put("customerid", customerid);
        }

        // Long values are written with Long.toString, so a duration built with 125000L appears as
        // "125000", and a negative value keeps its minus sign.
        if (duration != null) {
            result.put("duration", duration.toString());
        }

        if (eventtime != null) {
            result.put("eventtime", eventtime.toString());
        }

        if (isall != null) {
            result.put("isall", isall.toString());
        }

        if (isbuy != null) {
            result.put("isbuy", isbuy);
        }

        if (ispositive != null) {
            result.put("ispositive", ispositive);
        }

        if (issingle != null) {
            result.put("issingle", issingle);
        }

        if (isvideofee != null) {
            result.put("isvideofee", isvideofee);
        }

        if (license != null) {
            result.put("license", license);
        }

        if (mediapaytype != null) {
            result.put("mediapaytype", mediapaytype.toString());
        }

        if (mediaplaytype != null) {
            result.put("mediaplaytype", mediaplaytype.toString());
        }

        if (mediatitle != null) {
            result.put("mediatitle", mediatitle);
        }

        if (mode != null) {
            result.put("mode", mode.toString());
        }

        if (packagename != null) {
            result.put("packagename", packagename);
        }

        if (playactionuuid != null) {
            result.put("playactionuuid", playactionuuid);
        }

        // playendtime and playstarttime are copied as the caller supplied them; no parsing or
        // ordering check between start and end happens in this method.
        if (playendtime != null) {
            result.put("playendtime", playendtime);
        }

        if (playstarttime != null) {
            result.put("playstarttime", playstarttime);
        }

        if (plugininfoversion != null) {
            result.put("plugininfoversion", plugininfoversion);
        }

        if (productid != null) {
            result.put("productid", productid.toString());
        }

        if (provider != null) {
            result.put("provider", provider);
        }

        if (secondvender != null) {
            result.put("secondvender", secondvender);
        }

        if (sessionid != null) {
            result.put("sessionid", sessionid);
        }

        if (smallduration != null) {
            result.put("smallduration", smallduration.toString());
        }

        if (srcappversioncode != null) {
            result.put("srcappversioncode", srcappversioncode);
        }

        if (srcappversionname != null) {
            result.put("srcappversionname", srcappversionname);
        }

        if (srcchannelid != null) {
            result.put("srcchannelid", srcchannelid.toString());
        }

        if (srccolumnid != null) {
            result.put("srccolumnid", srccolumnid.toString());
        }

        if (srceventcode != null) {
            result.put("srceventcode", srceventcode);
        }

        if (srcgroupid != null) {
            result.put("srcgroupid", srcgroupid.toString());
        }

        if (srcrowid != null) {
            result.put("srcrowid", srcrowid.toString());
        }

        if (srctabid != null) {
            result.put("srctabid", srctabid);
        }

        if (subscriberid != null) {
            result.put("subscriberid", subscriberid);
        }

        if (subtype != null) {
            result.put("subtype", subtype.toString());
        }

        if (userpkg != null) {
            result.put("userpkg", userpkg);
        }

        if (vendorid != null) {
            result.put("vendorid", vendorid);
        }

        if (vipid != null) {
            result.put("vipid", vipid.toString());
        }

        // Returns the same map object that super.convert handed back, now with this record's
        // entries added to it.
        return result;
    }

    /**
     * Constant event type action, read by convert above when it fills the eventtypeaction key.
     */
    @Override
    final public int getEventTypeAction() {
        return 3;
    }

    /**
     * Fixed version string for this record type; final, so every subclass reports the same value.
     */
    @Override
    final public String getVersion() {
        return "2.11";
    }

    /**
     * Evaluated on each call rather than cached. The constant is passed to the LogReporter
     * singleton, and the String returned is whatever getFinalAppKey makes of it, so the result can
     * differ from the literal.
     */
    @Override
    final public String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    /**
     * Fixed development version reported with each record of this type; final, so no subclass can
     * change it.
     */
    @Override
    final public String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Fixed event code that identifies this record type to the reporting library; every instance
     * returns the same value.
     */
    @Override
    final public String getEventCode() {
        return "260000";
    }

    /**
     * Fixed log stamp for this record type, returned as a plain int on every call.
     */
    @Override
    final public int getLogStamp() {
        return 9;
    }

    /**
     * Always true for this type; convert turns it into iscontainspage="1".
     */
    @Override
    final public boolean withViewNodeInfo() {
        return true;
    }

    
    /**
     * Mutable collector for the record's values. Each field mirrors one in the outer class, plus
     * extendedMap and addition, which the constructor assigns to the inherited fields. Every
     * setter returns this so calls can be chained, and a later call to the same setter overwrites
     * the earlier value. build can be called more than once; each call takes a fresh snapshot of
     * the current values.
     */
    public static class Builder implements IBuilder<JuTvPlayLogInfo> {

        private Integer actiontype;

        private String apiversion;

        private String autoswitch;

        private Long categoryid;

        private Long channelid;

        private Integer channeltype;

        private String citycode;

        private String cityname;

        private String component;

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

        private String playendtime;

        private String playstarttime;

        private String plugininfoversion;

        private Integer productid;

        private String provider;

        private String secondvender;

        private String sessionid;

        private Long smallduration;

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

        private String userpkg;

        private String vendorid;

        private Long vipid;

        /**
         * Kept by reference; the built record receives this same Map object, not a copy.
         */
        private Map<String, String> extendedMap;

        /**
         * Passed to the inherited addition field by the constructor; it can be set directly or
         * read from the "addition" key in extraObjMethod.
         */
        private String addition;

        
        /**
         * Numeric setters take primitives, which are boxed on assignment. Once a numeric field is
         * set it can be overwritten but not cleared back to null through its setter, so its key
         * will always appear in convert's output.
         */
        public Builder actiontype(int actiontype) {
            this.actiontype = actiontype;
            return this;
        }

        /**
         * String setters accept null, and passing null clears the field, so convert omits that
         * key; this is the only way to unset a value after it was set.
         */
        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder autoswitch(String autoswitch) {
            this.autoswitch = autoswitch;
            return this;
        }

        /**
         * Takes a long, so an int argument widens without loss; a Long argument is unboxed, and
         * passing a null Long throws NullPointerException at the call site.
         */
        public Builder categoryid(long categoryid) {
            this.categoryid = categoryid;
            return this;
        }

        public Builder channelid(long channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder channeltype(int channeltype) {
            this.channeltype = channeltype;
            return this;
        }

        public Builder citycode(String citycode) {
            this.citycode = citycode;
            return this;
        }

        public Builder cityname(String cityname) {
            this.cityname = cityname;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder isall(int isall) {
            this.isall = isall;
            return this;
        }

        public Builder isbuy(String isbuy) {
            this.isbuy = isbuy;
            return this;
        }

        public Builder ispositive(String ispositive) {
            this.ispositive = ispositive;
            return this;
        }

        public Builder issingle(String issingle) {
            this.issingle = issingle;
            return this;
        }

        public Builder isvideofee(String isvideofee) {
            this.isvideofee = isvideofee;
            return this;
        }

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder mediapaytype(int mediapaytype) {
            this.mediapaytype = mediapaytype;
            return this;
        }

        public Builder mediaplaytype(int mediaplaytype) {
            this.mediaplaytype = mediaplaytype;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        public Builder playendtime(String playendtime) {
            this.playendtime = playendtime;
            return this;
        }

        public Builder playstarttime(String playstarttime) {
            this.playstarttime = playstarttime;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder productid(int productid) {
            this.productid = productid;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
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

        public Builder smallduration(long smallduration) {
            this.smallduration = smallduration;
            return this;
        }

        public Builder srcappversioncode(String srcappversioncode) {
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        public Builder srcappversionname(String srcappversionname) {
            this.srcappversionname = srcappversionname;
            return this;
        }

        public Builder srcchannelid(long srcchannelid) {
            this.srcchannelid = srcchannelid;
            return this;
        }

        public Builder srccolumnid(int srccolumnid) {
            this.srccolumnid = srccolumnid;
            return this;
        }

        public Builder srceventcode(String srceventcode) {
            this.srceventcode = srceventcode;
            return this;
        }

        public Builder srcgroupid(long srcgroupid) {
            this.srcgroupid = srcgroupid;
            return this;
        }

        public Builder srcrowid(int srcrowid) {
            this.srcrowid = srcrowid;
            return this;
        }

        public Builder srctabid(String srctabid) {
            this.srctabid = srctabid;
            return this;
        }

        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder subtype(int subtype) {
            this.subtype = subtype;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder vipid(long vipid) {
            this.vipid = vipid;
            return this;
        }

        /**
         * Stores the given map reference as is; a null argument clears any map set before.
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
         * Bulk-fills the builder from a loosely typed source and always returns this, even when
         * nothing was applied. Null, or any object that is neither an IConverter nor a Map, is
         * silently ignored. The casts to Map<String, Object> are unchecked: generic types are
         * erased, so wrong key or value types are not detected here and only show up when an entry
         * is read.
         */
        @SuppressWarnings("unchecked")
        public Builder extraObjMethod( Object extraObj) {
            if (extraObj != null) {
                Map<String, Object> extraObjMap = null;
                // IConverter is checked before Map, so an object that is both is converted through
                // convert() rather than used directly. A convert() result that is not a Map leaves
                // extraObjMap null and nothing is applied.
                if (extraObj instanceof IConverter) {
                    Object converted = ((IConverter)extraObj).convert();
                    if (converted instanceof Map) {
                        extraObjMap = (Map<String, Object>)converted;
                    }
                } else if (extraObj instanceof Map) {
                    extraObjMap = (Map<String, Object>)extraObj;
                }

                // For each field, the matching extractor receives a log tag, the map, the key
                // (spelled like the field name) and the builder's current value. A non-null result
                // replaces the field through its setter; a null result leaves the field untouched.
                // Values set before this call therefore survive when the extractor returns null,
                // and setters called after this method override what came from the map.
                if (extraObjMap != null) {
                    final String logTag = "JuTvPlayLogInfo";
                    // The non-null check is needed for the numeric fields because actiontype takes
                    // an int: calling it with a null Integer would fail while unboxing with
                    // NullPointerException.
                    Integer actiontype0 = extractIntValueFromMap(logTag, extraObjMap, "actiontype", actiontype);
                    if (null != actiontype0) {
                        actiontype(actiontype0);
                    }

                    // For String fields the null check has a different effect: a null result does
                    // not clear a value set earlier, unlike calling apiversion(null) directly.
                    String apiversion0 = extractStringValueFromMap(logTag, extraObjMap, "apiversion", apiversion);
                    if (null != apiversion0) {
                        apiversion(apiversion0);
                    }

                    String autoswitch0 = extractStringValueFromMap(logTag, extraObjMap, "autoswitch", autoswitch);
                    if (null != autoswitch0) {
                        autoswitch(autoswitch0);
                    }

                    // Long results are unboxed into the long setter, guarded by the same null
                    // check as the Integer fields so that unboxing never sees null.
                    Long categoryid0 = extractLongValueFromMap(logTag, extraObjMap, "categoryid", categoryid);
                    if (null != categoryid0) {
                        categoryid(categoryid0);
                    }

                    Long channelid0 = extractLongValueFromMap(logTag, extraObjMap, "channelid", channelid);
                    if (null != channelid0) {
                        channelid(channelid0);
                    }

                    Integer channeltype0 = extractIntValueFromMap(logTag, extraObjMap, "channeltype", channeltype);
                    if (null != channeltype0) {
                        channeltype(channeltype0);
                    }

                    String citycode0 = extractStringValueFromMap(logTag, extraObjMap, "citycode", citycode);
                    if (null != citycode0) {
                        citycode(citycode0);
                    }

                    String cityname0 = extractStringValueFromMap(logTag, extraObjMap, "cityname", cityname);
                    if (null != cityname0) {
                        cityname(cityname0);
                    }

                    String component0 = extractStringValueFromMap(logTag, extraObjMap, "component", component);
                    if (null != component0) {
                        component(component0);
                    }

                    String customerid0 = extractStringValueFromMap(logTag, extraObjMap, "customerid", customerid);
                    if (null != customerid0) {
                        customerid(customerid0);
                    }

                    Long duration0 = extractLongValueFromMap(logTag, extraObjMap, "duration", duration);
                    if (null != duration0) {
                        duration(duration0);
                    }

                    Long eventtime0 = extractLongValueFromMap(logTag, extraObjMap, "eventtime", eventtime);
                    if (null != eventtime0) {
                        eventtime(eventtime0);
                    }

                    Integer isall0 = extractIntValueFromMap(logTag, extraObjMap, "isall", isall);
                    if (null != isall0) {
                        isall(isall0);
                    }

                    String isbuy0 = extractStringValueFromMap(logTag, extraObjMap, "isbuy", isbuy);
                    if (null != isbuy0) {
                        isbuy(isbuy0);
                    }

                    String ispositive0 = extractStringValueFromMap(logTag, extraObjMap, "ispositive", ispositive);
                    if (null != ispositive0) {
                        ispositive(ispositive0);
                    }

                    String issingle0 = extractStringValueFromMap(logTag, extraObjMap, "issingle", issingle);
                    if (null != issingle0) {
                        issingle(issingle0);
                    }

                    String isvideofee0 = extractStringValueFromMap(logTag, extraObjMap, "isvideofee", isvideofee);
                    if (null != isvideofee0) {
                        isvideofee(isvideofee0);
                    }

                    String license0 = extractStringValueFromMap(logTag, extraObjMap, "license", license);
                    if (null != license0) {
                        license(license0);
                    }

                    Integer mediapaytype0 = extractIntValueFromMap(logTag, extraObjMap, "mediapaytype", mediapaytype);
                    if (null != mediapaytype0) {
                        mediapaytype(mediapaytype0);
                    }

                    Integer mediaplaytype0 = extractIntValueFromMap(logTag, extraObjMap, "mediaplaytype", mediaplaytype);
                    if (null != mediaplaytype0) {
                        mediaplaytype(mediaplaytype0);
                    }

                    String mediatitle0 = extractStringValueFromMap(logTag, extraObjMap, "mediatitle", mediatitle);
                    if (null != mediatitle0) {
                        mediatitle(mediatitle0);
                    }

                    Integer mode0 = extractIntValueFromMap(logTag, extraObjMap, "mode", mode);
                    if (null != mode0) {
                        mode(mode0);
                    }

                    String packagename0 = extractStringValueFromMap(logTag, extraObjMap, "packagename", packagename);
                    if (null != packagename0) {
                        packagename(packagename0);
                    }

                    String playactionuuid0 = extractStringValueFromMap(logTag, extraObjMap, "playactionuuid", playactionuuid);
                    if (null != playactionuuid0) {
                        playactionuuid(playactionuuid0);
                    }

                    String playendtime0 = extractStringValueFromMap(logTag, extraObjMap, "playendtime", playendtime);
                    if (null != playendtime0) {
                        playendtime(playendtime0);
                    }

                    String playstarttime0 = extractStringValueFromMap(logTag, extraObjMap, "playstarttime", playstarttime);
                    if (null != playstarttime0) {
                        playstarttime(playstarttime0);
                    }

                    String plugininfoversion0 = extractStringValueFromMap(logTag, extraObjMap, "plugininfoversion", plugininfoversion);
                    if (null != plugininfoversion0) {
                        plugininfoversion(plugininfoversion0);
                    }

                    Integer productid0 = extractIntValueFromMap(logTag, extraObjMap, "productid", productid);
                    if (null != productid0) {
                        productid(productid0);
                    }

                    String provider0 = extractStringValueFromMap(logTag, extraObjMap, "provider", provider);
                    if (null != provider0) {
                        provider(provider0);
                    }

                    String secondvender0 = extractStringValueFromMap(logTag, extraObjMap, "secondvender", secondvender);
                    if (null != secondvender0) {
                        secondvender(secondvender0);
                    }

                    String sessionid0 = extractStringValueFromMap(logTag, extraObjMap, "sessionid", sessionid);
                    if (null != sessionid0) {
                        sessionid(sessionid0);
                    }

                    Long smallduration0 = extractLongValueFromMap(logTag, extraObjMap, "smallduration", smallduration);
                    if (null != smallduration0) {
                        smallduration(smallduration0);
                    }

                    String srcappversioncode0 = extractStringValueFromMap(logTag, extraObjMap, "srcappversioncode", srcappversioncode);
                    if (null != srcappversioncode0) {
                        srcappversioncode(srcappversioncode0);
                    }

                    String srcappversionname0 = extractStringValueFromMap(logTag, extraObjMap, "srcappversionname", srcappversionname);
                    if (null != srcappversionname0) {
                        srcappversionname(srcappversionname0);
                    }

                    Long srcchannelid0 = extractLongValueFromMap(logTag, extraObjMap, "srcchannelid", srcchannelid);
                    if (null != srcchannelid0) {
                        srcchannelid(srcchannelid0);
                    }

                    Integer srccolumnid0 = extractIntValueFromMap(logTag, extraObjMap, "srccolumnid", srccolumnid);
                    if (null != srccolumnid0) {
                        srccolumnid(srccolumnid0);
                    }

                    String srceventcode0 = extractStringValueFromMap(logTag, extraObjMap, "srceventcode", srceventcode);
                    if (null != srceventcode0) {
                        srceventcode(srceventcode0);
                    }

                    Long srcgroupid0 = extractLongValueFromMap(logTag, extraObjMap, "srcgroupid", srcgroupid);
                    if (null != srcgroupid0) {
                        srcgroupid(srcgroupid0);
                    }

                    Integer srcrowid0 = extractIntValueFromMap(logTag, extraObjMap, "srcrowid", srcrowid);
                    if (null != srcrowid0) {
                        srcrowid(srcrowid0);
                    }

                    String srctabid0 = extractStringValueFromMap(logTag, extraObjMap, "srctabid", srctabid);
                    if (null != srctabid0) {
                        srctabid(srctabid0);
                    }

                    String subscriberid0 = extractStringValueFromMap(logTag, extraObjMap, "subscriberid", subscriberid);
                    if (null != subscriberid0) {
                        subscriberid(subscriberid0);
                    }

                    Integer subtype0 = extractIntValueFromMap(logTag, extraObjMap, "subtype", subtype);
                    if (null != subtype0) {
                        subtype(subtype0);
                    }

                    String userpkg0 = extractStringValueFromMap(logTag, extraObjMap, "userpkg", userpkg);
                    if (null != userpkg0) {
                        userpkg(userpkg0);
                    }

                    String vendorid0 = extractStringValueFromMap(logTag, extraObjMap, "vendorid", vendorid);
                    if (null != vendorid0) {
                        vendorid(vendorid0);
                    }

                    // Last of the record fields; the fields are applied in declaration order, each
                    // independent of the others, so one field's result does not affect how the
                    // next key is read.
                    Long vipid0 = extractLongValueFromMap(logTag, extraObjMap, "vipid", vipid);
                    if (null != vipid0) {
                        vipid(vipid0);
                    }

                    // Unlike the other fields, the log tag here is getClass().getSimpleName(),
                    // which for this nested class is "Builder", not "JuTvPlayLogInfo". Builder is
                    // not final, so a subclass would pass its own simple name instead.
                    String addition0 = extractStringValueFromMap(getClass().getSimpleName(), extraObjMap, "addition", addition);
                    if (null != addition0) {
                        addition(addition0);
                    }

                }
            }
            return this;
        }

        
        /**
         * Each call creates a new record from the builder's current values, and the builder stays
         * usable afterwards. Two builds with no changes in between produce separate instances with
         * equal values that share the same extendedMap object.
         */
        @Override
        public JuTvPlayLogInfo build() {
            return new JuTvPlayLogInfo(this);
        }

    }
}
