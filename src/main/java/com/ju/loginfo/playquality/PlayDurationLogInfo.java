/*
 * Defines a report record for one play event. A Builder collects up to forty-three optional
 * fields, either through typed setters or by pulling them out of a loosely typed map. build() then
 * passes the builder to a private constructor that copies each value into the record. convert()
 * flattens the record into a string-to-string map: it starts from the superclass map, adds two
 * entries derived from the constant getters, and appends only the fields that were set. The usual
 * call order is new Builder(), then setters and/or extraObjMethod(), then build(), then convert().
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances can only be created through Builder.build(), because the constructor is private. The
 * final getters below give every instance the same fixed event identity, and subclasses cannot
 * change it.
 */
public class PlayDurationLogInfo extends AbsLogInfo {
    /**
     * Looks the key up through the LogReporter singleton on every call instead of caching it; the
     * literal argument is passed through unchanged.
     */
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * convert() also writes this constant into the map under "eventtypeaction", so it travels with
     * each record in addition to being exposed here.
     */
    public final int getEventTypeAction() {
        return 3;
    }

    public final int getLogStamp() {
        return 22;
    }

    public final String getVersion() {
        return "5.0";
    }

    public final String getEventCode() {
        return "299005";
    }

    /**
     * Because this returns false, convert() always writes "iscontainspage" as "0"; returning true
     * would make it write "1".
     */
    public final boolean withViewNodeInfo() {
        return false;
    }

    
    /**
     * Every record field uses a boxed or reference type so that null can mean "not set". convert()
     * skips null fields, so an unset field's key is absent from the map rather than present with
     * an empty value.
     */
    private String apppackage;

    
    private Long avgdownloadspeed;

    
    private Long avguploadspeed;

    
    private String cdnip;

    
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

    
    private Integer isretry;

    
    private Integer mediatype;

    
    private Integer networktype;

    
    private String playactionuuid;

    
    private Long playduration;

    
    private String playeractionseq;

    
    private String playertype;

    
    private String playeruuid;

    
    private Long playlagduration;

    
    private Long playlagtimes;

    
    private String playrandomid;

    
    private String playsequenceid;

    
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
     * A mutable accumulator in which setters overwrite, so the last call for a field wins. The
     * builder is never reset, so one builder can be built several times and each build() takes a
     * snapshot of the values at that moment.
     */
    public  static class Builder implements IBuilder<PlayDurationLogInfo> {
        /**
         * The builder fields mirror the record fields one to one and start out null. The
         * constructor copies them across in the same order.
         */
        private String apppackage;
        private Long avgdownloadspeed;
        private Long avguploadspeed;
        private String cdnip;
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
        private Integer isretry;
        private Integer mediatype;
        private Integer networktype;
        private String playactionuuid;
        private Long playduration;
        private String playeractionseq;
        private String playertype;
        private String playeruuid;
        private Long playlagduration;
        private Long playlagtimes;
        private String playrandomid;
        private String playsequenceid;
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
         * Each setter stores its value and returns this so calls can be chained. A String setter
         * accepts null, which clears a field that was set earlier.
         */
        public Builder apppackage(String value){
            this.apppackage = value;
            return this;
        }

        /**
         * Numeric setters take primitives, so the value is autoboxed and a numeric field can never
         * be set back to null. For example, avgdownloadspeed(0) stores Long 0, and convert()
         * writes it as "0" instead of omitting it.
         */
        public Builder avgdownloadspeed(long value){
            this.avgdownloadspeed = value;
            return this;
        }

        public Builder avguploadspeed(long value){
            this.avguploadspeed = value;
            return this;
        }

        public Builder cdnip(String value){
            this.cdnip = value;
            return this;
        }

        public Builder deviceversionname(String value){
            this.deviceversionname = value;
            return this;
        }

        public Builder eventtime(long value){
            this.eventtime = value;
            return this;
        }

        public Builder eventutc(long value){
            this.eventutc = value;
            return this;
        }

        public Builder featurecode(String value){
            this.featurecode = value;
            return this;
        }

        public Builder hproxyversion(String value){
            this.hproxyversion = value;
            return this;
        }

        /**
         * Integer-typed fields use int setters and are later written with Integer.toString(). So
         * isad(1) reaches the converted map as "1".
         */
        public Builder isad(int value){
            this.isad = value;
            return this;
        }

        public Builder isdelay(int value){
            this.isdelay = value;
            return this;
        }

        public Builder iserrorstop(int value){
            this.iserrorstop = value;
            return this;
        }

