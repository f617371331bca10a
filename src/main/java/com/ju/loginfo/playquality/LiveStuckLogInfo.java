/*
 * Holds one analytics log record and turns it into a flat map of string keys to string values for
 * the event code returned by getEventCode. Callers fill a Builder through chained setters, through
 * extraObjMethod, or both. extraObjMethod reads the same keys that convert writes, from a Map or
 * from an IConverter's output. build copies the builder's values into a new record. convert then
 * starts from the superclass map, adds two fixed entries, and adds each field that is not null as
 * a string. The remaining getters return constants, and the record has no setters of its own.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Every field is a wrapper type or String, so null can mean "never set". convert writes only the
 * non-null fields, so to the receiver an unset field and an absent key are the same thing.
 */
public class LiveStuckLogInfo extends AbsLogInfo {

    /**
     * Filled only by the private constructor from the builder's value of the same name; no method
     * in this class changes it afterwards.
     */
    private String apppackage;

    private String cdnip;

    private String contenttype;

    private String deviceversionname;

    /**
     * Long and Integer fields stay null until their builder setter runs; after that they hold a
     * boxed value, and convert writes them with toString.
     */
    private Long eventtime;

    private Long eventutc;

    private String featurecode;

    private String hproxyversion;

    private Integer isad;

    private Integer isdelay;

    private Integer iserrorstop;

    private String islocal;

    private Integer ispaidplay;

    private String ispreview;

    private Integer isretry;

    private Long lastresolutiontime;

    private Long lastseektime;

    private String liveid;

    private String livetitle;

    private String mediaid;

    private String mediatitle;

    private Integer mediatype;

    private Integer networktype;

    private String playactionuuid;

    private String playeractionseq;

    private String playertype;

    private String playeruuid;

    private Long playlagduration;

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
     * Resolves the key through the LogReporter singleton on each call, passing the literal below.
     * The result is whatever getFinalAppKey returns at that moment. Being final, a subclass cannot
     * replace it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    /**
     * This getter and the ones down to getLogStamp return fixed values per record type. They are
     * final, so every instance reports the same version, event code, dev version, action and
     * stamp.
     */
    @Override
    public final String getVersion() {
        return "5.0";
    }

