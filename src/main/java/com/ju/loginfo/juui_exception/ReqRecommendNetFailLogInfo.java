/*
 * Holds one report record with event code "000006": eight optional string fields plus an inherited
 * extended map and addition text. A Builder gathers the values through chained setters, or through
 * extraObjMethod, which pulls them from a Map or from an IConverter result. build passes the
 * builder to the private constructor, which copies each field once. The record then returns fixed
 * metadata from final getters, and convert adds its non-null fields to the map from the base
 * class.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Description: 存储日志Log的Info.
 */
public class ReqRecommendNetFailLogInfo extends AbsLogInfo {

    /**
     * Each field is filled once from the builder in the constructor and not reassigned by the
     * shown code; null means convert leaves the key out.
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
     * Private, so only Builder.build creates records. extendedMap and addition are inherited
     * fields, and the map reference is stored without a copy, so the caller's later edits to it
     * show up here.
     */
    private ReqRecommendNetFailLogInfo(Builder builder) {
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

    /**
     * Each field starts null. Setters overwrite their field, so null clears it, and return the
     * same builder for chaining.
     */
    public static class Builder implements IBuilder<ReqRecommendNetFailLogInfo> {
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

        public Builder(){

        }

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

        /**
         * The extended map can be set only through this setter, because extraObjMethod does not
         * read it from its input.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Null input, an IConverter that converts to something other than a Map, and any other
         * type all leave the builder as it was. Something that is both IConverter and Map is read
         * through convert. The cast is unchecked, so the types of entries are not checked here.
         */
        @SuppressWarnings("unchecked")

        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, Object> map = null;
            if (obj instanceof IConverter) {
                Object cObj = ((IConverter)obj).convert();
                if (cObj instanceof Map) {
                    map = (Map<String, Object>) cObj;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, Object>) obj;
            }
            if (map == null) {
                return this;
            }
            // Each lookup gets the builder's current value for its key. A null result leaves that
            // value in place, and anything else goes through the setter; for example, with
            // packagename "p" and a null result, packagename stays "p".
            String v;
            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "apkkey", this.apkkey);
            if(v!=null){
                apkkey(v);
            }

            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "component", this.component);
            if(v!=null){
                component(v);
            }

            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "distributeid", this.distributeid);
            if(v!=null){
                distributeid(v);
            }

            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "exceptionmessage", this.exceptionmessage);
            if(v!=null){
                exceptionmessage(v);
            }

            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "extramessage", this.extramessage);
            if(v!=null){
                extramessage(v);
            }

            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "operationname", this.operationname);
            if(v!=null){
                operationname(v);
            }

            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "packagename", this.packagename);
            if(v!=null){
                packagename(v);
            }

            v = extractStringValueFromMap("ReqRecommendNetFailLogInfo", map, "productcode", this.productcode);
            if(v!=null){
                productcode(v);
            }

            // The addition text follows the same rule as the fields above: it is replaced only
            // when the lookup result is not null.
            v = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if(v!=null){
                addition(v);
            }

            return this;
        }

        /**
         * A new record is made from the builder's current state on every call, so one builder can
         * serve several records, and records already built keep their values when the builder
         * changes.
         */
        @Override
        public ReqRecommendNetFailLogInfo build() {
            return new ReqRecommendNetFailLogInfo(this);
        }
    }

    /**
     * The key is looked up through the LogReporter singleton each time rather than kept in the
     * record.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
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
     * This is the fixed event code for the record, and the convert override below does not write
     * it into the map.
     */
    @Override
    public final String getEventCode() {
        return "000006";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    /**
     * Builds on the base class map, adding eventtypeaction as the text of 6 and iscontainspage,
     * always "0" because withViewNodeInfo returns false. Same-named keys from the base map are
     * replaced.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Only non-null fields are put, so an unset field leaves no key at all; empty strings
        // still appear.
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
}
