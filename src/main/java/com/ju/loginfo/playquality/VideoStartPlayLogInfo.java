/*
 * Builds one play-quality log record for event code "299001" and flattens it into a
 * string-to-string map for reporting. Values reach the record only through Builder, either by
 * chained setters or in bulk through extraObjMethod, which reads them from a Map or from an
 * IConverter whose convert() yields a Map. build() copies every Builder field into a new instance
 * whose fields have no setters, so they are fixed once built. convert() starts from the base class
 * map, adds eventtypeaction and iscontainspage, then one entry per non-null field. Setters and
 * extraObjMethod write the same Builder fields, so for any field the later call wins.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The record fields are boxed types (String, Long, Integer) rather than primitives so that null
 * can mean "never set"; convert() depends on that null to leave the key out of the map entirely
 * instead of sending a default such as 0.
 */
public class VideoStartPlayLogInfo extends AbsLogInfo {
  
    /**
     * Each field here mirrors a same-named Builder field and is copied once in the private
     * constructor; a field whose key is neither set by a setter nor found by extraObjMethod stays
     * null and is omitted from the output.
     */
    private String apppackage;
  
    private String cdnip;
  
    private String deviceversionname;
  
    /**
     * The Long fields (eventtime, eventutc, playstartduration, reporttime, time, videocurpos) are
     * written by convert() as plain decimal strings, so a value of 1500L is sent as "1500".
     */
    private Long eventtime;
  
    private Long eventutc;
  
    private String featurecode;
  
    private String hproxyversion;
  
    /**
     * The Integer fields are likewise emitted through toString(), e.g. isad = 1 becomes "1"; no
     * range check is made, so any int the caller or the extra map supplies is reported as is.
     */
    private Integer isad;
  
    private Integer isdelay;
  
    private Integer iserrorstop;
  
    /**
     * Unlike the other is-prefixed fields, islocal is a String, so its Builder setter takes a
     * String and extraObjMethod reads it with the string extractor rather than the int one.
     */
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
  
    private String playsequenceid;
  
    private Long playstartduration;
  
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
     * Every call asks the LogReporter singleton for the final key, passing the fixed literal
     * below; the result is not cached here, so whatever the reporter returns at call time is used.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * Fixed event code shared by every instance of this record; it is final, so a subclass cannot
     * report the same fields under another code.
     */
    @Override
    public final String getEventCode() {
        return "299001";
    }

    /**
     * Fixed type-action value; convert() also writes it into the map under "eventtypeaction", so
     * changing it here changes both the getter and the reported field.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * Constant returned for the app dev version; it does not vary per instance or with any field
     * set on the Builder.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Constant log format version returned for every instance.
     */
    @Override
    public final String getVersion() {
        return "5.0";
    }

    /**
     * Constant log stamp value returned for every instance; like the other identity getters it is
     * final and takes no input.
     */
    @Override
    public final int getLogStamp() {
        return 22;
    }