    @Override
    public final String getEventCode() {
        return "299103";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * convert also writes this value under the eventtypeaction key, so changing it changes both
     * this getter and the reported field.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final int getLogStamp() {
        return 22;
    }

    /**
     * convert uses this for iscontainspage; false here means that entry is always "0" for this
     * record type.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Builds the outgoing map in three layers: what super.convert returns, then eventtypeaction
     * and iscontainspage, then one entry per non-null field. Map.put replaces an existing value,
     * so a key written here wins over a same-named key from the superclass map. Example: with only
     * isad(0) and liveid("x") set, the result is the super map plus eventtypeaction,
     * iscontainspage "0", isad "0" and liveid "x", and no other field keys.
     */
    @Override
    public final Map<String, String> convert() {
        // The returned map is written to directly, so super.convert has to return a mutable map;
        // an unmodifiable one would throw UnsupportedOperationException on the first put below.
        Map<String, String> data = super.convert();
        // The action number is turned into text by LogStringUtils.intToStr rather than toString,
        // unlike the Integer fields further down.
        data.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        data.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Strings go in as they are: an empty string is sent as an empty value, and only null is
        // left out.
        if (null != apppackage) {
            data.put("apppackage", apppackage);
        }
        if (null != cdnip) {
            data.put("cdnip", cdnip);
        }
        if (null != contenttype) {
            data.put("contenttype", contenttype);
        }
        if (null != deviceversionname) {
            data.put("deviceversionname", deviceversionname);
        }
        // Numeric wrappers are written with toString, so a Long of 0 becomes "0" and a negative
        // value keeps its minus sign. Zero is never skipped; only null is.
        if (null != eventtime) {
            data.put("eventtime", eventtime.toString());
        }
        if (null != eventutc) {
            data.put("eventutc", eventutc.toString());
        }
        if (null != featurecode) {
            data.put("featurecode", featurecode);
        }
        if (null != hproxyversion) {
            data.put("hproxyversion", hproxyversion);
        }
        if (null != isad) {
            data.put("isad", isad.toString());
        }
        if (null != isdelay) {
            data.put("isdelay", isdelay.toString());
        }
        if (null != iserrorstop) {
            data.put("iserrorstop", iserrorstop.toString());
        }
        if (null != islocal) {
            data.put("islocal", islocal);
        }
        if (null != ispaidplay) {
            data.put("ispaidplay", ispaidplay.toString());
        }
        if (null != ispreview) {
            data.put("ispreview", ispreview);
        }
        if (null != isretry) {
            data.put("isretry", isretry.toString());
        }
        // The same null-skip rule holds for each remaining field down to videoid; nothing is
        // trimmed, range-checked or reformatted.
        if (null != lastresolutiontime) {
            data.put("lastresolutiontime", lastresolutiontime.toString());
        }
        if (null != lastseektime) {
            data.put("lastseektime", lastseektime.toString());
        }
        if (null != liveid) {
            data.put("liveid", liveid);
        }
        if (null != livetitle) {
            data.put("livetitle", livetitle);
        }
        if (null != mediaid) {
            data.put("mediaid", mediaid);
        }
        if (null != mediatitle) {
            data.put("mediatitle", mediatitle);
        }
        if (null != mediatype) {
            data.put("mediatype", mediatype.toString());
        }
        if (null != networktype) {
            data.put("networktype", networktype.toString());
        }
        if (null != playactionuuid) {
            data.put("playactionuuid", playactionuuid);
        }
        if (null != playeractionseq) {
            data.put("playeractionseq", playeractionseq);
        }
        if (null != playertype) {
            data.put("playertype", playertype);
        }
        if (null != playeruuid) {
            data.put("playeruuid", playeruuid);
        }
        if (null != playlagduration) {
            data.put("playlagduration", playlagduration.toString());
        }
        if (null != playrandomid) {
            data.put("playrandomid", playrandomid);
        }
        if (null != playsequenceid) {
            data.put("playsequenceid", playsequenceid);
        }
        if (null != playtype) {
            data.put("playtype", playtype.toString());
        }
        if (null != playurl) {
            data.put("playurl", playurl);
        }
        if (null != plugininfoversion) {
            data.put("plugininfoversion", plugininfoversion);
        }
        if (null != productcode) {
            data.put("productcode", productcode);
        }
        if (null != reporttime) {
            data.put("reporttime", reporttime.toString());
        }
        if (null != resolution) {
            data.put("resolution", resolution);
        }
        if (null != scene) {
            data.put("scene", scene);
        }
        if (null != secondvender) {
            data.put("secondvender", secondvender);
        }
        if (null != sessionid) {
            data.put("sessionid", sessionid);
        }
        if (null != streamuid) {
            data.put("streamuid", streamuid);
        }
        if (null != sysprovider) {
            data.put("sysprovider", sysprovider);
        }
        if (null != sysvenderid) {
            data.put("sysvenderid", sysvenderid);
        }
        if (null != thirdvideoid) {
            data.put("thirdvideoid", thirdvideoid);
        }
        if (null != time) {
            data.put("time", time.toString());
        }
        if (null != vendorid) {
            data.put("vendorid", vendorid);
        }
        if (null != videocurpos) {
            data.put("videocurpos", videocurpos.toString());
        }
        if (null != videoid) {
            data.put("videoid", videoid);
        }
        // The caller gets back the same map instance that super.convert produced, now holding the
        // superclass entries and this record's entries together.
        return data;
    }

    /**
     * Private, so Builder.build is the only way to create a record. It reads each builder field
     * once, so setter calls on the builder after build do not change a record that already exists.
     */
    private LiveStuckLogInfo(Builder builder) {
        this.apppackage = builder.apppackage;
        this.cdnip = builder.cdnip;
        this.contenttype = builder.contenttype;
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
        this.ispreview = builder.ispreview;
        this.isretry = builder.isretry;
        this.lastresolutiontime = builder.lastresolutiontime;
        this.lastseektime = builder.lastseektime;
        this.liveid = builder.liveid;
        this.livetitle = builder.livetitle;
        this.mediaid = builder.mediaid;
        this.mediatitle = builder.mediatitle;
        this.mediatype = builder.mediatype;
        this.networktype = builder.networktype;
        this.playactionuuid = builder.playactionuuid;
        this.playeractionseq = builder.playeractionseq;
        this.playertype = builder.playertype;
        this.playeruuid = builder.playeruuid;
        this.playlagduration = builder.playlagduration;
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
        // extendedMap and addition are fields inherited from AbsLogInfo. They are assigned
        // directly, so the record holds the very Map object that was passed to
        // Builder.extendedMap.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Holds one pending value per record field, plus extendedMap and addition. Every setter
     * returns this same builder for chaining. Nothing is validated before build, so any
     * combination of set and unset fields is accepted.
     */
    public static class Builder implements IBuilder<LiveStuckLogInfo> {

        /**
         * Mirrors the record's fields one to one with the same wrapper types. Null means the
         * setter was never called, or a String setter was given null.
         */
        private String apppackage;
        private String cdnip;
        private String contenttype;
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
        private String ispreview;
        private Integer isretry;
        private Long lastresolutiontime;
        private Long lastseektime;
        private String liveid;
        private String livetitle;
        private String mediaid;
        private String mediatitle;
        private Integer mediatype;
        private Integer networktype;
        private String playactionuuid;
        private String playeractionseq;
        private String playertype;
        private String playeruuid;
        private Long playlagduration;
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
         * Passed to the record untouched; extraObjMethod never fills it, so it can only be set
         * through the extendedMap setter.
         */
        private Map<String, String> extendedMap;
        /**
         * Unlike extendedMap, extraObjMethod can also fill this from an "addition" key in its
         * source map.
         */
        private String addition;

        /**
         * String setters store the argument as given, null included. Passing null clears an
         * earlier value, and the key then drops out of convert.
         */
        public Builder apppackage(String apppackage) {
            this.apppackage = apppackage;
            return this;
        }

        public Builder cdnip(String cdnip) {
            this.cdnip = cdnip;
            return this;
        }

        public Builder contenttype(String contenttype) {
            this.contenttype = contenttype;
            return this;
        }

        public Builder deviceversionname(String deviceversionname) {
            this.deviceversionname = deviceversionname;
            return this;
        }

        /**
         * Takes a primitive long and autoboxes it, so once called the field is never null again
         * and eventtime is always emitted. No setter here can unset it, and extraObjMethod also
         * skips null results, so clearing it takes a new builder.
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
         * Same boxing pattern for int: isad(0) stores Integer 0, which convert emits as "0"
         * instead of leaving the key out.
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

        public Builder ispreview(String ispreview) {
            this.ispreview = ispreview;
            return this;
        }

        public Builder isretry(int isretry) {
            this.isretry = isretry;
            return this;
        }

        /**
         * Any long is stored as is, including zero or negative values; the builder applies no
         * range or unit check here or in the other numeric setters.
         */
        public Builder lastresolutiontime(long lastresolutiontime) {
            this.lastresolutiontime = lastresolutiontime;
            return this;
        }

        public Builder lastseektime(long lastseektime) {
            this.lastseektime = lastseektime;
            return this;
        }

        public Builder liveid(String liveid) {
            this.liveid = liveid;
            return this;
        }

        public Builder livetitle(String livetitle) {
            this.livetitle = livetitle;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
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

        /**
         * Follows the same long-to-Long boxing as eventtime; the last call wins if the setter is
         * used more than once.
         */
        public Builder playlagduration(long playlagduration) {
            this.playlagduration = playlagduration;
            return this;
        }

        public Builder playrandomid(String playrandomid) {
            this.playrandomid = playrandomid;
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

        /**
         * reporttime is a plain field set by the caller; nothing in this class fills it
         * automatically at build or convert time.
         */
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

        /**
         * Like the other long setters, this stores exactly what it is given, and convert writes it
         * under the key "time".
         */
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
         * Keeps the caller's map reference rather than a copy. A later call replaces the map
         * instead of merging the two.
         */
        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        /**
         * A later call, or a non-null result from the last step of extraObjMethod, replaces this
         * value.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields from a loosely typed source keyed by the same names convert writes, so the
         * field entries of a convert map can be fed back here; keys such as eventtypeaction are
         * not read. For each field, the helper for its type gets the record class's simple name,
         * the key and the current value. The setter runs only when the helper returns non-null, so
         * a null result leaves the field as it was. Setters called after this method overwrite
         * what it applied.
         */
        public Builder extraObjMethod(Object extraObj) {
            // A null source does nothing and returns the builder, so a chain of calls can
            // continue.
            if (null == extraObj) {
                return this;
            }
            Map<String, String> content = null;
            // An IConverter is asked for its converted form. Anything other than a Map, including
            // null, leaves content null, and the method returns without changing a field.
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter<?>)extraObj).convert();
                if (obj instanceof Map) {
                    // Generic types are erased at run time, so this cast only confirms that obj is
                    // a Map, not that its keys and values are Strings.
                    content = (Map<String, String>)obj;
                }
            } else if (extraObj instanceof Map) {
                // A Map is used directly; any object that is neither an IConverter nor a Map is
                // ignored.
                content = (Map<String, String>) extraObj;
            }
            if (null == content) {
                return this;
            }
            // finalValue is reused for every String field, finalValue1 for Long and finalValue2
            // for Integer. Each is reassigned right before its own null test, so no value carries
            // over from one key to the next.
            String finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "apppackage", apppackage);
            if (null != finalValue) {
                this.apppackage(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "cdnip", cdnip);
            if (null != finalValue) {
                this.cdnip(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "contenttype", contenttype);
            if (null != finalValue) {
                this.contenttype(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "deviceversionname", deviceversionname);
            if (null != finalValue) {
                this.deviceversionname(finalValue);
            }
            // The null check has to come before the setter because eventtime takes a primitive
            // long. Unboxing a null Long would throw NullPointerException.
            Long finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "eventtime", eventtime);
            if (null != finalValue1) {
                this.eventtime(finalValue1);
            }
            finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "eventutc", eventutc);
            if (null != finalValue1) {
                this.eventutc(finalValue1);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "featurecode", featurecode);
            if (null != finalValue) {
                this.featurecode(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "hproxyversion", hproxyversion);
            if (null != finalValue) {
                this.hproxyversion(finalValue);
            }
            // Same guard for int setters: finalValue2 is an Integer, and isad takes an int, so a
            // null must never reach the call.
            Integer finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "isad", isad);
            if (null != finalValue2) {
                this.isad(finalValue2);
            }
            finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "isdelay", isdelay);
            if (null != finalValue2) {
                this.isdelay(finalValue2);
            }
            finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "iserrorstop", iserrorstop);
            if (null != finalValue2) {
                this.iserrorstop(finalValue2);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "islocal", islocal);
            if (null != finalValue) {
                this.islocal(finalValue);
            }
            finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "ispaidplay", ispaidplay);
            if (null != finalValue2) {
                this.ispaidplay(finalValue2);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "ispreview", ispreview);
            if (null != finalValue) {
                this.ispreview(finalValue);
            }
            finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "isretry", isretry);
            if (null != finalValue2) {
                this.isretry(finalValue2);
            }
            finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "lastresolutiontime", lastresolutiontime);
            if (null != finalValue1) {
                this.lastresolutiontime(finalValue1);
            }
            finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "lastseektime", lastseektime);
            if (null != finalValue1) {
                this.lastseektime(finalValue1);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "liveid", liveid);
            if (null != finalValue) {
                this.liveid(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "livetitle", livetitle);
            if (null != finalValue) {
                this.livetitle(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "mediaid", mediaid);
            if (null != finalValue) {
                this.mediaid(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "mediatitle", mediatitle);
            if (null != finalValue) {
                this.mediatitle(finalValue);
            }
            // Whatever the type helpers return is stored without further checks, so a value they
            // accept reaches convert unchanged.
            finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "mediatype", mediatype);
            if (null != finalValue2) {
                this.mediatype(finalValue2);
            }
            finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "networktype", networktype);
            if (null != finalValue2) {
                this.networktype(finalValue2);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playactionuuid", playactionuuid);
            if (null != finalValue) {
                this.playactionuuid(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playeractionseq", playeractionseq);
            if (null != finalValue) {
                this.playeractionseq(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playertype", playertype);
            if (null != finalValue) {
                this.playertype(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playeruuid", playeruuid);
            if (null != finalValue) {
                this.playeruuid(finalValue);
            }
            finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playlagduration", playlagduration);
            if (null != finalValue1) {
                this.playlagduration(finalValue1);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playrandomid", playrandomid);
            if (null != finalValue) {
                this.playrandomid(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playsequenceid", playsequenceid);
            if (null != finalValue) {
                this.playsequenceid(finalValue);
            }
            finalValue2 = extractIntValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playtype", playtype);
            if (null != finalValue2) {
                this.playtype(finalValue2);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "playurl", playurl);
            if (null != finalValue) {
                this.playurl(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "plugininfoversion", plugininfoversion);
            if (null != finalValue) {
                this.plugininfoversion(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "productcode", productcode);
            if (null != finalValue) {
                this.productcode(finalValue);
            }
            finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "reporttime", reporttime);
            if (null != finalValue1) {
                this.reporttime(finalValue1);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "resolution", resolution);
            if (null != finalValue) {
                this.resolution(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "scene", scene);
            if (null != finalValue) {
                this.scene(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "secondvender", secondvender);
            if (null != finalValue) {
                this.secondvender(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "sessionid", sessionid);
            if (null != finalValue) {
                this.sessionid(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "streamuid", streamuid);
            if (null != finalValue) {
                this.streamuid(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "sysprovider", sysprovider);
            if (null != finalValue) {
                this.sysprovider(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "sysvenderid", sysvenderid);
            if (null != finalValue) {
                this.sysvenderid(finalValue);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "thirdvideoid", thirdvideoid);
            if (null != finalValue) {
                this.thirdvideoid(finalValue);
            }
            finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "time", time);
            if (null != finalValue1) {
                this.time(finalValue1);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "vendorid", vendorid);
            if (null != finalValue) {
                this.vendorid(finalValue);
            }
            finalValue1 = extractLongValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "videocurpos", videocurpos);
            if (null != finalValue1) {
                this.videocurpos(finalValue1);
            }
            finalValue = extractStringValueFromMap(LiveStuckLogInfo.class.getSimpleName(), content, "videoid", videoid);
            if (null != finalValue) {
                this.videoid(finalValue);
            }
            // Unlike the other lookups, the first argument here is this builder's runtime simple
            // name, Builder or a subclass's name, rather than LiveStuckLogInfo.
            finalValue = extractStringValueFromMap(this.getClass().getSimpleName(), content, "addition", addition);
            if (null != finalValue) {
                this.addition(finalValue);
            }
            // Returns the same builder, so this call can sit in the middle of a setter chain.
            return this;
        }

        /**
         * Each call creates a new record from the builder's current values. The builder is not
         * reset, so it can be adjusted and built again for a following record.
         */
        @Override
        public LiveStuckLogInfo build() {
            return new LiveStuckLogInfo(this);
        }
    }
}
