/*
 * Produces one reporting event with event code 064002 for the datareportV2 library. The event
 * holds eight optional string fields, plus the extendedMap and addition values that AbsLogInfo
 * holds. A Builder collects the fields from chained setters or from extraObjMethod, which accepts
 * a Map or an IConverter whose convert yields one. build copies the collected values into a new
 * log info. That log info's convert writes them, with fixed flags, over the map from
 * AbsLogInfo.convert, and its metadata comes from final constant getters.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances are made only via Builder.build, since the constructor is private; extendedMap and
 * addition are fields inherited from AbsLogInfo.
 */
public class GPgGetUserGiftFailLogInfo extends AbsLogInfo {
    /** 通道名 . */
    private String apkkey;
    /** 功能按钮、模块名称 . */
    private String component;
    /** 下载来源 . */
    private String distributeid;
    /**
     * Has no doc comment; convert sends it under the key exceptionmessage only when it is set.
     */
    private String exceptionmessage;
    /** 扩展信息，多个字段用^隔开 . */
    private String extramessage;
    /** 获取礼物具体失败原因显示 . */
    private String operationname;
    /** 应用包名 . */
    private String packagename;
    /** 产品code . */
    private String productcode;




    /**
     * Takes each builder value by reference, so the extendedMap object is shared between the
     * builder's caller and this log info.
     */
    private GPgGetUserGiftFailLogInfo(Builder builder) {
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
        // Entries are added to the base map in place, and a put replaces any existing value for
        // the same key.
        Map<String, String> map = super.convert();
        // Always the string form of 6, because getEventTypeAction is final and constant.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Fixed at "0" because withViewNodeInfo always returns false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A null field produces no entry at all, while an empty string is still written.
        if (null != this.apkkey) map.put("apkkey", this.apkkey);
        if (null != this.component) map.put("component", this.component);
        if (null != this.distributeid) map.put("distributeid", this.distributeid);
        if (null != this.exceptionmessage) map.put("exceptionmessage", this.exceptionmessage);
        if (null != this.extramessage) map.put("extramessage", this.extramessage);
        if (null != this.operationname) map.put("operationname", this.operationname);
        if (null != this.packagename) map.put("packagename", this.packagename);
        if (null != this.productcode) map.put("productcode", this.productcode);
        return map;
    }


    @Override
    public final String getAppKey() {
        // Hands this literal to the LogReporter singleton and returns the app key it gives back.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // Because these getters are final, the event code and other metadata cannot be overridden
        // by a subclass.
        return "064002";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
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
     * Holds the values until build; setters overwrite and return the same builder, so the last
     * call wins, and a null argument clears the field so convert leaves its key out.
     */
    public static class Builder implements IBuilder<GPgGetUserGiftFailLogInfo> {

        /** 通道名 . */
        private String apkkey;
        /** 功能按钮、模块名称 . */
        private String component;
        /** 下载来源 . */
        private String distributeid;
        private String exceptionmessage;
        /** 扩展信息，多个字段用^隔开 . */
        private String extramessage;
        /** 获取礼物具体失败原因显示 . */
        private String operationname;
        /** 应用包名 . */
        private String packagename;
        /** 产品code . */
        private String productcode;
        /**
         * Only its own setter fills it; extraObjMethod does not read a map entry for it.
         */
        private Map<String, String> extendedMap;
        private String addition;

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

        // Copies matching string values from a Map, or from an IConverter's result, into this builder
        public Builder extraObjMethod(Object obj) {
            // Null input, or input that is neither an IConverter nor a Map, returns the builder
            // with nothing changed.
            if(null == obj){
                return this;
            }
            Map<String,String> extrasInput = null;
            // The IConverter branch wins when an object is both types; if its convert result is
            // not a Map, no field is copied.
            if (obj instanceof IConverter){
                Object converted = ((IConverter) obj).convert();
                if(converted instanceof Map){
                    extrasInput = ((Map<String,String>) converted);
                }
            }else if(obj instanceof Map){
                extrasInput = (Map<String,String>) obj;
            }
            if(null == extrasInput){
                return this;
            }
            // Every lookup passes the field's current value to extractStringValueFromMap; a
            // non-null result is stored through the setter, and null leaves the field as it was.
            String temp = null;
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "apkkey", Builder.this.apkkey)) != null){
                Builder.this.apkkey(temp);
            }
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "component", Builder.this.component)) != null){
                Builder.this.component(temp);
            }
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "distributeid", Builder.this.distributeid)) != null){
                Builder.this.distributeid(temp);
            }
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "exceptionmessage", Builder.this.exceptionmessage)) != null){
                Builder.this.exceptionmessage(temp);
            }
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "extramessage", Builder.this.extramessage)) != null){
                Builder.this.extramessage(temp);
            }
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "operationname", Builder.this.operationname)) != null){
                Builder.this.operationname(temp);
            }
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "packagename", Builder.this.packagename)) != null){
                Builder.this.packagename(temp);
            }
            if((temp = extractStringValueFromMap(GPgGetUserGiftFailLogInfo.class.getSimpleName(), extrasInput, "productcode", Builder.this.productcode)) != null){
                Builder.this.productcode(temp);
            }

            // Here the tag is the builder's own runtime simple name rather than the outer class
            // name used above.
            if((temp = extractStringValueFromMap(this.getClass().getSimpleName(), extrasInput, "addition", Builder.this.addition)) != null){
                Builder.this.addition(temp);
            }
            return this;
        }

        @Override
        public GPgGetUserGiftFailLogInfo build() {
            // Every call returns a new instance built from the builder's current values, so setter
            // calls made afterwards do not reach instances already built.
            return new GPgGetUserGiftFailLogInfo(this);
        }
    }
}
