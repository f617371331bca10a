/*
 * Collects the values of a single log event and turns them into a flat map of strings for
 * reporting. Callers fill a StuckDurationLogInfo.Builder through its chained setters, or through
 * extraObjMethod, which pulls values out of a Map or out of what an IConverter returns. They then
 * call build, which copies every builder field into a new instance through the private
 * constructor. That instance's convert starts from the map AbsLogInfo produces, adds two header
 * entries, and then adds one entry for each field that is not null. Constant overrides supply the
 * event code, version and log stamp, and the LogReporter singleton resolves the app key.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances can only be created through Builder.build, because the sole constructor is private.
 * Every field uses a boxed type so that null can mean "not set", and convert relies on this to
 * leave unset values out of its output.
 */
public class StuckDurationLogInfo extends AbsLogInfo {
    /**
     * String fields go into the output map unchanged. Integer and Long fields are turned into
     * decimal text with toString inside convert.
     */
    private String apppackage;
    private String cdnip;
    private String deviceversionname;
    /**
     * Long fields like this one are written by convert with Long.toString, so 1500L becomes
     * "1500". A null value leaves the key out entirely.
     */
    private Long eventtime;
    private Long eventutc;
    private String featurecode;
    private String hproxyversion;
    /**
     * Integer fields such as this flag are written as decimal text. The matching builder setters
     * take a primitive int, so once a value is set through them it cannot be cleared back to null.
     */
    private Integer isad;
    private Integer isdelay;
    private Integer iserrorstop;
    /**
     * Unlike the other is-prefixed fields, this one is a String, so convert copies it as it is
     * rather than converting a number.
     */
    private String islocal;
    private Integer isnormalstoplag;
    private Integer ispaidplay;
    private Integer isretry;
    private Long lagduration;
    private Long lastplaytime;
    private Long lastresolutiontime;
    private Long lastseektime;
    private Integer mediatype;
    private Integer networktype;
    private String playactionuuid;
    private Long playendtime;
    private String playeractionseq;
    private String playertype;
    private String playeruuid;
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
     * Copies each builder field by reference, and the builder is not read again afterwards. Later
     * setter calls on the builder therefore do not reach an instance that is already built. The
     * extendedMap object, however, is the same one the builder holds, so changes to its contents
     * after build are visible here too.
     */
    private StuckDurationLogInfo(Builder builder) {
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
        isnormalstoplag = builder.isnormalstoplag;
        ispaidplay = builder.ispaidplay;
        isretry = builder.isretry;
        lagduration = builder.lagduration;
        lastplaytime = builder.lastplaytime;
        lastresolutiontime = builder.lastresolutiontime;
        lastseektime = builder.lastseektime;
        mediatype = builder.mediatype;
        networktype = builder.networktype;
        playactionuuid = builder.playactionuuid;
        playendtime = builder.playendtime;
        playeractionseq = builder.playeractionseq;
        playertype = builder.playertype;
        playeruuid = builder.playeruuid;
        playrandomid = builder.playrandomid;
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

        // AbsLogInfo
        this.extendedMap = builder.extendedMap;
        // Both inherited AbsLogInfo fields are taken from the builder. Either one is null if the
        // builder never set it.
        this.addition = builder.addition;
    }

    /**
     * Returns a constant event code, the same for every instance. The final modifier stops any
     * subclass from changing it.
     */
    @Override
    public final String getEventCode() {
        return "299007";
    }

    /**
     * This value is also written by convert under the eventtypeaction key, so changing it changes
     * both this accessor and the output map.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * Returns a constant version string, the same for every instance of this event type.
     */
    @Override
    public final String getVersion() {
        return "5.0";
    }

    /**
     * Returns a constant log stamp; every instance returns the same number.
     */
    @Override
    public final int getLogStamp() {
        return 22;
    }

