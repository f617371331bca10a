/*
 * Describes one report event whose fields are mostly optional text plus three numeric values,
 * channelid, duration and navid, filled through the nested Builder one setter at a time or in bulk
 * from a Map or an IConverter with extraObjMethod. build() passes the builder's current values,
 * together with the inherited extendedMap and addition, to the private constructor. convert()
 * extends the map from AbsLogInfo with two fixed flags and then each non-null field, writing the
 * numeric ones as decimal text. Apart from getAppKey, which asks the LogReporter singleton, the
 * event getters return constants.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * description: 首页_离线场景HAR上报_日志上报
 */
public class HomePgOfflineSceHARReportLogInfo extends AbsLogInfo {

    /**
     * A null field is left out of convert(); the Long fields stay null until their setter runs.
     */
    private String actiontype;
    private String apkkey;
    private Long channelid;
    private String component;
    private String distributeid;
    private Long duration;
    private String exceptionmessage;
    private String extramessage;
    private Long navid;
    private String operationname;
    private String packagename;
    private String pid;
    private String productcode;

    /**
     * Values are copied field by field, but extendedMap is the same map object the builder held,
     * so later changes to that map are visible through this instance too.
     */
    private HomePgOfflineSceHARReportLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.apkkey = builder.apkkey;
        this.channelid = builder.channelid;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.duration = builder.duration;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.navid = builder.navid;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.pid = builder.pid;
        this.productcode = builder.productcode;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    public final String getEventCode() {
        return "083009";
    }

    public final String getAppKey() {
        // Not cached: each call asks the LogReporter singleton again with the same fixed argument.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    public final String getAppDevVersion() {
        return "0.0.10";
    }

    public final String getVersion() {
        return "0.1";
    }

    public final int getEventTypeAction() {
        return 6;
    }

    public final int getLogStamp() {
        return 63;
    }

