/*
 * Models one exception event as a record and converts it to a flat string map for reporting. A
 * Builder gathers the values, either one setter at a time or in bulk from a Map or IConverter
 * through extraObjMethod. build() then hands the builder to the private constructor, which copies
 * each value. convert() layers eventtypeaction, iscontainspage and the non-null fields over the
 * base class map. Event code, versions, log stamp and type action are constants in final
 * overrides, so only the string fields, extendedMap and addition vary between records.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class CheckDetailContentLogInfo extends AbsLogInfo {
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Private, so records come only from Builder.build(). Each value, the inherited extendedMap
     * included, is taken by reference, so changes made to that map after building show up in this
     * record.
     */
    private CheckDetailContentLogInfo(Builder builder) {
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
        // Entries put below overwrite any entry the base map already has under the same key.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
                // withViewNodeInfo() always returns false here, so this value is always "0".
                map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
                // A null field gives no entry at all, so consumers must treat a missing key as
                // unset. An empty string still produces an entry.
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
        // Resolved through the LogReporter singleton with a fixed argument each time it is called;
        // nothing is cached in the record.
        return LogReporter
                        .getInstance()
                        .getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * Constant for every instance, like the other final getters here, so records of this class
     * share this metadata whatever the builder held.
     */
    @Override
    public final String getEventCode() {
        return "085007";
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
     * Mutable holder of the record's values. Each setter overwrites the field, null included, and
     * returns this. Each build() call returns a new record taken from the values at that time.
     */
    public static class Builder implements IBuilder<CheckDetailContentLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
        /**
         * Only set through extendedMap(); extraObjMethod leaves it alone.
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
         * Covers the raw Map handling below. Input is used when it is a Map, or an IConverter
         * whose convert() gives a Map. Anything else, including null, leaves the builder unchanged
         * and returns it.
         */
        @SuppressWarnings("unchecked")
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
                    // The existing field value is passed as the fourth argument, and the field is
                    // replaced only when the result is non-null. For example, if productcode is
                    // already set and the call returns null, productcode keeps its earlier value.
                    String apkkey = extractStringValueFromMap("CheckDetailContentLogInfo", map, "apkkey", this.apkkey);
                    if (apkkey != null) {
                       apkkey(apkkey);
                    } 
                    String component = extractStringValueFromMap("CheckDetailContentLogInfo", map, "component", this.component);
                    if (component != null) {
                       component(component);
                    } 
                    String distributeid = extractStringValueFromMap("CheckDetailContentLogInfo", map, "distributeid", this.distributeid);
                    if (distributeid != null) {
                       distributeid(distributeid);
                    } 
                    String exceptionmessage = extractStringValueFromMap("CheckDetailContentLogInfo", map, "exceptionmessage", this.exceptionmessage);
                    if (exceptionmessage != null) {
                       exceptionmessage(exceptionmessage);
                    } 
                    String extramessage = extractStringValueFromMap("CheckDetailContentLogInfo", map, "extramessage", this.extramessage);
                    if (extramessage != null) {
                       extramessage(extramessage);
                    } 
                    String operationname = extractStringValueFromMap("CheckDetailContentLogInfo", map, "operationname", this.operationname);
                    if (operationname != null) {
                       operationname(operationname);
                    } 
                    String packagename = extractStringValueFromMap("CheckDetailContentLogInfo", map, "packagename", this.packagename);
                    if (packagename != null) {
                       packagename(packagename);
                    } 
                    String productcode = extractStringValueFromMap("CheckDetailContentLogInfo", map, "productcode", this.productcode);
                    if (productcode != null) {
                       productcode(productcode);
                    } 
            // Same pattern for addition, with getClass().getSimpleName() as the first argument in
            // place of the class-name literal used above.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public CheckDetailContentLogInfo build() {
            return new CheckDetailContentLogInfo(this);
        }
    }
}