    /**
     * Because this returns false, convert always writes iscontainspage as "0". If it returned
     * true, that entry would become "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Builds the output in three stages: the parent map from AbsLogInfo, then the two header keys,
     * then one key per non-null field. Map.put replaces an existing entry, so if the parent
     * already wrote a key that this method also writes, this class's value wins.
     */
    @Override
    public final Map<String, String> convert() {
        // The map returned by the parent is extended in place and then returned, so whatever
        // entries AbsLogInfo puts in appear next to this event's own fields.
        final Map<String, String> map = super.convert();

        // These two header entries are written on every call, even when every event field is null,
        // so the output always holds more than the parent's entries.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Every field follows the same rule: a null value adds no key at all rather than an empty
        // string, so a consumer must read a missing key as "not reported". For example, with only
        // lagduration set to 1500 and isad set to 1, the field section adds just
        // "lagduration"="1500" and "isad"="1".
        if (apppackage != null) {
            map.put("apppackage", apppackage);
        }
        if (cdnip != null) {
            map.put("cdnip", cdnip);
        }
        if (deviceversionname != null) {
            map.put("deviceversionname", deviceversionname);
        }
        // Numbers are rendered with toString, which gives plain decimal digits with a leading
        // minus sign for negatives. For example, -1L becomes "-1". No unit conversion or other
        // formatting is applied.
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
        // islocal is already a String, so it is put in directly, with no toString conversion like
        // the is-prefixed Integer flags get.
        if (islocal != null) {
            map.put("islocal", islocal);
        }
        if (isnormalstoplag != null) {
            map.put("isnormalstoplag", isnormalstoplag.toString());
        }
        if (ispaidplay != null) {
            map.put("ispaidplay", ispaidplay.toString());
        }
        if (isretry != null) {
            map.put("isretry", isretry.toString());
        }
        // lagduration is written exactly as stored. Nothing here checks its range, so zero or
        // negative durations are reported as given.
        if (lagduration != null) {
            map.put("lagduration", lagduration.toString());
        }
        if (lastplaytime != null) {
            map.put("lastplaytime", lastplaytime.toString());
        }
        if (lastresolutiontime != null) {
            map.put("lastresolutiontime", lastresolutiontime.toString());
        }
        if (lastseektime != null) {
            map.put("lastseektime", lastseektime.toString());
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
        // Timestamp-like Long fields such as this one are passed through as raw numbers. No time
        // zone or format conversion happens here.
        if (playendtime != null) {
            map.put("playendtime", playendtime.toString());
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
        // time, eventtime, eventutc and reporttime are separate keys, and each is emitted on its
        // own only when set. Setting one does not fill in any of the others.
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
        // Returns the same map object obtained from super.convert, now holding this event's
        // additions.
        return map;
    }

    /**
     * Returns a fixed development version string, the same for every instance.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getAppKey() {
        // The key is worked out on every call through the LogReporter singleton from a fixed
        // literal rather than stored in the instance. The result is whatever getFinalAppKey
        // returns at that moment.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }


    /**
     * A mutable, chainable collector for the event fields and for the two AbsLogInfo fields. Each
     * setter stores its argument and returns this same builder, so calls can come in any order. A
     * later call for the same field replaces the earlier value.
     */
    public static class Builder implements IBuilder<StuckDurationLogInfo> {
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
        private Integer isnormalstoplag;
        private Integer ispaidplay;
        private Integer isretry;
        private Long lagduration;
        private Long lastplaytime;
        private Long lastresolutiontime;
        private Long lastseektime;
        private Integer mediatype;
        private Integer networktype;
        private String playactionuuid;
        private Long playendtime;
        private String playeractionseq;
        private String playertype;
        private String playeruuid;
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
         * Passed to the built instance as it is. It is set only through extendedMap(...);
         * extraObjMethod never fills it.
         */
        private Map<String, String> extendedMap;
        /**
         * The only inherited field that extraObjMethod can fill from an incoming map.
         */
        private String addition;

        /**
         * String setters accept null, which clears the field so that convert leaves its key out.
         */
        public Builder apppackage(final String arg) {
            this.apppackage = arg;
            return this;
        }

        public Builder cdnip(final String arg) {
            this.cdnip = arg;
            return this;
        }

        public Builder deviceversionname(final String arg) {
            this.deviceversionname = arg;
            return this;
        }

        /**
         * Numeric setters take a primitive and autobox it. After any such call the field is
         * non-null and will appear in the output map, and these setters offer no way to clear it
         * again.
         */
        public Builder eventtime(final long arg) {
            this.eventtime = arg;
            return this;
        }

        public Builder eventutc(final long arg) {
            this.eventutc = arg;
            return this;
        }

        public Builder featurecode(final String arg) {
            this.featurecode = arg;
            return this;
        }

        public Builder hproxyversion(final String arg) {
            this.hproxyversion = arg;
            return this;
        }

        /**
         * Stored as an Integer, which convert writes as decimal text. For example, isad(1)
         * produces "isad"="1".
         */
        public Builder isad(final int arg) {
            this.isad = arg;
            return this;
        }

        public Builder isdelay(final int arg) {
            this.isdelay = arg;
            return this;
        }

        public Builder iserrorstop(final int arg) {
            this.iserrorstop = arg;
            return this;
        }

        public Builder islocal(final String arg) {
            this.islocal = arg;
            return this;
        }

        public Builder isnormalstoplag(final int arg) {
            this.isnormalstoplag = arg;
            return this;
        }

        public Builder ispaidplay(final int arg) {
            this.ispaidplay = arg;
            return this;
        }

        public Builder isretry(final int arg) {
            this.isretry = arg;
            return this;
        }

        /**
         * No range check is made. Zero or negative values are kept and reported as given.
         */
        public Builder lagduration(final long arg) {
            this.lagduration = arg;
            return this;
        }

        public Builder lastplaytime(final long arg) {
            this.lastplaytime = arg;
            return this;
        }

        public Builder lastresolutiontime(final long arg) {
            this.lastresolutiontime = arg;
            return this;
        }

        public Builder lastseektime(final long arg) {
            this.lastseektime = arg;
            return this;
        }

        public Builder mediatype(final int arg) {
            this.mediatype = arg;
            return this;
        }

        public Builder networktype(final int arg) {
            this.networktype = arg;
            return this;
        }

        public Builder playactionuuid(final String arg) {
            this.playactionuuid = arg;
            return this;
        }

        /**
         * Like the other long setters, this stores the value with no check against related times
         * such as lastplaytime.
         */
        public Builder playendtime(final long arg) {
            this.playendtime = arg;
            return this;
        }

        public Builder playeractionseq(final String arg) {
            this.playeractionseq = arg;
            return this;
        }

        public Builder playertype(final String arg) {
            this.playertype = arg;
            return this;
        }

        public Builder playeruuid(final String arg) {
            this.playeruuid = arg;
            return this;
        }

        public Builder playrandomid(final String arg) {
            this.playrandomid = arg;
            return this;
        }

        public Builder playsequenceid(final String arg) {
            this.playsequenceid = arg;
            return this;
        }

        public Builder playtype(final int arg) {
            this.playtype = arg;
            return this;
        }

        public Builder playurl(final String arg) {
            this.playurl = arg;
            return this;
        }

        public Builder plugininfoversion(final String arg) {
            this.plugininfoversion = arg;
            return this;
        }

        public Builder productcode(final String arg) {
            this.productcode = arg;
            return this;
        }

        public Builder reporttime(final long arg) {
            this.reporttime = arg;
            return this;
        }

        public Builder resolution(final String arg) {
            this.resolution = arg;
            return this;
        }

        public Builder scene(final String arg) {
            this.scene = arg;
            return this;
        }

        public Builder secondvender(final String arg) {
            this.secondvender = arg;
            return this;
        }

        public Builder sessionid(final String arg) {
            this.sessionid = arg;
            return this;
        }

        public Builder streamuid(final String arg) {
            this.streamuid = arg;
            return this;
        }

        public Builder sysprovider(final String arg) {
            this.sysprovider = arg;
            return this;
        }

        public Builder sysvenderid(final String arg) {
            this.sysvenderid = arg;
            return this;
        }

        public Builder thirdvideoid(final String arg) {
            this.thirdvideoid = arg;
            return this;
        }

        public Builder time(final long arg) {
            this.time = arg;
            return this;
        }

        public Builder vendorid(final String arg) {
            this.vendorid = arg;
            return this;
        }

        /**
         * No check against any duration or other field is made; the position is stored exactly as
         * passed.
         */
        public Builder videocurpos(final long arg) {
            this.videocurpos = arg;
            return this;
        }

        public Builder videoid(final String arg) {
            this.videoid = arg;
            return this;
        }

        /**
         * Stores the caller's map reference without copying it. Entries added to that map later,
         * even after build, show up in the built instance.
         */
        public Builder extendedMap(final Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Replaces any earlier addition, including one taken from a map by an earlier
         * extraObjMethod call.
         */
        public Builder addition(final String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 根据成员变量名给对应成员变量赋值
         * @param obj 必须为包含key-value对的Map类型对象.
         *            或者为实现了IConverter.convert方法返回值为Map类型的对象
         */
        public Builder extraObjMethod(final Object obj) {
            // A null argument does nothing and returns the builder unchanged, so a chain of calls
            // keeps working.
            if (obj == null) {
                return this;
            }

            final Map<String, String> extra;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read through the result of its convert, not as a map directly.
            if (obj instanceof IConverter) {
                Object tmp = ((IConverter) obj).convert();
                // A convert result that is not a Map is dropped without any error. The cast is
                // unchecked, so the types of the values inside the map are not checked at this
                // point.
                extra = tmp instanceof Map ? (Map<String, String>) tmp : null;
            } else if (obj instanceof Map) {
                extra = (Map<String, String>) obj;
            } else {
                extra = null;
            }

            // Any other input type, or a converter that returned something other than a Map, ends
            // the method here with no field changed.
            if (extra == null) {
                return this;
            }

            // for class self define fields
            String tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "apppackage", apppackage);
            // Each lookup passes the class's simple name, the map, the key that matches the field
            // name, and the field's current value. Only a non-null result is written back, through
            // the public setter, so a key that yields nothing leaves the existing value in place.
            if (tmpStrValue != null) {
                apppackage(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "cdnip", cdnip);
            if (tmpStrValue != null) {
                cdnip(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "deviceversionname", deviceversionname);
            if (tmpStrValue != null) {
                deviceversionname(tmpStrValue);
            }

            // Each Long lookup feeds a boxed Long into a setter that takes a primitive long. The
            // null check just below guards that unboxing, which would throw NullPointerException
            // without it.
            Long tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "eventtime", eventtime);
            if (tmpLongValue != null) {
                eventtime(tmpLongValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "eventutc", eventutc);
            if (tmpLongValue != null) {
                eventutc(tmpLongValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "featurecode", featurecode);
            if (tmpStrValue != null) {
                featurecode(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "hproxyversion", hproxyversion);
            if (tmpStrValue != null) {
                hproxyversion(tmpStrValue);
            }

            // Integer lookups follow the same null-guarded pattern, and the Integer result is
            // unboxed into the int setter.
            Integer tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "isad", isad);
            if (tmpIntValue != null) {
                isad(tmpIntValue);
            }

            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "isdelay", isdelay);
            if (tmpIntValue != null) {
                isdelay(tmpIntValue);
            }

            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "iserrorstop", iserrorstop);
            if (tmpIntValue != null) {
                iserrorstop(tmpIntValue);
            }

            // islocal is looked up with the string extractor, matching its String field, while the
            // is-prefixed keys around it use the integer extractor.
            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "islocal", islocal);
            if (tmpStrValue != null) {
                islocal(tmpStrValue);
            }

            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "isnormalstoplag", isnormalstoplag);
            if (tmpIntValue != null) {
                isnormalstoplag(tmpIntValue);
            }

            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "ispaidplay", ispaidplay);
            if (tmpIntValue != null) {
                ispaidplay(tmpIntValue);
            }

            // For example, if the integer lookup yields 2 for the key "isretry", isretry(2) is
            // called, and convert later writes "isretry"="2".
            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "isretry", isretry);
            if (tmpIntValue != null) {
                isretry(tmpIntValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "lagduration", lagduration);
            if (tmpLongValue != null) {
                lagduration(tmpLongValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "lastplaytime", lastplaytime);
            if (tmpLongValue != null) {
                lastplaytime(tmpLongValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "lastresolutiontime", lastresolutiontime);
            if (tmpLongValue != null) {
                lastresolutiontime(tmpLongValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "lastseektime", lastseektime);
            if (tmpLongValue != null) {
                lastseektime(tmpLongValue);
            }

            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "mediatype", mediatype);
            if (tmpIntValue != null) {
                mediatype(tmpIntValue);
            }

            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "networktype", networktype);
            if (tmpIntValue != null) {
                networktype(tmpIntValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playactionuuid", playactionuuid);
            if (tmpStrValue != null) {
                playactionuuid(tmpStrValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playendtime", playendtime);
            if (tmpLongValue != null) {
                playendtime(tmpLongValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playeractionseq", playeractionseq);
            if (tmpStrValue != null) {
                playeractionseq(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playertype", playertype);
            if (tmpStrValue != null) {
                playertype(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playeruuid", playeruuid);
            if (tmpStrValue != null) {
                playeruuid(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playrandomid", playrandomid);
            if (tmpStrValue != null) {
                playrandomid(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playsequenceid", playsequenceid);
            if (tmpStrValue != null) {
                playsequenceid(tmpStrValue);
            }

            // playtype is read as an integer, while the play-related identifiers around it are
            // read as strings. A key's extractor always matches the type of its field.
            tmpIntValue = extractIntValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playtype", playtype);
            if (tmpIntValue != null) {
                playtype(tmpIntValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "playurl", playurl);
            if (tmpStrValue != null) {
                playurl(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "plugininfoversion", plugininfoversion);
            if (tmpStrValue != null) {
                plugininfoversion(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "productcode", productcode);
            if (tmpStrValue != null) {
                productcode(tmpStrValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "reporttime", reporttime);
            if (tmpLongValue != null) {
                reporttime(tmpLongValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "resolution", resolution);
            if (tmpStrValue != null) {
                resolution(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "scene", scene);
            if (tmpStrValue != null) {
                scene(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "secondvender", secondvender);
            if (tmpStrValue != null) {
                secondvender(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "sessionid", sessionid);
            if (tmpStrValue != null) {
                sessionid(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "streamuid", streamuid);
            if (tmpStrValue != null) {
                streamuid(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "sysprovider", sysprovider);
            if (tmpStrValue != null) {
                sysprovider(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "sysvenderid", sysvenderid);
            if (tmpStrValue != null) {
                sysvenderid(tmpStrValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "thirdvideoid", thirdvideoid);
            if (tmpStrValue != null) {
                thirdvideoid(tmpStrValue);
            }

            // The key "time" fills only the time field; eventtime, eventutc and reporttime each
            // need their own key in the map.
            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "time", time);
            if (tmpLongValue != null) {
                time(tmpLongValue);
            }

            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "vendorid", vendorid);
            if (tmpStrValue != null) {
                vendorid(tmpStrValue);
            }

            tmpLongValue = extractLongValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "videocurpos", videocurpos);
            if (tmpLongValue != null) {
                videocurpos(tmpLongValue);
            }

            // Keys are looked up one field at a time, so a map that holds only some of them
            // updates only those fields. Keys that match no field are never read by this method.
            tmpStrValue = extractStringValueFromMap(StuckDurationLogInfo.class.getSimpleName(), extra,
                    "videoid", videoid);
            if (tmpStrValue != null) {
                videoid(tmpStrValue);
            }

            // for AbsLogInfo parent fields
            tmpStrValue = extractStringValueFromMap(this.getClass().getSimpleName(), extra,
                    "addition", addition);
            // addition is the only AbsLogInfo field read from the map. extendedMap is never filled
            // from it, and this lookup passes the builder's runtime simple name as its first
            // argument.
            if (tmpStrValue != null) {
                addition(tmpStrValue);
            }

            // Returns the same builder so extraObjMethod can sit in the middle of a chain. If it
            // is called before explicit setters, those setters override the map's values; if it is
            // called after them, the map's values override theirs.
            return this;
        }

        /**
         * Creates a new instance from the builder's current state on every call without resetting
         * the builder. One builder can therefore produce several instances, and later setter calls
         * affect only the instances built after them.
         */
        @Override
        public StuckDurationLogInfo build() {
            return new StuckDurationLogInfo(this);
        }
    }
}
