/*
 * Describes one report event as a set of optional text fields that a caller fills through the
 * nested Builder, either one setter at a time or in bulk from a Map or an IConverter through
 * extraObjMethod. build() hands the builder's current values, along with the inherited extendedMap
 * and addition, to the private constructor, so the builder is the only way to create an instance.
 * At serialization, convert() starts from the map produced by AbsLogInfo, adds two fixed flags,
 * and then adds each field only when it is non-null. Apart from getAppKey, which asks the
 * LogReporter singleton, the event getters return constants.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * description: 首页_异常侧边栏请求异常失败_日志上报
 */
public class HomePgExSiderbarReqExFailLogInfo extends AbsLogInfo {

    /**
     * Every field is optional; a null value keeps its key out of the map that convert() returns.
     */
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Values are copied field by field, but extendedMap is the same map object the builder held,
     * so later changes to that map are visible through this instance as well.
     */
    private HomePgExSiderbarReqExFailLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    public final String getEventCode() {
        return "083006";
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
     * Fixed at false, which makes convert() always write "0" for iscontainspage.
     */
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries added below go on top of the superclass map, so any key that AbsLogInfo already
        // put under the same name is replaced.
        final Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // The empty-string concatenation only keeps the value a String; with withViewNodeInfo()
        // false, the result is "0".
        map.put("iscontainspage", "" + (withViewNodeInfo() ? "1" : "0"));
        // Absent fields are skipped rather than written as empty values; for example, a builder
        // given only component("x") yields the base entries, the two flags and component=x.
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }
        if (operationname != null) {
            map.put("operationname", operationname);
        }
        if (packagename != null) {
            map.put("packagename", packagename);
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
    public static class Builder implements IBuilder<HomePgExSiderbarReqExFailLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Passing null clears a value set earlier, which drops the key from convert().
         */
        public Builder apkkey(String value) {
            this.apkkey = value;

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

        public Builder exceptionmessage(String value) {
            this.exceptionmessage = value;

            return this;
        }

        public Builder extramessage(String value) {
            this.extramessage = value;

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
            String apkkey_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "apkkey", apkkey);
            if (apkkey_ != null) {
                apkkey(apkkey_);
            }
            String component_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "component", component);
            if (component_ != null) {
                component(component_);
            }
            String distributeid_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "distributeid", distributeid);
            if (distributeid_ != null) {
                distributeid(distributeid_);
            }
            String exceptionmessage_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "exceptionmessage", exceptionmessage);
            if (exceptionmessage_ != null) {
                exceptionmessage(exceptionmessage_);
            }
            String extramessage_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "extramessage", extramessage);
            if (extramessage_ != null) {
                extramessage(extramessage_);
            }
            String operationname_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "operationname", operationname);
            if (operationname_ != null) {
                operationname(operationname_);
            }
            String packagename_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "packagename", packagename);
            if (packagename_ != null) {
                packagename(packagename_);
            }
            String productcode_ = extractStringValueFromMap("HomePgExSiderbarReqExFailLogInfo", map, "productcode", productcode);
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
        public HomePgExSiderbarReqExFailLogInfo build() {
            return new HomePgExSiderbarReqExFailLogInfo(this);
        }
    }

}
