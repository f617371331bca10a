/*
 * Produces one exception report as a string map for the datareportV2 library. The nested Builder
 * collects values from setters or merges them from a map or IConverter via extraObjMethod, and
 * build() copies them into the private constructor. convert() extends the AbsLogInfo base map with
 * the event-type and page entries and with each field that is not null. The constant overrides
 * give this type event code 095001, while the action, stamp and version values are the same as in
 * the neighbouring exception records.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class SePgReqParaExLogInfo extends AbsLogInfo {
    /**
     * Each field defaults to null, and convert() skips any that is still null when the report is
     * converted.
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
     * Reachable only through Builder.build(). The inherited extendedMap keeps the builder's map
     * reference rather than a copy.
     */
    private SePgReqParaExLogInfo(Builder builder) {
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
        // super.convert() runs first, so these entries override any same-named keys that the base
        // class already put into the map.
        Map<String, String> map = super.convert();

        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // The value is fixed at "0" because the final withViewNodeInfo() below returns false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // A field is written only when non-null, so an unset value leaves no key at all, while an
        // empty string is still reported.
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
        // The key is fetched from the LogReporter singleton each time it is asked for.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "095001";
    }

    @Override
    public final int getEventTypeAction() {
        // convert() turns this value into the eventtypeaction entry through
        // LogStringUtils.intToStr.
        return 6;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    //// ABOUT Builder

    public static class Builder implements IBuilder<SePgReqParaExLogInfo> {
        /**
         * Builder-side copies of the report fields plus extendedMap and addition, all null until
         * set.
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
         * Each setter replaces the value unconditionally, so the last call wins, and it returns
         * the builder so calls can be chained.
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
         * A null argument, or any type other than IConverter or Map, is ignored and the builder
         * comes back unchanged.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map<String, String> map = null;
            // An IConverter contributes only if its convert() result is a Map. Because this branch
            // comes first, an object that is both an IConverter and a Map is read through
            // convert().
            if (extraObj instanceof IConverter) {
                Object temp = ((IConverter) extraObj).convert();
                if (temp instanceof Map) {
                    map = (Map<String, String>) temp;
                }
            } else if (extraObj instanceof Map) {
                // This is an unchecked cast: the map is assumed to hold String keys and values.
                map = (Map<String, String>) extraObj;
            }
            if (map == null) {
                return this;
            }
            String value;
            final String clsName = SePgReqParaExLogInfo.class.getSimpleName();
            // For each key, extractStringValueFromMap gets the class name and the current value.
            // Only a non-null result goes through the setter, so keys that yield nothing never
            // erase what earlier setters stored.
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
        public SePgReqParaExLogInfo build() {
            return new SePgReqParaExLogInfo(this);
        }

    }
}
