/*
 * Builds a record of one playback pause event and flattens it into string key-value pairs for the
 * reporting library. Callers fill a Builder through chained setters, through extraObjMethod, or
 * both. extraObjMethod pulls values out of a Map or out of the Map an IConverter produces. build()
 * hands the builder to the private constructor, which copies every builder field into a final
 * field. convert() starts from the base-class map and adds the event type action and page flag. It
 * then adds one entry per field that is not null, so unset fields are left out rather than sent
 * empty. The remaining overrides return fixed constants that identify this event to the reporter.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances can only be made through Builder.build(), because the constructor is private. Every
 * field is a String or a boxed number, so null always means the caller never set it, and convert()
 * relies on that to decide which keys to emit.
 */
public class PauseDurationLogInfo extends AbsLogInfo {

    private final String apppackage;
    private final String cdnip;
    private final String deviceversionname;
    /**
     * Numeric fields use Long and Integer rather than long and int so they can hold null. A
     * primitive would default to 0 and be indistinguishable from a real zero reading, which would
     * make convert() emit it.
     */
    private final Long eventtime;
    private final Long eventutc;
    private final String featurecode;
    private final String hproxyversion;
    private final Integer isad;
    private final Integer isdelay;
    private final Integer iserrorstop;
    private final String islocal;
    private final Integer ispaidplay;
    private final Integer isretry;
    private final Integer mediatype;
    private final Integer networktype;
    private final Long pauseduration;
    private final String playactionuuid;
    private final String playeractionseq;
    private final String playertype;
    private final String playeruuid;
    private final String playrandomid;
    private final String playsequenceid;
    private final Integer playtype;
    private final String playurl;
    private final String plugininfoversion;
    private final String productcode;
    private final Long reporttime;
    private final String resolution;
    private final String scene;
    private final String secondvender;
    private final String sessionid;
    private final String streamuid;
    private final String sysprovider;
    private final String sysvenderid;
    private final String thirdvideoid;
    private final Long time;
    private final String vendorid;
    private final Long videocurpos;
    private final String videoid;

