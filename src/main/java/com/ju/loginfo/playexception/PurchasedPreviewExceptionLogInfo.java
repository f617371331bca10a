/*
 * Builds one flat string map for a playback exception report: a nested Builder gathers thirty
 * optional string fields plus an extended map and an addition string, build() copies them into a
 * new record, and convert() turns that record into the map. Builder values come from the chained
 * setters or from extraObjMethod, which reads the same keys out of a Map or out of an IConverter
 * whose convert() yields a Map. convert() starts from the superclass map, adds two computed
 * entries, then adds each field that is not null. The overridden constant getters supply the app
 * key, versions, log stamp, event code and event type action for this event, and
 * getEventTypeAction is also what convert writes under "eventtypeaction".
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances can only be made through Builder.build(), because the constructor is private;
 * extendedMap and addition are fields inherited from AbsLogInfo and are filled in by that
 * constructor.
 */
public class PurchasedPreviewExceptionLogInfo extends AbsLogInfo {

    /**
     * Each field holds null when it was never set, and convert() then leaves its key out entirely
     * rather than writing an empty value.
     */
    private String actiontype;
    private String devicecode;
    private String devicemessage;
    private String episodeid;
    private String eventtime;
    private String exceptioncode;
    private String exceptioninfo;
    private String exceptionmsg;
    private String exceptionname;
    private String hproxyversion;
    private String islocal;
    private String juuiversion;
    private String packagename;
    private String pfappcode;
    private String playertype;
    private String playsequenceid;
    private String playtype;
    private String plugininfoversion;
    private String productname;
    private String programid;
    private String qiyiversion;
    private String secondvender;
    private String subreason;
    private String tencentversion;
    private String thirdvideoid;
    private String venderid;
    private String vendername;
    private String versionname;
    private String videoid;
    private String youkuversion;

    /**
     * Every field is assigned straight from the builder with no checks or defaults, so a null in
     * the builder stays null here and the record mirrors the builder's state at the moment build()
     * ran.
     */
    private PurchasedPreviewExceptionLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.devicecode = builder.devicecode;
        this.devicemessage = builder.devicemessage;
        this.episodeid = builder.episodeid;
        this.eventtime = builder.eventtime;
        this.exceptioncode = builder.exceptioncode;
        this.exceptioninfo = builder.exceptioninfo;
        this.exceptionmsg = builder.exceptionmsg;
        this.exceptionname = builder.exceptionname;
        this.hproxyversion = builder.hproxyversion;
        this.islocal = builder.islocal;
        this.juuiversion = builder.juuiversion;
        this.packagename = builder.packagename;
        this.pfappcode = builder.pfappcode;
        this.playertype = builder.playertype;
        this.playsequenceid = builder.playsequenceid;
        this.playtype = builder.playtype;
        this.plugininfoversion = builder.plugininfoversion;
        this.productname = builder.productname;
        this.programid = builder.programid;
        this.qiyiversion = builder.qiyiversion;
        this.secondvender = builder.secondvender;
        this.subreason = builder.subreason;
        this.tencentversion = builder.tencentversion;
        this.thirdvideoid = builder.thirdvideoid;
        this.venderid = builder.venderid;
        this.vendername = builder.vendername;
        this.versionname = builder.versionname;
        this.videoid = builder.videoid;
        this.youkuversion = builder.youkuversion;
        // The extendedMap reference is assigned, not copied, so this record and the builder point
        // at the same Map object; changing that map after build() is visible through both.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The result is the superclass map with extra entries put into it, so this relies on
     * super.convert() returning a map that accepts put; every key used below is the lowercase
     * field name itself.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // Written from getEventTypeAction(), which returns 6, so the map value is whatever
        // LogStringUtils.intToStr gives for 6, and it changes together with that getter.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() in this class returns false, so this entry is "0" on every record of
        // this type.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Map.put replaces any value already under the same key, so a non-null field overrides an
        // entry of that name from super.convert(); a null field leaves such an entry untouched.
        if (this.actiontype != null) {
            map.put("actiontype", this.actiontype);
        }
        if (this.devicecode != null) {
            map.put("devicecode", this.devicecode);
        }
        if (this.devicemessage != null) {
            map.put("devicemessage", this.devicemessage);
        }
        if (this.episodeid != null) {
            map.put("episodeid", this.episodeid);
        }
        if (this.eventtime != null) {
            map.put("eventtime", this.eventtime);
        }
        if (this.exceptioncode != null) {
            map.put("exceptioncode", this.exceptioncode);
        }
        if (this.exceptioninfo != null) {
            map.put("exceptioninfo", this.exceptioninfo);
        }
        if (this.exceptionmsg != null) {
            map.put("exceptionmsg", this.exceptionmsg);
        }
        if (this.exceptionname != null) {
            map.put("exceptionname", this.exceptionname);
        }
        if (this.hproxyversion != null) {
            map.put("hproxyversion", this.hproxyversion);
        }
        // islocal is carried as a plain string and passed through unchanged; no boolean conversion
        // happens here.
        if (this.islocal != null) {
            map.put("islocal", this.islocal);
        }
        if (this.juuiversion != null) {
            map.put("juuiversion", this.juuiversion);
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        if (this.pfappcode != null) {
            map.put("pfappcode", this.pfappcode);
        }
        if (this.playertype != null) {
            map.put("playertype", this.playertype);
        }
        if (this.playsequenceid != null) {
            map.put("playsequenceid", this.playsequenceid);
        }
        if (this.playtype != null) {
            map.put("playtype", this.playtype);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", this.plugininfoversion);
        }
        if (this.productname != null) {
            map.put("productname", this.productname);
        }
        if (this.programid != null) {
            map.put("programid", this.programid);
        }
        // The per-player version fields are independent of one another, so a report can carry any
        // combination of them, each present only when its own value was set.
        if (this.qiyiversion != null) {
            map.put("qiyiversion", this.qiyiversion);
        }
        if (this.secondvender != null) {
            map.put("secondvender", this.secondvender);
        }
        if (this.subreason != null) {
            map.put("subreason", this.subreason);
        }
        if (this.tencentversion != null) {
            map.put("tencentversion", this.tencentversion);
        }
        if (this.thirdvideoid != null) {
            map.put("thirdvideoid", this.thirdvideoid);
        }
        if (this.venderid != null) {
            map.put("venderid", this.venderid);
        }
        if (this.vendername != null) {
            map.put("vendername", this.vendername);
        }
        if (this.versionname != null) {
            map.put("versionname", this.versionname);
        }
        if (this.videoid != null) {
            map.put("videoid", this.videoid);
        }
        // The null checks are the only filtering: an empty string passes and is written as an
        // empty value.
        if (this.youkuversion != null) {
            map.put("youkuversion", this.youkuversion);
        }
        // The same map instance obtained from super.convert() is returned, now holding the two
        // computed entries plus one entry per non-null field.
        return map;
    }

