/*
 * Carries one report of a definition-switch timing event from the caller into the reporting
 * library's string map. Callers fill a Builder in one of two ways: through its chained setters, or
 * in bulk through extraObjMethod, which reads the same keys from a Map or from an IConverter whose
 * convert result is a Map. build then copies every builder field into a new instance through the
 * private constructor. The instance answers the fixed metadata getters the base class asks for.
 * convert adds its own keys on top of the base map and skips every field still null; integer
 * timings become decimal strings, while string fields pass through unchanged.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * SwitchDefinitionDuration
 */
public class SwitchDefinitionDurationLogInfo extends AbsLogInfo {
    /**
     * Timing counters are kept as boxed Integer so that null can mean "never set", and convert
     * drops a null counter rather than sending 0. They are only assigned from the Builder, whose
     * int setters offer no way to put null back once a value is given.
     */
    private Integer archchecksdk;
    private Integer archfixmedia;
    private Integer archprepare;
    private Integer archqueryad;
    private Integer archreleaseplayer;
    private Integer businesslaunch;
    private Integer businessswitch;
    /**
     * Text fields are sent exactly as given, empty strings included; only null keeps a key out of
     * the map produced by convert.
     */
    private String devicecode;
    private String devicemessage;
    private String episodeid;
    private String eventtime;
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
    private String playsequenceid;
    private String playtype;
    private String plugininfoversion;
    private String productname;
    private String programid;
    private String qiyiversion;
    private String reportreason;
    private String resolution;
    private String scene;
    private Integer sdkplayerprepare;
    private Integer sdkplayerprepared;
    private String secondvender;
    private Integer switchplay;
    private String tencentversion;
    private String thirdvideoid;
    private String venderid;
    private String vendername;
    private String versionname;
    private String videoid;
    private String width;
    private String youkuversion;

