/*
 * Describes one log record with event code 299004 as nullable fields, built through the nested
 * Builder and flattened into a String map for reporting. Callers either use the typed Builder
 * setters or pass a map, or an IConverter that yields one, to extraObjMethod, which copies
 * recognised keys through those same setters. build then copies every builder field into a new
 * instance through the private constructor. convert starts from the parent map, adds two fixed
 * entries, then adds one entry per field that is not null, so unset fields are left out of the
 * report. The fixed metadata getters are final and return constants.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Extends AbsLogInfo directly rather than PlayQualityCommonLogInfo, so its convert adds no
 * apiversion, customerid or subscriberid entries.
 */
public class RetryStartPlayLogInfo extends AbsLogInfo {
    /**
     * Each field is a boxed type so that null can mean never set; convert skips null fields, while
     * a set value is written even when it is 0 or an empty string.
     */
    private String apppackage;
    private String cdnip;
    private String deviceversionname;
    /**
     * Long fields are written with Long.toString, so a value of 1500 becomes the text 1500 with no
     * unit conversion or formatting.
     */
    private Long eventtime;
    private Long eventutc;
    private String featurecode;
    private String hproxyversion;
    /**
     * Integer fields also go out as decimal text, so isad set to 1 yields the entry isad=1.
     */
    private Integer isad;
    private Integer isdelay;
    private Integer iserrorstop;
    private String islocal;
    private Integer ispaidplay;
    private Integer isretry;
    private Integer mediatype;
    private Integer networktype;
    private String playactionuuid;
    private String playeractionseq;
    private String playertype;
    private String playeruuid;
    private String playrandomid;
    private Long playretryduration;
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
     * Private, so instances come only from Builder.build. It copies the builder's current values,
     * so later setter calls on the builder do not alter a record already built, except through the
     * shared extendedMap, because only its reference is copied.
     */
    private RetryStartPlayLogInfo(Builder builder) {
        apppackage = builder.apppackage;
        cdnip = builder.cdnip;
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
        isretry = builder.isretry;
        mediatype = builder.mediatype;
        networktype = builder.networktype;
        playactionuuid = builder.playactionuuid;
        playeractionseq = builder.playeractionseq;
        playertype = builder.playertype;
        playeruuid = builder.playeruuid;
        playrandomid = builder.playrandomid;
        playretryduration = builder.playretryduration;
        playsequenceid = builder.playsequenceid;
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

        // extendedMap and addition are fields inherited from AbsLogInfo; they are assigned here as
        // plain references and stay null if the builder never set them.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Passes the fixed key string through the LogReporter singleton's getFinalAppKey and returns
     * that call's result rather than the literal itself.
     */
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    /**
     * Fixed metadata for this record type; these methods are final, so a subclass cannot change
     * the event's identity.
     */
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Event code that marks this record type; it is a constant and is never taken from the builder
     * or from the extra map.
     */
    public final String getEventCode() {
        return "299004";
    }

    /**
     * convert writes this value as the eventtypeaction entry, formatted through
     * LogStringUtils.intToStr.
     */
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * The log stamp here and the schema version below are constants that this class's convert does
     * not write into its map.
     */
    public final int getLogStamp() {
        return 22;
    }

    public final String getVersion() {
        return "5.0";
    }

    /**
     * Always false, so convert writes iscontainspage as 0 for every record of this type.
     */
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Final, so subclasses cannot drop fields from the report. It builds on super.convert and then
     * adds entries; because Map.put replaces, if the parent map already holds one of these keys, a
     * non-null field here replaces its value.
     */
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();

        // With getEventTypeAction fixed at 3, this entry holds the string that intToStr produces
        // for 3.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each block below follows one pattern: a null field adds nothing, a non-null String goes
        // in as is, and a boxed number goes in via toString. For example, playretryduration set to
        // 2500 gives playretryduration=2500, and leaving it unset adds no key at all.
        if (apppackage != null) {
            map.put("apppackage", apppackage);
        }

        if (cdnip != null) {
            map.put("cdnip", cdnip);
        }

        if (deviceversionname != null) {
            map.put("deviceversionname", deviceversionname);
        }

        if (eventtime != null) {
            map.put("eventtime", eventtime.toString());
        }

        if (eventutc != null) {
            map.put("eventutc", eventutc.toString());
        }

        if (featurecode != null) {
            map.put("featurecode", featurecode);
        }

        if (hproxyversion != null) {
            map.put("hproxyversion", hproxyversion);
        }

        if (isad != null) {
            map.put("isad", isad.toString());
        }

        if (isdelay != null) {
            map.put("isdelay", isdelay.toString());
        }

        if (iserrorstop != null) {
            map.put("iserrorstop", iserrorstop.toString());
        }

        // islocal is held as a String, unlike the other is-prefixed flags, so its text is copied
        // unchanged rather than converted from a number.
        if (islocal != null) {
            map.put("islocal", islocal);
        }

        if (ispaidplay != null) {
            map.put("ispaidplay", ispaidplay.toString());
        }

        if (isretry != null) {
            map.put("isretry", isretry.toString());
        }

        if (mediatype != null) {
            map.put("mediatype", mediatype.toString());
        }

        if (networktype != null) {
            map.put("networktype", networktype.toString());
        }

        if (playactionuuid != null) {
            map.put("playactionuuid", playactionuuid);
        }

        if (playeractionseq != null) {
            map.put("playeractionseq", playeractionseq);
        }

        if (playertype != null) {
            map.put("playertype", playertype);
        }

        if (playeruuid != null) {
            map.put("playeruuid", playeruuid);
        }

        if (playrandomid != null) {
            map.put("playrandomid", playrandomid);
        }

        if (playretryduration != null) {
            map.put("playretryduration", playretryduration.toString());
        }

        if (playsequenceid != null) {
            map.put("playsequenceid", playsequenceid);
        }

        if (playtype != null) {
            map.put("playtype", playtype.toString());
        }

        if (playurl != null) {
            map.put("playurl", playurl);
        }

        if (plugininfoversion != null) {
            map.put("plugininfoversion", plugininfoversion);
        }

        if (productcode != null) {
            map.put("productcode", productcode);
        }

        if (reporttime != null) {
            map.put("reporttime", reporttime.toString());
        }

        if (resolution != null) {
            map.put("resolution", resolution);
        }

        if (scene != null) {
            map.put("scene", scene);
        }

        if (secondvender != null) {
            map.put("secondvender", secondvender);
        }

        if (sessionid != null) {
            map.put("sessionid", sessionid);
        }

        if (streamuid != null) {
            map.put("streamuid", streamuid);
        }

        if (sysprovider != null) {
            map.put("sysprovider", sysprovider);
        }

        if (sysvenderid != null) {
            map.put("sysvenderid", sysvenderid);
        }

        if (thirdvideoid != null) {
            map.put("thirdvideoid", thirdvideoid);
        }

        if (time != null) {
            map.put("time", time.toString());
        }

        if (vendorid != null) {
            map.put("vendorid", vendorid);
        }

        if (videocurpos != null) {
            map.put("videocurpos", videocurpos.toString());
        }

        if (videoid != null) {
            map.put("videoid", videoid);
        }

        // Returns the same map instance that super.convert produced, now holding the extra
        // entries.
        return map;
    }

