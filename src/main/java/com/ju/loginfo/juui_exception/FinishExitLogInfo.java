/*
 * Builds one report record with seventeen optional fields and flattens it into a string map for
 * sending. Sixteen of the fields are text and juuiversion is a number. Values reach the Builder
 * through chained setters, or through extraObjMethod from a Map or an IConverter that converts to
 * a Map. build then copies them into the record. convert adds two fixed entries and each non-null
 * field to the map from AbsLogInfo.convert, turning juuiversion into text with Double.toString.
 * The other final overrides return constants, apart from getAppKey, which queries the LogReporter
 * singleton.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Null marks a field as unset, and convert then leaves its key out completely.
 */
public class FinishExitLogInfo extends AbsLogInfo {

    private String apkkey;
    private String component;
    private String curpageid;
    private String curpagetype;
    private String distributeid;
    private String exceptionmessage;
    private String fragmentname;
    private String ip;
    /**
     * juuiversion is the only numeric field. It is boxed so that null can stand for "not set",
     * just as it does for the text fields.
     */
    private Double juuiversion;
    private String mac;
    private String packagename;
    private String pagename;
    private String parentid;
    private String parenttype;
    private String productcode;
    private String realelapsetime;
    private String realtime;
    /**
     * Only Builder.build reaches this private constructor. Values are copied by reference at that
     * moment, so changing the Builder afterwards leaves an earlier record as it was. extendedMap
     * and addition are stored in inherited AbsLogInfo fields, and the map object is shared with
     * the caller, not copied.
     */
    private FinishExitLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.fragmentname = builder.fragmentname;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.packagename = builder.packagename;
        this.pagename = builder.pagename;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries are added to the parent's map in place, and a put under a key the parent already
        // used replaces that entry.
        Map<String, String> baseMap = super.convert();
        // The final getEventTypeAction returns 6, so this entry is always LogStringUtils.intToStr
        // of 6.
        baseMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // The final withViewNodeInfo returns false, so iscontainspage is "0" in every converted
        // map.
        baseMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Keys are spelled exactly as the fields and as the keys extraObjMethod looks up. A blank
        // string is not null, so it is still written.
        if (this.apkkey != null) {
            baseMap.put("apkkey", this.apkkey);
        }
        if (this.component != null) {
            baseMap.put("component", this.component);
        }
        if (this.curpageid != null) {
            baseMap.put("curpageid", this.curpageid);
        }
        if (this.curpagetype != null) {
            baseMap.put("curpagetype", this.curpagetype);
        }
        if (this.distributeid != null) {
            baseMap.put("distributeid", this.distributeid);
        }
        if (this.exceptionmessage != null) {
            baseMap.put("exceptionmessage", this.exceptionmessage);
        }
        if (this.fragmentname != null) {
            baseMap.put("fragmentname", this.fragmentname);
        }
        if (this.ip != null) {
            baseMap.put("ip", this.ip);
        }
        if (this.juuiversion != null) {
            // Double.toString gives the text form, so 1.5 becomes "1.5" and a whole number such as
            // 2 becomes "2.0", with the trailing ".0" kept.
            baseMap.put("juuiversion", this.juuiversion.toString());
        }
        if (this.mac != null) {
            baseMap.put("mac", this.mac);
        }
        if (this.packagename != null) {
            baseMap.put("packagename", this.packagename);
        }
        if (this.pagename != null) {
            baseMap.put("pagename", this.pagename);
        }
        if (this.parentid != null) {
            baseMap.put("parentid", this.parentid);
        }
        if (this.parenttype != null) {
            baseMap.put("parenttype", this.parenttype);
        }
        if (this.productcode != null) {
            baseMap.put("productcode", this.productcode);
        }
        if (this.realelapsetime != null) {
            baseMap.put("realelapsetime", this.realelapsetime);
        }
        if (this.realtime != null) {
            baseMap.put("realtime", this.realtime);
        }

