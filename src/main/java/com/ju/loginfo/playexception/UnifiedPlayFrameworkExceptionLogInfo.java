/*
 * Carries one log record with a fixed event identity and many optional string attributes. The
 * attributes are filled through the nested Builder and flattened into a string map by convert(). A
 * caller sets values on the Builder one by one, or in bulk through extraObjMethod, which reads the
 * same keys out of a Map or out of an IConverter's output. Calling build() then copies the
 * builder's fields into a new instance. Version, event code, action type, stamp and view-node flag
 * come from final getters returning constants, so every instance reports the same identity. Only
 * non-null attributes reach the map, so an unset attribute is absent rather than empty.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The constructor is private, so instances come only from Builder.build(). No method of this class
 * reassigns a field after construction, so convert() reads the values captured at build time.
 */
public class UnifiedPlayFrameworkExceptionLogInfo extends AbsLogInfo {

    /**
     * Attribute values captured from the Builder. Null means the attribute was never set or was
     * set to null, and convert() then leaves its key out.
     */
    private String actiontype;
    private String devicecode;
    private String devicemessage;
    private String episodeid;
    private String eventtime;
    private String exceptioncode;
    private String exceptionmessage;
    private String exceptionmsg;
    private String exceptiontype;
    private String hight;
    private String hisenseprovider;
    private String hisensevenderid;
    private String hproxyversion;
    private String isdrm;
    private String islocal;
    private String juuiversion;
    private String mediaid;
    /**
     * The only non-string attribute. It is boxed so that null can mean unset, and convert() writes
     * it as decimal text.
     */
    private Integer mediatype;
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
    private String thirdmediaid;
    private String thirdvideoid;
    private String venderid;
    private String vendername;
    private String versionname;
    private String videoid;
    private String width;
    private String youkuversion;

