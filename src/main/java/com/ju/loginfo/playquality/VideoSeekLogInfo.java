/*
 * Builds the key-value payload for one video seek report, in the form the datareportV2 library
 * sends. Callers fill a Builder through its chained setters, or in bulk through extraObjMethod
 * from a Map or an IConverter, and then call build. build copies every builder field into a new
 * VideoSeekLogInfo, which has no setters of its own. When the record is reported, convert starts
 * from the base map, adds two fixed entries, and then adds each field only when it is non-null, so
 * an unset value is left out instead of being sent empty. The final getters return constant
 * identifiers for this event type, so the payload does not depend on instance data.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Every data field is a String or a boxed number. A null field means "not set", and convert tests
 * exactly that to decide whether a key appears.
 */
public class VideoSeekLogInfo extends AbsLogInfo {

    /**
     * Takes the map from AbsLogInfo.convert and adds this event's entries to it. Map.put replaces
     * an existing key, so a key that the base map already holds under the same name is overwritten
     * here whenever the matching field is non-null. Numbers become decimal text through toString;
     * for example, a videocurpos of 90500L is written as "90500". The method is final, so
     * subclasses cannot change which keys are emitted.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // getEventTypeAction in this class always returns 3, so every seek log carries the same
        // eventtypeaction value. LogStringUtils.intToStr turns it into text.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is fixed at false below, so this entry is always "0" for this event.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Every block from here to the return follows one rule: a null field adds nothing, so the
        // receiver sees the key missing rather than an empty or "null" value.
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
            // The Long fields are boxed so that null can mean unset. A value of 0 set through the
            // builder is still non-null and is written as "0".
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
            // The Integer flags go through toString as well. An isad of 1 becomes "1"; if isad was
            // never set, no isad key is added.
            map.put("isad", isad.toString());
        }
        if (isdelay != null) {
            map.put("isdelay", isdelay.toString());
        }
        if (iserrorstop != null) {
            map.put("iserrorstop", iserrorstop.toString());
        }
        if (islocal != null) {
            // islocal is a String, unlike the Integer is-prefixed fields around it, so its text is
            // put into the map as given, with no conversion.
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
        if (playseekduration != null) {
            // playseekduration is stored as a Long. A value of 2500L set on the builder is sent as
            // "2500"; this code applies no unit conversion or rounding.
            map.put("playseekduration", playseekduration.toString());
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
            // time is converted like the other Long fields. It is a separate key from eventtime,
            // eventutc and reporttime, and each of the four is sent only if its own field was set.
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
        // The map returned is the same instance that the base call produced, now extended with
        // this event's keys.
        return map;
    }

    @Override
    public final String getAppKey() {
        // Asks the LogReporter singleton to resolve the final app key from the literal passed
        // here. The result depends on that reporter's state, not on this record.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        // The version string is a constant. Changing it changes every seek log built by this
        // class, because nothing per-instance feeds it.
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        // The event code is a fixed string for this class. Every instance reports the same code,
        // whatever field values were set.
        return "299002";
    }

    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final int getLogStamp() {
        // A fixed log stamp, shared by all instances, like the other constants in this class.
        return 22;
    }

    @Override
    public final String getVersion() {
        return "5.0";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Returning false here is also what makes convert write "0" for iscontainspage. The two
        // stay consistent only because convert calls this method instead of hard-coding the value.
        return false;
    }

    /**
     * The fields from here down are assigned once, in the private constructor, from the Builder.
     * This class has no setters, so they keep the values they had at build time.
     */
    private String apppackage;

    private String cdnip;

    private String deviceversionname;

    /**
     * Long fields in this class are boxed so that "never set" (null) can be told apart from a real
     * 0.
     */
    private Long eventtime;

    private Long eventutc;

    private String featurecode;

    private String hproxyversion;

