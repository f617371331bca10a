/*
 * Models one exception-report log event, code 063009, that the datareportV2 reporter consumes as a
 * string map. The nested Builder collects the values through chained setters or by copying keys
 * from a Map or IConverter via extraObjMethod. build copies them into a new instance. The constant
 * getters feed the AbsLogInfo base. convert then adds eventtypeaction, iscontainspage and every
 * non-null field onto the base's map. Compared with the Gift and Image classes shown, only the
 * event code and the extraction tag string differ.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class GADePgPreCommentExLogInfo extends AbsLogInfo {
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
     * Private, so instances come only from Builder.build. Each builder field is copied by
     * reference, including the inherited extendedMap and addition. Changes the caller later makes
     * to the supplied Map therefore remain visible here.
     */
    private GADePgPreCommentExLogInfo(Builder builder) {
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
        // Looked up on the LogReporter singleton at every call from the literal passed in. The
        // result is not stored in this object.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    public final String getVersion() {
        return "0.1";
    }

    public final String getAppDevVersion() {
        return "0.0.10";
    }

    public final String getEventCode() {
        // Differs from the Gift (063007) and Image (063008) classes. Every other constant getter
        // returns the same value in all three.
        return "063009";
    }

    public final int getLogStamp() {
        return 63;
    }

    public final int getEventTypeAction() {
        return 6;
    }

    public final boolean withViewNodeInfo() {
        // With false here, convert always writes iscontainspage as "0".
        return false;
    }

    @java.lang.Override
    public final java.util.Map<String, String> convert() {
        // The entries written below come after the base map is built, so they overwrite any key of
        // the same name that the base already holds.
        Map<String, String> logmap = super.convert();
        logmap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        logmap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Fields are written only when non-null, so an unset field leaves no key at all rather
        // than the string "null". An empty string still produces an entry.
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
     * The setters overwrite without validation, and null clears a field. Successive build calls
     * create separate logs that all hold the same extendedMap reference.
     */
    public static class Builder implements IBuilder<GADePgPreCommentExLogInfo> {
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
         * Returns without changes for a null source, for an IConverter whose convert result is not
         * a Map, and for any type that is neither an IConverter nor a Map. An object that is both
         * an IConverter and a Map takes the IConverter branch.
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
            // For each key the current builder value is passed in, and only a non-null result is
            // applied, so this method cannot clear a value set earlier. For example, if
            // productcode is "p" and the lookup returns null, it stays "p". extendedMap is not
            // filled from the source.
            String apkkeyValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "apkkey", this.apkkey);
            if (apkkeyValue != null) apkkey(apkkeyValue);

            String componentValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "component", this.component);
            if (componentValue != null) component(componentValue);

            String distributeidValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "distributeid", this.distributeid);
            if (distributeidValue != null) distributeid(distributeidValue);

            String exceptionmessageValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "exceptionmessage", this.exceptionmessage);
            if (exceptionmessageValue != null) exceptionmessage(exceptionmessageValue);

            String extramessageValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "extramessage", this.extramessage);
            if (extramessageValue != null) extramessage(extramessageValue);

            String operationnameValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "operationname", this.operationname);
            if (operationnameValue != null) operationname(operationnameValue);

            String packagenameValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "packagename", this.packagename);
            if (packagenameValue != null) packagename(packagenameValue);

            String productcodeValue = extractStringValueFromMap("GADePgPreCommentExLogInfo", fromMap, "productcode", this.productcode);
            if (productcodeValue != null) productcode(productcodeValue);

            // The tag here is getClass().getSimpleName(), which evaluates to "Builder" for this
            // nested class, not the outer class name used in the lookups above.
            String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), fromMap, "addition", this.addition);
            if (additionValue != null) addition(additionValue);

            return this;
        }

        /**
         * The private constructor copies the String fields now, so builder changes made after this
         * call do not reach this instance's String fields.
         */
        public GADePgPreCommentExLogInfo build() {
            return new GADePgPreCommentExLogInfo(this);
        }
    }
}
