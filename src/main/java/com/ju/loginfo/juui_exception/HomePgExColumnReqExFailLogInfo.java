/*
 * Builds a report record for a failed column request on the home page and turns it into a string
 * map for the datareportV2 reporting library. A Builder collects eight string fields, set one by
 * one or in bulk through extraObjMethod, and build() copies them into the record. convert() starts
 * from the base AbsLogInfo map and adds each non-null field, with event type 6 and event code
 * 083007.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class HomePgExColumnReqExFailLogInfo extends AbsLogInfo{

    private String apkkey;

    private String component;

    private String distributeid;

    private String exceptionmessage;

    private String extramessage;

    private String operationname;

    private String packagename;

    private String productcode;

    /**
     * Private, so records come only from Builder.build(). Unset builder fields arrive here as
     * null.
     */
    private HomePgExColumnReqExFailLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;

        // Assigned by reference into inherited fields, so the builder and the record hold the same
        // extendedMap object.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getEventCode() {
        // Fixed event code for this record type. The other getters return the same constants as
        // the sibling records in this package.
        return "083007";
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
     * Keys are added after super.convert(), so they replace any same-named entry from the base
     * map.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();

        // 以下添加自身字段
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because withViewNodeInfo() returns false for this record.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null fields are skipped, so they leave no key in the map, not an empty value.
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

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * All fields here are strings, so every setter can also clear a field by passing null.
     */
    public static class Builder implements IBuilder<HomePgExColumnReqExFailLogInfo> {

        private String apkkey;

        private String component;

        private String distributeid;

        private String exceptionmessage;

        private String extramessage;

        private String operationname;

        private String packagename;

        private String productcode;

        /**
         * Never read by the builder; it is passed only to the record's constructor.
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
         * Accepts null, a Map, or an IConverter whose convert() result is a Map. Anything else
         * returns the builder untouched.
         */
        @SuppressWarnings("all")
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map<String, String> tempMap = null;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read only through convert().
            if (extraObj instanceof IConverter) {
                Object result = ((IConverter) extraObj).convert();
                if (result instanceof Map) {
                    tempMap = (Map<String, String>) result;
                }
            } else if (extraObj instanceof Map) {
                // An unchecked cast; only the Map type is checked, not the types of its entries.
                tempMap = (Map<String, String>) extraObj;
            }

            if (tempMap == null) {
                return this;
            }

            String tempStr = null;

            String logInfoName = "HomePgExColumnReqExFailLogInfo";
            // The helper is given the field's current value. The setter runs only on a non-null
            // result, so an absent or null outcome leaves the field as it was.
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "apkkey", this.apkkey)) != null) {
                apkkey(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "component", this.component)) != null) {
                component(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "distributeid", this.distributeid)) != null) {
                distributeid(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "exceptionmessage", this.exceptionmessage)) != null) {
                exceptionmessage(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "extramessage", this.extramessage)) != null) {
                extramessage(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "operationname", this.operationname)) != null) {
                operationname(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "packagename", this.packagename)) != null) {
                packagename(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "productcode", this.productcode)) != null) {
                productcode(tempStr);
            }
            if ((tempStr = extractStringValueFromMap(logInfoName, tempMap, "addition", this.addition)) != null) {
                addition(tempStr);
            }
            return this;
        }

        /**
         * Each call creates a new record, so one builder can produce several records.
         */
        @Override
        public HomePgExColumnReqExFailLogInfo build() {
            return new HomePgExColumnReqExFailLogInfo(this);
        }
    }
}