    /**
     * Always false for this record, which makes convert() write "0" for iscontainspage.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Produces the flat map that represents this record; all values are strings, so numbers are
     * converted here and nothing is typed downstream.
     */
    @Override
    public final Map<String, String> convert() {
        // The base class map is taken first and extended in place, so keys added below overwrite
        // any same-named key the base class already put there.
        Map<String, String> retMap = super.convert();
        // getEventTypeAction() returns 3 here, so this entry holds whatever string
        // LogStringUtils.intToStr produces for 3.
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo 的返回值决定 iscontainspage 的值
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // 只写入非空的字段
        if (null != apppackage) {
            // String fields go in unchanged, so an empty string is still reported; only null is
            // skipped.
            retMap.put("apppackage",apppackage);
        }
        if (null != cdnip) {
            retMap.put("cdnip",cdnip);
        }
        if (null != deviceversionname) {
            retMap.put("deviceversionname",deviceversionname);
        }
        // Boxed numbers are turned into text with toString(); the null check before it is what
        // prevents a NullPointerException for fields that were never set.
        if (null != eventtime) {
            retMap.put("eventtime",eventtime.toString());
        }
        if (null != eventutc) {
            retMap.put("eventutc",eventutc.toString());
        }
        if (null != featurecode) {
            retMap.put("featurecode",featurecode);
        }
        if (null != hproxyversion) {
            retMap.put("hproxyversion",hproxyversion);
        }
        // Integer flags follow the same pattern: isad = 0 still gives the entry "0", because only
        // null, not zero, is filtered out.
        if (null != isad) {
            retMap.put("isad",isad.toString());
        }
        if (null != isdelay) {
            retMap.put("isdelay",isdelay.toString());
        }
        if (null != iserrorstop) {
            retMap.put("iserrorstop",iserrorstop.toString());
        }
        if (null != islocal) {
            retMap.put("islocal",islocal);
        }
        if (null != ispaidplay) {
            retMap.put("ispaidplay",ispaidplay.toString());
        }
        if (null != isretry) {
            retMap.put("isretry",isretry.toString());
        }
        if (null != mediatype) {
            retMap.put("mediatype",mediatype.toString());
        }
        if (null != networktype) {
            retMap.put("networktype",networktype.toString());
        }
        if (null != playactionuuid) {
            retMap.put("playactionuuid",playactionuuid);
        }
        if (null != playeractionseq) {
            retMap.put("playeractionseq",playeractionseq);
        }
        if (null != playertype) {
            retMap.put("playertype",playertype);
        }
        if (null != playeruuid) {
            retMap.put("playeruuid",playeruuid);
        }
        if (null != playrandomid) {
            retMap.put("playrandomid",playrandomid);
        }
        if (null != playsequenceid) {
            retMap.put("playsequenceid",playsequenceid);
        }
        if (null != playstartduration) {
            retMap.put("playstartduration",playstartduration.toString());
        }
        if (null != playtype) {
            retMap.put("playtype",playtype.toString());
        }
        if (null != playurl) {
            retMap.put("playurl",playurl);
        }
        if (null != plugininfoversion) {
            retMap.put("plugininfoversion",plugininfoversion);
        }
        if (null != productcode) {
            retMap.put("productcode",productcode);
        }
        if (null != reporttime) {
            retMap.put("reporttime",reporttime.toString());
        }
        if (null != resolution) {
            retMap.put("resolution",resolution);
        }
        if (null != scene) {
            retMap.put("scene",scene);
        }
        if (null != secondvender) {
            retMap.put("secondvender",secondvender);
        }
        if (null != sessionid) {
            retMap.put("sessionid",sessionid);
        }
        if (null != streamuid) {
            retMap.put("streamuid",streamuid);
        }
        if (null != sysprovider) {
            retMap.put("sysprovider",sysprovider);
        }
        if (null != sysvenderid) {
            retMap.put("sysvenderid",sysvenderid);
        }
        if (null != thirdvideoid) {
            retMap.put("thirdvideoid",thirdvideoid);
        }
        if (null != time) {
            retMap.put("time",time.toString());
        }
        if (null != vendorid) {
            retMap.put("vendorid",vendorid);
        }
        if (null != videocurpos) {
            retMap.put("videocurpos",videocurpos.toString());
        }
        if (null != videoid) {
            retMap.put("videoid",videoid);
        }
        // The returned map is the one obtained from super.convert() with these entries added, so a
        // caller sees base keys and record keys together.
        return retMap;
    }

