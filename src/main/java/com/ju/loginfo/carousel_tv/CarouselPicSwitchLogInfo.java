/*
 * Collects the fields of one carousel picture-switch log record and turns them into a flat string
 * map for reporting. Callers fill a Builder by setter calls and/or in bulk from a map or an
 * IConverter through extraObjMethod, then call build, which copies the builder's values into a new
 * instance. That instance has no setters, so its values are fixed after build. convert then starts
 * from the base class map, adds two fixed metadata entries, and adds one entry for each field that
 * is not null. The remaining overrides return constant identifiers for this event type.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**<pre>
 * 英文名称: CarouselPicSwitchLogInfo
 * 内容概要: 图片轮播切换 日志内容
 *版本编号：2.11
 *日志版本：0.0.3
 *事件代码：278005
 */
public class CarouselPicSwitchLogInfo extends AbsLogInfo {
    /**
     * Every field is null until the builder sets it, and convert skips null fields, so an unset
     * value yields no key at all rather than an empty one.
     */
    private String apiversion;
    private String customerid;
    private Long eventtime;
    private String license;
    private Integer mode;
    private String objectid;
    private String objecttype;
    private String packagename;
    private String playactionuuid;
    private String plugininfoversion;
    private String productcode;
    private String sessionid;
    private String slidemode;
    private String slidetype;
    private String srcappversioncode;
    private String srcappversionname;
    private Long srcchannelid;
    private Integer srccolumnid;
    private String srceventcode;
    private Long srcgroupid;
    private Integer srcrowid;
    private String srctabid;
    private String subscriberid;
    /**
     * Private, so build is the only way to get an instance; it copies each builder value once, so
     * later builder calls do not change an instance that already exists.
     */
    private CarouselPicSwitchLogInfo(Builder builder) {
        this.apiversion = builder.apiversion;
        this.customerid = builder.customerid;
        this.eventtime = builder.eventtime;
        this.license = builder.license;
        this.mode = builder.mode;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
        this.productcode = builder.productcode;
        this.sessionid = builder.sessionid;
        this.slidemode = builder.slidemode;
        this.slidetype = builder.slidetype;
        this.srcappversioncode = builder.srcappversioncode;
        this.srcappversionname = builder.srcappversionname;
        this.srcchannelid = builder.srcchannelid;
        this.srccolumnid = builder.srccolumnid;
        this.srceventcode = builder.srceventcode;
        this.srcgroupid = builder.srcgroupid;
        this.srcrowid = builder.srcrowid;
        this.srctabid = builder.srctabid;
        this.subscriberid = builder.subscriberid;
        // extendedMap and addition are not declared in this class and so come from AbsLogInfo;
        // only the map reference is copied, so changes made later through that same map object are
        // still seen by the built instance.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The base class supplies the starting map; each put below replaces any entry with the
        // same key that the base class already wrote.
        Map<String, String> map = super.convert();
        // getEventTypeAction is fixed at 4 here, so this entry always holds that number converted
        // through LogStringUtils.intToStr.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo always returns false in this class, so this entry is always "0".
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Only null is skipped: an empty string set on the builder is still written, as an empty
        // value under its key.
        if (apiversion != null) map.put("apiversion", apiversion);
        if (customerid != null) map.put("customerid", customerid);
        // Numeric fields are written with toString, so an eventtime of 1500L becomes "1500" and a
        // mode of 2 becomes "2".
        if (eventtime != null) map.put("eventtime", eventtime.toString());
        if (license != null) map.put("license", license);
        if (mode != null) map.put("mode", mode.toString());
        if (objectid != null) map.put("objectid", objectid);
        if (objecttype != null) map.put("objecttype", objecttype);
        if (packagename != null) map.put("packagename", packagename);
        if (playactionuuid != null) map.put("playactionuuid", playactionuuid);
        if (plugininfoversion != null) map.put("plugininfoversion", plugininfoversion);
        if (productcode != null) map.put("productcode", productcode);
        if (sessionid != null) map.put("sessionid", sessionid);
        if (slidemode != null) map.put("slidemode", slidemode);
        if (slidetype != null) map.put("slidetype", slidetype);
        if (srcappversioncode != null) map.put("srcappversioncode", srcappversioncode);
        if (srcappversionname != null) map.put("srcappversionname", srcappversionname);
        if (srcchannelid != null) map.put("srcchannelid", srcchannelid.toString());
        if (srccolumnid != null) map.put("srccolumnid", srccolumnid.toString());
        if (srceventcode != null) map.put("srceventcode", srceventcode);
        if (srcgroupid != null) map.put("srcgroupid", srcgroupid.toString());
        if (srcrowid != null) map.put("srcrowid", srcrowid.toString());
        if (srctabid != null) map.put("srctabid", srctabid);
        if (subscriberid != null) map.put("subscriberid", subscriberid);
        return map;
    }