    /**
     * The Integer flags and codes follow the same rule: they stay null until the builder's setter
     * is called, and only then does convert emit them.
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

    private Long playseekduration;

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
     * The constructor is private, so instances come only from Builder.build. Object fields are
     * copied by reference. Calling build twice on one builder gives two instances with the same
     * values, and both share the same extendedMap object.
     */
    private VideoSeekLogInfo(Builder builder) {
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
        playseekduration = builder.playseekduration;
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
        // extendedMap and addition are not declared in this class, so they are inherited. Only the
        // Map reference is stored, so later changes to the caller's map show up in this record as
        // well.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Each setter returns this so that calls can be chained. The numeric setters take primitives,
     * which autobox into the wrapper fields. Once a numeric field is set, its setter cannot clear
     * it back to null.
     */
    public static class Builder implements IBuilder<VideoSeekLogInfo> {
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


        private Long playseekduration;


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
         * extraObjMethod does not fill this map; only its own setter sets it, and build passes it
         * through unchanged.
         */
        private Map<String, String> extendedMap;
        /**
         * addition, like extendedMap, is carried into the built instance's inherited field rather
         * than into a field of this class.
         */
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
         * The long parameter is boxed into the Long field, so even eventtime(0) makes the key
         * appear in convert.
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
         * The int is boxed into isad, so after this call the field can no longer be null and
         * convert will always emit isad.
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
        /**
         * Takes a String, not an int. A null argument leaves the field unset, and convert then
         * omits islocal.
         */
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
        public Builder playseekduration(long playseekduration) {
            this.playseekduration = playseekduration;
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
         * Stores the caller's map reference without copying it. Changes made to that map before
         * the record is converted are reflected in the output.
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
         * Fills the builder in bulk from an object. The object is either a Map, or an IConverter
         * whose convert result is a Map. Each known key is read through a typed extract helper,
         * and its setter is called only when the helper returns non-null, so fields without a
         * usable value keep what they had.
         */
        public Builder extraObjMethod(Object object) {
            // A null object leaves the builder untouched and still returns it, so chained calls
            // keep working.
            if(object == null) {
                return this;
            }

            Map map = null;

            // IConverter is tested before Map. An object that is both goes through its convert
            // method, and its own entries are not read directly.
            if(object instanceof IConverter) {
                Object objectTemp = ((IConverter)object).convert();
                // If convert returns anything other than a Map, including null, map stays null and
                // the method returns below without changing anything. For example, a converter
                // that returns a String causes no updates.
                if(objectTemp instanceof Map) {
                    map = (Map)objectTemp;
                }
            } else if(object instanceof Map) {
                // This is a raw cast, so the map's key and value types are not checked here. How
                // each value is read is left to the extract helpers.
                map = (Map)object;
            }

            if(map == null) {
                return this;
            }

            // Each lookup passes a class-name tag, the map, the key and the builder's current
            // value for that field. Only a non-null result is applied through the setter, so a
            // null result leaves the field as it was.
            String apppackageTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "apppackage", apppackage);
            if(apppackageTemp != null) {
                apppackage(apppackageTemp);
            }

            String cdnipTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "cdnip", cdnip);
            if(cdnipTemp != null) {
                cdnip(cdnipTemp);
            }

            String deviceversionnameTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "deviceversionname", deviceversionname);
            if(deviceversionnameTemp != null) {
                deviceversionname(deviceversionnameTemp);
            }

            // The Long result is unboxed when passed to the primitive setter. That is why the null
            // check has to come first: without it, a null result would throw NullPointerException.
            Long eventtimeTemp = extractLongValueFromMap("VideoSeekLogInfo", map, "eventtime", eventtime);
            if(eventtimeTemp != null) {
                eventtime(eventtimeTemp);
            }

            Long eventutcTemp = extractLongValueFromMap("VideoSeekLogInfo", map, "eventutc", eventutc);
            if(eventutcTemp != null) {
                eventutc(eventutcTemp);
            }

            String featurecodeTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "featurecode", featurecode);
            if(featurecodeTemp != null) {
                featurecode(featurecodeTemp);
            }