    /**
     * Private so that instances come only from Builder.build(); each field is copied by plain
     * assignment, so values are frozen at the moment build() runs and later Builder changes do not
     * affect this record.
     */
    private VideoStartPlayLogInfo(Builder builder) { 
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
        this.playactionuuid = builder.playactionuuid;
        this.playeractionseq = builder.playeractionseq;
        this.playertype = builder.playertype;
        this.playeruuid = builder.playeruuid;
        this.playrandomid = builder.playrandomid;
        this.playsequenceid = builder.playsequenceid;
        this.playstartduration = builder.playstartduration;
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
        // extendedMap and addition are not declared in this class; they are inherited from
        // AbsLogInfo, and the same map reference held by the Builder is stored, not a copy.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
  
    /**
     * Collects field values through chainable setters and extraObjMethod, then creates the record
     * in build(); one Builder can call build() several times, and each result gets a snapshot of
     * the fields at that time.
     */
    public static class Builder implements IBuilder<VideoStartPlayLogInfo> {
    
        /**
         * Builder fields mirror the record fields one to one and start null, which is what lets
         * convert() later tell "not set" apart from a real value such as 0.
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
    
        private String playsequenceid;
    
        private Long playstartduration;
    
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
         * Passed through to the inherited extendedMap field; it is not read by extraObjMethod, so
         * it can only be set through its own setter.
         */
        private Map<String, String> extendedMap;
    
        /**
         * Passed through to the inherited addition field; besides its setter, extraObjMethod can
         * fill it from the "addition" key of an extra map.
         */
        private String addition;
    
        /**
         * Each setter stores its argument and returns this, so calls chain; a String setter given
         * null clears the field, which then drops the key from the output.
         */
        public Builder apppackage( String apppackage) {
            this.apppackage = apppackage;
            return this;
        }
    
        public Builder cdnip( String cdnip) {
            this.cdnip = cdnip;
            return this;
        }
    
        public Builder deviceversionname( String deviceversionname) {
            this.deviceversionname = deviceversionname;
            return this;
        }
    
        /**
         * Numeric setters take primitives, so they can never store null; once a Long or Integer
         * field is set, no setter can return it to the unset state.
         */
        public Builder eventtime( long eventtime) {
            this.eventtime = eventtime;
            return this;
        }
    
        public Builder eventutc( long eventutc) {
            this.eventutc = eventutc;
            return this;
        }
    
        public Builder featurecode( String featurecode) {
            this.featurecode = featurecode;
            return this;
        }
    
        public Builder hproxyversion( String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return this;
        }
    
        /**
         * The int argument is auto-boxed into the Integer field, so a later convert() always emits
         * this key once this setter has been called.
         */
        public Builder isad( int isad) {
            this.isad = isad;
            return this;
        }
    
        public Builder isdelay( int isdelay) {
            this.isdelay = isdelay;
            return this;
        }
    
        public Builder iserrorstop( int iserrorstop) {
            this.iserrorstop = iserrorstop;
            return this;
        }
    
        public Builder islocal( String islocal) {
            this.islocal = islocal;
            return this;
        }
    
        public Builder ispaidplay( int ispaidplay) {
            this.ispaidplay = ispaidplay;
            return this;
        }
    
        public Builder isretry( int isretry) {
            this.isretry = isretry;
            return this;
        }
    
        public Builder mediatype( int mediatype) {
            this.mediatype = mediatype;
            return this;
        }
    
        public Builder networktype( int networktype) {
            this.networktype = networktype;
            return this;
        }
    
        public Builder playactionuuid( String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }
    
        public Builder playeractionseq( String playeractionseq) {
            this.playeractionseq = playeractionseq;
            return this;
        }
    
        public Builder playertype( String playertype) {
            this.playertype = playertype;
            return this;
        }
    
        public Builder playeruuid( String playeruuid) {
            this.playeruuid = playeruuid;
            return this;
        }
    
        public Builder playrandomid( String playrandomid) {
            this.playrandomid = playrandomid;
            return this;
        }
    
        public Builder playsequenceid( String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }
    
        public Builder playstartduration( long playstartduration) {
            this.playstartduration = playstartduration;
            return this;
        }
    
        public Builder playtype( int playtype) {
            this.playtype = playtype;
            return this;
        }
    
        public Builder playurl( String playurl) {
            this.playurl = playurl;
            return this;
        }
    
        public Builder plugininfoversion( String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }
    
        public Builder productcode( String productcode) {
            this.productcode = productcode;
            return this;
        }
    
        public Builder reporttime( long reporttime) {
            this.reporttime = reporttime;
            return this;
        }
    
        public Builder resolution( String resolution) {
            this.resolution = resolution;
            return this;
        }
    
        public Builder scene( String scene) {
            this.scene = scene;
            return this;
        }
    
        public Builder secondvender( String secondvender) {
            this.secondvender = secondvender;
            return this;
        }
    
        public Builder sessionid( String sessionid) {
            this.sessionid = sessionid;
            return this;
        }
    
        public Builder streamuid( String streamuid) {
            this.streamuid = streamuid;
            return this;
        }
    
        public Builder sysprovider( String sysprovider) {
            this.sysprovider = sysprovider;
            return this;
        }
    
        public Builder sysvenderid( String sysvenderid) {
            this.sysvenderid = sysvenderid;
            return this;
        }
    
        public Builder thirdvideoid( String thirdvideoid) {
            this.thirdvideoid = thirdvideoid;
            return this;
        }
    
        public Builder time( long time) {
            this.time = time;
            return this;
        }
    
        public Builder vendorid( String vendorid) {
            this.vendorid = vendorid;
            return this;
        }
    
        public Builder videocurpos( long videocurpos) {
            this.videocurpos = videocurpos;
            return this;
        }
    
        public Builder videoid( String videoid) {
            this.videoid = videoid;
            return this;
        }
    
        /**
         * Stores the caller's map reference directly; changes the caller makes to that map before
         * build() are seen by the built record.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Sets the inherited addition value; a later extraObjMethod call with a non-null
         * "addition" entry replaces it.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }


        /**
         * Fills Builder fields in bulk from a loosely typed object; null, an IConverter whose
         * convert() does not return a Map, or any other non-Map object leaves the Builder
         * unchanged and returns it, so the call is always safe to chain.
         */
        public Builder extraObjMethod(Object extraObj) {
            // Null input is treated as "nothing to apply" rather than an error.
            if (extraObj == null) {
                return this;
            }

            // objMap stays null unless one of the two accepted shapes is found, which the null
            // check below relies on.
            Map<String, Object> objMap = null;
            // The IConverter branch is tried first, so an object that is both an IConverter and a
            // Map is read through its convert() result, not as a Map itself.
            if (extraObj instanceof IConverter) {
                IConverter iConverter = (IConverter) extraObj;
                Object objConverted = iConverter.convert();
                // The converted result is cast unchecked to Map<String, Object>; keys and values
                // are read later only through the extract helpers.
                if (objConverted instanceof  Map) {
                    objMap = (Map<String, Object>) objConverted;
                }
            } else if (extraObj instanceof  Map) {
                objMap = (Map<String, Object>) extraObj;
            }

            // 如果得到的 Map 还是为空，直接返回当前的 builder
            if (objMap == null) {
                return this;
            }

            // 解析数据，进行赋值
          
            String apppackageTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "apppackage", this.apppackage);
            // For each field, the map key equals the field name and the current Builder value is
            // passed as the fourth argument; the setter is called only on a non-null result, so a
            // missing key never clears a value already set.
            if (null != apppackageTmp) {
                apppackage(apppackageTmp);
            }
          
            // Same pattern for cdnip: a non-null extracted value replaces whatever an earlier
            // cdnip() call stored.
            String cdnipTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "cdnip", this.cdnip);
            if (null != cdnipTmp) {
                cdnip(cdnipTmp);
            }
          
            String deviceversionnameTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "deviceversionname", this.deviceversionname);
            if (null != deviceversionnameTmp) {
                deviceversionname(deviceversionnameTmp);
            }
          
