/*
 * Defines one log event with ten optional string fields about a search, and turns it into the flat
 * string map that the datareportV2 library works with. Callers fill a Builder through its chained
 * setters and, optionally, through extraObjMethod, which pulls values out of a map or an
 * IConverter result. build() hands the builder to the private constructor, which copies every
 * field across. convert() then adds this event's keys on top of the map from AbsLogInfo.convert()
 * and skips fields that were never set. The remaining overrides return fixed metadata for this
 * event.
 */
package com.ju.loginfo.unifiedapp_search;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The constructor is private, so instances come only from Builder, and the ten fields declared
 * here have no setters once built.
 */
public class NoSearchResultLogInfo extends AbsLogInfo {
    private String component;
    private String extramessage;
    private String hotword_recinfo;
    private String hotword_userpkg;
    private String search_index;
    private String search_sequence;
    private String search_source;
    private String suggestword;
    private String suggestword_recinfo;
    private String suggestword_userpkg;
    /**
     * Copies each builder value as it is, nulls included; extendedMap and addition go into fields
     * inherited from AbsLogInfo. The map is stored by reference, so later changes to the map
     * passed to Builder.extendedMap are visible in this event.
     */
    private NoSearchResultLogInfo(Builder builder) {
       this.component = builder.component;
       this.extramessage = builder.extramessage;
       this.hotword_recinfo = builder.hotword_recinfo;
       this.hotword_userpkg = builder.hotword_userpkg;
       this.search_index = builder.search_index;
       this.search_sequence = builder.search_sequence;
       this.search_source = builder.search_source;
       this.suggestword = builder.suggestword;
       this.suggestword_recinfo = builder.suggestword_recinfo;
       this.suggestword_userpkg = builder.suggestword_userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    /**
     * Starts from the base map, then puts the two derived keys and each non-null field under its
     * own name. Map.put replaces, so these entries win over any same-named key the base map
     * already held. With only suggestword set to "abc", the result is the base entries plus
     * eventtypeaction, iscontainspage "0" and suggestword "abc".
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // The event type action is an int, so it is turned into a string with
        // LogStringUtils.intToStr to fit the String-valued map.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A null field is left out of the map entirely, while an empty string is still put as an
        // empty value.
        if (component != null){
            map.put("component", component);
        }
        if (extramessage != null){
            map.put("extramessage", extramessage);
        }
        if (hotword_recinfo != null){
            map.put("hotword_recinfo", hotword_recinfo);
        }
        if (hotword_userpkg != null){
            map.put("hotword_userpkg", hotword_userpkg);
        }
        if (search_index != null){
            map.put("search_index", search_index);
        }
        if (search_sequence != null){
            map.put("search_sequence", search_sequence);
        }
        if (search_source != null){
            map.put("search_source", search_source);
        }
        if (suggestword != null){
            map.put("suggestword", suggestword);
        }
        if (suggestword_recinfo != null){
            map.put("suggestword_recinfo", suggestword_recinfo);
        }
        if (suggestword_userpkg != null){
            map.put("suggestword_userpkg", suggestword_userpkg);
        }
        return map;
    }
    /**
     * These overrides return constants for this event and are final, so a subclass cannot change
     * what convert() and the base class read from them.
     */
    @Override
    public final String getVersion() {
        return "1.3";
    }
    @Override
    public final int getLogStamp() { return 260; }
    /**
     * Unlike its neighbours, this is not a constant: the key string is resolved through the
     * LogReporter singleton on each call, so the result depends on how that reporter is set up.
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
        return "099002";
    }
    @Override
    public final int getEventTypeAction() {
        return 6;
    }
    /**
     * Returning false makes convert() send iscontainspage as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }
    /**
     * Holds the event's fields until build(). Each setter stores its argument, null included, and
     * returns the same builder so calls can be chained in any order. The last write to a field
     * wins, whether it came from a setter or from extraObjMethod.
     */
    public static class Builder implements IBuilder<NoSearchResultLogInfo> {
        private String component;
        private String extramessage;
        private String hotword_recinfo;
        private String hotword_userpkg;
        private String search_index;
        private String search_sequence;
        private String search_source;
        private String suggestword;
        private String suggestword_recinfo;
        private String suggestword_userpkg;
        /**
         * This field and addition are not declared on the event class itself; the constructor
         * assigns both to fields inherited from AbsLogInfo.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }
        public Builder hotword_recinfo(String hotword_recinfo) {
            this.hotword_recinfo = hotword_recinfo;
            return this;
        }
        public Builder hotword_userpkg(String hotword_userpkg) {
            this.hotword_userpkg = hotword_userpkg;
            return this;
        }
        public Builder search_index(String search_index) {
            this.search_index = search_index;
            return this;
        }
        public Builder search_sequence(String search_sequence) {
            this.search_sequence = search_sequence;
            return this;
        }
        public Builder search_source(String search_source) {
            this.search_source = search_source;
            return this;
        }
        public Builder suggestword(String suggestword) {
            this.suggestword = suggestword;
            return this;
        }
        public Builder suggestword_recinfo(String suggestword_recinfo) {
            this.suggestword_recinfo = suggestword_recinfo;
            return this;
        }
        public Builder suggestword_userpkg(String suggestword_userpkg) {
            this.suggestword_userpkg = suggestword_userpkg;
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
         * Works in two steps: it first turns obj into a map, then for each field it asks the
         * inherited extractStringValueFromMap for a value and applies it through the matching
         * setter. A null obj, an IConverter whose convert() does not return a Map, or any other
         * type leaves the builder unchanged, and the builder is still returned.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, String> extraObjMap = null;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read through its convert() result and not as a map.
            if (obj instanceof IConverter) {
                Object convertObj = ((IConverter) obj).convert();
                // Only the Map type is checked here; the cast to Map<String, String> is unchecked,
                // so the key and value types are not verified.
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
                // Each block passes the class-name key, the field's name and its current value. A
                // non-null result replaces the field, and a null result keeps the earlier value;
                // if component was set to "a" and the helper returns null, component stays "a".
                String key = "NoSearchResultLogInfo";
                String extItme = "component";
                Object currValue = component;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    component(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "extramessage";
                Object currValue = extramessage;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    extramessage(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "hotword_recinfo";
                Object currValue = hotword_recinfo;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    hotword_recinfo(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "hotword_userpkg";
                Object currValue = hotword_userpkg;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    hotword_userpkg(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "search_index";
                Object currValue = search_index;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    search_index(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "search_sequence";
                Object currValue = search_sequence;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    search_sequence(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "search_source";
                Object currValue = search_source;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    search_source(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "suggestword";
                Object currValue = suggestword;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    suggestword(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "suggestword_recinfo";
                Object currValue = suggestword_recinfo;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    suggestword_recinfo(currValueStr);
                }
            }
            {
                String key = "NoSearchResultLogInfo";
                String extItme = "suggestword_userpkg";
                Object currValue = suggestword_userpkg;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    suggestword_userpkg(currValueStr);
                }
            }
            {
                // Unlike the blocks above, the key here comes from the runtime class's simple name
                // instead of a literal; for this nested class that name is "Builder".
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
        @Override
        public NoSearchResultLogInfo build() {
            return new NoSearchResultLogInfo(this);
        }
    }
}
