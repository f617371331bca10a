/*
 * Builds one fixed-shape report record for a home-page no-data exception and flattens it into a
 * string map for the datareportV2 reporting library. Callers fill a Builder through chained
 * setters, or in bulk from a Map or IConverter through extraObjMethod, and then call build().
 * build() copies every builder field into the record through the private constructor. The record's
 * fixed getters supply event type 6, event code 083015, version 0.1 and log stamp 63. convert()
 * adds the record's own non-null fields on top of the map returned by AbsLogInfo.convert().
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Holds sixteen report fields of its own. String fields are sent as given; duration and
 * juuiversion are boxed numbers that are turned into text only in convert().
 */
public class HomePageNoDataShowExceptionLogInfo extends AbsLogInfo{

    /** 行为类型 */
    private String actiontype;

    /** apkkey */
    private String apkkey;

    /** 页面名 */
    private String component;

    /** 详细消息 */
    private String detailmessage;

    /** 分发ID */
    private String distributeid;

    /** 时长 */
    private Long duration;

    /** 异常消息 */
    private String exceptionmessage;

    /** 错误类型 */
    private String failuretype;

    /** ip */
    private String ip;

    /** juuiversion */
    private Double juuiversion;

    /** mac地址 */
    private String mac;

    /** 产品包名 */
    private String packagename;

    /** 产品编号 */
    private String productcode;

    /** 真实流逝时间 */
    private String realelapsetime;

    /** 时间 */
    private String realtime;

    /** tabid */
    private String tabid;

    /**
     * Reachable only through Builder.build(). Each field is copied as is, so a field the builder
     * never set stays null here and is left out of convert()'s map.
     */
    private HomePageNoDataShowExceptionLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.detailmessage = builder.detailmessage;
        this.distributeid = builder.distributeid;
        this.duration = builder.duration;
        this.exceptionmessage = builder.exceptionmessage;
        this.failuretype = builder.failuretype;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.tabid = builder.tabid;

