/*
 * Builds one flat report of string key/value pairs that records playback and peer-to-peer transfer
 * statistics for a single play event. Callers fill a Builder through chained setters, or through
 * extraObjMethod, which reads values from a map or from the map an IConverter returns, and then
 * call build. The private constructor copies every builder value into a new instance. convert
 * starts from the superclass map, adds two fixed flags, and then adds one entry per field that is
 * not null, turning numeric fields into decimal text. Event code, log stamp and version come from
 * constant-returning overrides, and the application key is resolved through the LogReporter
 * singleton.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Holds the values of one report. Every field is a reference type and may be null, and a null
 * field means its key is left out of convert's output rather than sent empty. Instances can only
 * come from Builder.build, because the only constructor is private.
 */
public class P2POperatingStatisticLogInfo extends AbsLogInfo {
    /**
     * Text-valued fields are sent exactly as given; this class does no trimming, length check or
     * format check on them.
     */
    private String apppackage;
    private String bgvod_p2p_dn;
    private String bgvod_p2p_ul;
    private String cdnip;
    private String deviceversionname;
    /**
     * Long and Integer are boxed so that an unset value stays null. The builder setters take
     * primitives, so any value set there is non-null, including 0.
     */
    private Long duration;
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
    private Integer networktype;
    private String p2p_succ_peers;
    private String p2p_usedtime;
    private String peers;
    private String playactionuuid;
    private String playeractionseq;
    private String playertype;
    private String playeruuid;
    private String playrandomid;
    private String playsequenceid;
    private Integer playtype;
    private String playurl;
    private String plugininfoversion;
    private String productcode;
    private String refmediaid;
    private Long reporttime;
    private String resolution;
    private String scene;
    private String secondvender;
    private String sessionid;
    private Integer src;
    private String streamuid;
    private String svc;
    private String sysprovider;
    private String sysvenderid;
    private String thirdvideoid;
    private Long time;
    /**
     * These transfer totals are typed as String, so convert passes them through untouched rather
     * than calling toString on a number, as it does for the Long fields.
     */
    private String total_p2p_dn;
    private String total_p2p_ul;
    private String valid_cdn_dn;
    private String valid_p2p_dn;
    private String vendorid;
    private Long videocurpos;
    private String videoid;
    private Integer videoquality;