    /**
     * Fixed at false, so convert() always reports iscontainspage as "0".
     */
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries added below go on top of the superclass map, so a key that AbsLogInfo already
        // put under the same name is replaced.
        final Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // The empty-string concatenation only keeps the value a String; with withViewNodeInfo()
        // false, the result is "0".
        map.put("iscontainspage", "" + (withViewNodeInfo() ? "1" : "0"));
        // Absent fields are skipped rather than written as empty values; a builder given only
        // actiontype("a") and navid(3) yields the base entries, the two flags, actiontype=a and
        // navid=3.
        if (actiontype != null) {
            map.put("actiontype", actiontype);
        }
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        // Numbers go through Long.toString, so a duration of 1500 becomes "1500" and a negative
        // value keeps its minus sign.
        if (channelid != null) {
            map.put("channelid", channelid.toString());
        }
        if (component != null) {
            map.put("component", component);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (duration != null) {
            map.put("duration", duration.toString());
        }
        if (exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }
        if (navid != null) {
            map.put("navid", navid.toString());
        }
        if (operationname != null) {
            map.put("operationname", operationname);
        }
        if (packagename != null) {
            map.put("packagename", packagename);
        }
        if (pid != null) {
            map.put("pid", pid);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        return map;
    }

    /**
     * Mutable and not tied to one instance: build() can be called repeatedly, and each result
     * captures the values held at that moment.
     */
    public static class Builder implements IBuilder<HomePgOfflineSceHARReportLogInfo> {

        private String actiontype;
        private String apkkey;
        private Long channelid;
        private String component;
        private String distributeid;
        private Long duration;
        private String exceptionmessage;
        private String extramessage;
        private Long navid;
        private String operationname;
        private String packagename;
        private String pid;
        private String productcode;
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Passing null clears a value set earlier, which drops the key from convert().
         */
        public Builder actiontype(String value) {
            this.actiontype = value;

            return this;
        }

        public Builder apkkey(String value) {
            this.apkkey = value;

            return this;
        }

        /**
         * Takes a primitive long that is autoboxed into the Long field, so once set, channelid
         * cannot be cleared back to null through this builder; duration and navid behave the same
         * way.
         */
        public Builder channelid(long value) {
            this.channelid = value;

            return this;
        }

        public Builder component(String value) {
            this.component = value;

            return this;
        }

        public Builder distributeid(String value) {
            this.distributeid = value;

            return this;
        }

        public Builder duration(long value) {
            this.duration = value;

            return this;
        }

        public Builder exceptionmessage(String value) {
            this.exceptionmessage = value;

            return this;
        }

        public Builder extramessage(String value) {
            this.extramessage = value;

            return this;
        }

        public Builder navid(long value) {
            this.navid = value;

            return this;
        }

        public Builder operationname(String value) {
            this.operationname = value;

            return this;
        }

        public Builder packagename(String value) {
            this.packagename = value;

            return this;
        }

        public Builder pid(String value) {
            this.pid = value;

            return this;
        }

        public Builder productcode(String value) {
            this.productcode = value;

            return this;
        }


        /**
         * Stored by reference and never filled by extraObjMethod, so this setter is the only way
         * to set it.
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
         * Applies values from a Map, or from an IConverter whose convert() result is a Map; null
         * or any other input leaves the builder unchanged.
         */
        public Builder extraObjMethod(Object object) {
            if (null == object) {
                return this;
            }
            Map<String, String> map = null;
            if (object instanceof IConverter) {
                Object convertObject = ((IConverter) object).convert();
                if (convertObject instanceof Map) {
                    map = (Map) convertObject;
                }
            } else if (object instanceof Map) {
                map = (Map) object;
            }
            if (null == map) {
                return this;
            }
            // Each lookup passes the current field as its last argument, and the setter runs only
            // on a non-null result, so a null lookup keeps whatever was set before this call.
            String actiontype_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "actiontype", actiontype);
            if (actiontype_ != null) {
                actiontype(actiontype_);
            }
            String apkkey_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "apkkey", apkkey);
            if (apkkey_ != null) {
                apkkey(apkkey_);
            }
            // The null check must come before channelid(long), because unboxing a null Long for
            // that primitive parameter would throw NullPointerException; the duration and navid
            // lookups below rely on the same guard.
            Long channelid_ = extractLongValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "channelid", channelid);
            if (channelid_ != null) {
                channelid(channelid_);
            }
            String component_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "component", component);
            if (component_ != null) {
                component(component_);
            }
            String distributeid_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "distributeid", distributeid);
            if (distributeid_ != null) {
                distributeid(distributeid_);
            }
            Long duration_ = extractLongValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "duration", duration);
            if (duration_ != null) {
                duration(duration_);
            }
            String exceptionmessage_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "exceptionmessage", exceptionmessage);
            if (exceptionmessage_ != null) {
                exceptionmessage(exceptionmessage_);
            }
            String extramessage_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "extramessage", extramessage);
            if (extramessage_ != null) {
                extramessage(extramessage_);
            }
            Long navid_ = extractLongValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "navid", navid);
            if (navid_ != null) {
                navid(navid_);
            }
            String operationname_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "operationname", operationname);
            if (operationname_ != null) {
                operationname(operationname_);
            }
            String packagename_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "packagename", packagename);
            if (packagename_ != null) {
                packagename(packagename_);
            }
            String pid_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "pid", pid);
            if (pid_ != null) {
                pid(pid_);
            }
            String productcode_ = extractStringValueFromMap("HomePgOfflineSceHARReportLogInfo", map, "productcode", productcode);
            if (productcode_ != null) {
                productcode(productcode_);
            }
            // Unlike the lookups above, the tag passed here is the runtime builder class's simple
            // name rather than the outer class name.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public HomePgOfflineSceHARReportLogInfo build() {
            return new HomePgOfflineSceHARReportLogInfo(this);
        }
    }

}
