/*
 * Builds a report record with eight optional text fields and flattens it into a string map for the
 * datareportV2 library. Values reach a Builder through chained setters, or through extraObjMethod,
 * which reads them from a Map or an IConverter. build() then copies them into the private
 * constructor. The final overrides fix the record's identity values, and convert() adds those and
 * every non-null field on top of the base class map.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 *  详情页点击下架商品异常
 */
public class GoodsOfflineExceptionLogInfo extends AbsLogInfo {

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
     * Reached only through Builder.build(). extendedMap is taken by reference, so the record and
     * whoever supplied that map share one object.
     */
    private GoodsOfflineExceptionLogInfo(Builder builder) {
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
     * Because this is false, convert() always reports iscontainspage as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * convert() also reports this value as eventtypeaction, so the getter and the map entry always
     * match.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
            return 63;
    }

    /**
     * The fixed key goes through the shared LogReporter instance, and its resolved result is what
     * the record reports.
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
     * Kept as a String so its leading zero survives; as an int it would become 74004.
     */
    @Override
    public final String getEventCode(){
        return "074004";
    }

    @Override
    public final Map<String, String> convert() {
        // The base map is built first, so the puts below replace any base entry with the same key.
        Map<String, String> parameterMap = super.convert();

        parameterMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        parameterMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // A null field adds no key at all, while an empty string is still written; nothing here
        // checks the content.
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
     * Setters store the value and return this builder for chaining. Calling one twice keeps the
     * last value, and fields never set stay null and are left out by convert().
     */
    public static class Builder implements IBuilder<GoodsOfflineExceptionLogInfo> {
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
         * Null input is ignored. An IConverter counts only when its convert() yields a Map, a
         * plain Map is used directly, and any other object leaves the builder unchanged. Each key
         * is looked up with the current field value passed along, and a field is overwritten only
         * on a non-null result, so values set earlier survive a null answer. extendedMap is never
         * filled here.
         */
        public Builder extraObjMethod(Object obj) {
            if (null == obj) {
                return this;
            }

            Map<String, String> paramMap = null;

            // Tested first, so an object that is both an IConverter and a Map is read through
            // convert().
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

            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "apkkey", this.apkkey);
            if (null != value) {
                apkkey(value);
            }
            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "component", this.component);
            if (null != value) {
                component(value);
            }
            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "distributeid", this.distributeid);
            if (null != value) {
                distributeid(value);
            }
            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "exceptionmessage", this.exceptionmessage);
            if (null != value) {
                exceptionmessage(value);
            }
            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "extramessage", this.extramessage);
            if (null != value) {
                extramessage(value);
            }
            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "operationname", this.operationname);
            if (null != value) {
                operationname(value);
            }
            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "packagename", this.packagename);
            if (null != value) {
                packagename(value);
            }
            value = extractStringValueFromMap("GoodsOfflineExceptionLogInfo", paramMap, "productcode", this.productcode);
            if (null != value) {
                productcode(value);
            }

            // The tag here is this builder's simple class name, "Builder", not the record's name
            // used for the fields above.
            value = extractStringValueFromMap(this.getClass().getSimpleName(), paramMap, "addition", this.addition);
            if (null != value) {
                addition(value);
            }
            return this;
        }

        /**
         * Every call makes a fresh record from the current values, so one builder can produce
         * several records.
         */
        @Override
        public GoodsOfflineExceptionLogInfo build() {
            return new GoodsOfflineExceptionLogInfo(this);
        }
    }
}
