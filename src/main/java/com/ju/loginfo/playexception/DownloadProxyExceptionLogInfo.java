/*
 * Holds one download-proxy exception report as flat string fields and turns it into the key/value
 * map the reporting library sends. Values are gathered in the nested Builder, either through
 * chained setters or by pulling matching keys out of a map or an IConverter result with
 * extraObjMethod. build() then copies the builder state into an immutable-by-API instance through
 * the private constructor. When the report is converted, convert() starts from the parent's map,
 * adds the fixed event attributes, and adds each field only when it is non-null. The fixed
 * identity values (event code, versions, log stamp, action type) come from final overrides, so
 * subclasses cannot change them.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances are created only through Builder.build(), since the constructor is private; no setters
 * exist here, so a built report's own string fields do not change afterwards.
 */
public class DownloadProxyExceptionLogInfo extends AbsLogInfo {
    /**
     * Every report field is a nullable String and starts as null; null means the key is left out
     * of convert()'s map, so an unset field and a field set to null look the same in the output.
     */
    private String actiontype;
    private String devicecode;
    private String devicemessage;
    private String episodeid;
    private String eventtime;
    private String exceptioncode;
    private String exceptioninfo;
    private String exceptionip;
    private String exceptionmsg;
    private String exceptionspeed;
    private String exceptiontsid;
    /**
     * The field, its builder setter, the extraObjMethod lookup key and the convert() key are all
     * spelled hight; renaming any one of them alone breaks the match between the input key and the
     * reported key.
     */
    private String hight;
    private String hisenseprovider;
    private String hisensevenderid;
    private String hproxyversion;
    private String islocal;
    private String juuiversion;
    private String packagename;
    private String paytype;
    private String pfappcode;
    private String playertype;
    private String playrandomid;
    private String playsequenceid;
    private String playtype;
    private String playurl;
    private String plugininfoversion;
    private String productname;
    private String programid;
    private String qiyiversion;
    private String resolution;
    private String retrycount;
    private String scene;
    private String secondvender;
    private String tencentversion;
    private String thirdvideoid;
    private String venderid;
    private String vendername;
    private String versionname;
    private String videoid;
    private String width;
    private String youkuversion;

    /**
     * Copies every value from the builder by plain assignment, so Strings are shared and the
     * extendedMap reference points to the very map object the builder held; changes made to that
     * map after build() are visible through this report too.
     */
    private DownloadProxyExceptionLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.devicecode = builder.devicecode;
        this.devicemessage = builder.devicemessage;
        this.episodeid = builder.episodeid;
        this.eventtime = builder.eventtime;
        this.exceptioncode = builder.exceptioncode;
        this.exceptioninfo = builder.exceptioninfo;
        this.exceptionip = builder.exceptionip;
        this.exceptionmsg = builder.exceptionmsg;
        this.exceptionspeed = builder.exceptionspeed;
        this.exceptiontsid = builder.exceptiontsid;
        this.hight = builder.hight;
        this.hisenseprovider = builder.hisenseprovider;
        this.hisensevenderid = builder.hisensevenderid;
        this.hproxyversion = builder.hproxyversion;
        this.islocal = builder.islocal;
        this.juuiversion = builder.juuiversion;
        this.packagename = builder.packagename;
        this.paytype = builder.paytype;
        this.pfappcode = builder.pfappcode;
        this.playertype = builder.playertype;
        this.playrandomid = builder.playrandomid;
        this.playsequenceid = builder.playsequenceid;
        this.playtype = builder.playtype;
        this.playurl = builder.playurl;
        this.plugininfoversion = builder.plugininfoversion;
        this.productname = builder.productname;
        this.programid = builder.programid;
        this.qiyiversion = builder.qiyiversion;
        this.resolution = builder.resolution;
        this.retrycount = builder.retrycount;
        this.scene = builder.scene;
        this.secondvender = builder.secondvender;
        this.tencentversion = builder.tencentversion;
        this.thirdvideoid = builder.thirdvideoid;
        this.venderid = builder.venderid;
        this.vendername = builder.vendername;
        this.versionname = builder.versionname;
        this.videoid = builder.videoid;
        this.width = builder.width;
        this.youkuversion = builder.youkuversion;
        // extendedMap and addition are not declared in this class, so they come from AbsLogInfo;
        // they are copied here so the parent's handling of them sees what the builder collected.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * A fixed string constant; final, so every instance and any subclass report the same value.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Fixed event code that marks every report of this type; final, so it cannot be varied per
     * instance.
     */
    @Override
    public final String getEventCode() {
        return "030002";
    }