        // The returned map is the parent's map with these entries added, not a fresh map.
        return baseMap;
    }

    @Override
    public final String getAppKey() {
        // Nothing is cached here. Every call hands a fixed string to the LogReporter singleton and
        // returns what it answers at that moment.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * These getters are final constants shared by every instance of this class.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // This event code is the only constant that differs from FilterPgEnterExLogInfo, which
        // returns "088001".
        return "099010";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * A mutable, unsynchronized builder whose setters overwrite earlier values and return this.
     * Setting a text field to null removes it from the converted map.
     */
    public static class Builder implements IBuilder<FinishExitLogInfo> {
        private String apkkey;
        private String component;
        private String curpageid;
        private String curpagetype;
        private String distributeid;
        private String exceptionmessage;
        private String fragmentname;
        private String ip;
        private Double juuiversion;
        private String mac;
        private String packagename;
        private String pagename;
        private String parentid;
        private String parenttype;
        private String productcode;
        private String realelapsetime;
        private String realtime;
        /**
         * These two feed the AbsLogInfo fields, not the seventeen report fields, and convert here
         * does not write them.
         */
        private Map<String, String> extendedMap;
        private String addition;
        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder fragmentname(String fragmentname) {
            this.fragmentname = fragmentname;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * The parameter is a primitive double, so juuiversion can never be put back to null once
         * it has been set. The value is auto-boxed into the Double field.
         */
        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder pagename(String pagename) {
            this.pagename = pagename;
            return this;
        }

        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }

        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder realelapsetime(String realelapsetime) {
            this.realelapsetime = realelapsetime;
            return this;
        }

        public Builder realtime(String realtime) {
            this.realtime = realtime;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Reads values from a Map, or from an IConverter whose convert returns a Map. A null
         * argument, another type, or a converted result that is not a Map changes nothing. Every
         * path returns this.
         */
        public Builder extraObjMethod(Object object) {
            if (object != null) {
                Map dataMap = null;
                // IConverter is tested before Map. An object that is both is read only through its
                // convert result.
                if (object instanceof IConverter) {
                    Object converted = ((IConverter)object).convert();
                    if (converted instanceof Map) {
                        dataMap = (Map)converted;
                    }
                } else if (object instanceof Map) {
                    dataMap = (Map)object;
                }

                // For every field, the extractor is given the class-name literal, the raw map, the
                // key and the current builder value. A non-null result goes through the setter,
                // and a null result leaves the field unchanged.
                if (dataMap != null) {
                    String apkkey = extractStringValueFromMap("FinishExitLogInfo", dataMap, "apkkey", this.apkkey);

                    if (apkkey != null) {
                        apkkey(apkkey);
                    }

                    String component = extractStringValueFromMap("FinishExitLogInfo", dataMap, "component", this.component);

                    if (component != null) {
                        component(component);
                    }

                    String curpageid = extractStringValueFromMap("FinishExitLogInfo", dataMap, "curpageid", this.curpageid);

                    if (curpageid != null) {
                        curpageid(curpageid);
                    }

                    String curpagetype = extractStringValueFromMap("FinishExitLogInfo", dataMap, "curpagetype", this.curpagetype);

                    if (curpagetype != null) {
                        curpagetype(curpagetype);
                    }

                    String distributeid = extractStringValueFromMap("FinishExitLogInfo", dataMap, "distributeid", this.distributeid);

                    if (distributeid != null) {
                        distributeid(distributeid);
                    }

                    String exceptionmessage = extractStringValueFromMap("FinishExitLogInfo", dataMap, "exceptionmessage", this.exceptionmessage);

                    if (exceptionmessage != null) {
                        exceptionmessage(exceptionmessage);
                    }

                    String fragmentname = extractStringValueFromMap("FinishExitLogInfo", dataMap, "fragmentname", this.fragmentname);

                    if (fragmentname != null) {
                        fragmentname(fragmentname);
                    }

                    String ip = extractStringValueFromMap("FinishExitLogInfo", dataMap, "ip", this.ip);

                    if (ip != null) {
                        ip(ip);
                    }

                    // This field uses extractDoubleValueFromMap. The null check before calling
                    // juuiversion matters here, because the setter takes a primitive and unboxing
                    // a null Double would throw NullPointerException.
                    Double juuiversion = extractDoubleValueFromMap("FinishExitLogInfo", dataMap, "juuiversion", this.juuiversion);

                    if (juuiversion != null) {
                        juuiversion(juuiversion);
                    }

                    String mac = extractStringValueFromMap("FinishExitLogInfo", dataMap, "mac", this.mac);

                    if (mac != null) {
                        mac(mac);
                    }

                    String packagename = extractStringValueFromMap("FinishExitLogInfo", dataMap, "packagename", this.packagename);

                    if (packagename != null) {
                        packagename(packagename);
                    }

                    String pagename = extractStringValueFromMap("FinishExitLogInfo", dataMap, "pagename", this.pagename);

                    if (pagename != null) {
                        pagename(pagename);
                    }

                    String parentid = extractStringValueFromMap("FinishExitLogInfo", dataMap, "parentid", this.parentid);

                    if (parentid != null) {
                        parentid(parentid);
                    }

                    String parenttype = extractStringValueFromMap("FinishExitLogInfo", dataMap, "parenttype", this.parenttype);

                    if (parenttype != null) {
                        parenttype(parenttype);
                    }

                    String productcode = extractStringValueFromMap("FinishExitLogInfo", dataMap, "productcode", this.productcode);

                    if (productcode != null) {
                        productcode(productcode);
                    }

                    String realelapsetime = extractStringValueFromMap("FinishExitLogInfo", dataMap, "realelapsetime", this.realelapsetime);

                    if (realelapsetime != null) {
                        realelapsetime(realelapsetime);
                    }

                    String realtime = extractStringValueFromMap("FinishExitLogInfo", dataMap, "realtime", this.realtime);

                    if (realtime != null) {
                        realtime(realtime);
                    }

                    // The first argument here is getClass().getSimpleName(), which evaluates to
                    // "Builder" for this nested class unless it is subclassed, not the literal
                    // used above.
                    String addition = extractStringValueFromMap(this.getClass().getSimpleName(), dataMap, "addition", this.addition);

                    if (addition != null) {
                        this.addition(addition);
                    }

                    // dataMap is not consulted for extendedMap, which changes only through its
                    // setter.
                    return this;
                }
            }

            return this;
        }
        @Override
        public FinishExitLogInfo build() {
            return new FinishExitLogInfo(this);
        }
    }

}