    /**
     * The app key is not stored in the record; it is looked up on every call through the
     * LogReporter singleton, passing a fixed key string to getFinalAppKey.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * A fixed string reported for this log type; changing it changes what every record of this
     * class reports.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Also drives the "iscontainspage" entry in convert(), so changing this return value changes
     * that entry from "0" to "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * A fixed version string for this record's layout; it is independent of any version field set
     * through the builder.
     */
    @Override
    public final String getVersion() {
        return "1.9";
    }

    /**
     * A fixed int returned for every instance; nothing in this class derives it from field values.
     */
    @Override
    public final int getLogStamp() {
        return 90;
    }

    /**
     * The event code is a fixed string, so every record built from this class reports under the
     * same code regardless of its fields.
     */
    @Override
    public final String getEventCode() {
        return "090001";
    }

    /**
     * The value 6 returned here is the same value convert() writes under "eventtypeaction", so the
     * two cannot disagree.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Every field starts as null; each setter stores its argument as given, with null clearing a
     * value set earlier, and returns this same builder so calls can be chained before build().
     */
    public static class Builder implements IBuilder<PurchasedPreviewExceptionLogInfo> {

        private String actiontype;
        private String devicecode;
        private String devicemessage;
        private String episodeid;
        private String eventtime;
        private String exceptioncode;
        private String exceptioninfo;
        private String exceptionmsg;
        private String exceptionname;
        private String hproxyversion;
        private String islocal;
        private String juuiversion;
        private String packagename;
        private String pfappcode;
        private String playertype;
        private String playsequenceid;
        private String playtype;
        private String plugininfoversion;
        private String productname;
        private String programid;
        private String qiyiversion;
        private String secondvender;
        private String subreason;
        private String tencentversion;
        private String thirdvideoid;
        private String venderid;
        private String vendername;
        private String versionname;
        private String videoid;
        private String youkuversion;
        /**
         * Passed by reference to the built record; the builder keeps no copy of its own.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Calling a setter twice keeps only the last value, and a later extraObjMethod call can
         * overwrite it.
         */
        public Builder actiontype(String actiontype) {
            this.actiontype = actiontype;
            return Builder.this;
        }

        public Builder devicecode(String devicecode) {
            this.devicecode = devicecode;
            return Builder.this;
        }

        public Builder devicemessage(String devicemessage) {
            this.devicemessage = devicemessage;
            return Builder.this;
        }