            // Long fields are read with the long extractor; the null check matters here because
            // eventtime() takes a primitive long, and unboxing a null Long would throw a
            // NullPointerException.
            Long eventtimeTmp = extractLongValueFromMap("VideoStartPlayLogInfo", objMap, "eventtime", this.eventtime);
            // Only a non-null result is unboxed into the primitive setter.
            if (null != eventtimeTmp) {
                eventtime(eventtimeTmp);
            }
          
            Long eventutcTmp = extractLongValueFromMap("VideoStartPlayLogInfo", objMap, "eventutc", this.eventutc);
            if (null != eventutcTmp) {
                eventutc(eventutcTmp);
            }
          
            String featurecodeTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "featurecode", this.featurecode);
            if (null != featurecodeTmp) {
                featurecode(featurecodeTmp);
            }
          
            String hproxyversionTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "hproxyversion", this.hproxyversion);
            if (null != hproxyversionTmp) {
                hproxyversion(hproxyversionTmp);
            }
          
            // Integer fields use the int extractor, and the null check likewise guards the
            // unboxing into the int parameter of isad().
            Integer isadTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "isad", this.isad);
            if (null != isadTmp) {
                isad(isadTmp);
            }
          
            Integer isdelayTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "isdelay", this.isdelay);
            if (null != isdelayTmp) {
                isdelay(isdelayTmp);
            }
          
            Integer iserrorstopTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "iserrorstop", this.iserrorstop);
            if (null != iserrorstopTmp) {
                iserrorstop(iserrorstopTmp);
            }
          
            String islocalTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "islocal", this.islocal);
            if (null != islocalTmp) {
                islocal(islocalTmp);
            }
          
            Integer ispaidplayTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "ispaidplay", this.ispaidplay);
            if (null != ispaidplayTmp) {
                ispaidplay(ispaidplayTmp);
            }
          
            Integer isretryTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "isretry", this.isretry);
            if (null != isretryTmp) {
                isretry(isretryTmp);
            }
          
            Integer mediatypeTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "mediatype", this.mediatype);
            if (null != mediatypeTmp) {
                mediatype(mediatypeTmp);
            }
          
            Integer networktypeTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "networktype", this.networktype);
            if (null != networktypeTmp) {
                networktype(networktypeTmp);
            }
          
            String playactionuuidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "playactionuuid", this.playactionuuid);
            if (null != playactionuuidTmp) {
                playactionuuid(playactionuuidTmp);
            }
          
            String playeractionseqTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "playeractionseq", this.playeractionseq);
            if (null != playeractionseqTmp) {
                playeractionseq(playeractionseqTmp);
            }
          
            String playertypeTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "playertype", this.playertype);
            if (null != playertypeTmp) {
                playertype(playertypeTmp);
            }
          
            String playeruuidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "playeruuid", this.playeruuid);
            if (null != playeruuidTmp) {
                playeruuid(playeruuidTmp);
            }
          
            String playrandomidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "playrandomid", this.playrandomid);
            if (null != playrandomidTmp) {
                playrandomid(playrandomidTmp);
            }
          
            String playsequenceidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "playsequenceid", this.playsequenceid);
            if (null != playsequenceidTmp) {
                playsequenceid(playsequenceidTmp);
            }
          
            Long playstartdurationTmp = extractLongValueFromMap("VideoStartPlayLogInfo", objMap, "playstartduration", this.playstartduration);
            if (null != playstartdurationTmp) {
                playstartduration(playstartdurationTmp);
            }
          
            Integer playtypeTmp = extractIntValueFromMap("VideoStartPlayLogInfo", objMap, "playtype", this.playtype);
            if (null != playtypeTmp) {
                playtype(playtypeTmp);
            }
          
            String playurlTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "playurl", this.playurl);
            if (null != playurlTmp) {
                playurl(playurlTmp);
            }
          
            String plugininfoversionTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "plugininfoversion", this.plugininfoversion);
            if (null != plugininfoversionTmp) {
                plugininfoversion(plugininfoversionTmp);
            }
          
            String productcodeTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "productcode", this.productcode);
            if (null != productcodeTmp) {
                productcode(productcodeTmp);
            }
          
            Long reporttimeTmp = extractLongValueFromMap("VideoStartPlayLogInfo", objMap, "reporttime", this.reporttime);
            if (null != reporttimeTmp) {
                reporttime(reporttimeTmp);
            }
          
            String resolutionTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "resolution", this.resolution);
            if (null != resolutionTmp) {
                resolution(resolutionTmp);
            }
          
            String sceneTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "scene", this.scene);
            if (null != sceneTmp) {
                scene(sceneTmp);
            }
          
            String secondvenderTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "secondvender", this.secondvender);
            if (null != secondvenderTmp) {
                secondvender(secondvenderTmp);
            }
          
            String sessionidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "sessionid", this.sessionid);
            if (null != sessionidTmp) {
                sessionid(sessionidTmp);
            }
          
            String streamuidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "streamuid", this.streamuid);
            if (null != streamuidTmp) {
                streamuid(streamuidTmp);
            }
          
            // The temporary is named spTmp, but it follows the same rule as the others, keyed by
            // "sysprovider" and written through sysprovider().
            String spTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "sysprovider", this.sysprovider);
            if (null != spTmp) {
                sysprovider(spTmp);
            }
          
            String sysvenderidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "sysvenderid", this.sysvenderid);
            if (null != sysvenderidTmp) {
                sysvenderid(sysvenderidTmp);
            }
          
            String thirdvideoidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "thirdvideoid", this.thirdvideoid);
            if (null != thirdvideoidTmp) {
                thirdvideoid(thirdvideoidTmp);
            }
          
            Long timeTmp = extractLongValueFromMap("VideoStartPlayLogInfo", objMap, "time", this.time);
            if (null != timeTmp) {
                time(timeTmp);
            }
          
            String vendoridTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "vendorid", this.vendorid);
            if (null != vendoridTmp) {
                vendorid(vendoridTmp);
            }
          
            Long videocurposTmp = extractLongValueFromMap("VideoStartPlayLogInfo", objMap, "videocurpos", this.videocurpos);
            if (null != videocurposTmp) {
                videocurpos(videocurposTmp);
            }
          
            String videoidTmp = extractStringValueFromMap("VideoStartPlayLogInfo", objMap, "videoid", this.videoid);
            if (null != videoidTmp) {
                videoid(videoidTmp);
            }

            // Unlike the field extractions above, this call passes getClass().getSimpleName() as
            // its first argument instead of the "VideoStartPlayLogInfo" literal.
            String additionTmp = extractStringValueFromMap(getClass().getSimpleName(), objMap, "addition", this.addition);
            if (null != additionTmp) {
                addition(additionTmp);
            }

            // Returns the same Builder so extraObjMethod can sit anywhere in a setter chain;
            // setters called after it override values it applied.
            return this;
        }

        /**
         * Creates the record from the Builder's current fields; no field is required, so a Builder
         * with nothing set still builds a record whose convert() holds only the base entries plus
         * eventtypeaction and iscontainspage.
         */
        @Override
        public VideoStartPlayLogInfo build() {
            // Hands this Builder to the private constructor, which is the only way an instance of
            // the record is created.
            return new VideoStartPlayLogInfo(this);        }
    }
}
