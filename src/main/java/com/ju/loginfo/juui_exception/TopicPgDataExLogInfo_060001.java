/*
 * Builds one log record for event code 060001 and turns it into a string map for the data report
 * library. A Builder collects eight string fields plus addition and extendedMap, either through
 * chained setters or through extraObjMethod, which reads them from a map or from a converter's
 * result. build copies those values into a new record. convert then extends the parent
 * AbsLogInfo's map with two fixed entries and every non-null field. The event code, versions, log
 * stamp and event type action are constants, and the app key comes from the LogReporter singleton
 * on each call.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * @Description: 专题页取数据异常<br/>
 */
public class TopicPgDataExLogInfo_060001 extends AbsLogInfo {

    /**
     * Filled only through the builder; convert leaves out any field that is still null.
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
     * Reference copies, so extendedMap is one shared object between the builder and the record,
     * and addition and extendedMap go into fields inherited from AbsLogInfo.
     */
    private TopicPgDataExLogInfo_060001(Builder builder) {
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
     * False here, which makes convert send iscontainspage "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getEventCode() {
        return "060001";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * Asks the LogReporter singleton each time instead of keeping a value in the record.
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
     * For example, with packagename "p" and productcode "c" set and every other field null, the
     * result is the parent's entries plus eventtypeaction, iscontainspage "0", packagename "p" and
     * productcode "c".
     */
    @Override
    public final Map<String, String> convert() {
        // The parent's map is taken first, so the entries added below replace any of its entries
        // with the same keys.
        Map<String, String> retMap = super.convert();
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Unset fields are left out instead of being mapped to null; an empty string still counts
        // as set.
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
     * Keeps values until build; setters chain by returning this, and setting a field again
     * replaces its value.
     */
    public static class Builder implements IBuilder<TopicPgDataExLogInfo_060001> {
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
         * A null argument, a converter whose result is not a Map, or any type other than
         * IConverter or Map leaves the builder as it was.
         */
        public Builder extraObjMethod(Object extraObj){
            if(extraObj == null){
                return this;
            }
            Map<String,String> map = null;
            // IConverter is checked before Map, so an object implementing both is read through its
            // convert result.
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
            // Tag given first to each lookup below, apart from the one for addition.
            String cur = "TopicPgDataExLogInfo_060001";
            String tmp;
            // The key and the field's current value go into each lookup; only a non-null result
            // replaces the field, and setters called after this method override what it read.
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
            // This lookup is tagged with the simple name of this builder's runtime class, which
            // for this nested class is "Builder", instead of cur.
            tmp = extractStringValueFromMap(getClass().getSimpleName(),map,"addition",addition);
            if(null != tmp){
                addition(tmp);
            }
            return this;
        }

        /**
         * Produces a new record from the builder's current values on each call, so the builder can
         * keep being changed afterwards.
         */
        public TopicPgDataExLogInfo_060001 build() {
            return new TopicPgDataExLogInfo_060001(this);
        }
    }
}