    /**
     * Copies each builder field one to one with no validation. A later setter call on the same
     * builder does not change this instance, but the extendedMap reference is shared, not copied.
     */
    private P2POperatingStatisticLogInfo(Builder builder) {
        this.apppackage = builder.apppackage;
        this.bgvod_p2p_dn = builder.bgvod_p2p_dn;
        this.bgvod_p2p_ul = builder.bgvod_p2p_ul;
        this.cdnip = builder.cdnip;
        this.deviceversionname = builder.deviceversionname;
        this.duration = builder.duration;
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
        this.networktype = builder.networktype;
        this.p2p_succ_peers = builder.p2p_succ_peers;
        this.p2p_usedtime = builder.p2p_usedtime;
        this.peers = builder.peers;
        this.playactionuuid = builder.playactionuuid;
        this.playeractionseq = builder.playeractionseq;
        this.playertype = builder.playertype;
        this.playeruuid = builder.playeruuid;
        this.playrandomid = builder.playrandomid;
        this.playsequenceid = builder.playsequenceid;
        this.playtype = builder.playtype;
        this.playurl = builder.playurl;
        this.plugininfoversion = builder.plugininfoversion;
        this.productcode = builder.productcode;
        this.refmediaid = builder.refmediaid;
        this.reporttime = builder.reporttime;
        this.resolution = builder.resolution;
        this.scene = builder.scene;
        this.secondvender = builder.secondvender;
        this.sessionid = builder.sessionid;
        this.src = builder.src;
        this.streamuid = builder.streamuid;
        this.svc = builder.svc;
        this.sysprovider = builder.sysprovider;
        this.sysvenderid = builder.sysvenderid;
        this.thirdvideoid = builder.thirdvideoid;
        this.time = builder.time;
        this.total_p2p_dn = builder.total_p2p_dn;
        this.total_p2p_ul = builder.total_p2p_ul;
        this.valid_cdn_dn = builder.valid_cdn_dn;
        this.valid_p2p_dn = builder.valid_p2p_dn;
        this.vendorid = builder.vendorid;
        this.videocurpos = builder.videocurpos;
        this.videoid = builder.videoid;
        this.videoquality = builder.videoquality;
        // extendedMap and addition are not declared in this class, so these two lines write fields
        // inherited from AbsLogInfo; convert in this class never reads them directly.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Passes this class's fixed key literal to LogReporter.getFinalAppKey on each call, so the
     * returned key depends on the state of that singleton at call time and is not cached here.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    /**
     * These overrides return constants, so every instance of this class reports the same
     * development version, event code, action type, log stamp and version string, whatever was put
     * into the builder.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        return "299101";
    }

    /**
     * The value returned here is also written by convert under the key eventtypeaction, so this
     * method and that entry cannot disagree.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final int getLogStamp() {
        return 22;
    }

    @Override
    public final String getVersion() {
        return "5.0";
    }

    /**
     * Returning false makes convert write iscontainspage as "0"; returning true would write "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Starts from the superclass map and then adds entries, so any key that super.convert() also
     * produced is replaced by the value put here, because Map.put overwrites an existing mapping.
     */
    @Override
    public final Map<String, String> convert() {
        final Map<String, String> result = super.convert();
        // These two keys are written after super.convert(), so they always reflect this class's
        // overrides.
        result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        result.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
                // Each field is added only when it is non-null. An unset String or number produces
                // no key at all, not an empty value.
                if (apppackage != null) {
            result.put("apppackage", apppackage);
        }
        if (bgvod_p2p_dn != null) {
            result.put("bgvod_p2p_dn", bgvod_p2p_dn);
        }
        if (bgvod_p2p_ul != null) {
            result.put("bgvod_p2p_ul", bgvod_p2p_ul);
        }
        if (cdnip != null) {
            result.put("cdnip", cdnip);
        }
        if (deviceversionname != null) {
            result.put("deviceversionname", deviceversionname);
        }
        // Long fields become decimal text through toString; for example, a duration of 1500 is
        // sent as "1500". A value of 0 set through the builder is still sent, as "0", because only
        // null is skipped.
        if (duration != null) {
            result.put("duration", duration.toString());
        }
        if (eventtime != null) {
            result.put("eventtime", eventtime.toString());
        }
        if (eventutc != null) {
            result.put("eventutc", eventutc.toString());
        }
        if (featurecode != null) {
            result.put("featurecode", featurecode);
        }
        if (hproxyversion != null) {
            result.put("hproxyversion", hproxyversion);
        }
        // Integer flags follow the same rule: isad set to 0 yields "isad" -> "0", while never
        // calling isad leaves the key absent, so a receiver can tell unset from zero.
        if (isad != null) {
            result.put("isad", isad.toString());
        }
        if (isdelay != null) {
            result.put("isdelay", isdelay.toString());
        }
        if (iserrorstop != null) {
            result.put("iserrorstop", iserrorstop.toString());
        }
        // islocal is a String, unlike the other is-prefixed flags, so it is copied verbatim rather
        // than converted from a number.
        if (islocal != null) {
            result.put("islocal", islocal);
        }
        if (ispaidplay != null) {
            result.put("ispaidplay", ispaidplay.toString());
        }
        if (isretry != null) {
            result.put("isretry", isretry.toString());
        }
        if (networktype != null) {
            result.put("networktype", networktype.toString());
        }
        if (p2p_succ_peers != null) {
            result.put("p2p_succ_peers", p2p_succ_peers);
        }
        if (p2p_usedtime != null) {
            result.put("p2p_usedtime", p2p_usedtime);
        }
        if (peers != null) {
            result.put("peers", peers);
        }
        if (playactionuuid != null) {
            result.put("playactionuuid", playactionuuid);
        }
        if (playeractionseq != null) {
            result.put("playeractionseq", playeractionseq);
        }
        if (playertype != null) {
            result.put("playertype", playertype);
        }
        if (playeruuid != null) {
            result.put("playeruuid", playeruuid);
        }
        if (playrandomid != null) {
            result.put("playrandomid", playrandomid);
        }
        if (playsequenceid != null) {
            result.put("playsequenceid", playsequenceid);
        }
        if (playtype != null) {
            result.put("playtype", playtype.toString());
        }
        if (playurl != null) {
            result.put("playurl", playurl);
        }
        if (plugininfoversion != null) {
            result.put("plugininfoversion", plugininfoversion);
        }
        if (productcode != null) {
            result.put("productcode", productcode);
        }
        if (refmediaid != null) {
            result.put("refmediaid", refmediaid);
        }
        // reporttime holds only what the builder or the extra map supplied; nothing here fills it
        // with the current time when it is missing.
        if (reporttime != null) {
            result.put("reporttime", reporttime.toString());
        }
        if (resolution != null) {
            result.put("resolution", resolution);
        }
        if (scene != null) {
            result.put("scene", scene);
        }
        if (secondvender != null) {
            result.put("secondvender", secondvender);
        }
        if (sessionid != null) {
            result.put("sessionid", sessionid);
        }
        if (src != null) {
            result.put("src", src.toString());
        }
        if (streamuid != null) {
            result.put("streamuid", streamuid);
        }
        if (svc != null) {
            result.put("svc", svc);
        }
        if (sysprovider != null) {
            result.put("sysprovider", sysprovider);
        }
        if (sysvenderid != null) {
            result.put("sysvenderid", sysvenderid);
        }
        if (thirdvideoid != null) {
            result.put("thirdvideoid", thirdvideoid);
        }
        if (time != null) {
            result.put("time", time.toString());
        }
        if (total_p2p_dn != null) {
            result.put("total_p2p_dn", total_p2p_dn);
        }
        if (total_p2p_ul != null) {
            result.put("total_p2p_ul", total_p2p_ul);
        }
        if (valid_cdn_dn != null) {
            result.put("valid_cdn_dn", valid_cdn_dn);
        }
        if (valid_p2p_dn != null) {
            result.put("valid_p2p_dn", valid_p2p_dn);
        }
        if (vendorid != null) {
            result.put("vendorid", vendorid);
        }
        if (videocurpos != null) {
            result.put("videocurpos", videocurpos.toString());
        }
        if (videoid != null) {
            result.put("videoid", videoid);
        }
        if (videoquality != null) {
            result.put("videoquality", videoquality.toString());
        }
        // Returns the same map object that super.convert() produced, now extended, not a copy of
        // it.
        return result;
    }

    /**
     * Collects values one setter call at a time. Each setter overwrites the previous value and
     * returns this, so calls can be chained, and repeated calls keep only the last value. build
     * can be called more than once, and each call creates a new instance from the values held at
     * that moment.
     */
    public static class Builder implements IBuilder<P2POperatingStatisticLogInfo> {
        private String apppackage;
        private String bgvod_p2p_dn;
        private String bgvod_p2p_ul;
        private String cdnip;
        private String deviceversionname;
        private Long duration;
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
        private Integer networktype;
        private String p2p_succ_peers;
        private String p2p_usedtime;
        private String peers;
        private String playactionuuid;
        private String playeractionseq;
        private String playertype;
        private String playeruuid;
        private String playrandomid;
        private String playsequenceid;
        private Integer playtype;
        private String playurl;
        private String plugininfoversion;
        private String productcode;
        private String refmediaid;
        private Long reporttime;
        private String resolution;
        private String scene;
        private String secondvender;
        private String sessionid;
        private Integer src;
        private String streamuid;
        private String svc;
        private String sysprovider;
        private String sysvenderid;
        private String thirdvideoid;
        private Long time;
        private String total_p2p_dn;
        private String total_p2p_ul;
        private String valid_cdn_dn;
        private String valid_p2p_dn;
        private String vendorid;
        private Long videocurpos;
        private String videoid;
        private Integer videoquality;
        /**
         * Stored by reference; the built instance receives this same map object.
         */
        private Map<String, String> extendedMap;
        /**
         * Carried through to the built instance along with the regular fields; extraObjMethod also
         * reads it from the extra map under the key "addition".
         */
        private String addition;

        /**
         * String setters accept null, which clears a value set earlier and keeps that key out of
         * convert's output.
         */
        public Builder apppackage(String apppackage) {
            this.apppackage = apppackage;
            return this;
        }

        public Builder bgvod_p2p_dn(String bgvod_p2p_dn) {
            this.bgvod_p2p_dn = bgvod_p2p_dn;
            return this;
        }

        public Builder bgvod_p2p_ul(String bgvod_p2p_ul) {
            this.bgvod_p2p_ul = bgvod_p2p_ul;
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
         * Numeric setters take primitives and box them, so once one has been called, its field can
         * no longer be reset to null through this builder.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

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
         * Flag setters accept any int; no range such as 0 or 1 is enforced here.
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

        /**
         * Any int is stored; this class does not define what the values mean.
         */
        public Builder networktype(int networktype) {
            this.networktype = networktype;
            return this;
        }

        public Builder p2p_succ_peers(String p2p_succ_peers) {
            this.p2p_succ_peers = p2p_succ_peers;
            return this;
        }

        public Builder p2p_usedtime(String p2p_usedtime) {
            this.p2p_usedtime = p2p_usedtime;
            return this;
        }

        public Builder peers(String peers) {
            this.peers = peers;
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

        public Builder refmediaid(String refmediaid) {
            this.refmediaid = refmediaid;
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

        public Builder src(int src) {
            this.src = src;
            return this;
        }

        public Builder streamuid(String streamuid) {
            this.streamuid = streamuid;
            return this;
        }

        public Builder svc(String svc) {
            this.svc = svc;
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

        public Builder total_p2p_dn(String total_p2p_dn) {
            this.total_p2p_dn = total_p2p_dn;
            return this;
        }

        public Builder total_p2p_ul(String total_p2p_ul) {
            this.total_p2p_ul = total_p2p_ul;
            return this;
        }

        public Builder valid_cdn_dn(String valid_cdn_dn) {
            this.valid_cdn_dn = valid_cdn_dn;
            return this;
        }

        public Builder valid_p2p_dn(String valid_p2p_dn) {
            this.valid_p2p_dn = valid_p2p_dn;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        /**
         * Accepts any long, including negative values; no bounds are checked before it is stored.
         */
        public Builder videocurpos(long videocurpos) {
            this.videocurpos = videocurpos;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        public Builder videoquality(int videoquality) {
            this.videoquality = videoquality;
            return this;
        }

        /**
         * Keeps the caller's map itself, so changes the caller makes to it after build are visible
         * through the built instance's inherited field.
         */
        public Builder extendedMap(Map<String,String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Stores plain text for the inherited addition field; as with the other String setters,
         * null clears it.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        // Fills builder values from a map, or from the map an IConverter produces.
        public Builder extraObjMethod(Object extraData) {
            // A null argument leaves every builder value untouched and returns the builder for
            // chaining.
            if(extraData == null) {
                return this;
            }

            // The raw Map type is used because the source map's key and value types are not known;
            // the extract helpers receive the map as it is.
            Map extraMap = null;
            // The IConverter check comes first, so an object that is both an IConverter and a Map
            // is read through convert() rather than used directly. If convert() returns anything
            // other than a Map, including null, extraMap stays null and nothing changes.
            if(extraData instanceof IConverter) {
                IConverter converter = (IConverter)extraData;
                Object value = converter.convert();

                if (value instanceof Map) {
                    extraMap = (Map)value;
                }
            } else if(extraData instanceof Map) {
                extraMap = (Map)extraData;
            }

            // Each field below is looked up under the same key name that convert() writes, so a
            // map with keys such as "duration" or "playurl" lines up field for field with the
            // report output.
            if(extraMap == null) {
                return this;
            }

                // Each lookup passes the class name, the map, the key and the builder's current
                // value. The returned value is applied through the normal setter only when it is
                // non-null, so a lookup that yields null never clears a value set earlier.
                String apppackage = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "apppackage", this.apppackage);

                if (apppackage != null) {
                    apppackage(apppackage);
                }
                String bgvod_p2p_dn = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "bgvod_p2p_dn", this.bgvod_p2p_dn);

                if (bgvod_p2p_dn != null) {
                    bgvod_p2p_dn(bgvod_p2p_dn);
                }
                String bgvod_p2p_ul = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "bgvod_p2p_ul", this.bgvod_p2p_ul);

                if (bgvod_p2p_ul != null) {
                    bgvod_p2p_ul(bgvod_p2p_ul);
                }
                String cdnip = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "cdnip", this.cdnip);

                if (cdnip != null) {
                    cdnip(cdnip);
                }
                String deviceversionname = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "deviceversionname", this.deviceversionname);

                if (deviceversionname != null) {
                    deviceversionname(deviceversionname);
                }
                // Long fields use extractLongValueFromMap and are then unboxed into the long
                // setter; the null check before the call is what keeps that unboxing from throwing
                // NullPointerException.
                Long duration = extractLongValueFromMap("P2POperatingStatisticLogInfo", extraMap, "duration", this.duration);

                if (duration != null) {
                    duration(duration);
                }
                Long eventtime = extractLongValueFromMap("P2POperatingStatisticLogInfo", extraMap, "eventtime", this.eventtime);

                if (eventtime != null) {
                    eventtime(eventtime);
                }
                Long eventutc = extractLongValueFromMap("P2POperatingStatisticLogInfo", extraMap, "eventutc", this.eventutc);

                if (eventutc != null) {
                    eventutc(eventutc);
                }
                String featurecode = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "featurecode", this.featurecode);

                if (featurecode != null) {
                    featurecode(featurecode);
                }
                String hproxyversion = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "hproxyversion", this.hproxyversion);

                if (hproxyversion != null) {
                    hproxyversion(hproxyversion);
                }
                // Integer fields use extractIntValueFromMap in the same way; a non-null result
                // replaces any isad set earlier by a direct setter call.
                Integer isad = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "isad", this.isad);

                if (isad != null) {
                    isad(isad);
                }
                Integer isdelay = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "isdelay", this.isdelay);

                if (isdelay != null) {
                    isdelay(isdelay);
                }
                Integer iserrorstop = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "iserrorstop", this.iserrorstop);

