/*
 * Describes one external-device connection event as a log record that can be reported. Callers
 * fill the nested Builder through chained setters or by merging a map in extraObjMethod, and
 * build() copies the builder's current values into a new record. convert() then flattens the
 * record into string key-value pairs, adding only the fields that were set. The final getters
 * supply the event's constant metadata. The record keeps its own copy of each string field, so
 * setter calls made on the builder after build() do not change a record that already exists.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class ExternalDeviceConnectedLogInfo extends AbsLogInfo {

    private String component;
    private String connect_devicename;
    private String connect_type;
    private String productcode;
    private String userpkg;

    /**
     * Private, so a record can only come from Builder.build(). extendedMap and addition are
     * inherited fields that are filled here from the builder. The map is kept by reference, not
     * copied, so later changes to that map are visible through this record.
     */
    private ExternalDeviceConnectedLogInfo(Builder builder) {
        super();
        this.component = builder.component;
        this.connect_devicename = builder.connect_devicename;
        this.connect_type = builder.connect_type;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Returning false makes convert() report iscontainspage as "0", and this record carries no
     * view node.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "280000";
    }

    /**
     * Resolves the key through the LogReporter singleton on every call, with a fixed argument;
     * nothing is cached here.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * Builds on the map returned by super.convert(), then adds eventtypeaction (4 as a string) and
     * iscontainspage, followed by one key for each non-null field. For example, with only
     * component set to "x", the result gains eventtypeaction=4, iscontainspage=0 and component=x,
     * and has no connect_type, productcode or other field key at all.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String,String> paramsHashMap = super.convert();
        paramsHashMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        paramsHashMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (component != null) {
            paramsHashMap.put("component", component);
        }
        if (connect_devicename != null) {
            paramsHashMap.put("connect_devicename", connect_devicename);
        }
        if (connect_type != null) {
            paramsHashMap.put("connect_type", connect_type);
        }
        if (productcode != null) {
            paramsHashMap.put("productcode", productcode);
        }
        if (userpkg != null) {
            paramsHashMap.put("userpkg", userpkg);
        }

        return paramsHashMap;
    }

    /**
     * Each setter overwrites the stored value and returns this for chaining. build() may be called
     * more than once, and each call produces a new record from the current values while sharing
     * the same extendedMap reference.
     */
    public static class Builder implements IBuilder<ExternalDeviceConnectedLogInfo> {

        private String component;
        private String connect_devicename;
        private String connect_type;
        private String productcode;
        private String userpkg;

        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder connect_devicename(String connect_devicename) {
            this.connect_devicename = connect_devicename;
            return this;
        }

        public Builder connect_type(String connect_type) {
            this.connect_type = connect_type;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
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
         * Merges values from a Map, or from the Map returned by an IConverter, into this builder.
         * A null input, any other type, or a converter that returns a non-Map leaves the builder
         * unchanged. Each lookup receives the field's current value as its last argument, and only
         * a non-null result is applied, so a null result never clears a value that was set
         * earlier.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map<String, String> map = null;
            if (extraObj instanceof IConverter) {
                Object convert = ((IConverter) extraObj).convert();
                if (convert instanceof Map) {
                    map = (Map<String, String>) convert;
                }
            } else if (extraObj instanceof Map) {
                map = (Map<String, String>) extraObj;
            }

            if (map == null) {
                return this;
            }

            // Order matters here: values set before this method are passed into each lookup, and
            // setters called after it override whatever it applied.
            String component = extractStringValueFromMap("ExternalDeviceConnectedLogInfo", map,  "component",this.component);
            if (component != null) {
                component(component);
            }

            String connect_devicename = extractStringValueFromMap("ExternalDeviceConnectedLogInfo", map,  "connect_devicename",this.connect_devicename);
            if (connect_devicename != null) {
                connect_devicename(connect_devicename);
            }

            String connect_type = extractStringValueFromMap("ExternalDeviceConnectedLogInfo", map,  "connect_type",this.connect_type);
            if (connect_type != null) {
                connect_type(connect_type);
            }

            String productcode = extractStringValueFromMap("ExternalDeviceConnectedLogInfo", map,  "productcode",this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }

            String userpkg = extractStringValueFromMap("ExternalDeviceConnectedLogInfo", map,  "userpkg",this.userpkg);
            if (userpkg != null) {
                userpkg(userpkg);
            }

            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }

            return this;
        }

        @Override
        public ExternalDeviceConnectedLogInfo build() {
            return new ExternalDeviceConnectedLogInfo(this);
        }
    }
}
