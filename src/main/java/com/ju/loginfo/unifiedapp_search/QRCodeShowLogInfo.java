/*
 * Builds the report record for the QRCodeShow event of the search app. A Builder gathers the four
 * search fields plus the inherited extended map and addition, either through chained setters or
 * from an object given to extraObjMethod, and build copies them into the record. convert then
 * produces the flat string map for reporting: the base map, the event-type action, a view-node
 * flag and each field that was set. The fixed getters identify the event kind by app key, event
 * code, type action, stamp and versions.
 */
package com.ju.loginfo.unifiedapp_search;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * QRCodeShow
 */
public class QRCodeShowLogInfo extends AbsLogInfo {

    private String component;
    private String elementtype;
    private String productcode;
    private String search_scene;

    private QRCodeShowLogInfo(Builder builder) {
        component = builder.component;
        elementtype = builder.elementtype;
        productcode = builder.productcode;
        search_scene = builder.search_scene;

        // extendedMap and addition are inherited from AbsLogInfo and are stored by reference,
        // without a copy.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map. Map.put replaces any same-named key it already holds.
        final Map<String, String> map = super.convert();

        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "1", because withViewNodeInfo returns true.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null fields are omitted. There is no isreturnshow key here, so no default value is
        // written.
        if (component != null) {
            map.put("component", component);
        }
        if (elementtype != null) {
            map.put("elementtype", elementtype);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        if (search_scene != null) {
            map.put("search_scene", search_scene);
        }
        return map;
    }

    @Override
    public final String getAppKey() {
        // Returns whatever LogReporter's getFinalAppKey makes of the fixed key. The key is the
        // same one the other search events use.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "200103";
    }

    @Override
    public final int getEventTypeAction() {
        // Value 4, which convert writes out as eventtypeaction.
        return 4;
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Setters only assign and return this, so calls chain and a later call overwrites an earlier
     * one. build copies the current values into a new record.
     */
    public static class Builder implements IBuilder<QRCodeShowLogInfo> {
        private String component;
        private String elementtype;
        private String productcode;
        private String search_scene;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder search_scene(String search_scene) {
            this.search_scene = search_scene;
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
         * Accepts an IConverter, whose converted result is used only if it is a Map, or a Map used
         * directly. Any other object leaves the builder unchanged.
         */
        public Builder extraObjMethod(Object object) {
            if (object == null) return this;

            Map<String, String> params = null;
            if (object instanceof IConverter) {
                Object tempMap = ((IConverter)object).convert();
                params = (tempMap instanceof Map ? (Map<String, String>)tempMap : null);
            } else if (object instanceof Map) {
                params = (Map<String, String>)object;
            }
            // This also covers a converter whose result was not a map.
            if (params == null) return this;

            String tempValue;

            // component
            tempValue = extractStringValueFromMap("QRCodeShowLogInfo", params, "component", component);
            if (tempValue != null) {
                component(tempValue);
            }
            // elementtype
            tempValue = extractStringValueFromMap("QRCodeShowLogInfo", params, "elementtype", elementtype);
            if (tempValue != null) {
                elementtype(tempValue);
            }
            // productcode
            tempValue = extractStringValueFromMap("QRCodeShowLogInfo", params, "productcode", productcode);
            if (tempValue != null) {
                productcode(tempValue);
            }
            // search_scene
            tempValue = extractStringValueFromMap("QRCodeShowLogInfo", params, "search_scene", search_scene);
            if (tempValue != null) {
                search_scene(tempValue);
            }

            // addition
            tempValue = extractStringValueFromMap(getClass().getSimpleName(), params, "addition", addition);
            if (tempValue != null) {
                addition(tempValue);
            }

            return this;
        }

        @Override
        public QRCodeShowLogInfo build() {
            return new QRCodeShowLogInfo(this);
        }
    }
}