        public Builder episodeid(String episodeid) {
            this.episodeid = episodeid;
            return Builder.this;
        }

        public Builder eventtime(String eventtime) {
            this.eventtime = eventtime;
            return Builder.this;
        }

        public Builder exceptioncode(String exceptioncode) {
            this.exceptioncode = exceptioncode;
            return Builder.this;
        }

        public Builder exceptioninfo(String exceptioninfo) {
            this.exceptioninfo = exceptioninfo;
            return Builder.this;
        }

        public Builder exceptionmsg(String exceptionmsg) {
            this.exceptionmsg = exceptionmsg;
            return Builder.this;
        }

        public Builder exceptionname(String exceptionname) {
            this.exceptionname = exceptionname;
            return Builder.this;
        }

        public Builder hproxyversion(String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return Builder.this;
        }

        public Builder islocal(String islocal) {
            this.islocal = islocal;
            return Builder.this;
        }

        public Builder juuiversion(String juuiversion) {
            this.juuiversion = juuiversion;
            return Builder.this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return Builder.this;
        }

        public Builder pfappcode(String pfappcode) {
            this.pfappcode = pfappcode;
            return Builder.this;
        }

        public Builder playertype(String playertype) {
            this.playertype = playertype;
            return Builder.this;
        }

        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return Builder.this;
        }

        public Builder playtype(String playtype) {
            this.playtype = playtype;
            return Builder.this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return Builder.this;
        }

        public Builder productname(String productname) {
            this.productname = productname;
            return Builder.this;
        }

        public Builder programid(String programid) {
            this.programid = programid;
            return Builder.this;
        }

        public Builder qiyiversion(String qiyiversion) {
            this.qiyiversion = qiyiversion;
            return Builder.this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return Builder.this;
        }

        public Builder subreason(String subreason) {
            this.subreason = subreason;
            return Builder.this;
        }

        public Builder tencentversion(String tencentversion) {
            this.tencentversion = tencentversion;
            return Builder.this;
        }

        public Builder thirdvideoid(String thirdvideoid) {
            this.thirdvideoid = thirdvideoid;
            return Builder.this;
        }

        public Builder venderid(String venderid) {
            this.venderid = venderid;
            return Builder.this;
        }

        public Builder vendername(String vendername) {
            this.vendername = vendername;
            return Builder.this;
        }

        public Builder versionname(String versionname) {
            this.versionname = versionname;
            return Builder.this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return Builder.this;
        }

        public Builder youkuversion(String youkuversion) {
            this.youkuversion = youkuversion;
            return Builder.this;
        }