    @Override
    public final int getLogStamp() {
        // Constant stamp read through the base type; nothing in this class depends on it.
        return 9;
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Besides answering the base class, this value decides the iscontainspage entry in
        // convert.
        return false;
    }

    @Override
    public final String getAppKey() {
        // The literal is passed to the reporter singleton, and getFinalAppKey decides which key is
        // actually returned.
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

	@Override
	public final  int getEventTypeAction() {
		// Also written into the converted map under eventtypeaction.
		return 4;
	}


	@Override
	public final String getEventCode() {
		return "278005";
	}

    @Override
    public final String getVersion() {
        return "2.11";
    }

	@Override
	public final String getAppDevVersion() {
		return "0.0.3";
	}

    /**
     * Each setter stores its argument and returns the same builder so calls can be chained;
     * calling a setter again overwrites the earlier value, so the last call wins.
     */
    public static class Builder implements IBuilder<CarouselPicSwitchLogInfo>{
        private String apiversion;
        public Builder apiversion(String apiversion){
            this.apiversion = apiversion;
            return this;
        }

        private String customerid;
        public Builder customerid(String customerid){
            this.customerid = customerid;
            return this;
        }

        private Long eventtime;
        /**
         * The parameter is a primitive that is boxed on assignment, so this setter can never put
         * null back; the field is null only if it was never set.
         */
        public Builder eventtime(long eventtime){
            this.eventtime = eventtime;
            return this;
        }

        private String license;
        public Builder license(String license){
            this.license = license;
            return this;
        }

        private Integer mode;
        /**
         * Same boxing rule as eventtime: once mode is set, convert always emits it.
         */
        public Builder mode(int mode){
            this.mode = mode;
            return this;
        }

        private String objectid;
        public Builder objectid(String objectid){
            this.objectid = objectid;
            return this;
        }

        private String objecttype;
        public Builder objecttype(String objecttype){
            this.objecttype = objecttype;
            return this;
        }

        private String packagename;
        public Builder packagename(String packagename){
            this.packagename = packagename;
            return this;
        }

        private String playactionuuid;
        public Builder playactionuuid(String playactionuuid){
            this.playactionuuid = playactionuuid;
            return this;
        }

        private String plugininfoversion;
        public Builder plugininfoversion(String plugininfoversion){
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        private String productcode;
        public Builder productcode(String productcode){
            this.productcode = productcode;
            return this;
        }

        private String sessionid;
        public Builder sessionid(String sessionid){
            this.sessionid = sessionid;
            return this;
        }

        private String slidemode;
        public Builder slidemode(String slidemode){
            this.slidemode = slidemode;
            return this;
        }

        private String slidetype;
        public Builder slidetype(String slidetype){
            this.slidetype = slidetype;
            return this;
        }

        private String srcappversioncode;
        public Builder srcappversioncode(String srcappversioncode){
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        private String srcappversionname;
        public Builder srcappversionname(String srcappversionname){
            this.srcappversionname = srcappversionname;
            return this;
        }

        private Long srcchannelid;
        /**
         * Same boxing rule applies to srcchannelid, srccolumnid, srcgroupid and srcrowid.
         */
        public Builder srcchannelid(long srcchannelid){
            this.srcchannelid = srcchannelid;
            return this;
        }

        private Integer srccolumnid;
        public Builder srccolumnid(int srccolumnid){
            this.srccolumnid = srccolumnid;
            return this;
        }

        private String srceventcode;
        public Builder srceventcode(String srceventcode){
            this.srceventcode = srceventcode;
            return this;
        }

        private Long srcgroupid;
        public Builder srcgroupid(long srcgroupid){
            this.srcgroupid = srcgroupid;
            return this;
        }

        private Integer srcrowid;
        public Builder srcrowid(int srcrowid){
            this.srcrowid = srcrowid;
            return this;
        }

        private String srctabid;
        public Builder srctabid(String srctabid){
            this.srctabid = srctabid;
            return this;
        }

        private String subscriberid;
        public Builder subscriberid(String subscriberid){
            this.subscriberid = subscriberid;
            return this;
        }

        private Map<String, String> extendedMap;
        /**
         * Stored by reference, so the builder and every instance built from it share this one map
         * object.
         */
        public Builder extendedMap(Map<String, String> extendedMap){
            this.extendedMap = extendedMap;
            return this;
        }

        private String addition;
        public Builder addition(String addition){
            this.addition = addition;
            return this;
        }

        @Override
        public CarouselPicSwitchLogInfo build() {
            return new CarouselPicSwitchLogInfo(this);
        }

        /**
         * Fills builder fields in bulk from a map, or from an IConverter whose convert result is a
         * map; a null argument, a convert result that is not a map, or any other type leaves the
         * builder unchanged.
         */
        public Builder extraObjMethod(final Object extraObj){
            if (extraObj == null)
                return this;
            Map<String, Object> extraObjMap = null;
            // The IConverter check runs first, so an object that is both an IConverter and a Map
            // is read through its convert result, not used as a map directly.
            if (extraObj instanceof IConverter) {
                // only use the converted value when it is a map
                Object converted = ((IConverter) extraObj).convert();
                // A non-map convert result, including null, leaves extraObjMap null, so the method
                // returns below without touching any field.
                if (converted instanceof Map)
                    extraObjMap = (Map<String, Object>) converted;
            } else if (extraObj instanceof Map) {
                extraObjMap = (Map<String, Object>) extraObj;
            }
            // Reached with null for every argument type except a Map or an IConverter that
            // produced a Map.
            if (extraObjMap == null)
                return this;
            // This name is passed as the first argument to each extract call below, for every
            // field except addition.
            String tmpName = "CarouselPicSwitchLogInfo";
            // The current builder value goes in as the last argument; a non-null result is applied
            // through the setter, and a null result leaves the field exactly as it was.
            String apiversionNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "apiversion", this.apiversion);
            if (apiversionNeedConvert != null)
                this.apiversion(apiversionNeedConvert);
            String customeridNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "customerid", this.customerid);
            if (customeridNeedConvert != null)
                this.customerid(customeridNeedConvert);
            // The null check matters for numeric fields: eventtime takes a primitive long, so
            // passing a null Long would throw NullPointerException during unboxing.
            Long eventtimeNeedConvert = extractLongValueFromMap(tmpName, extraObjMap, "eventtime", this.eventtime);
            if (eventtimeNeedConvert != null)
                this.eventtime(eventtimeNeedConvert);
            String licenseNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "license", this.license);
            if (licenseNeedConvert != null)
                this.license(licenseNeedConvert);
            // Same guard for the Integer fields, since mode, srccolumnid and srcrowid take a
            // primitive int.
            Integer modeNeedConvert = extractIntValueFromMap(tmpName, extraObjMap, "mode", this.mode);
            if (modeNeedConvert != null)
                this.mode(modeNeedConvert);
            String objectidNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "objectid", this.objectid);
            if (objectidNeedConvert != null)
                this.objectid(objectidNeedConvert);
            String objecttypeNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "objecttype", this.objecttype);
            if (objecttypeNeedConvert != null)
                this.objecttype(objecttypeNeedConvert);
            String packagenameNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "packagename", this.packagename);
            if (packagenameNeedConvert != null)
                this.packagename(packagenameNeedConvert);
            String playactionuuidNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "playactionuuid", this.playactionuuid);
            if (playactionuuidNeedConvert != null)
                this.playactionuuid(playactionuuidNeedConvert);
            String plugininfoversionNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversionNeedConvert != null)
                this.plugininfoversion(plugininfoversionNeedConvert);
            String productcodeNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "productcode", this.productcode);
            if (productcodeNeedConvert != null)
                this.productcode(productcodeNeedConvert);
            String sessionidNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "sessionid", this.sessionid);
            if (sessionidNeedConvert != null)
                this.sessionid(sessionidNeedConvert);
            String slidemodeNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "slidemode", this.slidemode);
            if (slidemodeNeedConvert != null)
                this.slidemode(slidemodeNeedConvert);
            String slidetypeNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "slidetype", this.slidetype);
            if (slidetypeNeedConvert != null)
                this.slidetype(slidetypeNeedConvert);
            String srcappversioncodeNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "srcappversioncode", this.srcappversioncode);
            if (srcappversioncodeNeedConvert != null)
                this.srcappversioncode(srcappversioncodeNeedConvert);
            String srcappversionnameNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "srcappversionname", this.srcappversionname);
            if (srcappversionnameNeedConvert != null)
                this.srcappversionname(srcappversionnameNeedConvert);
            Long srcchannelidNeedConvert = extractLongValueFromMap(tmpName, extraObjMap, "srcchannelid", this.srcchannelid);
            if (srcchannelidNeedConvert != null)
                this.srcchannelid(srcchannelidNeedConvert);
            Integer srccolumnidNeedConvert = extractIntValueFromMap(tmpName, extraObjMap, "srccolumnid", this.srccolumnid);
            if (srccolumnidNeedConvert != null)
                this.srccolumnid(srccolumnidNeedConvert);
            String srceventcodeNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "srceventcode", this.srceventcode);
            if (srceventcodeNeedConvert != null)
                this.srceventcode(srceventcodeNeedConvert);
            Long srcgroupidNeedConvert = extractLongValueFromMap(tmpName, extraObjMap, "srcgroupid", this.srcgroupid);
            if (srcgroupidNeedConvert != null)
                this.srcgroupid(srcgroupidNeedConvert);
            Integer srcrowidNeedConvert = extractIntValueFromMap(tmpName, extraObjMap, "srcrowid", this.srcrowid);
            if (srcrowidNeedConvert != null)
                this.srcrowid(srcrowidNeedConvert);
            String srctabidNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "srctabid", this.srctabid);
            if (srctabidNeedConvert != null)
                this.srctabid(srctabidNeedConvert);
            String subscriberidNeedConvert = extractStringValueFromMap(tmpName, extraObjMap, "subscriberid", this.subscriberid);
            if (subscriberidNeedConvert != null)
                this.subscriberid(subscriberidNeedConvert);
            // Unlike the other fields, the name passed here comes from getClass().getSimpleName(),
            // which is "Builder" for this class and the subclass's own name if Builder is
            // subclassed.
            String additionNeedConvert = extractStringValueFromMap(this.getClass().getSimpleName(), extraObjMap, "addition", this.addition);
            if (additionNeedConvert != null)
                this.addition(additionNeedConvert);
            // Returns the same builder so a call to build or to more setters can follow; a setter
            // called afterwards overrides any value taken from the map.
            return this;
        }
    }
}
