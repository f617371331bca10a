/*
 * Describes one exception event as a record and flattens it into a string map for reporting.
 * Callers fill a Builder through its setters or extraObjMethod, and build() passes that builder to
 * the private constructor, which copies the values across. convert() then adds two fixed entries
 * and every non-null field on top of the map from the base class. The event code, versions, stamp
 * and type action come from final overrides that return constants, so each record of this class
 * differs only in its eight strings, extendedMap and addition.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class CheckBindDevicesLogInfo extends AbsLogInfo {
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Reached only through Builder.build(). Fields are copied by reference, including the
     * inherited extendedMap, so a map given to the builder and changed later is also seen by this
     * record. Unset fields stay null and convert() leaves them out.
     */
    private CheckBindDevicesLogInfo(Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        extramessage = builder.extramessage;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The puts below run after the base map is built, so for a key the base also wrote, the
        // value written here replaces it.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is fixed to false, so this entry is always "0".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A field is added only when non-null, so an unset field is missing from the map rather
        // than mapped to null, while an empty string is still added.
        if (this.apkkey != null) {
            map.put("apkkey", this.apkkey);
        }
        if (this.component != null) {
            map.put("component", this.component);
        }
        if (this.distributeid != null) {
            map.put("distributeid", this.distributeid);
        }
        if (this.exceptionmessage != null) {
            map.put("exceptionmessage", this.exceptionmessage);
        }
        if (this.extramessage != null) {
            map.put("extramessage", this.extramessage);
        }
        if (this.operationname != null) {
            map.put("operationname", this.operationname);
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        if (this.productcode != null) {
            map.put("productcode", this.productcode);
        }
        return map;
    }

    @Override
    public final String getAppKey() {
        // The key is looked up through the LogReporter singleton on each call, with a fixed
        // argument, instead of being kept in the record.
        return LogReporter
                .getInstance()
                .getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * This getter and the final overrides after it return constants, so neither callers nor
     * builder input can change them.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "085008";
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
     * Collects the values for one record. Setters return this for chaining and accept null, which
     * clears a value set earlier. build() may be called more than once, and each call makes a new
     * record from the current values.
     */
    public static class Builder implements IBuilder<CheckBindDevicesLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
        /**
         * Handed straight to the record; extraObjMethod does not fill it.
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
         * Reads values from a Map, or from an IConverter whose convert() result is a Map. Null, a
         * non-Map conversion result or any other type returns the builder unchanged. Call this
         * before build(), because build() takes the fields as they are at that moment.
         */
        public Builder extraObjMethod(Object extra) {
            if (extra == null) return this;
            Map map = null;
            if (extra instanceof IConverter) {
                Object obj = ((IConverter) extra).convert();
                if (obj instanceof Map) {
                    map = (Map) obj;
                }
            } else if (extra instanceof Map) {
                map = (Map) extra;
            }
            if (map == null) return this;
            // The current builder value goes in as the fourth argument, and the setter runs only
            // on a non-null result. For example, if apkkey was set to a value earlier and the call
            // returns null, apkkey keeps the earlier value.
            String apkkey = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "apkkey", this.apkkey);
            if (apkkey != null) {
                apkkey(apkkey);
            }
            String component = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "component", this.component);
            if (component != null) {
                component(component);
            }
            String distributeid = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "distributeid", this.distributeid);
            if (distributeid != null) {
                distributeid(distributeid);
            }
            String exceptionmessage = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "exceptionmessage", this.exceptionmessage);
            if (exceptionmessage != null) {
                exceptionmessage(exceptionmessage);
            }
            String extramessage = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "extramessage", this.extramessage);
            if (extramessage != null) {
                extramessage(extramessage);
            }
            String operationname = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "operationname", this.operationname);
            if (operationname != null) {
                operationname(operationname);
            }
            String packagename = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "packagename", this.packagename);
            if (packagename != null) {
                packagename(packagename);
            }
            String productcode = extractStringValueFromMap("CheckBindDevicesLogInfo", map, "productcode", this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }
            // addition is read in the same way, but its first argument is
            // getClass().getSimpleName() instead of the class-name literal used for the keys
            // above.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        /**
         * Later setter calls on this builder do not reach records already built, except through
         * the extendedMap reference they share.
         */
        @Override
        public CheckBindDevicesLogInfo build() {
            return new CheckBindDevicesLogInfo(this);
        }
    }
}