    /**
     * Copies the builder's fields one for one, so later changes to the builder's String and
     * Integer fields do not reach this instance. The exception is extendedMap, whose map object is
     * shared by reference.
     */
    private UnifiedPlayFrameworkExceptionLogInfo(Builder builder) {
        actiontype = builder.actiontype;
        devicecode = builder.devicecode;
        devicemessage = builder.devicemessage;
        episodeid = builder.episodeid;
        eventtime = builder.eventtime;
        exceptioncode = builder.exceptioncode;
        exceptionmessage = builder.exceptionmessage;
        exceptionmsg = builder.exceptionmsg;
        exceptiontype = builder.exceptiontype;
        hight = builder.hight;
        hisenseprovider = builder.hisenseprovider;
        hisensevenderid = builder.hisensevenderid;
        hproxyversion = builder.hproxyversion;
        isdrm = builder.isdrm;
        islocal = builder.islocal;
        juuiversion = builder.juuiversion;
        mediaid = builder.mediaid;
        mediatype = builder.mediatype;
        packagename = builder.packagename;
        paytype = builder.paytype;
        pfappcode = builder.pfappcode;
        playertype = builder.playertype;
        playrandomid = builder.playrandomid;
        playsequenceid = builder.playsequenceid;
        playtype = builder.playtype;
        playurl = builder.playurl;
        plugininfoversion = builder.plugininfoversion;
        productname = builder.productname;
        programid = builder.programid;
        qiyiversion = builder.qiyiversion;
        resolution = builder.resolution;
        retrycount = builder.retrycount;
        scene = builder.scene;
        secondvender = builder.secondvender;
        tencentversion = builder.tencentversion;
        thirdmediaid = builder.thirdmediaid;
        thirdvideoid = builder.thirdvideoid;
        venderid = builder.venderid;
        vendername = builder.vendername;
        versionname = builder.versionname;
        videoid = builder.videoid;
        width = builder.width;
        youkuversion = builder.youkuversion;
        // extendedMap and addition are not declared in this class; they are inherited from
        // AbsLogInfo and are assigned last, straight from the builder.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Constant returned for every instance. This and the other identity getters below are final,
     * so a subclass cannot report a different value.
     */
    @Override
    public final String getVersion() {
        return "1.9";
    }

    /**
     * Resolved on every call through the LogReporter singleton from the literal key. The result
     * therefore follows whatever getFinalAppKey returns at that moment and is not stored in the
     * record.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        // Fixed event code shared by every record of this class; no instance data feeds into it.
        return "030001";
    }

    /**
     * Also written into the map by convert() under the eventtypeaction key, so changing this value
     * changes both the getter and the reported entry.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Starts from the map returned by AbsLogInfo.convert() and adds to it. Two fixed entries go in
     * first, then one entry for each attribute that is non-null, keyed by the field's exact name.
     * Because Map.put replaces, any of these keys already present in the superclass map ends up
     * with this class's value. Example: a record built with only exceptioncode("E1") and
     * mediatype(4) adds eventtypeaction, iscontainspage "0", exceptioncode "E1" and mediatype "4",
     * and nothing for the other attributes.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // The value comes from getEventTypeAction() and is turned into text with
        // LogStringUtils.intToStr before the attribute entries are added.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns false, so this entry is always "0" for this
        // record type.
        map.put("iscontainspage", withViewNodeInfo() ? "1":"0");
        // Every attribute follows the same pattern: it is skipped when null, so an unset value
        // produces no key rather than a null value. An empty string is non-null and is written as
        // is.
        if (this.actiontype !=  null) {
            map.put("actiontype", this.actiontype);
        }
        if (this.devicecode !=  null) {
            map.put("devicecode", this.devicecode);
        }
        if (this.devicemessage !=  null) {
            map.put("devicemessage", this.devicemessage);
        }
        if (this.episodeid !=  null) {
            map.put("episodeid", this.episodeid);
        }
        if (this.eventtime !=  null) {
            map.put("eventtime", this.eventtime);
        }
        if (this.exceptioncode !=  null) {
            map.put("exceptioncode", this.exceptioncode);
        }
        if (this.exceptionmessage !=  null) {
            map.put("exceptionmessage", this.exceptionmessage);
        }
        // exceptionmsg and exceptionmessage are separate fields with separate keys; setting one
        // never fills the other.
        if (this.exceptionmsg !=  null) {
            map.put("exceptionmsg", this.exceptionmsg);
        }
        if (this.exceptiontype !=  null) {
            map.put("exceptiontype", this.exceptiontype);
        }
        if (this.hight !=  null) {
            map.put("hight", this.hight);
        }
        if (this.hisenseprovider !=  null) {
            map.put("hisenseprovider", this.hisenseprovider);
        }
        if (this.hisensevenderid !=  null) {
            map.put("hisensevenderid", this.hisensevenderid);
        }
        if (this.hproxyversion !=  null) {
            map.put("hproxyversion", this.hproxyversion);
        }
        if (this.isdrm !=  null) {
            map.put("isdrm", this.isdrm);
        }
        if (this.islocal !=  null) {
            map.put("islocal", this.islocal);
        }
        if (this.juuiversion !=  null) {
            map.put("juuiversion", this.juuiversion);
        }
        if (this.mediaid !=  null) {
            map.put("mediaid", this.mediaid);
        }
        // mediatype is the one Integer. toString gives its decimal form, for example 12 becomes
        // "12", while the other attributes are already strings.
        if (this.mediatype !=  null) {
            map.put("mediatype", this.mediatype.toString());
        }
        if (this.packagename !=  null) {
            map.put("packagename", this.packagename);
        }
        if (this.paytype !=  null) {
            map.put("paytype", this.paytype);
        }
        if (this.pfappcode !=  null) {
            map.put("pfappcode", this.pfappcode);
        }
        if (this.playertype !=  null) {
            map.put("playertype", this.playertype);
        }
        if (this.playrandomid !=  null) {
            map.put("playrandomid", this.playrandomid);
        }
        if (this.playsequenceid !=  null) {
            map.put("playsequenceid", this.playsequenceid);
        }
        if (this.playtype !=  null) {
            map.put("playtype", this.playtype);
        }
        if (this.playurl !=  null) {
            map.put("playurl", this.playurl);
        }
        if (this.plugininfoversion !=  null) {
            map.put("plugininfoversion", this.plugininfoversion);
        }
        if (this.productname !=  null) {
            map.put("productname", this.productname);
        }
        if (this.programid !=  null) {
            map.put("programid", this.programid);
        }
        if (this.qiyiversion !=  null) {
            map.put("qiyiversion", this.qiyiversion);
        }
        if (this.resolution !=  null) {
            map.put("resolution", this.resolution);
        }
        if (this.retrycount !=  null) {
            map.put("retrycount", this.retrycount);
        }
        if (this.scene !=  null) {
            map.put("scene", this.scene);
        }
        if (this.secondvender !=  null) {
            map.put("secondvender", this.secondvender);
        }
        if (this.tencentversion !=  null) {
            map.put("tencentversion", this.tencentversion);
        }
        if (this.thirdmediaid !=  null) {
            map.put("thirdmediaid", this.thirdmediaid);
        }
        if (this.thirdvideoid !=  null) {
            map.put("thirdvideoid", this.thirdvideoid);
        }
        if (this.venderid !=  null) {
            map.put("venderid", this.venderid);
        }
        if (this.vendername !=  null) {
            map.put("vendername", this.vendername);
        }
        if (this.versionname !=  null) {
            map.put("versionname", this.versionname);
        }
        if (this.videoid !=  null) {
            map.put("videoid", this.videoid);
        }
        if (this.width !=  null) {
            map.put("width", this.width);
        }
        if (this.youkuversion !=  null) {
            map.put("youkuversion", this.youkuversion);
        }
        // The returned map is the same object obtained from super.convert(), now holding the added
        // entries.
        return map;
    }

    /**
     * Fixed value returned for every instance of this record.
     */
    @Override
    public final int getLogStamp() {
        return 90;
    }

    /**
     * Read by convert() to fill iscontainspage; returning false makes that entry "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Collects attribute values before build(). Every setter overwrites the previous value and
     * returns this, so calls chain and the last call for a field wins. One builder can produce
     * several records, each holding the field values present at its own build() call.
     */
    public static class Builder implements IBuilder<UnifiedPlayFrameworkExceptionLogInfo> {

        /**
         * Mirrors the record's attributes field for field. All start null, meaning not set, which
         * convert() later turns into an absent key.
         */
        private String actiontype;
        private String devicecode;
        private String devicemessage;
        private String episodeid;
        private String eventtime;
        private String exceptioncode;
        private String exceptionmessage;
        private String exceptionmsg;
        private String exceptiontype;
        private String hight;
        private String hisenseprovider;
        private String hisensevenderid;
        private String hproxyversion;
        private String isdrm;
        private String islocal;
        private String juuiversion;
        private String mediaid;
        /**
         * Boxed so it can stay null until mediatype(int) or extraObjMethod supplies a value.
         */
        private Integer mediatype;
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
        private String thirdmediaid;
        private String thirdvideoid;
        private String venderid;
        private String vendername;
        private String versionname;
        private String videoid;
        private String width;
        private String youkuversion;
        /**
         * Handed to the record's inherited extendedMap and addition fields. extraObjMethod can
         * fill addition from the source map, but extendedMap only through its own setter.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Setters store the argument without checking it. Passing null clears an earlier value,
         * and the attribute then disappears from convert()'s output.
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

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder exceptionmsg(String exceptionmsg) {
            this.exceptionmsg = exceptionmsg;
            return this;
        }

        public Builder exceptiontype(String exceptiontype) {
            this.exceptiontype = exceptiontype;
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

        public Builder isdrm(String isdrm) {
            this.isdrm = isdrm;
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

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        /**
         * Takes a primitive int, so once this is called the stored Integer is non-null. No method
         * shown here resets it to null; only leaving it unset keeps mediatype out of the map.
         */
        public Builder mediatype(int mediatype) {
            this.mediatype = mediatype;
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

        public Builder thirdmediaid(String thirdmediaid) {
            this.thirdmediaid = thirdmediaid;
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
         * Stores the caller's map reference without copying. build() hands the same reference to
         * the record, so mutating the map after build() changes what the record holds.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Plain setter; extraObjMethod can also set this value from the source map's addition key.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields in bulk from a map-like source. A null argument, an IConverter whose
         * convert() does not return a Map, or an object that is neither leaves the builder
         * unchanged. Otherwise each known key is looked up with the field's current value as the
         * last argument. The field is set only when the lookup gives a non-null result, so a null
         * result never clears a value already set.
         */
        public Builder extraObjMethod(Object object) {
            if (object == null) {
                return this;
            }
            // Stays null unless one of the two accepted input shapes below yields a map.
            Map objMap = null;
            // IConverter is tested before Map, so an object that is both is read only through its
            // convert() result. If that result is not a Map, the object's own entries are ignored.
            if (object instanceof IConverter) {
                Object objConverted = ((IConverter) object).convert();
                if (objConverted instanceof Map) {
                    // The cast is unchecked, so the map's key and value types are not examined at
                    // this point.
                    objMap = (Map) objConverted;
                }
            } else if (object instanceof Map) {
                objMap = (Map) object;
            }
            // Reached with null for a non-Map converter result or an unsupported object type; the
            // builder is returned untouched.
            if (objMap == null) {
                return this;
            }

            // Each lookup passes the record's class name, the source map, the key matching the
            // field name, and the field's current value. The setter runs only for a non-null
            // result; otherwise the field keeps its earlier value.
            String valueActiontype = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "actiontype", this.actiontype);
            if (valueActiontype != null) {
                actiontype(valueActiontype);
            }
            String valueDevicecode = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "devicecode", this.devicecode);
            if (valueDevicecode != null) {
                devicecode(valueDevicecode);
            }
            String valueDevicemessage = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "devicemessage", this.devicemessage);
            if (valueDevicemessage != null) {
                devicemessage(valueDevicemessage);
            }
            String valueEpisodeid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "episodeid", this.episodeid);
            if (valueEpisodeid != null) {
                episodeid(valueEpisodeid);
            }
            String valueEventtime = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "eventtime", this.eventtime);
            if (valueEventtime != null) {
                eventtime(valueEventtime);
            }
            String valueExceptioncode = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "exceptioncode", this.exceptioncode);
            if (valueExceptioncode != null) {
                exceptioncode(valueExceptioncode);
            }
            String valueExceptionmessage = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "exceptionmessage", this.exceptionmessage);
            if (valueExceptionmessage != null) {
                exceptionmessage(valueExceptionmessage);
            }
            String valueExceptionmsg = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "exceptionmsg", this.exceptionmsg);
            if (valueExceptionmsg != null) {
                exceptionmsg(valueExceptionmsg);
            }
            String valueExceptiontype = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "exceptiontype", this.exceptiontype);
            if (valueExceptiontype != null) {
                exceptiontype(valueExceptiontype);
            }
            String valueHight = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "hight", this.hight);
            if (valueHight != null) {
                hight(valueHight);
            }
            String valueHisenseprovider = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "hisenseprovider", this.hisenseprovider);
            if (valueHisenseprovider != null) {
                hisenseprovider(valueHisenseprovider);
            }
            String valueHisensevenderid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "hisensevenderid", this.hisensevenderid);
            if (valueHisensevenderid != null) {
                hisensevenderid(valueHisensevenderid);
            }
            String valueHproxyversion = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "hproxyversion", this.hproxyversion);
            if (valueHproxyversion != null) {
                hproxyversion(valueHproxyversion);
            }
            String valueIsdrm = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "isdrm", this.isdrm);
            if (valueIsdrm != null) {
                isdrm(valueIsdrm);
            }
            String valueIslocal = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "islocal", this.islocal);
            if (valueIslocal != null) {
                islocal(valueIslocal);
            }
            String valueJuuiversion = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "juuiversion", this.juuiversion);
            if (valueJuuiversion != null) {
                juuiversion(valueJuuiversion);
            }
            String valueMediaid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "mediaid", this.mediaid);
            if (valueMediaid != null) {
                mediaid(valueMediaid);
            }
            // mediatype uses the integer lookup. The null check must stay before the call, because
            // mediatype takes an int and unboxing a null Integer throws NullPointerException.
            Integer valueMediatype = extractIntValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "mediatype", this.mediatype);
            if (valueMediatype != null) {
                mediatype(valueMediatype);
            }
            String valuePackagename = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "packagename", this.packagename);
            if (valuePackagename != null) {
                packagename(valuePackagename);
            }
            String valuePaytype = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "paytype", this.paytype);
            if (valuePaytype != null) {
                paytype(valuePaytype);
            }
            String valuePfappcode = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "pfappcode", this.pfappcode);
            if (valuePfappcode != null) {
                pfappcode(valuePfappcode);
            }
            String valuePlayertype = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "playertype", this.playertype);
            if (valuePlayertype != null) {
                playertype(valuePlayertype);
            }
            String valuePlayrandomid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "playrandomid", this.playrandomid);
            if (valuePlayrandomid != null) {
                playrandomid(valuePlayrandomid);
            }
            String valuePlaysequenceid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "playsequenceid", this.playsequenceid);
            if (valuePlaysequenceid != null) {
                playsequenceid(valuePlaysequenceid);
            }
            String valuePlaytype = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "playtype", this.playtype);
            if (valuePlaytype != null) {
                playtype(valuePlaytype);
            }
            String valuePlayurl = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "playurl", this.playurl);
            if (valuePlayurl != null) {
                playurl(valuePlayurl);
            }
            String valuePlugininfoversion = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "plugininfoversion", this.plugininfoversion);
            if (valuePlugininfoversion != null) {
                plugininfoversion(valuePlugininfoversion);
            }
            String valueProductname = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "productname", this.productname);
            if (valueProductname != null) {
                productname(valueProductname);
            }
            String valueProgramid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "programid", this.programid);
            if (valueProgramid != null) {
                programid(valueProgramid);
            }
            String valueQiyiversion = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "qiyiversion", this.qiyiversion);
            if (valueQiyiversion != null) {
                qiyiversion(valueQiyiversion);
            }
            String valueResolution = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "resolution", this.resolution);
            if (valueResolution != null) {
                resolution(valueResolution);
            }
            String valueRetrycount = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "retrycount", this.retrycount);
            if (valueRetrycount != null) {
                retrycount(valueRetrycount);
            }
            String valueScene = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "scene", this.scene);
            if (valueScene != null) {
                scene(valueScene);
            }
            String valueSecondvender = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "secondvender", this.secondvender);
            if (valueSecondvender != null) {
                secondvender(valueSecondvender);
            }
            String valueTencentversion = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "tencentversion", this.tencentversion);
            if (valueTencentversion != null) {
                tencentversion(valueTencentversion);
            }
            String valueThirdmediaid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "thirdmediaid", this.thirdmediaid);
            if (valueThirdmediaid != null) {
                thirdmediaid(valueThirdmediaid);
            }
            String valueThirdvideoid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "thirdvideoid", this.thirdvideoid);
            if (valueThirdvideoid != null) {
                thirdvideoid(valueThirdvideoid);
            }
            String valueVenderid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "venderid", this.venderid);
            if (valueVenderid != null) {
                venderid(valueVenderid);
            }
            String valueVendername = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "vendername", this.vendername);
            if (valueVendername != null) {
                vendername(valueVendername);
            }
            String valueVersionname = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "versionname", this.versionname);
            if (valueVersionname != null) {
                versionname(valueVersionname);
            }
            String valueVideoid = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "videoid", this.videoid);
            if (valueVideoid != null) {
                videoid(valueVideoid);
            }
            String valueWidth = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "width", this.width);
            if (valueWidth != null) {
                width(valueWidth);
            }
            String valueYoukuversion = extractStringValueFromMap("UnifiedPlayFrameworkExceptionLogInfo", objMap, "youkuversion", this.youkuversion);
            if (valueYoukuversion != null) {
                youkuversion(valueYoukuversion);
            }
            // addition is read last. Unlike the calls above, it passes getClass().getSimpleName()
            // as the first argument, which gives "Builder" unless the method runs on a subclass.
            String valueAddition = extractStringValueFromMap(getClass().getSimpleName(), objMap, "addition", this.addition);
            if (valueAddition != null) {
                addition(valueAddition);
            }
            // Returns this whether or not any key matched, so the call can sit inside a setter
            // chain.
            return this;
        }

        /**
         * Each call creates a new record from the builder's current values. Calling it again after
         * more setters gives a second record with its own attribute values, though both share any
         * extendedMap object set on the builder.
         */
        @Override
        public UnifiedPlayFrameworkExceptionLogInfo build() {
            return new UnifiedPlayFrameworkExceptionLogInfo(this);
        }
    }
}
