/*
 * Defines the log event for leaving a page, with seven optional string fields, among them
 * duration, searchkey and search_sequence, and turns it into the string map used by the
 * datareportV2 library. A Builder gathers the values from chained setters or from extraObjMethod,
 * which reads a map or an IConverter result, and build() copies them into a new instance through
 * the private constructor. convert() adds this event's keys over the map from AbsLogInfo.convert()
 * and skips null fields. The final overrides fix the event code, type action and other metadata,
 * and withViewNodeInfo() marks the event as carrying view-node information.
 */
package com.ju.loginfo.unifiedapp_search;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances come only from Builder; the seven fields declared here are set once in the constructor
 * and have no setters.
 */
public class PageExitLogInfo extends AbsLogInfo {
    private String component;
    private String duration;
    private String elementtype;
    private String productcode;
    private String searchkey;
    private String search_scene;
    private String search_sequence;
    /**
     * Copies each builder value as it is, nulls included; extendedMap and addition land in fields
     * inherited from AbsLogInfo, and the map is shared by reference, not copied.
     */
    private PageExitLogInfo(Builder builder) {
       this.component = builder.component;
       this.duration = builder.duration;
       this.elementtype = builder.elementtype;
       this.productcode = builder.productcode;
       this.searchkey = builder.searchkey;
       this.search_scene = builder.search_scene;
       this.search_sequence = builder.search_sequence;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    /**
     * Puts the derived keys and then each non-null field under its own name after the base
     * entries, so Map.put makes them replace any same-named base key. With only duration "120" and
     * searchkey "tv" set, the result is the base entries plus eventtypeaction, iscontainspage "1",
     * duration "120" and searchkey "tv".
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null fields are left out; an empty string is still put as an empty value.
        if (component != null){
            map.put("component", component);
        }
        if (duration != null){
            map.put("duration", duration);
        }
        if (elementtype != null){
            map.put("elementtype", elementtype);
        }
        if (productcode != null){
            map.put("productcode", productcode);
        }
        if (searchkey != null){
            map.put("searchkey", searchkey);
        }
        if (search_scene != null){
            map.put("search_scene", search_scene);
        }
        if (search_sequence != null){
            map.put("search_sequence", search_sequence);
        }
        return map;
    }
    /**
     * These overrides are final constants, so a subclass cannot change what convert() and the base
     * class read.
     */
    @Override
    public final String getVersion() {
        return "1.3";
    }
    @Override
    public final int getLogStamp() { return 260; }
    /**
     * The app key is not fixed: it is looked up through the LogReporter singleton on each call.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }
    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }
    @Override
    public final String getEventCode() {
        return "200005";
    }
    /**
     * convert() sends this value, as a string, under eventtypeaction.
     */
    @Override
    public final int getEventTypeAction() {
        return 4;
    }
    /**
     * Returning true makes convert() send iscontainspage as "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }
    /**
     * Each setter stores its argument, null included, and returns the same builder so calls chain
     * in any order; the last write to a field wins, whether it came from a setter or from
     * extraObjMethod.
     */
    public static class Builder implements IBuilder<PageExitLogInfo> {
        private String component;
        private String duration;
        private String elementtype;
        private String productcode;
        private String searchkey;
        private String search_scene;
        private String search_sequence;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }
        public Builder duration(String duration) {
            this.duration = duration;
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
        public Builder searchkey(String searchkey) {
            this.searchkey = searchkey;
            return this;
        }
        public Builder search_scene(String search_scene) {
            this.search_scene = search_scene;
            return this;
        }
        public Builder search_sequence(String search_sequence) {
            this.search_sequence = search_sequence;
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
         * Works in two steps: it first normalises obj into a map, then applies any non-null
         * per-field value from the inherited extractStringValueFromMap through the matching
         * setter. A null obj, an IConverter whose convert() is not a Map, or any other type
         * returns the builder unchanged.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, String> extraObjMap = null;
            // IConverter is checked before Map, so an object that is both is read through its
            // convert() result.
            if (obj instanceof IConverter) {
                Object convertObj = ((IConverter) obj).convert();
                // Only the Map type is checked; the cast to Map<String, String> is unchecked.
                if (convertObj instanceof Map) {
                    // noinspection unchecked
                    extraObjMap = (Map<String, String>) convertObj;
                }
            } else if (obj instanceof Map) {
                // noinspection unchecked
                extraObjMap = (Map<String, String>) obj;
            }
            if(extraObjMap == null) {
                return this;
            }
            {
                // The lookup uses the literal class name, the field's name and its current value.
                // A null result keeps the current value, so a duration set earlier to "120" stays
                // "120" when the helper returns null.
                String key = "PageExitLogInfo";
                String extItme = "component";
                Object currValue = component;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    component(currValueStr);
                }
            }
            {
                String key = "PageExitLogInfo";
                String extItme = "duration";
                Object currValue = duration;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    duration(currValueStr);
                }
            }
            {
                String key = "PageExitLogInfo";
                String extItme = "elementtype";
                Object currValue = elementtype;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    elementtype(currValueStr);
                }
            }
            {
                String key = "PageExitLogInfo";
                String extItme = "productcode";
                Object currValue = productcode;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    productcode(currValueStr);
                }
            }
            {
                String key = "PageExitLogInfo";
                String extItme = "searchkey";
                Object currValue = searchkey;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    searchkey(currValueStr);
                }
            }
            {
                String key = "PageExitLogInfo";
                String extItme = "search_scene";
                Object currValue = search_scene;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    search_scene(currValueStr);
                }
            }
            {
                String key = "PageExitLogInfo";
                String extItme = "search_sequence";
                Object currValue = search_sequence;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    search_sequence(currValueStr);
                }
            }
            {
                // This key is the runtime simple name, "Builder", not the literal used in the
                // blocks above.
                String key = getClass().getSimpleName();
                String extItme = "addition";
                Object currValue = addition;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    addition(currValueStr);
                }
            }
            return this;
        }
        /**
         * Returns a new event built from the current values on each call, so the builder can be
         * reused without changing events already built.
         */
        @Override
        public PageExitLogInfo build() {
            return new PageExitLogInfo(this);
        }
    }
}