    /**
     * convert() writes this value under eventtypeaction, turned into text with
     * LogStringUtils.intToStr, so the map carries the text form of 6.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * 获取log戳
     */
    @Override
    public final int getLogStamp() {
        // A constant stamp of 90 for every instance; the method is final, so subclasses cannot
        // supply another.
        return 90;
    }

    /**
     * Constant version string, the same for every instance.
     */
    @Override
    public final String getVersion() {
        return "1.9";
    }


    /**
     * Because this always returns false, convert() always writes iscontainspage as "0" for this
     * report type.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Resolves the key through the LogReporter singleton on every call with the same literal
     * argument; nothing is cached in this class, so whatever getFinalAppKey returns at call time
     * is used.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * Builds the outgoing map in three stages: the parent's map, then the two computed event
     * attributes, then each non-null field under a key spelled exactly like the field.
     */
    @Override
    public final Map<String, String> convert() {
        // Entries added below go into this same map after the parent filled it, so by Map.put any
        // key the parent already set with one of these names is replaced by the value written
        // here.
        final Map<String, String> map = super.convert();
        // With getEventTypeAction() returning 6, this entry is the int-to-text form produced by
        // LogStringUtils.intToStr.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Maps the boolean to "1" or "0"; since withViewNodeInfo() is false the result here is
        // "0".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each field follows the same rule: null skips the put, while any non-null value,
        // including an empty string, is written unchanged. For example actiontype null gives no
        // actiontype key, but actiontype "" gives actiontype = "".
        if (this.actiontype != null) {
            map.put("actiontype", actiontype);
        }
        if (this.devicecode != null) {
            map.put("devicecode", devicecode);
        }
        if (this.devicemessage != null) {
            map.put("devicemessage", devicemessage);
        }
        if (this.episodeid != null) {
            map.put("episodeid", episodeid);
        }
        if (this.eventtime != null) {
            map.put("eventtime", eventtime);
        }
        if (this.exceptioncode != null) {
            map.put("exceptioncode", exceptioncode);
        }
        if (this.exceptioninfo != null) {
            map.put("exceptioninfo", exceptioninfo);
        }
        if (this.exceptionip != null) {
            map.put("exceptionip", exceptionip);
        }
        if (this.exceptionmsg != null) {
            map.put("exceptionmsg", exceptionmsg);
        }
        if (this.exceptionspeed != null) {
            map.put("exceptionspeed", exceptionspeed);
        }
        if (this.exceptiontsid != null) {
            map.put("exceptiontsid", exceptiontsid);
        }
        // Written under the key hight exactly as the field is spelled.
        if (this.hight != null) {
            map.put("hight", hight);
        }
        if (this.hisenseprovider != null) {
            map.put("hisenseprovider", hisenseprovider);
        }
        if (this.hisensevenderid != null) {
            map.put("hisensevenderid", hisensevenderid);
        }
        if (this.hproxyversion != null) {
            map.put("hproxyversion", hproxyversion);
        }
        // islocal is passed through as text; no boolean or numeric conversion is done here, so the
        // caller decides its format.
        if (this.islocal != null) {
            map.put("islocal", islocal);
        }
        if (this.juuiversion != null) {
            map.put("juuiversion", juuiversion);
        }
        if (this.packagename != null) {
            map.put("packagename", packagename);
        }
        if (this.paytype != null) {
            map.put("paytype", paytype);
        }
        if (this.pfappcode != null) {
            map.put("pfappcode", pfappcode);
        }
        if (this.playertype != null) {
            map.put("playertype", playertype);
        }
        if (this.playrandomid != null) {
            map.put("playrandomid", playrandomid);
        }
        if (this.playsequenceid != null) {
            map.put("playsequenceid", playsequenceid);
        }
        if (this.playtype != null) {
            map.put("playtype", playtype);
        }
        if (this.playurl != null) {
            map.put("playurl", playurl);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", plugininfoversion);
        }
        if (this.productname != null) {
            map.put("productname", productname);
        }
        if (this.programid != null) {
            map.put("programid", programid);
        }
        if (this.qiyiversion != null) {
            map.put("qiyiversion", qiyiversion);
        }
        if (this.resolution != null) {
            map.put("resolution", resolution);
        }
        // retrycount is a String and is forwarded as is, without parsing, so "3" and "03" are
        // reported differently.
        if (this.retrycount != null) {
            map.put("retrycount", retrycount);
        }
        if (this.scene != null) {
            map.put("scene", scene);
        }
        if (this.secondvender != null) {
            map.put("secondvender", secondvender);
        }
        if (this.tencentversion != null) {
            map.put("tencentversion", tencentversion);
        }
        if (this.thirdvideoid != null) {
            map.put("thirdvideoid", thirdvideoid);
        }
        if (this.venderid != null) {
            map.put("venderid", venderid);
        }
        if (this.vendername != null) {
            map.put("vendername", vendername);
        }
        if (this.versionname != null) {
            map.put("versionname", versionname);
        }
        if (this.videoid != null) {
            map.put("videoid", videoid);
        }
        if (this.width != null) {
            map.put("width", width);
        }
        if (this.youkuversion != null) {
            map.put("youkuversion", youkuversion);
        }
        // Returns the map obtained from super.convert() after adding to it, not a new copy.
        return map;
    }