    /**
     * Copies each builder field at the moment build() runs, so setter calls made on the builder
     * afterwards do not reach this instance for the String and boxed fields. The extendedMap
     * reference is assigned, not copied, so it is the same Map object the builder holds.
     */
    private PauseDurationLogInfo(Builder builder) {
        super();
        this.apppackage = builder.apppackage;       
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
        this.pauseduration = builder.pauseduration;       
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
        // extendedMap and addition are not declared in this class. They are fields of the base
        // class and are filled here from the builder so they travel with the instance.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

   /**
    * Always returns false. As a result convert() always writes "0" for the iscontainspage key.
    */
   @Override
   public final boolean withViewNodeInfo() {
       return false;
   }

    /**
     * Builds the outgoing key-value map in three steps: the base-class entries, two fixed entries,
     * then one entry per non-null field under a key spelled exactly like the field. For example, a
     * builder given only pauseduration(1500) and isad(0) yields the base entries plus
     * eventtypeaction, iscontainspage "0", pauseduration "1500" and isad "0", and no other field
     * keys. Because the field puts come after super.convert(), any key the base map already holds
     * with the same name is replaced by Map.put.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // getEventTypeAction() is final and returns 3, so this key always carries what
        // LogStringUtils.intToStr gives for 3.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
                // String fields are put as they are; only a null value is skipped, so an empty
                // string is still sent as an empty value.
                if (this.apppackage != null) {
              map.put("apppackage", this.apppackage);
        } 
                if (this.cdnip != null) {
              map.put("cdnip", this.cdnip);
        } 
                if (this.deviceversionname != null) {
              map.put("deviceversionname", this.deviceversionname);
        } 
                // Long and Integer fields are written with toString(), giving plain decimal text,
                // such as 1500L becoming "1500" or a negative value keeping its minus sign.
                if (this.eventtime != null) {
              map.put("eventtime",this.eventtime.toString());
        } 
                if (this.eventutc != null) {
              map.put("eventutc",this.eventutc.toString());
        } 
                if (this.featurecode != null) {
              map.put("featurecode", this.featurecode);
        } 
                if (this.hproxyversion != null) {
              map.put("hproxyversion", this.hproxyversion);
        } 
                if (this.isad != null) {
              map.put("isad",this.isad.toString());
        } 
                if (this.isdelay != null) {
              map.put("isdelay",this.isdelay.toString());
        } 
                if (this.iserrorstop != null) {
              map.put("iserrorstop",this.iserrorstop.toString());
        } 
                if (this.islocal != null) {
              map.put("islocal", this.islocal);
        } 
                if (this.ispaidplay != null) {
              map.put("ispaidplay",this.ispaidplay.toString());
        } 
                if (this.isretry != null) {
              map.put("isretry",this.isretry.toString());
        } 
                if (this.mediatype != null) {
              map.put("mediatype",this.mediatype.toString());
        } 
                if (this.networktype != null) {
              map.put("networktype",this.networktype.toString());
        } 
                // The value is sent exactly as the caller supplied it, with no unit conversion or
                // range check, so a negative or zero duration passes through unchanged.
                if (this.pauseduration != null) {
              map.put("pauseduration",this.pauseduration.toString());
        } 
                if (this.playactionuuid != null) {
              map.put("playactionuuid", this.playactionuuid);
        } 
                if (this.playeractionseq != null) {
              map.put("playeractionseq", this.playeractionseq);
        } 
                if (this.playertype != null) {
              map.put("playertype", this.playertype);
        } 
                if (this.playeruuid != null) {
              map.put("playeruuid", this.playeruuid);
        } 
                if (this.playrandomid != null) {
              map.put("playrandomid", this.playrandomid);
        } 
                if (this.playsequenceid != null) {
              map.put("playsequenceid", this.playsequenceid);
        } 
                if (this.playtype != null) {
              map.put("playtype",this.playtype.toString());
        } 
                if (this.playurl != null) {
              map.put("playurl", this.playurl);
        } 
                if (this.plugininfoversion != null) {
              map.put("plugininfoversion", this.plugininfoversion);
        } 
                if (this.productcode != null) {
              map.put("productcode", this.productcode);
        } 
                if (this.reporttime != null) {
              map.put("reporttime",this.reporttime.toString());
        } 
                if (this.resolution != null) {
              map.put("resolution", this.resolution);
        } 
                if (this.scene != null) {
              map.put("scene", this.scene);
        } 
                if (this.secondvender != null) {
              map.put("secondvender", this.secondvender);
        } 
                if (this.sessionid != null) {
              map.put("sessionid", this.sessionid);
        } 
                if (this.streamuid != null) {
              map.put("streamuid", this.streamuid);
        } 
                if (this.sysprovider != null) {
              map.put("sysprovider", this.sysprovider);
        } 
                if (this.sysvenderid != null) {
              map.put("sysvenderid", this.sysvenderid);
        } 
                if (this.thirdvideoid != null) {
              map.put("thirdvideoid", this.thirdvideoid);
        } 
                if (this.time != null) {
              map.put("time",this.time.toString());
        } 
                if (this.vendorid != null) {
              map.put("vendorid", this.vendorid);
        } 
                if (this.videocurpos != null) {
              map.put("videocurpos",this.videocurpos.toString());
        } 
                if (this.videoid != null) {
              map.put("videoid", this.videoid);
        } 
                // Returns the same map object super.convert() produced, now carrying the added
                // entries.
                return map;
    }

    /**
     * The app key is not a literal result. The constant is passed to the LogReporter singleton,
     * and whatever getFinalAppKey resolves it to is returned.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    /**
     * Fixed value reported for every instance. The final modifier on these overrides stops
     * subclasses from changing what identifies this event.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Fixed event code for every pause-duration record.
     */
    @Override
    public final String getEventCode() {
        return "299006";
    }

    /**
     * Also feeds the eventtypeaction entry written by convert(), so changing it changes both the
     * accessor and the sent map.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * Fixed stamp value returned for every instance.
     */
    @Override
    public final int getLogStamp() {
        return 22;
    }

    /**
     * Fixed version string returned for every instance.
     */
    @Override
    public final String getVersion() {
        return "5.0";
    }

    /**
     * Mutable, chainable accumulator. Every setter returns this, and a later call for the same
     * field overwrites the earlier one, whether it came from a direct setter or from
     * extraObjMethod.
     */
    public static class Builder implements IBuilder<PauseDurationLogInfo> {
                        /**
                         * All builder fields start as null. A field that is never set therefore
                         * stays null in the built record and is left out of convert().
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
                        private Long pauseduration;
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
        private Map<String, String> extendedMap;
        private String addition;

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
         * Takes a primitive long, which is boxed on assignment. Once set, a numeric field cannot
         * be put back to null through this setter; only a fresh Builder starts unset again.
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
         * Takes a primitive int, so passing a null Integer here would fail on unboxing.
         * extraObjMethod checks for null before calling setters like this one.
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
        public Builder pauseduration(long pauseduration) {
          this.pauseduration = pauseduration;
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
         * Keeps the caller's Map reference, not a copy. The built record shares this same object,
         * so later changes to the caller's Map are visible through both.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

         /**
          * Stores the addition text that the constructor passes to the base-class field.
          */
         public Builder addition(String addition) {
           this.addition = addition;
           return this;
         }

         /**
          * Can be called more than once. Each call creates a new record from the builder's current
          * values, and the builder stays usable afterwards.
          */
         @Override
         public PauseDurationLogInfo build() {
        return new PauseDurationLogInfo(this);
    }

    /**
     * Fills builder fields from a loosely typed source. A null or unrecognised source returns this
     * unchanged. An IConverter is first turned into its convert() output, and only a Map result is
     * read. For each field, the helper gets the key name and the builder's current value, and any
     * non-null result is written back through the matching setter. Because it runs against current
     * state, calling it after direct setters can overwrite them wherever it returns a value.
     * Setters called after it overwrite what it set.
     */
    public Builder extraObjMethod(Object map) {
        // A null source is ignored rather than treated as an error, so callers can pass optional
        // data straight in.
        if (map == null) {
            return this;
        }
        // Label handed to every field extraction below. The addition lookup uses
        // getClass().getSimpleName() instead, which for this nested class is "Builder".
        final String tag = "PauseDurationLogInfo";
        Map mapObject = null;
        Object object = map;
        // A converter supplies its values through convert()
        if (map instanceof IConverter) {
            // The converter's output replaces the original object. If that output is not a Map,
            // the next check rejects it and the method returns with no change.
            object = ((IConverter) map).convert();
        }
        if (object instanceof Map) {
            // A raw Map is used, so its key and value types are not checked at compile time.
            // Interpreting each value is left to the extraction helpers.
            mapObject = (Map) object;
        }
        // Covers any source that is neither a Map nor a converter yielding one, such as a plain
        // String, and leaves every field as it was.
        if (mapObject == null) {
            return this;
        }

                                    // Each field follows the same pattern: look up the key that
                                    // matches the field name, then write the result back only if
                                    // it is not null. A null result leaves the field holding
                                    // whatever it had before.
                                    String apppackageString = extractStringValueFromMap(tag, mapObject, "apppackage", this.apppackage);
                
            if (apppackageString != null) {
                apppackage(apppackageString);
            }
                            String cdnipString = extractStringValueFromMap(tag, mapObject, "cdnip", this.cdnip);
                
            if (cdnipString != null) {
                cdnip(cdnipString);
            }
                            String deviceversionnameString = extractStringValueFromMap(tag, mapObject, "deviceversionname", this.deviceversionname);
                
            if (deviceversionnameString != null) {
                deviceversionname(deviceversionnameString);
            }
                            // The null check must come before the setter. eventtime takes a
                            // primitive long, and unboxing a null Long there would throw
                            // NullPointerException.
                            Long eventtimeLong= extractLongValueFromMap(tag, mapObject, "eventtime", this.eventtime);
                
            if (eventtimeLong != null) {
                eventtime(eventtimeLong);
            }
                            Long eventutcLong= extractLongValueFromMap(tag, mapObject, "eventutc", this.eventutc);
                
            if (eventutcLong != null) {
                eventutc(eventutcLong);
            }
                            String featurecodeString = extractStringValueFromMap(tag, mapObject, "featurecode", this.featurecode);
                
            if (featurecodeString != null) {
                featurecode(featurecodeString);
            }
                            String hproxyversionString = extractStringValueFromMap(tag, mapObject, "hproxyversion", this.hproxyversion);
                
            if (hproxyversionString != null) {
                hproxyversion(hproxyversionString);
            }
                            // Integer fields go through the int extraction helper, and the null
                            // check again protects the unboxing in the int setter.
                            Integer isadInteger = extractIntValueFromMap(tag, mapObject, "isad", this.isad);
                
            if (isadInteger != null) {
                isad(isadInteger);
            }
                            Integer isdelayInteger = extractIntValueFromMap(tag, mapObject, "isdelay", this.isdelay);
                
            if (isdelayInteger != null) {
                isdelay(isdelayInteger);
            }
                            Integer iserrorstopInteger = extractIntValueFromMap(tag, mapObject, "iserrorstop", this.iserrorstop);
                
            if (iserrorstopInteger != null) {
                iserrorstop(iserrorstopInteger);
            }
                            String islocalString = extractStringValueFromMap(tag, mapObject, "islocal", this.islocal);
                
            if (islocalString != null) {
                islocal(islocalString);
            }
                            Integer ispaidplayInteger = extractIntValueFromMap(tag, mapObject, "ispaidplay", this.ispaidplay);
                
            if (ispaidplayInteger != null) {
                ispaidplay(ispaidplayInteger);
            }
                            Integer isretryInteger = extractIntValueFromMap(tag, mapObject, "isretry", this.isretry);
                
            if (isretryInteger != null) {
                isretry(isretryInteger);
            }
                            Integer mediatypeInteger = extractIntValueFromMap(tag, mapObject, "mediatype", this.mediatype);
                
            if (mediatypeInteger != null) {
                mediatype(mediatypeInteger);
            }
                            Integer networktypeInteger = extractIntValueFromMap(tag, mapObject, "networktype", this.networktype);
                
            if (networktypeInteger != null) {
                networktype(networktypeInteger);
            }
                            // The pause duration is read like any other Long field, with no range
                            // or sign check, so whatever value the helper returns is stored.
                            Long pausedurationLong= extractLongValueFromMap(tag, mapObject, "pauseduration", this.pauseduration);
                
            if (pausedurationLong != null) {
                pauseduration(pausedurationLong);
            }
                            String playactionuuidString = extractStringValueFromMap(tag, mapObject, "playactionuuid", this.playactionuuid);
                
            if (playactionuuidString != null) {
                playactionuuid(playactionuuidString);
            }
                            String playeractionseqString = extractStringValueFromMap(tag, mapObject, "playeractionseq", this.playeractionseq);
                
            if (playeractionseqString != null) {
                playeractionseq(playeractionseqString);
            }
                            String playertypeString = extractStringValueFromMap(tag, mapObject, "playertype", this.playertype);
                
            if (playertypeString != null) {
                playertype(playertypeString);
            }
                            String playeruuidString = extractStringValueFromMap(tag, mapObject, "playeruuid", this.playeruuid);
                
            if (playeruuidString != null) {
                playeruuid(playeruuidString);
            }
                            String playrandomidString = extractStringValueFromMap(tag, mapObject, "playrandomid", this.playrandomid);
                
            if (playrandomidString != null) {
                playrandomid(playrandomidString);
            }
                            String playsequenceidString = extractStringValueFromMap(tag, mapObject, "playsequenceid", this.playsequenceid);
                
            if (playsequenceidString != null) {
                playsequenceid(playsequenceidString);
            }
                            // playtype is read as an Integer here even though other fields with
                            // similar names, like playertype, are read as Strings. Each field's
                            // helper must match its declared type.
                            Integer playtypeInteger = extractIntValueFromMap(tag, mapObject, "playtype", this.playtype);
                
            if (playtypeInteger != null) {
                playtype(playtypeInteger);
            }
                            String playurlString = extractStringValueFromMap(tag, mapObject, "playurl", this.playurl);
                
            if (playurlString != null) {
                playurl(playurlString);
            }
                            String plugininfoversionString = extractStringValueFromMap(tag, mapObject, "plugininfoversion", this.plugininfoversion);
                
            if (plugininfoversionString != null) {
                plugininfoversion(plugininfoversionString);
            }
                            String productcodeString = extractStringValueFromMap(tag, mapObject, "productcode", this.productcode);
                
            if (productcodeString != null) {
                productcode(productcodeString);
            }
                            Long reporttimeLong= extractLongValueFromMap(tag, mapObject, "reporttime", this.reporttime);
                
            if (reporttimeLong != null) {
                reporttime(reporttimeLong);
            }
                            String resolutionString = extractStringValueFromMap(tag, mapObject, "resolution", this.resolution);
                
            if (resolutionString != null) {
                resolution(resolutionString);
            }
                            String sceneString = extractStringValueFromMap(tag, mapObject, "scene", this.scene);
                
            if (sceneString != null) {
                scene(sceneString);
            }
                            String secondvenderString = extractStringValueFromMap(tag, mapObject, "secondvender", this.secondvender);
                
            if (secondvenderString != null) {
                secondvender(secondvenderString);
            }
                            String sessionidString = extractStringValueFromMap(tag, mapObject, "sessionid", this.sessionid);
                
            if (sessionidString != null) {
                sessionid(sessionidString);
            }
                            String streamuidString = extractStringValueFromMap(tag, mapObject, "streamuid", this.streamuid);
                
            if (streamuidString != null) {
                streamuid(streamuidString);
            }
                            String sysproviderString = extractStringValueFromMap(tag, mapObject, "sysprovider", this.sysprovider);
                
            if (sysproviderString != null) {
                sysprovider(sysproviderString);
            }
                            String sysvenderidString = extractStringValueFromMap(tag, mapObject, "sysvenderid", this.sysvenderid);
                
            if (sysvenderidString != null) {
                sysvenderid(sysvenderidString);
            }
                            String thirdvideoidString = extractStringValueFromMap(tag, mapObject, "thirdvideoid", this.thirdvideoid);
                
            if (thirdvideoidString != null) {
                thirdvideoid(thirdvideoidString);
            }
                            Long timeLong= extractLongValueFromMap(tag, mapObject, "time", this.time);
                
            if (timeLong != null) {
                time(timeLong);
            }
                            String vendoridString = extractStringValueFromMap(tag, mapObject, "vendorid", this.vendorid);
                
            if (vendoridString != null) {
                vendorid(vendoridString);
            }
                            Long videocurposLong= extractLongValueFromMap(tag, mapObject, "videocurpos", this.videocurpos);
                
            if (videocurposLong != null) {
                videocurpos(videocurposLong);
            }
                            String videoidString = extractStringValueFromMap(tag, mapObject, "videoid", this.videoid);
                
            if (videoidString != null) {
                videoid(videoidString);
            }
        
            // addition is the only inherited field read from the source map. extendedMap is never
            // taken from it and can only be set through its own setter.
            String additionString = extractStringValueFromMap(getClass().getSimpleName(), mapObject, "addition", this.addition);
                
            if (additionString != null) {
            addition(additionString);
            }
                // Returns the same builder, so callers can chain further setters or build()
                // straight after the bulk fill.
                return this;
    }
    }
}
