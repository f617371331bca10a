/*
 * Builds one log record for event code 070011 and flattens it into a string map for the data
 * report library. Values go into a Builder through chained setters or through extraObjMethod,
 * which reads them from a map or from a converter's result. build then copies every builder field
 * into a new record. Calling convert on that record takes the parent AbsLogInfo's map, adds
 * eventtypeaction and iscontainspage, and then adds each of the eight string fields that is not
 * null. Every other getter returns a fixed constant, except getAppKey, which asks the LogReporter
 * singleton each time.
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
public class ThirdPlatGetDataExLogInfo extends AbsLogInfo {

    /**
     * Report fields filled only from the builder; a null field produces no map entry.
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
     * Copies the builder's references, including extendedMap and addition into inherited fields;
     * the builder and the record share one extendedMap object, so edits made to it after build are
     * seen by the record.
     */
    private ThirdPlatGetDataExLogInfo(Builder builder) {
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
     * False, so convert writes iscontainspage as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getEventCode() {
        return "070011";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * Looked up on every call through the LogReporter singleton, not stored in the record.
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
     * For example, with exceptionmessage set to "e" and every other field null, the result is the
     * parent's entries plus eventtypeaction, iscontainspage "0" and exceptionmessage "e".
     */
    @Override
    public final Map<String, String> convert() {
        // The parent's map is built first, so any of its keys repeated below are replaced.
        Map<String, String> retMap = super.convert();
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A null field is skipped rather than stored as a null value; an empty string is still
        // added.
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
     * Accumulates field values before build; setters return this for chaining, and the last value
     * given for a field is the one kept.
     */
    public static class Builder implements IBuilder<ThirdPlatGetDataExLogInfo> {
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
         * Fills fields from a map or from an IConverter whose convert returns a Map; a null
         * argument, a non-Map convert result, or any other type returns without changes.
         */
        public Builder extraObjMethod(Object extraObj){
            if(extraObj == null){
                return this;
            }
            Map<String,String> map = null;
            // The converter is tested before the map, so an object that implements both is read
            // through convert.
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
            // Tag passed first to each lookup below, except the one for addition.
            String cur = "ThirdPlatGetDataExLogInfo";
            String tmp;
            // Each lookup gets the key and the field's current value, and a field changes only
            // when the result is non-null; setters called after this method override whatever was
            // read here.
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
            // The tag here is the simple name of this builder's runtime class, which for this
            // nested class is "Builder", and not cur.
            tmp = extractStringValueFromMap(getClass().getSimpleName(),map,"addition",addition);
            if(null != tmp){
                addition(tmp);
            }
            return this;
        }

        /**
         * Returns a fresh record on each call, copying the builder's current values, so later
         * setter calls do not change string fields already copied.
         */
        public ThirdPlatGetDataExLogInfo build() {
            return new ThirdPlatGetDataExLogInfo(this);
        }
    }
}
