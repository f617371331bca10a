/*
 * Describes one reportable event with eight optional string fields and produces the flat key-value
 * map that the datareportV2 reporter sends. A caller configures HelpPgGetExLogInfo.Builder with
 * setters or with extraObjMethod. build() then snapshots the builder into a new instance through
 * the private constructor. Identity values such as the event code, log stamp and versions come
 * from final overrides, and convert() writes them together with the fields that are non-null.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 *  帮助页获取配置数据异常
 */
public class HelpPgGetExLogInfo extends AbsLogInfo {

    /**
     * 产生异常的页面组建名称
     */
    private String apkkey;
    /**
     * 业务线标识
     */
    private String component;
    /**
     * 分支id
     */
    private String distributeid;
    /**
     * 异常信息
     */
    private String exceptionmessage;
    /**
     * 额外信息
     */
    private String extramessage;
    /**
     * 操作名称
     */
    private String operationname;
    /**
     * 包名
     */
    private String packagename;
    /**
     * 品贡编号
     */
    private String productcode;

    /**
     * Private, so records can only come from the builder. The string fields are immutable, but
     * extendedMap is the very map the builder held, not a copy.
     */
    private HelpPgGetExLogInfo(Builder builder) {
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
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * convert() reports the 6 returned here under eventtypeaction, turned into text by
     * LogStringUtils.intToStr.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Final, like the other identity getters, so a subclass cannot change what this record
     * reports.
     */
    @Override
    public final int getLogStamp() {
            return 63;
    }

    /**
     * The app key is not returned as written: the LogReporter singleton first resolves the fixed
     * value.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }


    @Override
    public final String getAppDevVersion(){
        return "0.0.10";
    }

    @Override
    public final String getVersion(){
        return "0.1";
    }

    /**
     * Returned as text. Leading zeros would be lost if it were parsed as a number, which would
     * give 91001.
     */
    @Override
    public final String getEventCode(){
        return "091001";
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map and adds to it; an entry written below overwrites a base
        // entry with the same key.
        Map<String, String> parameterMap = super.convert();

        // These two entries are written on every call, whichever optional fields were set.
        parameterMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        parameterMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each remaining field is optional: a null value is skipped entirely rather than sent as a
        // "null" string.
        if (null != this.apkkey) {
        parameterMap.put("apkkey", this.apkkey);
    }
        if (null != this.component) {
        parameterMap.put("component", this.component);
    }
        if (null != this.distributeid) {
        parameterMap.put("distributeid", this.distributeid);
    }
        if (null != this.exceptionmessage) {
        parameterMap.put("exceptionmessage", this.exceptionmessage);
    }
        if (null != this.extramessage) {
        parameterMap.put("extramessage", this.extramessage);
    }
        if (null != this.operationname) {
        parameterMap.put("operationname", this.operationname);
    }
        if (null != this.packagename) {
        parameterMap.put("packagename", this.packagename);
    }
        if (null != this.productcode) {
        parameterMap.put("productcode", this.productcode);
    }

        return parameterMap;
    }

    /**
     * Plain mutable holder mirroring the record's fields plus extendedMap and addition. Chained
     * setters overwrite freely, and no field is required before build().
     */
    public static class Builder implements IBuilder<HelpPgGetExLogInfo> {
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

        public Builder apkkey(String val) {
            this.apkkey = val;
            return this;
        }

        public Builder component(String val) {
            this.component = val;
            return this;
        }

        public Builder distributeid(String val) {
            this.distributeid = val;
            return this;
        }

        public Builder exceptionmessage(String val) {
            this.exceptionmessage = val;
            return this;
        }

        public Builder extramessage(String val) {
            this.extramessage = val;
            return this;
        }

        public Builder operationname(String val) {
            this.operationname = val;
            return this;
        }

        public Builder packagename(String val) {
            this.packagename = val;
            return this;
        }

        public Builder productcode(String val) {
            this.productcode = val;
            return this;
        }


		public Builder extendedMap(Map<String, String> map) {
		    this.extendedMap = map;
		    return this;
		}

		public Builder addition(String addition) {
		    this.addition = addition;
		    return this;
		}

        /**
         * Merges values from an arbitrary object. Null input, a non-Map convert() result, or an
         * object that is neither IConverter nor Map makes it return without changes. Otherwise
         * every known key is looked up with the field's present value supplied, and only a
         * non-null result replaces the field. For example, if productcode was set by its setter
         * and the helper gives null for it, the setter's value stays.
         */
        public Builder extraObjMethod(Object obj) {
            if (null == obj) {
                return this;
            }

            Map<String, String> paramMap = null;

            // The IConverter branch wins when an object is also a Map, so its convert() result is
            // used instead of the object itself.
            if (obj instanceof IConverter) {
                Object rawObj = ((IConverter)obj).convert();
                if (rawObj instanceof Map) {
                    paramMap = (Map)rawObj;
                }
            } else if (obj instanceof Map) {
                paramMap = (Map<String, String>)obj;
            }

            if (null == paramMap) {
                return this;
            }

            String value;

            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "apkkey", this.apkkey);
            if (null != value) {
                apkkey(value);
            }
            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "component", this.component);
            if (null != value) {
                component(value);
            }
            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "distributeid", this.distributeid);
            if (null != value) {
                distributeid(value);
            }
            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "exceptionmessage", this.exceptionmessage);
            if (null != value) {
                exceptionmessage(value);
            }
            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "extramessage", this.extramessage);
            if (null != value) {
                extramessage(value);
            }
            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "operationname", this.operationname);
            if (null != value) {
                operationname(value);
            }
            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "packagename", this.packagename);
            if (null != value) {
                packagename(value);
            }
            value = extractStringValueFromMap("HelpPgGetExLogInfo", paramMap, "productcode", this.productcode);
            if (null != value) {
                productcode(value);
            }

            // Uses getClass().getSimpleName() as the tag, which for this nested class is
            // "Builder", instead of the record's class name.
            value = extractStringValueFromMap(this.getClass().getSimpleName(), paramMap, "addition", this.addition);
            if (null != value) {
                addition(value);
            }
            return this;
        }

        /**
         * Creates a new record per call from the builder's current state; later setter calls do
         * not affect records already built.
         */
        @Override
        public HelpPgGetExLogInfo build() {
            return new HelpPgGetExLogInfo(this);
        }
    }
}