        public Builder islocal(String value){
            this.islocal = value;
            return this;
        }

        public Builder ispaidplay(int value){
            this.ispaidplay = value;
            return this;
        }

        public Builder isretry(int value){
            this.isretry = value;
            return this;
        }

        public Builder mediatype(int value){
            this.mediatype = value;
            return this;
        }

        public Builder networktype(int value){
            this.networktype = value;
            return this;
        }

        public Builder playactionuuid(String value){
            this.playactionuuid = value;
            return this;
        }

        public Builder playduration(long value){
            this.playduration = value;
            return this;
        }

        public Builder playeractionseq(String value){
            this.playeractionseq = value;
            return this;
        }

        public Builder playertype(String value){
            this.playertype = value;
            return this;
        }

        public Builder playeruuid(String value){
            this.playeruuid = value;
            return this;
        }

        public Builder playlagduration(long value){
            this.playlagduration = value;
            return this;
        }

        public Builder playlagtimes(long value){
            this.playlagtimes = value;
            return this;
        }

        public Builder playrandomid(String value){
            this.playrandomid = value;
            return this;
        }

        public Builder playsequenceid(String value){
            this.playsequenceid = value;
            return this;
        }

        public Builder playtype(int value){
            this.playtype = value;
            return this;
        }

        public Builder playurl(String value){
            this.playurl = value;
            return this;
        }

        public Builder plugininfoversion(String value){
            this.plugininfoversion = value;
            return this;
        }

        public Builder productcode(String value){
            this.productcode = value;
            return this;
        }

        public Builder reporttime(long value){
            this.reporttime = value;
            return this;
        }

        public Builder resolution(String value){
            this.resolution = value;
            return this;
        }

        public Builder scene(String value){
            this.scene = value;
            return this;
        }

        public Builder secondvender(String value){
            this.secondvender = value;
            return this;
        }

        public Builder sessionid(String value){
            this.sessionid = value;
            return this;
        }

        public Builder streamuid(String value){
            this.streamuid = value;
            return this;
        }

        public Builder sysprovider(String value){
            this.sysprovider = value;
            return this;
        }

        public Builder sysvenderid(String value){
            this.sysvenderid = value;
            return this;
        }

        public Builder thirdvideoid(String value){
            this.thirdvideoid = value;
            return this;
        }

        public Builder time(long value){
            this.time = value;
            return this;
        }

        public Builder vendorid(String value){
            this.vendorid = value;
            return this;
        }

        public Builder videocurpos(long value){
            this.videocurpos = value;
            return this;
        }

        public Builder videoid(String value){
            this.videoid = value;
            return this;
        }

        
        /**
         * Stored by reference and handed to the record's inherited extendedMap field, so the built
         * record and the caller share the same map object. extraObjMethod never fills this field;
         * only this setter does.
         */
        private Map<String, String> extendedMap;
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * A free-form string copied into the inherited addition field. It is the only value
         * besides the typed fields that extraObjMethod can also fill.
         */
        private String addition;
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Merges values from an untyped source, which is either an IConverter whose convert()
         * yields a Map or a Map passed directly. A null argument, any other type, or a converter
         * that returns a non-Map leaves the builder untouched and returns it as is.
         */
        public Builder extraObjMethod(Object extra) {
            if (extra == null) {
                return this;
            }

            Map<String, String> extraMap = null;

            if (extra instanceof IConverter) {
                // The converter's result is checked with instanceof before the cast, so a null or
                // non-Map result is ignored instead of raising ClassCastException. The key and
                // value types are not checked, hence the unchecked cast.
                Object o = ((IConverter) extra).convert();
                if (o instanceof Map) {
                    //noinspection unchecked
                    extraMap = (Map<String, String>) o;
                }
            } else if (extra instanceof Map) {
                //noinspection unchecked
                extraMap = (Map<String, String>) extra;
            }

            // Reached when no usable map was produced; returning early keeps every previously set
            // field.
            if (extraMap == null) {
                return this;
            }

            // Each key is looked up by its field name, with the fixed tag "PlayDurationLogInfo"
            // and the field's current builder value passed alongside. Only a non-null result is
            // applied through the setter; a null result leaves the field as it was.
            String apppackage_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "apppackage", apppackage);
            if (apppackage_tmpValue != null) {
                this.apppackage(apppackage_tmpValue);
            }

            // The null check matters most for numeric fields. The setter takes a primitive long,
            // so passing a null Long straight in would throw NullPointerException during unboxing.
            Long avgdownloadspeed_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "avgdownloadspeed", avgdownloadspeed);
            if (avgdownloadspeed_tmpValue != null) {
                this.avgdownloadspeed(avgdownloadspeed_tmpValue);
            }

