/*
 * Builds one log record for event code 071011 and turns it into a flat string map for the data
 * report library. Callers fill a Builder through its chained setters, or by passing a map or
 * converter to extraObjMethod, and then call build, which copies every builder field into a new
 * record. The record's convert starts from the map returned by the parent AbsLogInfo, adds two
 * fixed entries, and then adds each of the eight string fields that is not null. The event code,
 * versions, log stamp and event type action are fixed constants, while the app key is looked up
 * through the LogReporter singleton on every call.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * @Description: 三方平台取值异常<br/>
 */
public class ThirdPlatGetDataECodeExLogInfo extends AbsLogInfo {

    /**
     * Eight report fields that are set only through the builder; any field left null is absent
     * from the map that convert returns.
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
     * Copies the builder's references, including extendedMap and addition into the inherited
     * fields, so the builder and the record hold the same extendedMap object and later edits to it
     * show in both.
     */
    private ThirdPlatGetDataECodeExLogInfo(Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        extramessage = builder.extramessage;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Because this is false, convert always reports iscontainspage as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getEventCode() {
        return "071011";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * Not cached: each call asks the LogReporter singleton, so the result is whatever that
     * instance returns at the time of the call.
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
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * For example, with only component set to "x", the result is the parent's entries plus
     * eventtypeaction, iscontainspage "0" and component "x".
     */
    @Override
    public final Map<String, String> convert() {
        // The parent's map comes first, so the puts below overwrite any of its entries that have
        // the same key.
        Map<String, String> retMap = super.convert();
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // These null checks keep unset fields out of the map entirely; an empty string is not null
        // and is still added.
        if (null != apkkey){
            retMap.put("apkkey", apkkey);
        }
        if (null != component){
            retMap.put("component", component);
        }
        if (null != distributeid){
            retMap.put("distributeid", distributeid);
        }
        if (null != exceptionmessage){
            retMap.put("exceptionmessage", exceptionmessage);
        }
        if (null != extramessage){
            retMap.put("extramessage", extramessage);
        }
        if (null != operationname){
            retMap.put("operationname", operationname);
        }
        if (null != packagename){
            retMap.put("packagename", packagename);
        }
        if (null != productcode){
            retMap.put("productcode", productcode);
        }
        return retMap;
    }

    /**
     * Holds values until build is called; each setter returns this so calls can chain, and a later
     * call for the same field replaces the earlier value.
     */
    public static class Builder implements IBuilder<ThirdPlatGetDataECodeExLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
        private String addition;
        private Map<String, String> extendedMap;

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
         * Merges values from a loosely typed object; a null, a converter whose convert result is
         * not a Map, or an object of any other type leaves the builder unchanged.
         */
        public Builder extraObjMethod(Object extraObj){
            if(extraObj == null){
                return this;
            }
            Map<String,String> map = null;
            // The converter check comes first, so an object that is both an IConverter and a Map
            // is read through its convert result rather than as the map itself.
            if(extraObj instanceof IConverter){
                Object convertObj = ((IConverter) extraObj).convert();
                if(convertObj instanceof Map){
                    map = (Map<String, String>) convertObj;
                }
            }else if(extraObj instanceof Map){
                map = (Map<String, String>) extraObj;
            }
            if (null == map){
                return this;
            }
            // Tag passed as the first argument of every lookup below, including the one for
            // addition.
            String cur = "ThirdPlatGetDataECodeExLogInfo";
            String tmp;
            // Each lookup receives the key and the field's current value, and only a non-null
            // result overwrites the field; values set earlier are kept when the result is null,
            // and setters called after this method still win.
            tmp = extractStringValueFromMap(cur,map,"apkkey",apkkey);
            if(null != tmp){
                apkkey(tmp);
            }
            tmp = extractStringValueFromMap(cur,map,"component",component);
            if(null != tmp){
                component(tmp);
            }
            tmp = extractStringValueFromMap(cur,map,"distributeid",distributeid);
            if(null != tmp){
                distributeid(tmp);
            }
            tmp = extractStringValueFromMap(cur,map,"exceptionmessage",exceptionmessage);
            if(null != tmp){
                exceptionmessage(tmp);
            }
            tmp = extractStringValueFromMap(cur,map,"extramessage",extramessage);
            if(null != tmp){
                extramessage(tmp);
            }
            tmp = extractStringValueFromMap(cur,map,"operationname",operationname);
            if(null != tmp){
                operationname(tmp);
            }
            tmp = extractStringValueFromMap(cur,map,"packagename",packagename);
            if(null != tmp){
                packagename(tmp);
            }
            tmp = extractStringValueFromMap(cur,map,"productcode",productcode);
            if(null != tmp){
                productcode(tmp);
            }
            // addition is not put by this class's convert; it reaches the record only through the
            // inherited field that the constructor sets.
            tmp = extractStringValueFromMap(cur,map,"addition",addition);
            if(null != tmp){
                addition(tmp);
            }
            return this;
        }

        /**
         * Each call makes a new record from the builder's current state, so the builder can be
         * reused and changed afterwards without altering string fields already copied.
         */
        public ThirdPlatGetDataECodeExLogInfo build() {
            return new ThirdPlatGetDataECodeExLogInfo(this);
        }
    }
}
