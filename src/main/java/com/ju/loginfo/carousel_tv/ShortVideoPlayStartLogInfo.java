/*
 * Builds one short-video play-start log record and turns it into a string map for the reporting
 * library. Callers fill a Builder with chained setters and optionally extraObjMethod, then call
 * build, which copies every builder field into a new instance through the private constructor.
 * When convert runs, it starts from the map returned by AbsLogInfo.convert and adds two fixed keys
 * plus one key per non-null field. Fixed metadata such as the app key, event code and version
 * strings comes from final overrides, so every instance reports the same constants and subclasses
 * cannot change them.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The constructor is private, so the only way to obtain an instance is Builder.build; the instance
 * has no setters of its own here.
 */
public class ShortVideoPlayStartLogInfo extends AbsLogInfo {

    @Override
    public final String getAppKey() {
        // The literal is only a default handed to the reporter singleton, and the key actually
        // returned is whatever getFinalAppKey yields for it.
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        return "278001";
    }

    @Override
    public final int getEventTypeAction() {
        // convert also writes this value into the map under "eventtypeaction", so changing the
        // returned number changes the reported map too.
        return 3;
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Because this returns true, convert always writes "iscontainspage" as "1"; returning
        // false would write "0".
        return true;
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    @Override
    public final int getLogStamp() {
        return 9;
    }

    @Override
    public final Map<String,String> convert() {
        // The base map is filled first and then extended in place and returned, so any key written
        // below replaces a base entry with the same name.
        Map<String,String> retMap = super.convert();
        // These two keys are written unconditionally, unlike the field keys that follow, which
        // depend on whether a value was set.
        retMap.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        retMap.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Boxed fields stay null when never set, so unset fields are left out of the map rather
        // than sent as text; a field set to 0 still appears as "0". Numbers go through toString,
        // so a mediaid of 42L becomes "42".
        if (algid != null)retMap.put("algid", algid.toString());
        if (apiversion != null)retMap.put("apiversion", apiversion);
        if (customerid != null)retMap.put("customerid", customerid);
        if (eventtime != null)retMap.put("eventtime", eventtime.toString());
        if (isall != null)retMap.put("isall", isall.toString());
        if (license != null)retMap.put("license", license);
        if (mediaid != null)retMap.put("mediaid", mediaid.toString());
        if (mediatypecode != null)retMap.put("mediatypecode", mediatypecode);
        if (mode != null)retMap.put("mode", mode.toString());
        if (original != null)retMap.put("original", original.toString());
        if (packagename != null)retMap.put("packagename", packagename);
        if (playactionuuid != null)retMap.put("playactionuuid", playactionuuid);
        if (plugininfoversion != null)retMap.put("plugininfoversion", plugininfoversion);
        if (sessionid != null)retMap.put("sessionid", sessionid);
        if (srcappversioncode != null)retMap.put("srcappversioncode", srcappversioncode);
        if (srcappversionname != null)retMap.put("srcappversionname", srcappversionname);
        if (srcchannelid != null)retMap.put("srcchannelid", srcchannelid.toString());
        if (srccolumnid != null)retMap.put("srccolumnid", srccolumnid.toString());
        if (srceventcode != null)retMap.put("srceventcode", srceventcode);
        if (srcgroupid != null)retMap.put("srcgroupid", srcgroupid.toString());
        if (srcrowid != null)retMap.put("srcrowid", srcrowid.toString());
        if (srctabid != null)retMap.put("srctabid", srctabid);
        if (subscriberid != null)retMap.put("subscriberid", subscriberid);
        if (vendorid != null)retMap.put("vendorid", vendorid);
        if (videoid != null)retMap.put("videoid", videoid.toString());
        return retMap;
    }

    /**
     * Fields are boxed so null can mean not set. The setters take primitives or strings and return
     * this for chaining, so a numeric field, once set, cannot be put back to null through them.
     */
    public static class Builder implements IBuilder<ShortVideoPlayStartLogInfo> {

        private Integer algid;
        private String apiversion;
        private String customerid;
        private Long eventtime;
        private Integer isall;
        private String license;
        private Long mediaid;
        private String mediatypecode;
        private Integer mode;
        private Integer original;
        private String packagename;
        private String playactionuuid;
        private String plugininfoversion;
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
        private String vendorid;
        private Long videoid;

        /**
         * convert in this class never reads these two values; the constructor hands them to fields
         * the built record inherits.
         */
        private Map<String,String> extendedMap;
        private String addition;

        public Builder algid(final int algid) {
            this.algid = algid;
            return this;
        }

        public Builder apiversion(final String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder customerid(final String customerid) {
            this.customerid = customerid;
            return this;
        }

        public Builder eventtime(final long eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder isall(final int isall) {
            this.isall = isall;
            return this;
        }

        public Builder license(final String license) {
            this.license = license;
            return this;
        }

        public Builder mediaid(final long mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatypecode(final String mediatypecode) {
            this.mediatypecode = mediatypecode;
            return this;
        }

        public Builder mode(final int mode) {
            this.mode = mode;
            return this;
        }

        public Builder original(final int original) {
            this.original = original;
            return this;
        }

        public Builder packagename(final String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder playactionuuid(final String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        public Builder plugininfoversion(final String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder sessionid(final String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        public Builder srcappversioncode(final String srcappversioncode) {
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        public Builder srcappversionname(final String srcappversionname) {
            this.srcappversionname = srcappversionname;
            return this;
        }

        public Builder srcchannelid(final long srcchannelid) {
            this.srcchannelid = srcchannelid;
            return this;
        }

        public Builder srccolumnid(final int srccolumnid) {
            this.srccolumnid = srccolumnid;
            return this;
        }

        public Builder srceventcode(final String srceventcode) {
            this.srceventcode = srceventcode;
            return this;
        }

        public Builder srcgroupid(final long srcgroupid) {
            this.srcgroupid = srcgroupid;
            return this;
        }

        public Builder srcrowid(final int srcrowid) {
            this.srcrowid = srcrowid;
            return this;
        }

        public Builder srctabid(final String srctabid) {
            this.srctabid = srctabid;
            return this;
        }

        public Builder subscriberid(final String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder vendorid(final String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder videoid(final long videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * The caller's map reference is stored as is, so the built record holds the same map
         * object and later changes to it are seen through the record.
         */
        public Builder extendedMap(final Map<String,String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(final String addition) {
            this.addition = addition;
            return this;
        }

        // Fills fields from a map or an IConverter that converts to a map; unmatched keys keep current values.
        public Builder extraObjMethod(final Object extraObj) {
            // A null argument leaves the builder untouched, so callers can pass optional extras
            // without checking first.
            if (extraObj == null) {
                return this;
            }
            Map extraMap = null;
            // IConverter is tested before Map, so an object that is both is read through
            // convert(). If convert() returns something other than a Map, extraMap stays null and
            // every field keeps its value.
            if (extraObj instanceof IConverter) {
                Object convertObj = ((IConverter)extraObj).convert();
                if (convertObj instanceof Map) {
                    extraMap = (Map)convertObj;
                }
            }
            else if (extraObj instanceof Map) {
                extraMap = (Map)extraObj;
            }
            if (extraMap == null) {
                return this;
            }
            // Each extractor is given the current field as its fallback, and the result is stored
            // only when it is non-null, so a missing or null entry can never erase a value set
            // earlier. The extractor type matches the field type: Int for Integer fields, Long for
            // Long fields, String for String fields.
            Integer algid = extractIntValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "algid", this.algid);
            if (algid != null) this.algid = algid;
            String apiversion = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "apiversion", this.apiversion);
            if (apiversion != null) this.apiversion = apiversion;
            String customerid = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "customerid", this.customerid);
            if (customerid != null) this.customerid = customerid;
            Long eventtime = extractLongValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "eventtime", this.eventtime);
            if (eventtime != null) this.eventtime = eventtime;
            Integer isall = extractIntValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "isall", this.isall);
            if (isall != null) this.isall = isall;
            String license = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "license", this.license);
            if (license != null) this.license = license;
            Long mediaid = extractLongValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "mediaid", this.mediaid);
            if (mediaid != null) this.mediaid = mediaid;
            String mediatypecode = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "mediatypecode", this.mediatypecode);
            if (mediatypecode != null) this.mediatypecode = mediatypecode;
            Integer mode = extractIntValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "mode", this.mode);
            if (mode != null) this.mode = mode;
            Integer original = extractIntValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "original", this.original);
            if (original != null) this.original = original;
            String packagename = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "packagename", this.packagename);
            if (packagename != null) this.packagename = packagename;
            String playactionuuid = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "playactionuuid", this.playactionuuid);
            if (playactionuuid != null) this.playactionuuid = playactionuuid;
            String plugininfoversion = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversion != null) this.plugininfoversion = plugininfoversion;
            String sessionid = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "sessionid", this.sessionid);
            if (sessionid != null) this.sessionid = sessionid;
            String srcappversioncode = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srcappversioncode", this.srcappversioncode);
            if (srcappversioncode != null) this.srcappversioncode = srcappversioncode;
            String srcappversionname = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srcappversionname", this.srcappversionname);
            if (srcappversionname != null) this.srcappversionname = srcappversionname;
            Long srcchannelid = extractLongValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srcchannelid", this.srcchannelid);
            if (srcchannelid != null) this.srcchannelid = srcchannelid;
            Integer srccolumnid = extractIntValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srccolumnid", this.srccolumnid);
            if (srccolumnid != null) this.srccolumnid = srccolumnid;
            String srceventcode = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srceventcode", this.srceventcode);
            if (srceventcode != null) this.srceventcode = srceventcode;
            Long srcgroupid = extractLongValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srcgroupid", this.srcgroupid);
            if (srcgroupid != null) this.srcgroupid = srcgroupid;
            Integer srcrowid = extractIntValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srcrowid", this.srcrowid);
            if (srcrowid != null) this.srcrowid = srcrowid;
            String srctabid = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "srctabid", this.srctabid);
            if (srctabid != null) this.srctabid = srctabid;
            String subscriberid = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "subscriberid", this.subscriberid);
            if (subscriberid != null) this.subscriberid = subscriberid;
            String vendorid = extractStringValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "vendorid", this.vendorid);
            if (vendorid != null) this.vendorid = vendorid;
            Long videoid = extractLongValueFromMap("ShortVideoPlayStartLogInfo", extraMap, "videoid", this.videoid);
            if (videoid != null) this.videoid = videoid;
            // addition is read from the same map under the key "addition", so one map can fill
            // both event fields and this extra value in a single call.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (addition != null) this.addition = addition;
            return this;
        }

        @Override
        public ShortVideoPlayStartLogInfo build() {
            return new ShortVideoPlayStartLogInfo(this);
        }

    }

    /**
     * Every builder field is copied one by one, so a field added to Builder must also be copied
     * here and checked in convert, or it will never be reported.
     */
    private ShortVideoPlayStartLogInfo(final Builder builder) {
        this.algid = builder.algid;
        this.apiversion = builder.apiversion;
        this.customerid = builder.customerid;
        this.eventtime = builder.eventtime;
        this.isall = builder.isall;
        this.license = builder.license;
        this.mediaid = builder.mediaid;
        this.mediatypecode = builder.mediatypecode;
        this.mode = builder.mode;
        this.original = builder.original;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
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
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;

        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * These fields mirror the builder's with the same boxed types, and a null here is what makes
     * convert omit the matching key.
     */
    private Integer algid;
    private String apiversion;
    private String customerid;
    private Long eventtime;
    private Integer isall;
    private String license;
    private Long mediaid;
    private String mediatypecode;
    private Integer mode;
    private Integer original;
    private String packagename;
    private String playactionuuid;
    private String plugininfoversion;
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
    private String vendorid;
    private Long videoid;

}