    /**
     * Mutable collector for the report values; setters and extraObjMethod write to the same
     * fields, so whichever runs last wins for a given field. It has no synchronization, and
     * build() can be called repeatedly, each call giving a new report with the values held at that
     * moment.
     */
    public static class Builder implements IBuilder<DownloadProxyExceptionLogInfo> {
        private String actiontype;
        private String devicecode;
        private String devicemessage;
        private String episodeid;
        private String eventtime;
        private String exceptioncode;
        private String exceptioninfo;
        private String exceptionip;
        private String exceptionmsg;
        private String exceptionspeed;
        private String exceptiontsid;
        private String hight;
        private String hisenseprovider;
        private String hisensevenderid;
        private String hproxyversion;
        private String islocal;
        private String juuiversion;
        private String packagename;
        private String paytype;
        private String pfappcode;
        private String playertype;
        private String playrandomid;
        private String playsequenceid;
        private String playtype;
        private String playurl;
        private String plugininfoversion;
        private String productname;
        private String programid;
        private String qiyiversion;
        private String resolution;
        private String retrycount;
        private String scene;
        private String secondvender;
        private String tencentversion;
        private String thirdvideoid;
        private String venderid;
        private String vendername;
        private String versionname;
        private String videoid;
        private String width;
        private String youkuversion;
        /**
         * Set only through extendedMap(); extraObjMethod never reads or writes it.
         */
        private Map<String, String> extendedMap;
        /**
         * Filled by addition() or by the addition key in extraObjMethod; handed to the inherited
         * addition field of the report.
         */
        private String addition;

        /**
         * Each setter stores its argument and returns this for chaining; passing null clears a
         * value set earlier, which makes convert() omit that key.
         */
        public Builder actiontype(String actiontype) {
            this.actiontype = actiontype;
            return this;
        }

