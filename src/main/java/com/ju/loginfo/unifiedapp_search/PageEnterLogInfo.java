/*
 * Defines the log event for entering a page, with four optional string fields, and turns it into
 * the string map used by the datareportV2 library. Values are collected in a Builder, either
 * directly or through extraObjMethod from a map or an IConverter result, and build() copies them
 * into a new instance. convert() adds this event's keys on top of AbsLogInfo.convert() and leaves
 * out fields that are null. The final overrides fix the event's metadata and mark it as carrying
 * view-node information.
 */
package com.ju.loginfo.unifiedapp_search;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Built only through Builder, because the constructor is private; the four fields declared here
 * have no setters.
 */
public class PageEnterLogInfo extends AbsLogInfo {
    private String component;
    private String elementtype;
    private String productcode;
    private String search_scene;
    /**
     * Copies builder values as they are; the extendedMap reference is shared rather than copied,
     * so later changes to that map show in this event.
     */
    private PageEnterLogInfo(Builder builder) {
       this.component = builder.component;
       this.elementtype = builder.elementtype;
       this.productcode = builder.productcode;
       this.search_scene = builder.search_scene;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    /**
     * The derived keys and then each non-null field are put after the base entries, so they
     * replace any same-named base key. An empty string is still sent; only null is skipped.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() returns true for this event, so this entry is always "1".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (component != null){
            map.put("component", component);
        }
        if (elementtype != null){
            map.put("elementtype", elementtype);
        }
        if (productcode != null){
            map.put("productcode", productcode);
        }
        if (search_scene != null){
            map.put("search_scene", search_scene);
        }
        return map;
    }
    @Override
    public final String getVersion() {
        return "1.3";
    }
    @Override
    public final int getLogStamp() { return 260; }
    /**
     * Resolved through the LogReporter singleton on each call rather than returned as a constant.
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
        return "200003";
    }
    @Override
    public final int getEventTypeAction() {
        return 4;
    }
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }
    /**
     * Setters store their argument, null included, and return the same builder; the last write to
     * a field wins.
     */
    public static class Builder implements IBuilder<PageEnterLogInfo> {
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
         * Turns obj into a map (IConverter first, then a plain Map) and returns early, unchanged,
         * for null or any other shape. Then, for each field, a non-null value from
         * extractStringValueFromMap replaces it, and a null value keeps the current one.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, String> extraObjMap = null;
            if (obj instanceof IConverter) {
                Object convertObj = ((IConverter) obj).convert();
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
                String key = "PageEnterLogInfo";
                String extItme = "component";
                Object currValue = component;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    component(currValueStr);
                }
            }
            {
                String key = "PageEnterLogInfo";
                String extItme = "elementtype";
                Object currValue = elementtype;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    elementtype(currValueStr);
                }
            }
            {
                String key = "PageEnterLogInfo";
                String extItme = "productcode";
                Object currValue = productcode;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    productcode(currValueStr);
                }
            }
            {
                String key = "PageEnterLogInfo";
                String extItme = "search_scene";
                Object currValue = search_scene;
                String currValueStr = extractStringValueFromMap(key, extraObjMap, extItme, currValue);
                if (currValueStr != null) {
                    search_scene(currValueStr);
                }
            }
            {
                // Here the key is the runtime simple name, "Builder", instead of the literal used
                // for the fields above.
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
         * Makes a fresh event on each call, so the builder can be reused without changing events
         * already built.
         */
        @Override
        public PageEnterLogInfo build() {
            return new PageEnterLogInfo(this);
        }
    }
}
