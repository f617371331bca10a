/*
 * Carries eight optional string fields for one failure report, among them an exception message and
 * an extra message, and flattens them into a string map for the reporting library. A Builder
 * gathers values through chained setters or through extraObjMethod, which reads them from a Map or
 * an IConverter's convert result. build hands the builder to the private constructor, which copies
 * each value. convert extends the AbsLogInfo map with two fixed flags and every non-null field,
 * and the other overrides return constants for this record type, with event code 092001.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * juui_exception
 *
 * 我的课程获取失败
 */

public class MyCourseGetFailLogInfo extends AbsLogInfo {
//声明属性
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Private, so Builder.build is the only way to create a record; fields are copied from the
     * builder at that moment.
     */
    private MyCourseGetFailLogInfo(Builder builder) {
//创建属性
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;

//        父类公共属性
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;

    }

    /**
 * 日志 Map 转换 （将日志相关属性转换为 Map ）
 * @return 该日志相关属性构成的 Map
 */
    @Override
    public final Map<String, String> convert() {
        // Base map entries stay unless a put below writes the same key, which then replaces them.
        Map<String, String> data = super.convert();
//公共属性
        data.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Fixed at "0", because withViewNodeInfo is final and returns false.
        data.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
//私有属性
        if (apkkey !=null) {
            data.put("apkkey", apkkey);
        }

        if (component !=null) {
            data.put("component", component);
        }

        if (distributeid !=null) {
            data.put("distributeid", distributeid);
        }

        if (exceptionmessage !=null) {
            data.put("exceptionmessage", exceptionmessage);
        }

        if (extramessage !=null) {
            data.put("extramessage", extramessage);
        }

        if (operationname !=null) {
            data.put("operationname", operationname);
        }

        if (packagename !=null) {
            data.put("packagename", packagename);
        }

        if (productcode !=null) {
            data.put("productcode", productcode);
        }

        return data;
    }

    /**
     * AppKey
     */
    @Override
    public final String getAppKey() {
        // Looked up through LogReporter on every call; the record keeps no copy.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");}

    /**
     * AppDevVersion
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";}

    /**
     * 日志事件 code
     */
    @Override
    public final String getEventCode() {return "092001";}

    /**
     * 本次行为事件标记
     */
    @Override
    public final int getEventTypeAction() {return 6;}

    /**
     * 日志 Stamp
     */
    @Override
    public final int getLogStamp() {return 63;}

    /**
     * 版本号
     */
    @Override
    public final String getVersion() {return "0.1";}

    /**
     * 是否含有页面附带信息
     */
    @Override
    public final boolean withViewNodeInfo() {return false;}

    /**
     *                              构造器
     */
    public static class Builder implements IBuilder<MyCourseGetFailLogInfo> {
//声明属性
        private String apkkey;
        /**
         * All builder fields start as null, which convert treats as absent.
         */
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;

//父类公共属性
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Each setter replaces the stored value even with null and returns this so calls can be
         * chained.
         */
        public Builder apkkey(String apkkey) {
            this. apkkey = apkkey;
            return this;
        }

        public Builder component(String component) {
            this. component = component;
            return this;
        }

        public Builder distributeid(String distributeid) {
            this. distributeid = distributeid;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this. exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this. extramessage = extramessage;
            return this;
        }

        public Builder operationname(String operationname) {
            this. operationname = operationname;
            return this;
        }

        public Builder packagename(String packagename) {
            this. packagename = packagename;
            return this;
        }

        public Builder productcode(String productcode) {
            this. productcode = productcode;
            return this;
        }

//        父类公共属性
        public Builder extendedMap(Map<String, String> extendedMap) {
            // Stored by reference; extraObjMethod does not read this value from its input.
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

    /**
     * 通过Java对象actionLogData, 多属性的Builder构造 (Java 接口和 Map 形式)
     * 注: 传入的对象 1. 可是 IConverter 接口的实现类 2. 自身可以直接转 Map
     */
        public Builder extraObjMethod(Object actionLogData) {
            // With null input the builder is returned as it is.
            if (actionLogData == null) {
                return this;
            }
            Map extraMap;
            // IConverter takes precedence over Map, so an object that is both is read through
            // convert.
            if (actionLogData instanceof IConverter) {
                Object convert = ((IConverter) actionLogData).convert();
                // If convert yields null or a non-Map value, nothing is changed.
                if (!(convert instanceof Map)) {
                    return this;
                }
                extraMap = (Map) convert;
            } else if (actionLogData instanceof Map) {
                extraMap = (Map) actionLogData;
            } else {
                // Other input types are ignored without an error.
                return this;
            }
//私有属性
            String apkkeyValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "apkkey", apkkey);
            if (apkkeyValue != null) {
                this.apkkey(apkkeyValue);
            }

            String componentValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "component", component);
            if (componentValue != null) {
                this.component(componentValue);
            }

            String distributeidValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "distributeid", distributeid);
            if (distributeidValue != null) {
                this.distributeid(distributeidValue);
            }

            String exceptionmessageValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "exceptionmessage", exceptionmessage);
            if (exceptionmessageValue != null) {
                this.exceptionmessage(exceptionmessageValue);
            }

            String extramessageValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "extramessage", extramessage);
            if (extramessageValue != null) {
                this.extramessage(extramessageValue);
            }

            String operationnameValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "operationname", operationname);
            if (operationnameValue != null) {
                this.operationname(operationnameValue);
            }

            String packagenameValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "packagename", packagename);
            if (packagenameValue != null) {
                this.packagename(packagenameValue);
            }

            String productcodeValue = extractStringValueFromMap("MyCourseGetFailLogInfo", extraMap, "productcode", productcode);
            if (productcodeValue != null) {
                this.productcode(productcodeValue);
            }

            // The first argument here is the builder's runtime simple class name, not the literal
            // class name passed for the fields above.
            String additionValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (additionValue != null) {
                this.addition(additionValue);
            }

            // Setters called after this one take priority over the values it filled in.
            return this;
        }

        /**
         * 构造方法
         */
        @Override
        public MyCourseGetFailLogInfo build() {
            // Creates a new record from the current state each time; records from one builder
            // share its extendedMap object.
            return new MyCourseGetFailLogInfo(this);
        }
    }

}