    /**
     * Mutable, chainable builder: each setter stores its argument and returns this. The same
     * builder may be built more than once, and each build takes a snapshot of the current values.
     * No field is required, so build succeeds with nothing set, and that record's convert adds
     * only the two fixed entries to the parent map.
     */
    public static class Builder implements IBuilder<RetryStartPlayLogInfo> {
        /**
         * Mirrors the record's fields in the same order; a field left null here stays null in the
         * built record.
         */
        private String apppackage;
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
        private String playeractionseq;
        private String playertype;
        private String playeruuid;
        private String playrandomid;
        private Long playretryduration;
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
         * The constructor hands these two values to the record's inherited addition and
         * extendedMap fields.
         */
        private String addition;
        private Map<String, String> extendedMap;

        public Builder apppackage(String apppackage) {
            this.apppackage = apppackage;
            return this;
        }

        public Builder cdnip(String cdnip) {
            this.cdnip = cdnip;
            return this;
        }

        public Builder deviceversionname(String deviceversionname) {
            this.deviceversionname = deviceversionname;
            return this;
        }

        /**
         * Numeric setters take primitives and box them, so a typed call can never set a field back
         * to null; once set, a value can only be replaced.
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
         * For example, isad(1) stores Integer 1, and convert later writes the entry isad=1.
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

        public Builder islocal(String islocal) {
            this.islocal = islocal;
            return this;
        }

        public Builder ispaidplay(int ispaidplay) {
            this.ispaidplay = ispaidplay;
            return this;
        }

        public Builder isretry(int isretry) {
            this.isretry = isretry;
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

        public Builder playretryduration(long playretryduration) {
            this.playretryduration = playretryduration;
            return this;
        }

        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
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
         * Stores the caller's map reference itself, so changes the caller makes to that map after
         * build are visible through the built record's extendedMap.
         */
        public Builder extendedMap(Map<String, String> iExtendedMap) {
            extendedMap = iExtendedMap;
            return this;
        }

