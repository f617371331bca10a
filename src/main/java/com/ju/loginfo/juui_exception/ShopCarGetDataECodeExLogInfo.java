/*
 * Turns one exception report into a string map for the datareportV2 library. Values are collected
 * in the nested Builder through chained setters or by merging them from a map or IConverter with
 * extraObjMethod, and build() passes the builder to the private constructor. convert() extends the
 * AbsLogInfo map with the event-type and page entries and with each non-null field. All other
 * overrides return constants; the event code here is 071008.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * <pre>
 *     desc   : 购物车出现错误code，获取数据通用异常bean
 * </pre>
 */

public class ShopCarGetDataECodeExLogInfo extends AbsLogInfo {
    /**
     * Report fields are null unless set, and convert() writes only those that are non-null.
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
     * Private, so build() is the only way in. extendedMap and addition are inherited fields, and
     * the map is kept by reference, not copied.
     */
    private ShopCarGetDataECodeExLogInfo(Builder builder) {
        super();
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

    @Override
    public final Map<String, String> convert() {
        // The base entries come first, so any key the base map already holds is replaced by the
        // puts that follow.
        Map<String, String> map = super.convert();

        // This is derived from getEventTypeAction(), which is final and returns 6, so it cannot
        // vary between records.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0" here because withViewNodeInfo() returns false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Null fields are skipped so no key is written for them. An empty string is not null and
        // is still sent.
        if (this.apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (this.component != null) {
            map.put("component", component);
        }
        if (this.distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (this.exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if (this.extramessage != null) {
            map.put("extramessage", extramessage);
        }
        if (this.operationname != null) {
            map.put("operationname", operationname);
        }
        if (this.packagename != null) {
            map.put("packagename", packagename);
        }
        if (this.productcode != null) {
            map.put("productcode", productcode);
        }

        return map;
    }

    @Override
    public final String getAppKey() {
        // The app key is looked up through the LogReporter singleton on each call instead of being
        // cached.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "071008";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getLogStamp() {
        // This is a constant like the version values, and the same in all three exception records
        // shown.
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    //// ABOUT Builder

    public static class Builder implements IBuilder<ShopCarGetDataECodeExLogInfo> {
        /**
         * These match the record's fields plus extendedMap and addition, all starting null.
         */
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
         * Setters overwrite unconditionally and return this for chaining, and a null argument
         * clears the value.
         */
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fields are merged from an object. Null or an unsupported type changes nothing and
         * returns the builder as it was.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map<String, String> map = null;
            // Only a Map returned by convert() is used. An object that is both IConverter and Map
            // takes this branch.
            if (extraObj instanceof IConverter) {
                Object temp = ((IConverter) extraObj).convert();
                if (temp instanceof Map) {
                    map = (Map<String, String>) temp;
                }
            } else if (extraObj instanceof Map) {
                // The unchecked cast assumes String keys and values, and it does not inspect the
                // entries.
                map = (Map<String, String>) extraObj;
            }
            if (map == null) {
                return this;
            }
            String value;
            final String clsName = ShopCarGetDataECodeExLogInfo.class.getSimpleName();
            // Each lookup receives the class name and the field's current value. A non-null result
            // is applied through the matching setter and a null result keeps the old value, so a
            // map with only productcode changes just that field.
            value = extractStringValueFromMap(clsName, map, "apkkey", this.apkkey);
            if (value != null) {
                this.apkkey(value);
            }
            value = extractStringValueFromMap(clsName, map, "component", this.component);
            if (value != null) {
                this.component(value);
            }
            value = extractStringValueFromMap(clsName, map, "distributeid", this.distributeid);
            if (value != null) {
                this.distributeid(value);
            }
            value = extractStringValueFromMap(clsName, map, "exceptionmessage", this.exceptionmessage);
            if (value != null) {
                this.exceptionmessage(value);
            }
            value = extractStringValueFromMap(clsName, map, "extramessage", this.extramessage);
            if (value != null) {
                this.extramessage(value);
            }
            value = extractStringValueFromMap(clsName, map, "operationname", this.operationname);
            if (value != null) {
                this.operationname(value);
            }
            value = extractStringValueFromMap(clsName, map, "packagename", this.packagename);
            if (value != null) {
                this.packagename(value);
            }
            value = extractStringValueFromMap(clsName, map, "productcode", this.productcode);
            if (value != null) {
                this.productcode(value);
            }

            value = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (value != null) {
                this.addition(value);
            }

            return this;
        }

        @Override
        public ShopCarGetDataECodeExLogInfo build() {
            return new ShopCarGetDataECodeExLogInfo(this);
        }

    }
}