            String hproxyversionTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "hproxyversion", hproxyversion);
            if(hproxyversionTemp != null) {
                hproxyversion(hproxyversionTemp);
            }

            // Integer results are handled the same way as Long ones: checked for null, then
            // unboxed into the int setter and boxed again into the field.
            Integer isadTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "isad", isad);
            if(isadTemp != null) {
                isad(isadTemp);
            }

            Integer isdelayTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "isdelay", isdelay);
            if(isdelayTemp != null) {
                isdelay(isdelayTemp);
            }

            Integer iserrorstopTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "iserrorstop", iserrorstop);
            if(iserrorstopTemp != null) {
                iserrorstop(iserrorstopTemp);
            }

            // islocal is read with the String helper, matching its String field, unlike the
            // Integer helper used for the neighbouring is-prefixed keys.
            String isloocalTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "islocal", islocal);
            if(isloocalTemp != null) {
                islocal(isloocalTemp);
            }

            Integer ispaidplayTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "ispaidplay", ispaidplay);
            if(ispaidplayTemp != null) {
                ispaidplay(ispaidplayTemp);
            }

            Integer isretryTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "isretry", isretry);
            if(isretryTemp != null) {
                isretry(isretryTemp);
            }

            Integer mediatypeTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "mediatype", mediatype);
            if(mediatypeTemp != null) {
                mediatype(mediatypeTemp);
            }

            Integer networktypeTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "networktype", networktype);
            if(networktypeTemp != null) {
                networktype(networktypeTemp);
            }

            String playactionuuidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "playactionuuid", playactionuuid);
            if(playactionuuidTemp != null) {
                playactionuuid(playactionuuidTemp);
            }

            String playeractionseqTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "playeractionseq", playeractionseq);
            if(playeractionseqTemp != null) {
                playeractionseq(playeractionseqTemp);
            }

            String playertypeTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "playertype", playertype);
            if(playertypeTemp != null) {
                playertype(playertypeTemp);
            }

            String playeruuidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "playeruuid", playeruuid);
            if(playeruuidTemp != null) {
                playeruuid(playeruuidTemp);
            }

            String playrandomidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "playrandomid", playrandomid);
            if(playrandomidTemp != null) {
                playrandomid(playrandomidTemp);
            }

            // playseekduration is read with the Long helper and stored through the long setter,
            // which boxes it again.
            Long playseekdurationTemp = extractLongValueFromMap("VideoSeekLogInfo", map, "playseekduration", playseekduration);
            if(playseekdurationTemp != null) {
                playseekduration(playseekdurationTemp);
            }

            String playsequenceidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "playsequenceid", playsequenceid);
            if(playsequenceidTemp != null) {
                playsequenceid(playsequenceidTemp);
            }

            Integer playtypeTemp = extractIntValueFromMap("VideoSeekLogInfo", map, "playtype", playtype);
            if(playtypeTemp != null) {
                playtype(playtypeTemp);
            }

            String playurlTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "playurl", playurl);
            if(playurlTemp != null) {
                playurl(playurlTemp);
            }

            String plugininfoversionTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "plugininfoversion", plugininfoversion);
            if(plugininfoversionTemp != null) {
                plugininfoversion(plugininfoversionTemp);
            }

            String productcodeTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "productcode", productcode);
            if(productcodeTemp != null) {
                productcode(productcodeTemp);
            }

            Long reporttimeTemp = extractLongValueFromMap("VideoSeekLogInfo", map, "reporttime", reporttime);
            if(reporttimeTemp != null) {
                reporttime(reporttimeTemp);
            }

            String resolutionTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "resolution", resolution);
            if(resolutionTemp != null) {
                resolution(resolutionTemp);
            }

            String sceneTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "scene", scene);
            if(sceneTemp != null) {
                scene(sceneTemp);
            }

            String secondvenderTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "secondvender", secondvender);
            if(secondvenderTemp != null) {
                secondvender(secondvenderTemp);
            }

            String sessionidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "sessionid", sessionid);
            if(sessionidTemp != null) {
                sessionid(sessionidTemp);
            }

            String streamuidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "streamuid", streamuid);
            if(streamuidTemp != null) {
                streamuid(streamuidTemp);
            }

            String sysproviderTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "sysprovider", sysprovider);
            if(sysproviderTemp != null) {
                sysprovider(sysproviderTemp);
            }

            String sysvenderidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "sysvenderid", sysvenderid);
            if(sysvenderidTemp != null) {
                sysvenderid(sysvenderidTemp);
            }

            String thirdvideoidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "thirdvideoid", thirdvideoid);
            if(thirdvideoidTemp != null) {
                thirdvideoid(thirdvideoidTemp);
            }

            // time is read as a Long like eventtime and reporttime, under its own key "time".
            Long timeTemp = extractLongValueFromMap("VideoSeekLogInfo", map, "time", time);
            if(timeTemp != null) {
                time(timeTemp);
            }

            String vendoridTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "vendorid", vendorid);
            if(vendoridTemp != null) {
                vendorid(vendoridTemp);
            }

            Long videocurposTemp = extractLongValueFromMap("VideoSeekLogInfo", map, "videocurpos", videocurpos);
            if(videocurposTemp != null) {
                videocurpos(videocurposTemp);
            }

            // videoid is the last field key read. Keys in the map that match no field here are not
            // copied into the builder.
            String videoidTemp = extractStringValueFromMap("VideoSeekLogInfo", map, "videoid", videoid);
            if(videoidTemp != null) {
                videoid(videoidTemp);
            }

            // Unlike the other lookups, the tag here is this object's runtime simple class name:
            // "Builder" for this class, or a subclass name, rather than "VideoSeekLogInfo". The
            // value goes to the inherited addition field, not to a field of this class.
            String additionTemp = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
            if(additionTemp != null) {
                addition(additionTemp);
            }
            // Because this method only overwrites fields with non-null results, call order
            // matters. A setter called after extraObjMethod wins, while a value set earlier is
            // replaced when the map supplies a non-null one.
            return this;
        }

        /**
         * Creates a new instance from the current builder state. The builder stays usable, and
         * later setter calls do not change instances already built, except through the shared
         * extendedMap object.
         */
        @Override
        public VideoSeekLogInfo build() {
            return new VideoSeekLogInfo(this);
        }

    }
}
