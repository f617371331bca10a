/*
 * Holds one business exception event and turns it into a flat string map for reporting. A Builder
 * is filled by setters or by extraObjMethod from a Map or IConverter. build() then passes the
 * builder to the private constructor, which copies nine strings plus extendedMap and addition.
 * convert() puts eventtypeaction, iscontainspage and each non-null field on top of the base class
 * map. Unlike the other records, this one carries an exceptioncode field. Its event code,
 * versions, stamp and type action are constants from final overrides.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class CommonBizExceptionLogInfo extends AbsLogInfo {
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptioncode;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Only Builder.build() calls this. Values are copied by reference, so the inherited
     * extendedMap stays shared with the builder and with whoever supplied the map.
     */
    private CommonBizExceptionLogInfo(Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptioncode = builder.exceptioncode;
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
        // Later puts replace same-key entries already in the base map.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because withViewNodeInfo() returns false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null fields are skipped, so absent keys mean unset. The exceptioncode entry follows the
        // same rule, and an empty string is still written.
        if (this.apkkey != null) {
            map.put("apkkey", this.apkkey);
        }
        if (this.component != null) {
            map.put("component", this.component);
        }
        if (this.distributeid != null) {
            map.put("distributeid", this.distributeid);
        }
        if (this.exceptioncode != null) {
            map.put("exceptioncode", this.exceptioncode);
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
        // Looked up anew through the LogReporter singleton on every call, passing a fixed
        // argument.
        return LogReporter
                .getInstance()
                .getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // Fixed for every record of this class. It and the other final getters cannot be changed
        // by builder input or by callers.
        return "099007";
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
     * Gathers the record's values. Setters return this for chaining and overwrite any earlier
     * value, null included, so a later null clears a field. Calling build() repeatedly gives
     * separate records from the values at each call.
     */
    public static class Builder implements IBuilder<CommonBizExceptionLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptioncode;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
        /**
         * Set only through extendedMap(), never from the map read in extraObjMethod.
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

        public Builder exceptioncode(String exceptioncode) {
            this.exceptioncode = exceptioncode;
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
         * Accepts a Map, or an IConverter whose convert() result is a Map. Null input, a non-Map
         * result or any other type returns the builder unchanged. Call it before build(), since
         * build() takes the fields as they are then.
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
            // Each lookup passes the current field as the fourth argument and calls the setter
            // only on a non-null result. For example, with exceptioncode set earlier and a null
            // result for that key, exceptioncode is kept.
            String apkkey = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "apkkey", this.apkkey);
            if (apkkey != null) {
                apkkey(apkkey);
            }
            String component = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "component", this.component);
            if (component != null) {
                component(component);
            }
            String distributeid = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "distributeid", this.distributeid);
            if (distributeid != null) {
                distributeid(distributeid);
            }
            String exceptioncode = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "exceptioncode", this.exceptioncode);
            if (exceptioncode != null) {
                exceptioncode(exceptioncode);
            }
            String exceptionmessage = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "exceptionmessage", this.exceptionmessage);
            if (exceptionmessage != null) {
                exceptionmessage(exceptionmessage);
            }
            String extramessage = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "extramessage", this.extramessage);
            if (extramessage != null) {
                extramessage(extramessage);
            }
            String operationname = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "operationname", this.operationname);
            if (operationname != null) {
                operationname(operationname);
            }
            String packagename = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "packagename", this.packagename);
            if (packagename != null) {
                packagename(packagename);
            }
            String productcode = extractStringValueFromMap("CommonBizExceptionLogInfo", map, "productcode", this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }
            // addition uses getClass().getSimpleName() as the first argument, where the keys above
            // use a class-name literal.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public CommonBizExceptionLogInfo build() {
            return new CommonBizExceptionLogInfo(this);
        }
    }
}
