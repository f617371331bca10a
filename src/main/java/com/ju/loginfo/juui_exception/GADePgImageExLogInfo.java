/*
 * Builds the exception log event with event code 063008 as a string map for the datareportV2
 * reporter. Values reach the nested Builder through its chained setters or through extraObjMethod,
 * which copies known keys from a Map or IConverter. build then transfers them into a new instance.
 * convert adds eventtypeaction, iscontainspage and every non-null field on top of the AbsLogInfo
 * base map. Apart from its event code and its extraction tag string, it matches the Gift and
 * PreComment classes shown.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class GADePgImageExLogInfo extends AbsLogInfo {
    /**
     * Apk key
     */
    private String apkkey;
    /**
     * Component name
     */
    private String component;
    /**
     * Distribute id
     */
    private String distributeid;
    /**
     * Exception information
     */
    private String exceptionmessage;
    /**
     * Additional description information
     */
    private String extramessage;
    /**
     * Operation name
     */
    private String operationname;
    /**
     * Apk packagename
     */
    private String packagename;
    /**
     * Product code
     */
    private String productcode;

    /**
     * Reached only through Builder.build. Every field is assigned by reference, and that includes
     * the inherited extendedMap and addition. The same Map object the caller supplied is therefore
     * kept, not a copy.
     */
    private GADePgImageExLogInfo(Builder builder) {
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

    public final String getAppKey() {
        // Resolved through the LogReporter singleton each time it is called, from the literal
        // string passed here. Nothing is cached in this instance.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    public final String getVersion() {
        return "0.1";
    }

    public final String getAppDevVersion() {
        return "0.0.10";
    }

    public final String getEventCode() {
        // The single value that separates this class from the Gift (063007) and PreComment
        // (063009) classes.
        return "063008";
    }

    public final int getLogStamp() {
        return 63;
    }

    public final int getEventTypeAction() {
        return 6;
    }

    public final boolean withViewNodeInfo() {
        // Returning false makes convert always write iscontainspage as "0".
        return false;
    }

    @java.lang.Override
    public final java.util.Map<String, String> convert() {
        // The base map comes first. The puts that follow replace any same-named entry it already
        // contains.
        Map<String, String> logmap = super.convert();
        logmap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        logmap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // A null field is skipped, so its key is absent from the map instead of carrying the text
        // "null". An empty string is still written.
        if (this.apkkey != null) {
            logmap.put("apkkey", String.valueOf(this.apkkey));
        }

        if (this.component != null) {
            logmap.put("component", String.valueOf(this.component));
        }

        if (this.distributeid != null) {
            logmap.put("distributeid", String.valueOf(this.distributeid));
        }

        if (this.exceptionmessage != null) {
            logmap.put("exceptionmessage", String.valueOf(this.exceptionmessage));
        }

        if (this.extramessage != null) {
            logmap.put("extramessage", String.valueOf(this.extramessage));
        }

        if (this.operationname != null) {
            logmap.put("operationname", String.valueOf(this.operationname));
        }

        if (this.packagename != null) {
            logmap.put("packagename", String.valueOf(this.packagename));
        }

        if (this.productcode != null) {
            logmap.put("productcode", String.valueOf(this.productcode));
        }

        return logmap;
    }

    /**
     * Each setter replaces the stored value and accepts null, which clears it. There is no
     * validation. build can be called repeatedly, and every result shares the builder's
     * extendedMap reference.
     */
    public static class Builder implements IBuilder<GADePgImageExLogInfo> {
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

        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Accepts null, a Map, or an IConverter whose convert result is a Map. Any other input, or
         * a non-Map conversion result, returns the builder untouched. The IConverter check comes
         * first, so an object that is also a Map is read through convert.
         */
        public Builder extraObjMethod(Object fromObj) {
            if (fromObj == null) {
                return this;
            }
            Map fromMap = null;
            if (fromObj instanceof IConverter) {
                Object map = ((IConverter) fromObj).convert();
                if (map instanceof Map) {
                    fromMap = (Map) map;
                }
            } else if (fromObj instanceof Map) {
                fromMap = (Map) fromObj;
            }
            if (fromMap == null) {
                return this;
            }
            // For each key the current builder value is passed in, and the result is applied only
            // when it is non-null, so existing values are never cleared here. For example, with
            // component already "x" and a null lookup result, component remains "x". extendedMap
            // is not read from the source.
            String apkkeyValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "apkkey", this.apkkey);
            if (apkkeyValue != null) apkkey(apkkeyValue);

            String componentValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "component", this.component);
            if (componentValue != null) component(componentValue);

            String distributeidValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "distributeid", this.distributeid);
            if (distributeidValue != null) distributeid(distributeidValue);

            String exceptionmessageValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "exceptionmessage", this.exceptionmessage);
            if (exceptionmessageValue != null) exceptionmessage(exceptionmessageValue);

            String extramessageValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "extramessage", this.extramessage);
            if (extramessageValue != null) extramessage(extramessageValue);

            String operationnameValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "operationname", this.operationname);
            if (operationnameValue != null) operationname(operationnameValue);

            String packagenameValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "packagename", this.packagename);
            if (packagenameValue != null) packagename(packagenameValue);

            String productcodeValue = extractStringValueFromMap("GADePgImageExLogInfo", fromMap, "productcode", this.productcode);
            if (productcodeValue != null) productcode(productcodeValue);

            // This lookup uses getClass().getSimpleName() as its tag, which for this nested class
            // is "Builder", whereas the lookups above pass the outer class name.
            String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), fromMap, "addition", this.addition);
            if (additionValue != null) addition(additionValue);

            return this;
        }

        /**
         * String fields are copied at construction, so setters called on the builder afterwards do
         * not change this instance's String fields.
         */
        public GADePgImageExLogInfo build() {
            return new GADePgImageExLogInfo(this);
        }
    }
}