    /**
     * Private, so the Builder is the only way to create an instance. Each builder field is copied
     * by plain assignment, so later changes to the builder do not reach an instance already built.
     * The one exception is extendedMap, where the same Map object is shared rather than copied.
     */
    private SwitchDefinitionDurationLogInfo(Builder builder) {
        this.archchecksdk = builder.archchecksdk;
        this.archfixmedia = builder.archfixmedia;
        this.archprepare = builder.archprepare;
        this.archqueryad = builder.archqueryad;
        this.archreleaseplayer = builder.archreleaseplayer;
        this.businesslaunch = builder.businesslaunch;
        this.businessswitch = builder.businessswitch;
        this.devicecode = builder.devicecode;
        this.devicemessage = builder.devicemessage;
        this.episodeid = builder.episodeid;
        this.eventtime = builder.eventtime;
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
        this.playsequenceid = builder.playsequenceid;
        this.playtype = builder.playtype;
        this.plugininfoversion = builder.plugininfoversion;
        this.productname = builder.productname;
        this.programid = builder.programid;
        this.qiyiversion = builder.qiyiversion;
        this.reportreason = builder.reportreason;
        this.resolution = builder.resolution;
        this.scene = builder.scene;
        this.sdkplayerprepare = builder.sdkplayerprepare;
        this.sdkplayerprepared = builder.sdkplayerprepared;
        this.secondvender = builder.secondvender;
        this.switchplay = builder.switchplay;
        this.tencentversion = builder.tencentversion;
        this.thirdvideoid = builder.thirdvideoid;
        this.venderid = builder.venderid;
        this.vendername = builder.vendername;
        this.versionname = builder.versionname;
        this.videoid = builder.videoid;
        this.width = builder.width;
        this.youkuversion = builder.youkuversion;

        // extendedMap and addition are inherited rather than declared here. Assigning them
        // alongside the report fields means a built instance carries whatever the builder held for
        // them, null included.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Constant action code. convert writes it under eventtypeaction, so for this class that key
     * always holds the string form of 6.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Returning false makes convert write "0" under iscontainspage; returning true would switch
     * that key to "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Fixed version string reported with every instance, independent of any field value.
     */
    @Override
    public final String getVersion() {
        return "1.9";
    }

    /**
     * Fixed event code for this report type. Like the other metadata getters it is final, so a
     * subclass cannot change it.
     */
    @Override
    public final String getEventCode() {
        return "030006";
    }

    /**
     * The literal is not returned as is. The value comes from the LogReporter singleton's
     * getFinalAppKey for that literal, so the key in effect depends on how the reporter has been
     * set up.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    /**
     * Constant development version string, independent of any field.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Constant stamp value handed to the base class; no field influences it.
     */
    @Override
    public final int getLogStamp() {
        return 90;
    }

    /**
     * Builds the outgoing key-value map. Example: with only archprepare set to 250 and videoid set
     * to "v1", the result holds the base entries plus eventtypeaction "6", iscontainspage "0",
     * archprepare "250" and videoid "v1", and no other field key.
     */
    @Override
    public final Map<String, String> convert() {
        // The base map comes first, so a base key with the same name as a key put below is
        // overwritten by this class's value, since Map.put replaces an existing entry.
        Map<String, String> map = super.convert();
        // The action code goes through the library's int-to-string helper rather than
        // Integer.toString, keeping its formatting consistent with the rest of the library.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Written unconditionally, so this key is present even when every report field below is
        // null.
        map.put("iscontainspage", withViewNodeInfo()? "1" : "0");

        // Each block writes its key only when the field is non-null. Integer fields go through
        // toString with no range checks; for example, -5 becomes "-5" and 0 becomes "0".
        if (null != this.archchecksdk) {
            map.put("archchecksdk", archchecksdk.toString() );
        }
        if (null != this.archfixmedia) {
            map.put("archfixmedia", archfixmedia.toString() );
        }
        if (null != this.archprepare) {
            map.put("archprepare", archprepare.toString() );
        }
        if (null != this.archqueryad) {
            map.put("archqueryad", archqueryad.toString() );
        }
        if (null != this.archreleaseplayer) {
            map.put("archreleaseplayer", archreleaseplayer.toString() );
        }
        if (null != this.businesslaunch) {
            map.put("businesslaunch", businesslaunch.toString() );
        }
        if (null != this.businessswitch) {
            map.put("businessswitch", businessswitch.toString() );
        }
        // String fields are written without conversion. An empty string is still non-null, so it
        // is sent as an empty value rather than skipped.
        if (null != this.devicecode) {
            map.put("devicecode", devicecode );
        }
        if (null != this.devicemessage) {
            map.put("devicemessage", devicemessage );
        }
        if (null != this.episodeid) {
            map.put("episodeid", episodeid );
        }
        if (null != this.eventtime) {
            map.put("eventtime", eventtime );
        }
        if (null != this.hight) {
            map.put("hight", hight );
        }
        if (null != this.hisenseprovider) {
            map.put("hisenseprovider", hisenseprovider );
        }
        if (null != this.hisensevenderid) {
            map.put("hisensevenderid", hisensevenderid );
        }
        if (null != this.hproxyversion) {
            map.put("hproxyversion", hproxyversion );
        }
        if (null != this.islocal) {
            map.put("islocal", islocal );
        }
        if (null != this.juuiversion) {
            map.put("juuiversion", juuiversion );
        }
        if (null != this.packagename) {
            map.put("packagename", packagename );
        }
        if (null != this.paytype) {
            map.put("paytype", paytype );
        }
        if (null != this.pfappcode) {
            map.put("pfappcode", pfappcode );
        }
        if (null != this.playertype) {
            map.put("playertype", playertype );
        }
        if (null != this.playsequenceid) {
            map.put("playsequenceid", playsequenceid );
        }
        if (null != this.playtype) {
            map.put("playtype", playtype );
        }
        if (null != this.plugininfoversion) {
            map.put("plugininfoversion", plugininfoversion );
        }
        if (null != this.productname) {
            map.put("productname", productname );
        }
        if (null != this.programid) {
            map.put("programid", programid );
        }
        if (null != this.qiyiversion) {
            map.put("qiyiversion", qiyiversion );
        }
        if (null != this.reportreason) {
            map.put("reportreason", reportreason );
        }
        if (null != this.resolution) {
            map.put("resolution", resolution );
        }
        if (null != this.scene) {
            map.put("scene", scene );
        }
        // Keys match the field names exactly. Renaming a key here changes what consumers of the
        // map receive, and no compile error will flag it.
        if (null != this.sdkplayerprepare) {
            map.put("sdkplayerprepare", sdkplayerprepare.toString() );
        }
        if (null != this.sdkplayerprepared) {
            map.put("sdkplayerprepared", sdkplayerprepared.toString() );
        }
        if (null != this.secondvender) {
            map.put("secondvender", secondvender );
        }
        if (null != this.switchplay) {
            map.put("switchplay", switchplay.toString() );
        }
        if (null != this.tencentversion) {
            map.put("tencentversion", tencentversion );
        }
        if (null != this.thirdvideoid) {
            map.put("thirdvideoid", thirdvideoid );
        }
        if (null != this.venderid) {
            map.put("venderid", venderid );
        }
        if (null != this.vendername) {
            map.put("vendername", vendername );
        }
        if (null != this.versionname) {
            map.put("versionname", versionname );
        }
        if (null != this.videoid) {
            map.put("videoid", videoid );
        }
        // width and hight stay strings both here and in the Builder, unlike the timing counters,
        // so they are sent with no numeric formatting.
        if (null != this.width) {
            map.put("width", width );
        }
        if (null != this.youkuversion) {
            map.put("youkuversion", youkuversion );
        }

        // The returned map is the one obtained from super.convert, modified in place rather than
        // copied.
        return map;
    }

    /**
     * Builder of log info
     */
    public static class Builder implements IBuilder<SwitchDefinitionDurationLogInfo> {
        /**
         * Mirrors the outer fields; each is null until a setter or extraObjMethod assigns it.
         * build reads them as they stand, so an unset field becomes a null field on the instance
         * and is left out by convert.
         */
        private Integer archchecksdk;
        private Integer archfixmedia;
        private Integer archprepare;
        private Integer archqueryad;
        private Integer archreleaseplayer;
        private Integer businesslaunch;
        private Integer businessswitch;
        private String devicecode;
        private String devicemessage;
        private String episodeid;
        private String eventtime;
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
        private String playsequenceid;
        private String playtype;
        private String plugininfoversion;
        private String productname;
        private String programid;
        private String qiyiversion;
        private String reportreason;
        private String resolution;
        private String scene;
        private Integer sdkplayerprepare;
        private Integer sdkplayerprepared;
        private String secondvender;
        private Integer switchplay;
        private String tencentversion;
        private String thirdvideoid;
        private String venderid;
        private String vendername;
        private String versionname;
        private String videoid;
        private String width;
        private String youkuversion;

        /**
         * Values for the inherited fields, held for the constructor. extendedMap is stored by
         * reference, so if the caller mutates the Map it passed in after build, the built instance
         * sees the change.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Takes no required arguments. A Builder with nothing set yields an instance whose convert
         * output holds only the base entries plus eventtypeaction and iscontainspage.
         */
        public Builder() {
        }

        /**
         * The int parameter is autoboxed into the Integer field, so this setter can never store
         * null. Each call replaces the previous value and returns the same builder for chaining.
         */
        public Builder archchecksdk(int archchecksdk) {
            this.archchecksdk = archchecksdk;
            return this;
        }

        public Builder archfixmedia(int archfixmedia) {
            this.archfixmedia = archfixmedia;
            return this;
        }

        public Builder archprepare(int archprepare) {
            this.archprepare = archprepare;
            return this;
        }

        public Builder archqueryad(int archqueryad) {
            this.archqueryad = archqueryad;
            return this;
        }

        public Builder archreleaseplayer(int archreleaseplayer) {
            this.archreleaseplayer = archreleaseplayer;
            return this;
        }

        public Builder businesslaunch(int businesslaunch) {
            this.businesslaunch = businesslaunch;
            return this;
        }

        public Builder businessswitch(int businessswitch) {
            this.businessswitch = businessswitch;
            return this;
        }

        /**
         * String setters store the argument as is, so passing null clears a value set earlier and
         * removes that key from convert's output.
         */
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

        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }

        public Builder playtype(String playtype) {
            this.playtype = playtype;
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

        public Builder reportreason(String reportreason) {
            this.reportreason = reportreason;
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

        public Builder sdkplayerprepare(int sdkplayerprepare) {
            this.sdkplayerprepare = sdkplayerprepare;
            return this;
        }

        public Builder sdkplayerprepared(int sdkplayerprepared) {
            this.sdkplayerprepared = sdkplayerprepared;
            return this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        /**
         * switchplay is one of the counters extraObjMethod reads through the integer extractor
         * rather than the string one, so it gets the int setter's non-null guarantee.
         */
        public Builder switchplay(int switchplay) {
            this.switchplay = switchplay;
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
         * Stores the caller's Map reference without copying. extraObjMethod never reads this key,
         * so the setter is the only way to fill this field.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Unlike extendedMap, addition can also be filled by extraObjMethod from a source map.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills the builder in bulk from a loosely typed source. If no usable Map can be obtained,
         * the builder is returned unchanged; this covers a null argument, an IConverter whose
         * convert result is not a Map, and any object that is neither an IConverter nor a Map.
         * Otherwise each known key is looked up with the matching extractor, passing the field's
         * current value as the last argument. A non-null result is applied through the normal
         * setter, and a null result leaves the field as it was.
         */
        public Builder extraObjMethod(Object obj) {
            if (null == obj) {
                return this;
            }
            // map stays null unless one of the branches below yields a Map. Raw types are used, so
            // keys and values are not checked at compile time.
            Map map = null;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read through its convert result, not as the Map itself.
            if (obj instanceof IConverter) {
                Object object = ((IConverter) obj).convert();
                // A convert result that is not a Map, null included, leaves map null and ends the
                // method at the check below.
                if (object instanceof Map) {
                    map = (Map) object;
                }
            }
            else if (obj instanceof Map) {
                map = ((Map) obj);
            }
            // The single early exit for every unusable input; all fields stay as they were.
            if (null == map) {
                return this;
            }

            // Each lookup passes the outer class's simple name as its first argument. Integer keys
            // go through extractIntValueFromMap, and a non-null result is handed to the int
            // setter, which unboxes it.
            Integer archchecksdkTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "archchecksdk", this.archchecksdk);
            // The null check must come before the setter call: unboxing a null Integer for an int
            // setter would throw NullPointerException.
            if (null != archchecksdkTest) {
                archchecksdk(archchecksdkTest);
            }

            Integer archfixmediaTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "archfixmedia", this.archfixmedia);
            if (null != archfixmediaTest) {
                archfixmedia(archfixmediaTest);
            }

            Integer archprepareTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "archprepare", this.archprepare);
            if (null != archprepareTest) {
                archprepare(archprepareTest);
            }

            Integer archqueryadTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "archqueryad", this.archqueryad);
            if (null != archqueryadTest) {
                archqueryad(archqueryadTest);
            }

            Integer archreleaseplayerTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "archreleaseplayer", this.archreleaseplayer);
            if (null != archreleaseplayerTest) {
                archreleaseplayer(archreleaseplayerTest);
            }

            Integer businesslaunchTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "businesslaunch", this.businesslaunch);
            if (null != businesslaunchTest) {
                businesslaunch(businesslaunchTest);
            }

