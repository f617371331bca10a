/*
 * Carries eight optional string fields, including an exception message and an extra message, for
 * one report record and flattens them into a string map for the reporting library. A Builder
 * gathers the values through chained setters or through extraObjMethod, which reads them from a
 * Map or from an IConverter's convert result. build passes the builder to the private constructor,
 * which copies each value. convert then extends the AbsLogInfo map with two fixed flags and every
 * non-null field, while the other overrides return constants for this record type, with event code
 * 061001.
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
 * MyApp页面获取应用失败
 */

public class MyAppPgGetAppFailLogInfo extends AbsLogInfo {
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
     * Reachable only through Builder.build; the values are taken from the builder as they stand at
     * that call.
     */
    private MyAppPgGetAppFailLogInfo(Builder builder) {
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
        // Entries from the base class map are kept unless a put below uses the same key, in which
        // case the value from this class wins.
        Map<String, String> data = super.convert();
//公共属性
        data.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo always returns false here, so the value is always "0".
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
        // Resolved through the LogReporter singleton on each call rather than cached on the
        // record.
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
    public final String getEventCode() {return "061001";}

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
    public static class Builder implements IBuilder<MyAppPgGetAppFailLogInfo> {
//声明属性
        private String apkkey;
        /**
         * Builder state matches the record's eight fields plus the two inherited ones; all start
         * as null.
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
         * Setters overwrite unconditionally, so a later null argument erases an earlier value;
         * each returns this for chaining.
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
            // Stored by reference and never filled by extraObjMethod.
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
            // Null input returns the builder unchanged.
            if (actionLogData == null) {
                return this;
            }
            Map extraMap;
            // An object that implements IConverter is always read through convert, even if it is
            // also a Map.
            if (actionLogData instanceof IConverter) {
                Object convert = ((IConverter) actionLogData).convert();
                // A null or non-Map convert result leaves every field as it was.
                if (!(convert instanceof Map)) {
                    return this;
                }
                extraMap = (Map) convert;
            } else if (actionLogData instanceof Map) {
                extraMap = (Map) actionLogData;
            } else {
                // Inputs that are neither IConverter nor Map are skipped without an error.
                return this;
            }
//私有属性
            String apkkeyValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "apkkey", apkkey);
            if (apkkeyValue != null) {
                this.apkkey(apkkeyValue);
            }

            String componentValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "component", component);
            if (componentValue != null) {
                this.component(componentValue);
            }

            String distributeidValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "distributeid", distributeid);
            if (distributeidValue != null) {
                this.distributeid(distributeidValue);
            }

            String exceptionmessageValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "exceptionmessage", exceptionmessage);
            if (exceptionmessageValue != null) {
                this.exceptionmessage(exceptionmessageValue);
            }

            String extramessageValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "extramessage", extramessage);
            if (extramessageValue != null) {
                this.extramessage(extramessageValue);
            }

            String operationnameValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "operationname", operationname);
            if (operationnameValue != null) {
                this.operationname(operationnameValue);
            }

            String packagenameValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "packagename", packagename);
            if (packagenameValue != null) {
                this.packagename(packagenameValue);
            }

            String productcodeValue = extractStringValueFromMap("MyAppPgGetAppFailLogInfo", extraMap, "productcode", productcode);
            if (productcodeValue != null) {
                this.productcode(productcodeValue);
            }

            // addition is looked up with getClass().getSimpleName() as the first argument rather
            // than the literal class name used above.
            String additionValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (additionValue != null) {
                this.addition(additionValue);
            }

            // Setters called after this one override what it filled in.
            return this;
        }

        /**
         * 构造方法
         */
        @Override
        public MyAppPgGetAppFailLogInfo build() {
            // A fresh record per call; records built from the same builder share its extendedMap
            // object.
            return new MyAppPgGetAppFailLogInfo(this);
        }
    }

}