        /**
         * This value can also be set from the extra map in extraObjMethod, which then calls this
         * method.
         */
        public Builder addition(String iAddition) {
            addition = iAddition;
            return this;
        }

        /**
         * Merges values from a loosely typed source into this builder and returns this, so it can
         * be chained with the typed setters. Keys it does not name are ignored. For each named
         * key, a non-null result from the matching extract helper replaces the current field,
         * while a null result leaves the field as it was. Later calls in a chain win, so a typed
         * setter called after this method overrides the map's value.
         */
        public Builder extraObjMethod(Object extraObj) {
            // A null source is a no-op, not an error.
            if (extraObj == null) {
                return this;
            }

            Map<String, Object> paramMap = null;
            
            // An IConverter is asked to convert itself; its result is used only when it is a Map,
            // and any other result leaves the builder unchanged.
            if (extraObj instanceof IConverter) {
                Object data = ((IConverter) extraObj).convert();
                if (data instanceof Map) {
                    // The cast is unchecked, so the map's actual key and value types are not
                    // verified at this point.
                    paramMap = (Map<String, Object>) data;
                }
            } else if (extraObj instanceof Map) {
                paramMap = (Map<String, Object>) extraObj;
            }

            // Reached when the source was neither a Map nor an IConverter that yielded one.
            if (paramMap == null) {
                return this;
            }

            // One scratch variable per field type (String, Integer and Long), each reused across
            // all fields of its type.
            String tempValueToCheck;
            Integer tempValue2ToCheck;
            Long tempValue3ToCheck;

            // Name passed as the first argument to each extract helper for the fields below.
            final String clazz = "RetryStartPlayLogInfo";

            // Each helper receives the key and the current field value; only a non-null result is
            // applied, and it goes through the public setter, the same assignment path a typed
            // call uses.
            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "apppackage", apppackage);
            if (tempValueToCheck != null) {
                this.apppackage(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "cdnip", cdnip);
            if (tempValueToCheck != null) {
                this.cdnip(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "deviceversionname", deviceversionname);
            if (tempValueToCheck != null) {
                this.deviceversionname(tempValueToCheck);
            }

            tempValue3ToCheck = extractLongValueFromMap(clazz, paramMap, "eventtime", eventtime);
            // This check is needed here: eventtime takes a long, so passing a null Long would
            // throw NullPointerException on unboxing.
            if (tempValue3ToCheck != null) {
                this.eventtime(tempValue3ToCheck);
            }

            tempValue3ToCheck = extractLongValueFromMap(clazz, paramMap, "eventutc", eventutc);
            if (tempValue3ToCheck != null) {
                this.eventutc(tempValue3ToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "featurecode", featurecode);
            if (tempValueToCheck != null) {
                this.featurecode(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "hproxyversion", hproxyversion);
            if (tempValueToCheck != null) {
                this.hproxyversion(tempValueToCheck);
            }

            // Integer fields use the int helper; the result is unboxed into isad's int parameter
            // and boxed again for storage.
            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "isad", isad);
            if (tempValue2ToCheck != null) {
                this.isad(tempValue2ToCheck);
            }

            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "isdelay", isdelay);
            if (tempValue2ToCheck != null) {
                this.isdelay(tempValue2ToCheck);
            }

            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "iserrorstop", iserrorstop);
            if (tempValue2ToCheck != null) {
                this.iserrorstop(tempValue2ToCheck);
            }

            // islocal is read with the String helper, matching its String field type, although the
            // neighbouring is-prefixed keys use the int helper.
            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "islocal", islocal);
            if (tempValueToCheck != null) {
                this.islocal(tempValueToCheck);
            }

            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "ispaidplay", ispaidplay);
            if (tempValue2ToCheck != null) {
                this.ispaidplay(tempValue2ToCheck);
            }

            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "isretry", isretry);
            if (tempValue2ToCheck != null) {
                this.isretry(tempValue2ToCheck);
            }

            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "mediatype", mediatype);
            if (tempValue2ToCheck != null) {
                this.mediatype(tempValue2ToCheck);
            }

            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "networktype", networktype);
            if (tempValue2ToCheck != null) {
                this.networktype(tempValue2ToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "playactionuuid", playactionuuid);
            if (tempValueToCheck != null) {
                this.playactionuuid(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "playeractionseq", playeractionseq);
            if (tempValueToCheck != null) {
                this.playeractionseq(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "playertype", playertype);
            if (tempValueToCheck != null) {
                this.playertype(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "playeruuid", playeruuid);
            if (tempValueToCheck != null) {
                this.playeruuid(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "playrandomid", playrandomid);
            if (tempValueToCheck != null) {
                this.playrandomid(tempValueToCheck);
            }

            // Long helper for the retry duration; a result of 2500 here ends up as
            // playretryduration=2500 in convert's map.
            tempValue3ToCheck = extractLongValueFromMap(clazz, paramMap, "playretryduration", playretryduration);
            if (tempValue3ToCheck != null) {
                this.playretryduration(tempValue3ToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "playsequenceid", playsequenceid);
            if (tempValueToCheck != null) {
                this.playsequenceid(tempValueToCheck);
            }

            tempValue2ToCheck = extractIntValueFromMap(clazz, paramMap, "playtype", playtype);
            if (tempValue2ToCheck != null) {
                this.playtype(tempValue2ToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "playurl", playurl);
            if (tempValueToCheck != null) {
                this.playurl(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "plugininfoversion", plugininfoversion);
            if (tempValueToCheck != null) {
                this.plugininfoversion(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "productcode", productcode);
            if (tempValueToCheck != null) {
                this.productcode(tempValueToCheck);
            }

            tempValue3ToCheck = extractLongValueFromMap(clazz, paramMap, "reporttime", reporttime);
            if (tempValue3ToCheck != null) {
                this.reporttime(tempValue3ToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "resolution", resolution);
            if (tempValueToCheck != null) {
                this.resolution(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "scene", scene);
            if (tempValueToCheck != null) {
                this.scene(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "secondvender", secondvender);
            if (tempValueToCheck != null) {
                this.secondvender(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "sessionid", sessionid);
            if (tempValueToCheck != null) {
                this.sessionid(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "streamuid", streamuid);
            if (tempValueToCheck != null) {
                this.streamuid(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "sysprovider", sysprovider);
            if (tempValueToCheck != null) {
                this.sysprovider(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "sysvenderid", sysvenderid);
            if (tempValueToCheck != null) {
                this.sysvenderid(tempValueToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "thirdvideoid", thirdvideoid);
            if (tempValueToCheck != null) {
                this.thirdvideoid(tempValueToCheck);
            }

            // The key time matches the field name; unboxing into the long parameter is again
            // guarded by the null check.
            tempValue3ToCheck = extractLongValueFromMap(clazz, paramMap, "time", time);
            if (tempValue3ToCheck != null) {
                this.time(tempValue3ToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "vendorid", vendorid);
            if (tempValueToCheck != null) {
                this.vendorid(tempValueToCheck);
            }

            tempValue3ToCheck = extractLongValueFromMap(clazz, paramMap, "videocurpos", videocurpos);
            if (tempValue3ToCheck != null) {
                this.videocurpos(tempValue3ToCheck);
            }

            tempValueToCheck = extractStringValueFromMap(clazz, paramMap, "videoid", videoid);
            if (tempValueToCheck != null) {
                this.videoid(tempValueToCheck);
            }

            // addition is read last and uses getClass().getSimpleName() as the first argument
            // instead of clazz; for a plain Builder that name is Builder, not
            // RetryStartPlayLogInfo.
            String tempValue = extractStringValueFromMap(getClass().getSimpleName(), paramMap, "addition", addition);
            if (tempValue != null) {
                addition(tempValue);
            }

            // Returns this builder even when no key matched, so the chain continues.
            return this;
        }

        /**
         * Can be called repeatedly; each call creates a separate record from the builder's values
         * at that moment.
         */
        public RetryStartPlayLogInfo build() {
            return new RetryStartPlayLogInfo(this);
        }
    }
}