        /**
         * Replaces any map set earlier; it is never merged with a previous one.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return Builder.this;
        }

        // 额外字段
        public Builder addition(String addition) {
            // Only the last value set is kept; extraObjMethod can also set it from the "addition"
            // key.
            this.addition = addition;
            return Builder.this;
        }

        /**
         * 添加额外的数据
         *
         * @param extra 记录的实体数据，必须是Map对象或者实现了IConverter接口的数据
         */
        public Builder extraObjMethod(Object extra) {
            // A null argument leaves the builder unchanged and still returns it, so chained calls
            // keep working.
            if (extra == null) {
                return Builder.this;
            }

            final Map extraMap;

            // An IConverter counts only if its convert() result is a Map; any other result, null
            // included, is treated as no data and the builder is left as it was.
            if (extra instanceof IConverter) {
                Object convertObj = ((IConverter) extra).convert();
                if (convertObj instanceof Map) {
                    extraMap = (Map) convertObj;
                } else {
                    extraMap = null;
                }
            } else if (extra instanceof Map) {
                // The Map is used through a raw cast, so its key and value types are not checked
                // at this point.
                extraMap = (Map) extra;
            } else {
                extraMap = null;
            }

            // Reached when extra was neither a Map nor an IConverter yielding a Map, for example a
            // String; the call then has no effect.
            if (extraMap == null) {
                return Builder.this;
            }

            //赋值给实例变量
            String actiontypeStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "actiontype", actiontype);
            // Each lookup passes the map key equal to the field name and the field's current
            // value; only a non-null result goes through the setter, so a null result keeps
            // whatever the field already held.
            if (actiontypeStr != null) {
                actiontype(actiontypeStr);
            }
            String devicecodeStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "devicecode", devicecode);
            if (devicecodeStr != null) {
                devicecode(devicecodeStr);
            }
            String devicemessageStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "devicemessage", devicemessage);
            if (devicemessageStr != null) {
                devicemessage(devicemessageStr);
            }
            String episodeidStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "episodeid", episodeid);
            if (episodeidStr != null) {
                episodeid(episodeidStr);
            }
            String eventtimeStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "eventtime", eventtime);
            if (eventtimeStr != null) {
                eventtime(eventtimeStr);
            }
            String exceptioncodeStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "exceptioncode", exceptioncode);
            if (exceptioncodeStr != null) {
                exceptioncode(exceptioncodeStr);
            }
            String exceptioninfoStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "exceptioninfo", exceptioninfo);
            if (exceptioninfoStr != null) {
                exceptioninfo(exceptioninfoStr);
            }
            String exceptionmsgStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "exceptionmsg", exceptionmsg);
            if (exceptionmsgStr != null) {
                exceptionmsg(exceptionmsgStr);
            }
            String exceptionnameStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "exceptionname", exceptionname);
            if (exceptionnameStr != null) {
                exceptionname(exceptionnameStr);
            }
            String hproxyversionStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "hproxyversion", hproxyversion);
            if (hproxyversionStr != null) {
                hproxyversion(hproxyversionStr);
            }
            // The key looked up is "islocal", the same key convert() writes, even though the local
            // variable is spelled differently.
            String isLocalStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "islocal", islocal);
            if (isLocalStr != null) {
                islocal(isLocalStr);
            }
            String juuiversionStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "juuiversion", juuiversion);
            if (juuiversionStr != null) {
                juuiversion(juuiversionStr);
            }
            String packagenameStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "packagename", packagename);
            if (packagenameStr != null) {
                packagename(packagenameStr);
            }
            String pfappcodeStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "pfappcode", pfappcode);
            if (pfappcodeStr != null) {
                pfappcode(pfappcodeStr);
            }
            String playertypeStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "playertype", playertype);
            if (playertypeStr != null) {
                playertype(playertypeStr);
            }
            String playsequenceidStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "playsequenceid", playsequenceid);
            if (playsequenceidStr != null) {
                playsequenceid(playsequenceidStr);
            }
            String playtypeStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "playtype", playtype);
            if (playtypeStr != null) {
                playtype(playtypeStr);
            }
            String plugininfoversionStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "plugininfoversion", plugininfoversion);
            if (plugininfoversionStr != null) {
                plugininfoversion(plugininfoversionStr);
            }
            String productnameStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "productname", productname);
            if (productnameStr != null) {
                productname(productnameStr);
            }
            String programidStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "programid", programid);
            if (programidStr != null) {
                programid(programidStr);
            }
            String qiyiversionStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "qiyiversion", qiyiversion);
            if (qiyiversionStr != null) {
                qiyiversion(qiyiversionStr);
            }
            // The lookups touch no shared state beyond this builder's own fields, so their order
            // only matters in that each setter call replaces the value read for that key.
            String secondvenderStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "secondvender", secondvender);
            if (secondvenderStr != null) {
                secondvender(secondvenderStr);
            }
            String subreasonStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "subreason", subreason);
            if (subreasonStr != null) {
                subreason(subreasonStr);
            }
            String tencentversionStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "tencentversion", tencentversion);
            if (tencentversionStr != null) {
                tencentversion(tencentversionStr);
            }
            String thirdvideoidStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "thirdvideoid", thirdvideoid);
            if (thirdvideoidStr != null) {
                thirdvideoid(thirdvideoidStr);
            }
            String venderidStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "venderid", venderid);
            if (venderidStr != null) {
                venderid(venderidStr);
            }
            String vendernameStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "vendername", vendername);
            if (vendernameStr != null) {
                vendername(vendernameStr);
            }
            String versionnameStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "versionname", versionname);
            if (versionnameStr != null) {
                versionname(versionnameStr);
            }
            String videoidStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "videoid", videoid);
            if (videoidStr != null) {
                videoid(videoidStr);
            }
            String youkuversionStr = extractStringValueFromMap("PurchasedPreviewExceptionLogInfo", extraMap, "youkuversion", youkuversion);
            if (youkuversionStr != null) {
                youkuversion(youkuversionStr);
            }

            // Unlike the lookups above, the label here is getClass().getSimpleName() on the nested
            // builder, which gives "Builder" rather than "PurchasedPreviewExceptionLogInfo";
            // extendedMap is never filled from the extra map.
            String additionStr = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (additionStr != null) {
                addition(additionStr);
            }
            // The builder is returned after every recognised key has been applied; keys in the map
            // that match no field are not touched here.
            return Builder.this;
        }

        /**
         * Each call makes a new record from the builder's current values, so one builder can build
         * several records; those records share the same extendedMap object if one was set.
         */
        @Override
        public PurchasedPreviewExceptionLogInfo build() {
            return new PurchasedPreviewExceptionLogInfo(Builder.this);
        }
    }
}