            // Keys are processed in alphabetical field order, but each block touches only its own
            // field. Reordering the blocks therefore would not change the result.
            Long avguploadspeed_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "avguploadspeed", avguploadspeed);
            if (avguploadspeed_tmpValue != null) {
                this.avguploadspeed(avguploadspeed_tmpValue);
            }

            String cdnip_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "cdnip", cdnip);
            if (cdnip_tmpValue != null) {
                this.cdnip(cdnip_tmpValue);
            }

            String deviceversionname_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "deviceversionname", deviceversionname);
            if (deviceversionname_tmpValue != null) {
                this.deviceversionname(deviceversionname_tmpValue);
            }

            Long eventtime_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "eventtime", eventtime);
            if (eventtime_tmpValue != null) {
                this.eventtime(eventtime_tmpValue);
            }

            Long eventutc_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "eventutc", eventutc);
            if (eventutc_tmpValue != null) {
                this.eventutc(eventutc_tmpValue);
            }

            String featurecode_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "featurecode", featurecode);
            if (featurecode_tmpValue != null) {
                this.featurecode(featurecode_tmpValue);
            }

            String hproxyversion_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "hproxyversion", hproxyversion);
            if (hproxyversion_tmpValue != null) {
                this.hproxyversion(hproxyversion_tmpValue);
            }

            // Integer fields go through extractIntValueFromMap and, like the Long fields, are
            // unboxed into the int setter only after the null check.
            Integer isad_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "isad", isad);
            if (isad_tmpValue != null) {
                this.isad(isad_tmpValue);
            }

            Integer isdelay_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "isdelay", isdelay);
            if (isdelay_tmpValue != null) {
                this.isdelay(isdelay_tmpValue);
            }

            Integer iserrorstop_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "iserrorstop", iserrorstop);
            if (iserrorstop_tmpValue != null) {
                this.iserrorstop(iserrorstop_tmpValue);
            }

            String islocal_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "islocal", islocal);
            if (islocal_tmpValue != null) {
                this.islocal(islocal_tmpValue);
            }

            Integer ispaidplay_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "ispaidplay", ispaidplay);
            if (ispaidplay_tmpValue != null) {
                this.ispaidplay(ispaidplay_tmpValue);
            }

            Integer isretry_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "isretry", isretry);
            if (isretry_tmpValue != null) {
                this.isretry(isretry_tmpValue);
            }

            Integer mediatype_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "mediatype", mediatype);
            if (mediatype_tmpValue != null) {
                this.mediatype(mediatype_tmpValue);
            }

            Integer networktype_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "networktype", networktype);
            if (networktype_tmpValue != null) {
                this.networktype(networktype_tmpValue);
            }

            String playactionuuid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "playactionuuid", playactionuuid);
            if (playactionuuid_tmpValue != null) {
                this.playactionuuid(playactionuuid_tmpValue);
            }

            // If a caller sets playduration(5000) and then passes a map whose lookup yields 7000,
            // the field ends as 7000. If the lookup yields null, 5000 stays.
            Long playduration_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "playduration", playduration);
            if (playduration_tmpValue != null) {
                this.playduration(playduration_tmpValue);
            }

            String playeractionseq_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "playeractionseq", playeractionseq);
            if (playeractionseq_tmpValue != null) {
                this.playeractionseq(playeractionseq_tmpValue);
            }

            String playertype_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "playertype", playertype);
            if (playertype_tmpValue != null) {
                this.playertype(playertype_tmpValue);
            }

            String playeruuid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "playeruuid", playeruuid);
            if (playeruuid_tmpValue != null) {
                this.playeruuid(playeruuid_tmpValue);
            }

            Long playlagduration_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "playlagduration", playlagduration);
            if (playlagduration_tmpValue != null) {
                this.playlagduration(playlagduration_tmpValue);
            }

            Long playlagtimes_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "playlagtimes", playlagtimes);
            if (playlagtimes_tmpValue != null) {
                this.playlagtimes(playlagtimes_tmpValue);
            }

            String playrandomid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "playrandomid", playrandomid);
            if (playrandomid_tmpValue != null) {
                this.playrandomid(playrandomid_tmpValue);
            }

            String playsequenceid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "playsequenceid", playsequenceid);
            if (playsequenceid_tmpValue != null) {
                this.playsequenceid(playsequenceid_tmpValue);
            }

            Integer playtype_tmpValue = extractIntValueFromMap("PlayDurationLogInfo", extraMap, "playtype", playtype);
            if (playtype_tmpValue != null) {
                this.playtype(playtype_tmpValue);
            }

            String playurl_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "playurl", playurl);
            if (playurl_tmpValue != null) {
                this.playurl(playurl_tmpValue);
            }

            String plugininfoversion_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "plugininfoversion", plugininfoversion);
            if (plugininfoversion_tmpValue != null) {
                this.plugininfoversion(plugininfoversion_tmpValue);
            }

            String productcode_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "productcode", productcode);
            if (productcode_tmpValue != null) {
                this.productcode(productcode_tmpValue);
            }

            Long reporttime_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "reporttime", reporttime);
            if (reporttime_tmpValue != null) {
                this.reporttime(reporttime_tmpValue);
            }

            String resolution_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "resolution", resolution);
            if (resolution_tmpValue != null) {
                this.resolution(resolution_tmpValue);
            }

            String scene_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "scene", scene);
            if (scene_tmpValue != null) {
                this.scene(scene_tmpValue);
            }

            String secondvender_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "secondvender", secondvender);
            if (secondvender_tmpValue != null) {
                this.secondvender(secondvender_tmpValue);
            }

            String sessionid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "sessionid", sessionid);
            if (sessionid_tmpValue != null) {
                this.sessionid(sessionid_tmpValue);
            }

            String streamuid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "streamuid", streamuid);
            if (streamuid_tmpValue != null) {
                this.streamuid(streamuid_tmpValue);
            }

            String sysprovider_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "sysprovider", sysprovider);
            if (sysprovider_tmpValue != null) {
                this.sysprovider(sysprovider_tmpValue);
            }

            String sysvenderid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "sysvenderid", sysvenderid);
            if (sysvenderid_tmpValue != null) {
                this.sysvenderid(sysvenderid_tmpValue);
            }

            String thirdvideoid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "thirdvideoid", thirdvideoid);
            if (thirdvideoid_tmpValue != null) {
                this.thirdvideoid(thirdvideoid_tmpValue);
            }

            Long time_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "time", time);
            if (time_tmpValue != null) {
                this.time(time_tmpValue);
            }

            String vendorid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "vendorid", vendorid);
            if (vendorid_tmpValue != null) {
                this.vendorid(vendorid_tmpValue);
            }

            Long videocurpos_tmpValue = extractLongValueFromMap("PlayDurationLogInfo", extraMap, "videocurpos", videocurpos);
            if (videocurpos_tmpValue != null) {
                this.videocurpos(videocurpos_tmpValue);
            }

            String videoid_tmpValue = extractStringValueFromMap("PlayDurationLogInfo", extraMap, "videoid", videoid);
            if (videoid_tmpValue != null) {
                this.videoid(videoid_tmpValue);
            }

            // Unlike every other key, addition is tagged with the runtime simple name of the
            // builder class ("Builder" for this class) instead of the fixed record name.
            String addition_tmpValue = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", addition);
            if (addition_tmpValue != null) {
                this.addition(addition_tmpValue);
            }

            // Returns the same builder so this call can sit inside a setter chain, for example new
            // Builder().videoid(id).extraObjMethod(extra).build().
            return this;
        }
        /**
         * Each call creates a new record from the current builder values. Later setter calls only
         * reassign builder fields, so records already built keep their values, although the
         * extendedMap object itself is shared.
         */
        @Override
        public PlayDurationLogInfo build() {
            return new PlayDurationLogInfo(this);
        }
    }

    /**
     * Copies the builder field by field. Sharing the String, Long and Integer references is
     * harmless because those types cannot be modified.
     */
    private PlayDurationLogInfo(Builder builder) {
        this.apppackage = builder.apppackage;
        this.avgdownloadspeed = builder.avgdownloadspeed;
        this.avguploadspeed = builder.avguploadspeed;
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
        this.playduration = builder.playduration;
        this.playeractionseq = builder.playeractionseq;
        this.playertype = builder.playertype;
        this.playeruuid = builder.playeruuid;
        this.playlagduration = builder.playlagduration;
        this.playlagtimes = builder.playlagtimes;
        this.playrandomid = builder.playrandomid;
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

        // extendedMap and addition are not declared in this class, so these assignments write
        // fields inherited from AbsLogInfo.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Starts from the superclass map and adds entries to that same object before returning it. Any
     * put here replaces a value that super.convert() stored under the same key.
     */
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();

        // Both entries come from the constant getters, so every converted record carries them;
        // with withViewNodeInfo() returning false, iscontainspage is always "0".
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // From here on, each field is written only when non-null, so unset fields produce no key
        // at all. String fields are stored exactly as given, including empty strings.
        if (this.apppackage != null) {
            map.put("apppackage", apppackage);
        }

        // Long values are written with toString(), which gives plain decimal text; for example, an
        // avgdownloadspeed of 2048 becomes "2048".
        if (this.avgdownloadspeed != null) {
            map.put("avgdownloadspeed", avgdownloadspeed.toString());
        }

        if (this.avguploadspeed != null) {
            map.put("avguploadspeed", avguploadspeed.toString());
        }

        if (this.cdnip != null) {
            map.put("cdnip", cdnip);
        }

        if (this.deviceversionname != null) {
            map.put("deviceversionname", deviceversionname);
        }

        if (this.eventtime != null) {
            map.put("eventtime", eventtime.toString());
        }

        if (this.eventutc != null) {
            map.put("eventutc", eventutc.toString());
        }

        if (this.featurecode != null) {
            map.put("featurecode", featurecode);
        }

        if (this.hproxyversion != null) {
            map.put("hproxyversion", hproxyversion);
        }

        if (this.isad != null) {
            map.put("isad", isad.toString());
        }

        if (this.isdelay != null) {
            map.put("isdelay", isdelay.toString());
        }

        if (this.iserrorstop != null) {
            map.put("iserrorstop", iserrorstop.toString());
        }

        if (this.islocal != null) {
            map.put("islocal", islocal);
        }

        if (this.ispaidplay != null) {
            map.put("ispaidplay", ispaidplay.toString());
        }

        if (this.isretry != null) {
            map.put("isretry", isretry.toString());
        }

        if (this.mediatype != null) {
            map.put("mediatype", mediatype.toString());
        }

        if (this.networktype != null) {
            map.put("networktype", networktype.toString());
        }

        if (this.playactionuuid != null) {
            map.put("playactionuuid", playactionuuid);
        }

        // Because the setter stores exactly what it is given, a playduration of 125000 is stored
        // as "125000" with no unit or scaling applied here.
        if (this.playduration != null) {
            map.put("playduration", playduration.toString());
        }

        if (this.playeractionseq != null) {
            map.put("playeractionseq", playeractionseq);
        }

        if (this.playertype != null) {
            map.put("playertype", playertype);
        }

        if (this.playeruuid != null) {
            map.put("playeruuid", playeruuid);
        }

        if (this.playlagduration != null) {
            map.put("playlagduration", playlagduration.toString());
        }

        if (this.playlagtimes != null) {
            map.put("playlagtimes", playlagtimes.toString());
        }

        if (this.playrandomid != null) {
            map.put("playrandomid", playrandomid);
        }

        if (this.playsequenceid != null) {
            map.put("playsequenceid", playsequenceid);
        }

        if (this.playtype != null) {
            map.put("playtype", playtype.toString());
        }

        if (this.playurl != null) {
            map.put("playurl", playurl);
        }

        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", plugininfoversion);
        }

        if (this.productcode != null) {
            map.put("productcode", productcode);
        }

        if (this.reporttime != null) {
            map.put("reporttime", reporttime.toString());
        }

        if (this.resolution != null) {
            map.put("resolution", resolution);
        }

        if (this.scene != null) {
            map.put("scene", scene);
        }

        if (this.secondvender != null) {
            map.put("secondvender", secondvender);
        }

        if (this.sessionid != null) {
            map.put("sessionid", sessionid);
        }

        if (this.streamuid != null) {
            map.put("streamuid", streamuid);
        }

        if (this.sysprovider != null) {
            map.put("sysprovider", sysprovider);
        }

        if (this.sysvenderid != null) {
            map.put("sysvenderid", sysvenderid);
        }

        if (this.thirdvideoid != null) {
            map.put("thirdvideoid", thirdvideoid);
        }

        // Keys are the lowercase field names used by the builder and by extraObjMethod. So a map
        // produced here uses the same key names extraObjMethod reads, except for the two constant
        // entries added above.
        if (this.time != null) {
            map.put("time", time.toString());
        }

        if (this.vendorid != null) {
            map.put("vendorid", vendorid);
        }

        if (this.videocurpos != null) {
            map.put("videocurpos", videocurpos.toString());
        }

        if (this.videoid != null) {
            map.put("videoid", videoid);
        }

        // Returns the map object that super.convert() produced, now also holding every set field.
        return map;
    }
}
