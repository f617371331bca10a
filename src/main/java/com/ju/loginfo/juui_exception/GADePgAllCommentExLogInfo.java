/*
 * Builds the report record for one exception event, event code "063010", as a flat string map for
 * the datareportV2 reporter. Callers fill a Builder through chained setters, or through
 * extraObjMethod from an IConverter or a Map, and then call build(). build() copies every builder
 * field into a new instance through the private constructor, and that instance has no setters.
 * convert() starts from the base class map, then adds the fixed event type action, the page flag
 * and each non-null field under its own key. The other overrides return fixed metadata, plus an
 * app key resolved by the LogReporter singleton.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class GADePgAllCommentExLogInfo extends AbsLogInfo {

    /**
     * Set once from the Builder and never reassigned; a null here means the matching key is simply
     * absent from convert()'s map.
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
     * Private, so the only way to get an instance is Builder.build(); values are read from the
     * builder at this moment, so later builder calls do not reach an already built instance,
     * except through extendedMap.
     */
    private GADePgAllCommentExLogInfo(Builder builder) {
        this.apkkey       = builder.apkkey;
        this.component    = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename  = builder.packagename;
        this.productcode  = builder.productcode;
        // extendedMap and addition are inherited from AbsLogInfo; the map reference is stored as
        // is, so this instance and the builder share one Map object.
        this.extendedMap  = builder.extendedMap;
        this.addition     = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The base map comes first so that every put below overwrites any base entry that has the
        // same key.
        Map<String, String> resultMap = super.convert();
        // getEventTypeAction() returns 6, and that int goes through LogStringUtils.intToStr before
        // being stored as text.
        resultMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is fixed at false in this class, so this entry is always "0".
        resultMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each of the eight fields is guarded the same way: an empty string is still written,
        // while a null leaves the key out instead of mapping it to null.
        if (apkkey != null) {
          resultMap.put("apkkey", apkkey);
        }
        if (component != null) {
          resultMap.put("component", component);
        }
        if (distributeid != null) {
          resultMap.put("distributeid", distributeid);
        }
        if (exceptionmessage != null) {
          resultMap.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
          resultMap.put("extramessage", extramessage);
        }
        if (operationname != null) {
          resultMap.put("operationname", operationname);
        }
        if (packagename != null) {
          resultMap.put("packagename", packagename);
        }
        if (productcode != null) {
          resultMap.put("productcode", productcode);
        }
        return resultMap;
    }

    /**
     * The key is not stored on the instance; each call asks the LogReporter singleton to resolve
     * it from the constant passed in.
     */
    @Override
    public final String getAppKey() { return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER"); }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "063010";
    }

    @Override
    public final int getEventTypeAction() {
        // Also written into convert()'s map under "eventtypeaction".
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final String getVersion() { return "0.1"; }

    /** 是否上报当前页面信息 */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * A mutable holder for one event's values with no synchronization; every setter returns this
     * builder for chaining, a later call for the same field replaces the earlier value, and
     * passing null clears it.
     */
    public static class Builder implements IBuilder<GADePgAllCommentExLogInfo> {

        /**
         * @description key: "apkkey"
         * @description desc: 标识哪个APP。
         */
        private String apkkey;

        /**
         * @description key: "component"
         * @description desc: 组件。
         */
        private String component;

        /**
         * @description key: "distributeid"
         * @description desc: 分发id。
         */
        private String distributeid;

        /**
         * @description key: "exceptionmessage"
         * @description desc: 异常提示内容。
         */
        private String exceptionmessage;

        /**
         * @description key: "extramessage"
         * @description desc: 附加信息。
         */
        private String extramessage;

        /**
         * @description key: "operationname"
         * @description desc: 运作名。
         */
        private String operationname;

        /**
         * @description key: "packagename"
         * @description desc: 包名。
         */
        private String packagename;

        /**
         * @description key: "productcode"
         * @description desc: 产品代码。
         */
        private String productcode;

        /** 扩展字段 */
        private Map<String, String> extendedMap;

        /** 可选字段 */
        private String addition;


        public Builder apkkey(String apkkey) {
          this.apkkey = apkkey;
          return this;
        }

        public Builder component(String component) {
          this.component = component;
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

        public Builder extramessage(String extramessage) {
          this.extramessage = extramessage;
          return this;
        }

        public Builder operationname(String operationname) {
          this.operationname = operationname;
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

        /**
         * Keeps the caller's map reference without copying, and hands that same reference to every
         * instance built afterwards.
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
         * 可传入 IConverter 对象或键值对 Map 实例，自动为非空字段赋值
         */
        public Builder extraObjMethod(Object objOrMap) {
            // A null argument leaves the builder untouched and still returns it, so the call can
            // stay inside a chain.
            if (objOrMap == null) {
                return this;
            }
            Map<String, String> objAsMap = null;
            // An IConverter is tested first; its convert() result is used only when that result is
            // a Map.
            if (objOrMap instanceof IConverter<?>) {
                Object covertObj = ((IConverter<?>) objOrMap).convert();
                objAsMap = (covertObj instanceof Map<?, ?>) ? (Map<String, String>) covertObj : null;
            } else if (objOrMap instanceof Map<?, ?>) {
                // A plain Map argument is used as the source directly.
                objAsMap = (Map<String, String>) objOrMap;
            }
            // Any other argument type, or a converter whose result is not a Map, ends here with no
            // field changed.
            if (objAsMap == null) {
                return this;
            }

            // Passed as the first argument to each of the eight named-field lookups below.
            String classname = "GADePgAllCommentExLogInfo";

            final String fr01_apkkey = "apkkey";
            // Each lookup gets the field's key and its current builder value. A null result is
            // ignored, so the field keeps what an earlier setter or call gave it; a non-null
            // result goes through the public setter. extendedMap is never filled from here.
            String iv01_apkkey = extractStringValueFromMap(classname, objAsMap, fr01_apkkey, apkkey);
            if (iv01_apkkey != null) {
                apkkey(iv01_apkkey);
            }

            final String fr02_component = "component";
            String iv02_component = extractStringValueFromMap(classname, objAsMap, fr02_component, component);
            if (iv02_component != null) {
                component(iv02_component);
            }

            final String fr03_distributeid = "distributeid";
            String iv03_distributeid = extractStringValueFromMap(classname, objAsMap, fr03_distributeid, distributeid);
            if (iv03_distributeid != null) {
                distributeid(iv03_distributeid);
            }

            final String fr04_exceptionmessage = "exceptionmessage";
            String iv04_exceptionmessage = extractStringValueFromMap(classname, objAsMap, fr04_exceptionmessage, exceptionmessage);
            if (iv04_exceptionmessage != null) {
                exceptionmessage(iv04_exceptionmessage);
            }

            final String fr05_extramessage = "extramessage";
            String iv05_extramessage = extractStringValueFromMap(classname, objAsMap, fr05_extramessage, extramessage);
            if (iv05_extramessage != null) {
                extramessage(iv05_extramessage);
            }

            final String fr06_operationname = "operationname";
            String iv06_operationname = extractStringValueFromMap(classname, objAsMap, fr06_operationname, operationname);
            if (iv06_operationname != null) {
                operationname(iv06_operationname);
            }

            final String fr07_packagename = "packagename";
            String iv07_packagename = extractStringValueFromMap(classname, objAsMap, fr07_packagename, packagename);
            if (iv07_packagename != null) {
                packagename(iv07_packagename);
            }

            final String fr08_productcode = "productcode";
            String iv08_productcode = extractStringValueFromMap(classname, objAsMap, fr08_productcode, productcode);
            if (iv08_productcode != null) {
                productcode(iv08_productcode);
            }

            // 可选字段
            String iv09_addition = extractStringValueFromMap(getClass().getSimpleName(), objAsMap, "addition", addition);
            // Unlike the eight lookups above, this one passes getClass().getSimpleName() instead
            // of the classname literal; for this nested builder that name is "Builder" unless the
            // builder is subclassed.
            if (iv09_addition != null) {
                addition(iv09_addition);
            }

            return this;
        }

        /**
         * Creates a new instance on every call and leaves the builder's state in place, so
         * building twice gives two instances with equal fields and the same extendedMap object.
         */
        @Override
        public GADePgAllCommentExLogInfo build() {
            return new GADePgAllCommentExLogInfo(this);
        }
    }

}