        // extendedMap and addition are declared outside this class. The map is assigned by
        // reference, so the record and the builder that made it share one map object.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final int getEventTypeAction() {
        // Fixed value. convert() also writes it into the map under eventtypeaction, so the field
        // and the method's result match.
        return 6;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final String getAppKey() {
        // Looked up on every call through the LogReporter singleton rather than stored, so the key
        // is whatever that singleton returns at the time of the call.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getEventCode() {
        // Fixed event code that sets this record type apart from the two sibling records below,
        // which return 083007 and 083010.
        return "083015";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    /**
     * Starts from the base map and then adds this record's keys. Map.put replaces existing
     * entries, so any same-named key the base map already holds is overwritten by the values
     * below.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();

        // 以下添加自身字段
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is fixed at false in this class, so this key is always "0" for this
        // record.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each field is written only when it is non-null. An unset field therefore produces no key
        // at all, not an empty or "null" value.
        if (actiontype != null) {
            map.put("actiontype", actiontype);
        }
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (detailmessage != null) {
            map.put("detailmessage", detailmessage);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        // Numeric fields are sent as text via toString(). For example, a duration of 1500 becomes
        // "1500", and a juuiversion of 2.0 becomes "2.0", not "2".
        if (duration != null) {
            map.put("duration", duration.toString());
        }
        if (exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if (failuretype != null) {
            map.put("failuretype", failuretype);
        }
        if (ip != null) {
            map.put("ip", ip);
        }
        if (juuiversion != null) {
            map.put("juuiversion", juuiversion.toString());
        }
        if (mac != null) {
            map.put("mac", mac);
        }
        if (packagename != null) {
            map.put("packagename", packagename);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        if (realelapsetime != null) {
            map.put("realelapsetime", realelapsetime);
        }
        if (realtime != null) {
            map.put("realtime", realtime);
        }
        if (tabid != null) {
            map.put("tabid", tabid);
        }

        return map;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Mutable collector that can be reused. Each build() call makes a new record from the
     * builder's state at that moment, so later setter calls do not change records already built.
     */
    public static class Builder implements IBuilder<HomePageNoDataShowExceptionLogInfo> {

        /** 行为类型 */
        private String actiontype;

        /** apkkey */
        private String apkkey;

        /** 页面名 */
        private String component;

        /** 详细消息 */
        private String detailmessage;

        /** 分发ID */
        private String distributeid;

        /** 时长 */
        private Long duration;

        /** 异常消息 */
        private String exceptionmessage;

        /** 错误类型 */
        private String failuretype;

        /** ip */
        private String ip;

        /** juuiversion */
        private Double juuiversion;

        /** mac地址 */
        private String mac;

        /** 产品包名 */
        private String packagename;

        /** 产品编号 */
        private String productcode;

        /** 真实流逝时间 */
        private String realelapsetime;

        /** 时间 */
        private String realtime;

        /** tabid */
        private String tabid;

        /**
         * Passed to the record by reference in the constructor; the builder itself never reads it.
         */
        private Map<String, String> extendedMap;

        private String addition;

        public Builder actiontype(String actiontype) {
            this.actiontype = actiontype;
            return this;
        }

        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder detailmessage(String detailmessage) {
            this.detailmessage = detailmessage;
            return this;
        }

        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        /**
         * Takes a primitive long, which is boxed into the Long field. Once this method has been
         * called, duration cannot be set back to null through the builder.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder failuretype(String failuretype) {
            this.failuretype = failuretype;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * As with duration, the primitive double is boxed, so this setter cannot clear the value
         * to null.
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

        public Builder tabid(String tabid) {
            this.tabid = tabid;
            return this;
        }

        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields in bulk from a loose source. A Map is used directly, and an IConverter is
         * used through its convert() result when that result is a Map. Null, or any other input,
         * leaves the builder unchanged and returns it.
         */
        @SuppressWarnings("all")
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map<String, String> tempMap = null;
            // Checked before Map, so an object that is both an IConverter and a Map is read only
            // through its convert() result.
            if (extraObj instanceof IConverter) {
                Object result = ((IConverter) extraObj).convert();
                if (result instanceof Map) {
                    // The cast checks only that the result is a Map; key and value types are not
                    // verified here, which is why warnings are suppressed on this method.
                    tempMap = (Map<String, String>) result;
                }
            } else if (extraObj instanceof Map) {
                tempMap = (Map<String, String>) extraObj;
            }

            if (tempMap == null) {
                return this;
            }

            // Holders reused across the checks below, one for each value type the record stores.
            String tempStr = null;
            Long tempNum = null;
            Double tempDbl = null;

            String logInfoName = "HomePageNoDataShowExceptionLogInfo";
            // Every key follows the same pattern. The extract helper receives the record name, the
            // map, the key and the field's current value, and the setter runs only when the helper
            // returns non-null. A null result therefore keeps the existing field.
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "actiontype", this.actiontype)) != null) {
                actiontype(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "apkkey", this.apkkey)) != null) {
                apkkey(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "component", this.component)) != null) {
                component(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "detailmessage", this.detailmessage)) != null) {
                detailmessage(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "distributeid", this.distributeid)) != null) {
                distributeid(tempStr);
            }
            // The non-null check just before guarantees that unboxing tempNum into the primitive
            // long setter cannot throw. The same holds for tempDbl further down.
            if ((tempNum = extractLongValueFromMap(logInfoName, tempMap, "duration", this.duration)) != null) {
                duration(tempNum);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "exceptionmessage", this.exceptionmessage)) != null) {
                exceptionmessage(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "failuretype", this.failuretype)) != null) {
                failuretype(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "ip", this.ip)) != null) {
                ip(tempStr);
            }
            if ((tempDbl = extractDoubleValueFromMap(logInfoName, tempMap, "juuiversion", this.juuiversion)) != null) {
                juuiversion(tempDbl);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "mac", this.mac)) != null) {
                mac(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "packagename", this.packagename)) != null) {
                packagename(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "productcode", this.productcode)) != null) {
                productcode(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "realelapsetime", this.realelapsetime)) != null) {
                realelapsetime(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "realtime", this.realtime)) != null) {
                realtime(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "tabid", this.tabid)) != null) {
                tabid(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(getClass().getSimpleName(), tempMap, "addition", this.addition)) != null) {
                addition(tempStr);
            }
            return this;
        }

        /**
         * May be called more than once; each call yields a separate record sharing the builder's
         * current values.
         */
        @Override
        public HomePageNoDataShowExceptionLogInfo build() {
            return new HomePageNoDataShowExceptionLogInfo(this);
        }
    }
}