            Integer businessswitchTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "businessswitch", this.businessswitch);
            if (null != businessswitchTest) {
                businessswitch(businessswitchTest);
            }

            // String keys use extractStringValueFromMap. Because the setter is called only for a
            // non-null result, no lookup in this method can reset a field to null.
            String devicecodeTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "devicecode", this.devicecode);
            if (null != devicecodeTest) {
                devicecode(devicecodeTest);
            }

            String devicemessageTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "devicemessage", this.devicemessage);
            if (null != devicemessageTest) {
                devicemessage(devicemessageTest);
            }

            String episodeidTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "episodeid", this.episodeid);
            if (null != episodeidTest) {
                episodeid(episodeidTest);
            }

            String eventtimeTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "eventtime", this.eventtime);
            if (null != eventtimeTest) {
                eventtime(eventtimeTest);
            }

            String hightTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "hight", this.hight);
            if (null != hightTest) {
                hight(hightTest);
            }

            String hisenseproviderTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "hisenseprovider", this.hisenseprovider);
            if (null != hisenseproviderTest) {
                hisenseprovider(hisenseproviderTest);
            }

            String hisensevenderidTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "hisensevenderid", this.hisensevenderid);
            if (null != hisensevenderidTest) {
                hisensevenderid(hisensevenderidTest);
            }

            String hproxyversionTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "hproxyversion", this.hproxyversion);
            if (null != hproxyversionTest) {
                hproxyversion(hproxyversionTest);
            }

            // The local variable is spelled differently from the others, but the map key is still
            // "islocal", matching the key used in convert.
            String isLocalTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "islocal", this.islocal);
            if (null != isLocalTest) {
                islocal(isLocalTest);
            }

            String juuiversionTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "juuiversion", this.juuiversion);
            if (null != juuiversionTest) {
                juuiversion(juuiversionTest);
            }

            String packagenameTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "packagename", this.packagename);
            if (null != packagenameTest) {
                packagename(packagenameTest);
            }

            String paytypeTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "paytype", this.paytype);
            if (null != paytypeTest) {
                paytype(paytypeTest);
            }

            String pfappcodeTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "pfappcode", this.pfappcode);
            if (null != pfappcodeTest) {
                pfappcode(pfappcodeTest);
            }

            String playertypeTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "playertype", this.playertype);
            if (null != playertypeTest) {
                playertype(playertypeTest);
            }

            String playsequenceidTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "playsequenceid", this.playsequenceid);
            if (null != playsequenceidTest) {
                playsequenceid(playsequenceidTest);
            }

            String playtypeTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "playtype", this.playtype);
            if (null != playtypeTest) {
                playtype(playtypeTest);
            }

            String plugininfoversionTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "plugininfoversion", this.plugininfoversion);
            if (null != plugininfoversionTest) {
                plugininfoversion(plugininfoversionTest);
            }

            String productnameTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "productname", this.productname);
            if (null != productnameTest) {
                productname(productnameTest);
            }

            String programidTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "programid", this.programid);
            if (null != programidTest) {
                programid(programidTest);
            }

            String qiyiversionTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "qiyiversion", this.qiyiversion);
            if (null != qiyiversionTest) {
                qiyiversion(qiyiversionTest);
            }

            String reportreasonTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "reportreason", this.reportreason);
            if (null != reportreasonTest) {
                reportreason(reportreasonTest);
            }

            String resolutionTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "resolution", this.resolution);
            if (null != resolutionTest) {
                resolution(resolutionTest);
            }

            String sceneTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "scene", this.scene);
            if (null != sceneTest) {
                scene(sceneTest);
            }

            // The two prepare counters sit among the string fields in alphabetical key order. That
            // order does not matter, because each lookup reads and writes only its own field.
            Integer sdkplayerprepareTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "sdkplayerprepare", this.sdkplayerprepare);
            if (null != sdkplayerprepareTest) {
                sdkplayerprepare(sdkplayerprepareTest);
            }

            Integer sdkplayerpreparedTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "sdkplayerprepared", this.sdkplayerprepared);
            if (null != sdkplayerpreparedTest) {
                sdkplayerprepared(sdkplayerpreparedTest);
            }

            String secondvenderTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "secondvender", this.secondvender);
            if (null != secondvenderTest) {
                secondvender(secondvenderTest);
            }

            Integer switchplayTest = extractIntValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "switchplay", this.switchplay);
            if (null != switchplayTest) {
                switchplay(switchplayTest);
            }

            String tencentversionTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "tencentversion", this.tencentversion);
            if (null != tencentversionTest) {
                tencentversion(tencentversionTest);
            }

            String thirdvideoidTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "thirdvideoid", this.thirdvideoid);
            if (null != thirdvideoidTest) {
                thirdvideoid(thirdvideoidTest);
            }

            String venderidTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "venderid", this.venderid);
            if (null != venderidTest) {
                venderid(venderidTest);
            }

            String vendernameTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "vendername", this.vendername);
            if (null != vendernameTest) {
                vendername(vendernameTest);
            }

            String versionnameTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "versionname", this.versionname);
            if (null != versionnameTest) {
                versionname(versionnameTest);
            }

            String videoidTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "videoid", this.videoid);
            if (null != videoidTest) {
                videoid(videoidTest);
            }

            String widthTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "width", this.width);
            if (null != widthTest) {
                width(widthTest);
            }

            String youkuversionTest = extractStringValueFromMap(SwitchDefinitionDurationLogInfo.class.getSimpleName(),
                    map, "youkuversion", this.youkuversion);
            if (null != youkuversionTest) {
                youkuversion(youkuversionTest);
            }

            // addition is looked up last, and its first argument is
            // this.getClass().getSimpleName(). For this class that is "Builder", not the outer
            // class name the other lookups pass.
            String additionTest = extractStringValueFromMap(this.getClass().getSimpleName(),
                    map, "addition", this.addition);
            if (null != additionTest) {
                addition(additionTest);
            }
            // Every path returns the same builder, so this call can sit in a setter chain before
            // build.
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new instance from the builder's current
         * fields, and the builder stays usable afterwards.
         */
        @Override
        public SwitchDefinitionDurationLogInfo build() {
            return new SwitchDefinitionDurationLogInfo(this);
        }
    }

}