                if (iserrorstop != null) {
                    iserrorstop(iserrorstop);
                }
                // islocal is read as a String, matching its field type, even though the
                // neighbouring is-prefixed keys are read as integers.
                String islocal = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "islocal", this.islocal);

                if (islocal != null) {
                    islocal(islocal);
                }
                Integer ispaidplay = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "ispaidplay", this.ispaidplay);

                if (ispaidplay != null) {
                    ispaidplay(ispaidplay);
                }
                Integer isretry = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "isretry", this.isretry);

                if (isretry != null) {
                    isretry(isretry);
                }
                Integer networktype = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "networktype", this.networktype);

                if (networktype != null) {
                    networktype(networktype);
                }
                String p2p_succ_peers = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "p2p_succ_peers", this.p2p_succ_peers);

                if (p2p_succ_peers != null) {
                    p2p_succ_peers(p2p_succ_peers);
                }
                String p2p_usedtime = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "p2p_usedtime", this.p2p_usedtime);

                if (p2p_usedtime != null) {
                    p2p_usedtime(p2p_usedtime);
                }
                String peers = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "peers", this.peers);

                if (peers != null) {
                    peers(peers);
                }
                String playactionuuid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playactionuuid", this.playactionuuid);

                if (playactionuuid != null) {
                    playactionuuid(playactionuuid);
                }
                String playeractionseq = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playeractionseq", this.playeractionseq);

                if (playeractionseq != null) {
                    playeractionseq(playeractionseq);
                }
                String playertype = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playertype", this.playertype);

                if (playertype != null) {
                    playertype(playertype);
                }
                String playeruuid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playeruuid", this.playeruuid);

                if (playeruuid != null) {
                    playeruuid(playeruuid);
                }
                String playrandomid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playrandomid", this.playrandomid);

                if (playrandomid != null) {
                    playrandomid(playrandomid);
                }
                String playsequenceid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playsequenceid", this.playsequenceid);

                if (playsequenceid != null) {
                    playsequenceid(playsequenceid);
                }
                Integer playtype = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playtype", this.playtype);

                if (playtype != null) {
                    playtype(playtype);
                }
                String playurl = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "playurl", this.playurl);

                if (playurl != null) {
                    playurl(playurl);
                }
                String plugininfoversion = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "plugininfoversion", this.plugininfoversion);

                if (plugininfoversion != null) {
                    plugininfoversion(plugininfoversion);
                }
                String productcode = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "productcode", this.productcode);

                if (productcode != null) {
                    productcode(productcode);
                }
                String refmediaid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "refmediaid", this.refmediaid);

                if (refmediaid != null) {
                    refmediaid(refmediaid);
                }
                Long reporttime = extractLongValueFromMap("P2POperatingStatisticLogInfo", extraMap, "reporttime", this.reporttime);

                if (reporttime != null) {
                    reporttime(reporttime);
                }
                String resolution = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "resolution", this.resolution);

                if (resolution != null) {
                    resolution(resolution);
                }
                String scene = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "scene", this.scene);

                if (scene != null) {
                    scene(scene);
                }
                String secondvender = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "secondvender", this.secondvender);

                if (secondvender != null) {
                    secondvender(secondvender);
                }
                String sessionid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "sessionid", this.sessionid);

                if (sessionid != null) {
                    sessionid(sessionid);
                }
                Integer src = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "src", this.src);

                if (src != null) {
                    src(src);
                }
                String streamuid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "streamuid", this.streamuid);

                if (streamuid != null) {
                    streamuid(streamuid);
                }
                String svc = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "svc", this.svc);

                if (svc != null) {
                    svc(svc);
                }
                String sysprovider = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "sysprovider", this.sysprovider);

                if (sysprovider != null) {
                    sysprovider(sysprovider);
                }
                String sysvenderid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "sysvenderid", this.sysvenderid);

                if (sysvenderid != null) {
                    sysvenderid(sysvenderid);
                }
                String thirdvideoid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "thirdvideoid", this.thirdvideoid);

                if (thirdvideoid != null) {
                    thirdvideoid(thirdvideoid);
                }
                Long time = extractLongValueFromMap("P2POperatingStatisticLogInfo", extraMap, "time", this.time);

                if (time != null) {
                    time(time);
                }
                String total_p2p_dn = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "total_p2p_dn", this.total_p2p_dn);

                if (total_p2p_dn != null) {
                    total_p2p_dn(total_p2p_dn);
                }
                String total_p2p_ul = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "total_p2p_ul", this.total_p2p_ul);

                if (total_p2p_ul != null) {
                    total_p2p_ul(total_p2p_ul);
                }
                String valid_cdn_dn = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "valid_cdn_dn", this.valid_cdn_dn);

                if (valid_cdn_dn != null) {
                    valid_cdn_dn(valid_cdn_dn);
                }
                String valid_p2p_dn = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "valid_p2p_dn", this.valid_p2p_dn);

                if (valid_p2p_dn != null) {
                    valid_p2p_dn(valid_p2p_dn);
                }
                String vendorid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "vendorid", this.vendorid);

                if (vendorid != null) {
                    vendorid(vendorid);
                }
                Long videocurpos = extractLongValueFromMap("P2POperatingStatisticLogInfo", extraMap, "videocurpos", this.videocurpos);

                if (videocurpos != null) {
                    videocurpos(videocurpos);
                }
                String videoid = extractStringValueFromMap("P2POperatingStatisticLogInfo", extraMap, "videoid", this.videoid);

                if (videoid != null) {
                    videoid(videoid);
                }
                // The order of these lookups has no effect on the result, because each one reads
                // and writes a different key and field.
                Integer videoquality = extractIntValueFromMap("P2POperatingStatisticLogInfo", extraMap, "videoquality", this.videoquality);

                if (videoquality != null) {
                    videoquality(videoquality);
                }
        // addition is looked up with getClass().getSimpleName() as the first argument instead of
        // the literal used above, and the same non-null rule applies before its setter is called.
        // extendedMap is the only builder field this method does not fill.
        String addition = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);

        if(addition != null){
            addition(addition);
        }

            // Returns this builder so that the call can sit in a setter chain before build().
            return this;
        }

        /**
         * Checks for no required fields: a builder with nothing set still produces an instance,
         * and its convert() output then holds only the superclass entries and the two fixed flags.
         */
        @Override
        public P2POperatingStatisticLogInfo build() {
            return new P2POperatingStatisticLogInfo(this);
        }
    }
}