        public Builder devicecode(String devicecode) {
            this.devicecode = devicecode;
            return this;
        }

        public Builder devicemessage(String devicemessage) {
            this.devicemessage = devicemessage;
            return this;
        }

        public Builder episodeid(String episodeid) {
            this.episodeid = episodeid;
            return this;
        }

        public Builder eventtime(String eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder exceptioncode(String exceptioncode) {
            this.exceptioncode = exceptioncode;
            return this;
        }

        public Builder exceptioninfo(String exceptioninfo) {
            this.exceptioninfo = exceptioninfo;
            return this;
        }

        public Builder exceptionip(String exceptionip) {
            this.exceptionip = exceptionip;
            return this;
        }

        public Builder exceptionmsg(String exceptionmsg) {
            this.exceptionmsg = exceptionmsg;
            return this;
        }

        public Builder exceptionspeed(String exceptionspeed) {
            this.exceptionspeed = exceptionspeed;
            return this;
        }

        public Builder exceptiontsid(String exceptiontsid) {
            this.exceptiontsid = exceptiontsid;
            return this;
        }

        /**
         * Keeps the hight spelling of the key used in convert() and extraObjMethod.
         */
        public Builder hight(String hight) {
            this.hight = hight;
            return this;
        }

        public Builder hisenseprovider(String hisenseprovider) {
            this.hisenseprovider = hisenseprovider;
            return this;
        }

        public Builder hisensevenderid(String hisensevenderid) {
            this.hisensevenderid = hisensevenderid;
            return this;
        }

        public Builder hproxyversion(String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return this;
        }

        public Builder islocal(String islocal) {
            this.islocal = islocal;
            return this;
        }

        public Builder juuiversion(String juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder paytype(String paytype) {
            this.paytype = paytype;
            return this;
        }

        public Builder pfappcode(String pfappcode) {
            this.pfappcode = pfappcode;
            return this;
        }

        public Builder playertype(String playertype) {
            this.playertype = playertype;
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

        public Builder playtype(String playtype) {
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

        public Builder productname(String productname) {
            this.productname = productname;
            return this;
        }

        public Builder programid(String programid) {
            this.programid = programid;
            return this;
        }

        public Builder qiyiversion(String qiyiversion) {
            this.qiyiversion = qiyiversion;
            return this;
        }

        public Builder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder retrycount(String retrycount) {
            this.retrycount = retrycount;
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

        public Builder tencentversion(String tencentversion) {
            this.tencentversion = tencentversion;
            return this;
        }

        public Builder thirdvideoid(String thirdvideoid) {
            this.thirdvideoid = thirdvideoid;
            return this;
        }

        public Builder venderid(String venderid) {
            this.venderid = venderid;
            return this;
        }

        public Builder vendername(String vendername) {
            this.vendername = vendername;
            return this;
        }

        public Builder versionname(String versionname) {
            this.versionname = versionname;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        public Builder width(String width) {
            this.width = width;
            return this;
        }

        public Builder youkuversion(String youkuversion) {
            this.youkuversion = youkuversion;
            return this;
        }

        /**
         * Stores the caller's map reference without copying it, so the caller and the built report
         * share one map object.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Overwrites any addition set earlier, including one taken from a source map by
         * extraObjMethod.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 从 IConverter 或 Map 中提取额外字段
         */
        public Builder extraObjMethod(Object object) {
            // Null input is a no-op and still returns the builder, so chained calls keep working.
            if (object == null) {
                return this;
            }
            // srcMap stays null unless one of the two accepted input shapes below yields a Map.
            Map<String, String> srcMap = null;
            // An IConverter is asked for its converted form, and that result is used only if it is
            // a Map; any other result leaves srcMap null and the builder unchanged.
            if (object instanceof IConverter) {
                final Object convertObj = ((IConverter) object).convert();
                if (convertObj instanceof Map<?, ?>) {
                    // The cast is unchecked: keys and values are read under the assumption that
                    // the map is String to String, with no conversion done here.
                    srcMap = (Map<String, String>) convertObj;
                }
            } else if (object instanceof Map) {
                // A raw Map is used directly as the source, under the same String to String
                // assumption.
                srcMap = (Map<String, String>) object;
            }
            // Objects that are neither an IConverter nor a Map, and IConverter results that are
            // not a Map, end here with no field changed.
            if (srcMap == null) {
                return this;
            }
            // Each field is looked up with the same call shape: a class tag, the source map, the
            // key, and the builder's current value. Only a non-null result is applied through the
            // setter; a null result keeps the current value. For example, after actiontype("a"), a
            // lookup that returns null leaves "a", while one that returns "b" replaces it.
            final String actiontypeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "actiontype", this.actiontype);
            if (actiontypeStr != null) {
                actiontype(actiontypeStr);
            }
            final String devicecodeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "devicecode", this.devicecode);
            if (devicecodeStr != null) {
                devicecode(devicecodeStr);
            }
            final String devicemessageStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "devicemessage", this.devicemessage);
            if (devicemessageStr != null) {
                devicemessage(devicemessageStr);
            }
            final String episodeidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "episodeid", this.episodeid);
            if (episodeidStr != null) {
                episodeid(episodeidStr);
            }
            final String eventtimeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "eventtime", this.eventtime);
            if (eventtimeStr != null) {
                eventtime(eventtimeStr);
            }
            final String exceptioncodeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "exceptioncode", this.exceptioncode);
            if (exceptioncodeStr != null) {
                exceptioncode(exceptioncodeStr);
            }
            final String exceptioninfoStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "exceptioninfo", this.exceptioninfo);
            if (exceptioninfoStr != null) {
                exceptioninfo(exceptioninfoStr);
            }
            final String exceptionipStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "exceptionip", this.exceptionip);
            if (exceptionipStr != null) {
                exceptionip(exceptionipStr);
            }
            final String exceptionmsgStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "exceptionmsg", this.exceptionmsg);
            if (exceptionmsgStr != null) {
                exceptionmsg(exceptionmsgStr);
            }
            final String exceptionspeedStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "exceptionspeed", this.exceptionspeed);
            if (exceptionspeedStr != null) {
                exceptionspeed(exceptionspeedStr);
            }
            final String exceptiontsidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "exceptiontsid", this.exceptiontsid);
            if (exceptiontsidStr != null) {
                exceptiontsid(exceptiontsidStr);
            }
            // The lookup key is hight, matching the spelling used in convert().
            final String hightStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "hight", this.hight);
            if (hightStr != null) {
                hight(hightStr);
            }
            final String hisenseproviderStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "hisenseprovider", this.hisenseprovider);
            if (hisenseproviderStr != null) {
                hisenseprovider(hisenseproviderStr);
            }
            final String hisensevenderidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "hisensevenderid", this.hisensevenderid);
            if (hisensevenderidStr != null) {
                hisensevenderid(hisensevenderidStr);
            }
            final String hproxyversionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "hproxyversion", this.hproxyversion);
            if (hproxyversionStr != null) {
                hproxyversion(hproxyversionStr);
            }
            // The local is named isLocalStr, but the key looked up and the field written are both
            // islocal.
            final String isLocalStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "islocal", this.islocal);
            if (isLocalStr != null) {
                islocal(isLocalStr);
            }
            final String juuiversionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "juuiversion", this.juuiversion);
            if (juuiversionStr != null) {
                juuiversion(juuiversionStr);
            }
            final String packagenameStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "packagename", this.packagename);
            if (packagenameStr != null) {
                packagename(packagenameStr);
            }
            final String paytypeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "paytype", this.paytype);
            if (paytypeStr != null) {
                paytype(paytypeStr);
            }
            final String pfappcodeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "pfappcode", this.pfappcode);
            if (pfappcodeStr != null) {
                pfappcode(pfappcodeStr);
            }
            final String playertypeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "playertype", this.playertype);
            if (playertypeStr != null) {
                playertype(playertypeStr);
            }
            final String playrandomidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "playrandomid", this.playrandomid);
            if (playrandomidStr != null) {
                playrandomid(playrandomidStr);
            }
            final String playsequenceidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "playsequenceid", this.playsequenceid);
            if (playsequenceidStr != null) {
                playsequenceid(playsequenceidStr);
            }
            final String playtypeStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "playtype", this.playtype);
            if (playtypeStr != null) {
                playtype(playtypeStr);
            }
            final String playurlStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "playurl", this.playurl);
            if (playurlStr != null) {
                playurl(playurlStr);
            }
            final String plugininfoversionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversionStr != null) {
                plugininfoversion(plugininfoversionStr);
            }
            final String productnameStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "productname", this.productname);
            if (productnameStr != null) {
                productname(productnameStr);
            }
            final String programidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "programid", this.programid);
            if (programidStr != null) {
                programid(programidStr);
            }
            final String qiyiversionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "qiyiversion", this.qiyiversion);
            if (qiyiversionStr != null) {
                qiyiversion(qiyiversionStr);
            }
            final String resolutionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "resolution", this.resolution);
            if (resolutionStr != null) {
                resolution(resolutionStr);
            }
            final String retrycountStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "retrycount", this.retrycount);
            if (retrycountStr != null) {
                retrycount(retrycountStr);
            }
            final String sceneStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "scene", this.scene);
            if (sceneStr != null) {
                scene(sceneStr);
            }
            final String secondvenderStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "secondvender", this.secondvender);
            if (secondvenderStr != null) {
                secondvender(secondvenderStr);
            }
            final String tencentversionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "tencentversion", this.tencentversion);
            if (tencentversionStr != null) {
                tencentversion(tencentversionStr);
            }
            final String thirdvideoidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "thirdvideoid", this.thirdvideoid);
            if (thirdvideoidStr != null) {
                thirdvideoid(thirdvideoidStr);
            }
            final String venderidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "venderid", this.venderid);
            if (venderidStr != null) {
                venderid(venderidStr);
            }
            final String vendernameStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "vendername", this.vendername);
            if (vendernameStr != null) {
                vendername(vendernameStr);
            }
            final String versionnameStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "versionname", this.versionname);
            if (versionnameStr != null) {
                versionname(versionnameStr);
            }
            final String videoidStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "videoid", this.videoid);
            if (videoidStr != null) {
                videoid(videoidStr);
            }
            final String widthStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "width", this.width);
            if (widthStr != null) {
                width(widthStr);
            }
            // Last of the per-field lookups; the fields are processed in the same order as they
            // are declared, and each is independent, so a missing key affects only its own field.
            final String youkuversionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    "DownloadProxyExceptionLogInfo", srcMap, "youkuversion", this.youkuversion);
            if (youkuversionStr != null) {
                youkuversion(youkuversionStr);
            }
            // Unlike the lookups above, the tag passed here is the runtime simple name of this
            // builder's class, which is Builder for this class itself, not the outer class name.
            final String additionStr = DownloadProxyExceptionLogInfo.extractStringValueFromMap(
                    getClass().getSimpleName(), srcMap, "addition", this.addition);
            if (additionStr != null) {
                addition(additionStr);
            }
            // Returns this so setters can follow; any setter called after this method overrides
            // what the map supplied, and any called before it is kept only where the lookup
            // returned null.
            return this;
        }

        /**
         * Creates a new report from the current builder state on every call; later builder changes
         * do not alter reports already built, except through the shared extendedMap object.
         */
        @Override
        public DownloadProxyExceptionLogInfo build() {
            return new DownloadProxyExceptionLogInfo(this);
        }
    }
}
