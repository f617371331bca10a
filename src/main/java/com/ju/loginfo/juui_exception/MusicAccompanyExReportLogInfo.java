/*
 * Holds ten optional string fields, such as the accompaniment and media ids, for one report
 * record, and turns them into a flat string map for the reporting library. Callers fill a Builder,
 * either with the chained setters or in bulk through extraObjMethod from a Map or an IConverter
 * result, then call build, which copies the builder state into the private constructor. convert
 * starts from the AbsLogInfo map, adds two fixed flags, and adds each field only when it is set.
 * The remaining overrides return constants for this record type, and getAppKey resolves its key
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
 * juui_exception
 *
 * 伴奏异常上报日志
 */

public class MusicAccompanyExReportLogInfo extends AbsLogInfo {
//声明属性
    private String accompanyid;
    private String apkkey;
    private String component;
    private String distributeid;
    private String mediaid;
    private String operationname;
    private String packagename;
    private String productcode;
    private String thirdaccompanyid;
    private String thirdmediaid;

    /**
     * The constructor is private, so a record can only come from Builder.build; each field is
     * copied by reference from the builder at that moment.
     */
    private MusicAccompanyExReportLogInfo(Builder builder) {
//创建属性
        this.accompanyid = builder.accompanyid;
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.mediaid = builder.mediaid;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.thirdaccompanyid = builder.thirdaccompanyid;
        this.thirdmediaid = builder.thirdmediaid;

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
        // The base class map is the starting point, so its entries are kept; a put below with the
        // same key replaces the base value.
        Map<String, String> data = super.convert();
//公共属性
        data.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns false, so iscontainspage is always "0" for this
        // record.
        data.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
//私有属性
        if (accompanyid !=null) {
            data.put("accompanyid", accompanyid);
        }

        if (apkkey !=null) {
            data.put("apkkey", apkkey);
        }

        if (component !=null) {
            data.put("component", component);
        }

        if (distributeid !=null) {
            data.put("distributeid", distributeid);
        }

        if (mediaid !=null) {
            data.put("mediaid", mediaid);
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

        if (thirdaccompanyid !=null) {
            data.put("thirdaccompanyid", thirdaccompanyid);
        }

        if (thirdmediaid !=null) {
            data.put("thirdmediaid", thirdmediaid);
        }

        return data;
    }

    /**
     * AppKey
     */
    @Override
    public final String getAppKey() {
        // The key is not stored on the record; each call asks LogReporter for it, so the result
        // follows the reporter's state at the time of the call.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");}

    /**
     * AppDevVersion
     */
    @Override
    public final String getAppDevVersion() {
        // A fixed string, not read from the builder or from LogReporter; like the other constant
        // getters it is final, so a subclass cannot change it.
        return "0.0.10";}

    /**
     * 日志事件 code
     */
    @Override
    public final String getEventCode() {return "099001";}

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
    public static class Builder implements IBuilder<MusicAccompanyExReportLogInfo> {
//声明属性
        private String accompanyid;
        /**
         * Builder fields mirror the record's fields one to one; each starts as null, which convert
         * later treats as absent.
         */
        private String apkkey;
        private String component;
        private String distributeid;
        private String mediaid;
        private String operationname;
        private String packagename;
        private String productcode;
        private String thirdaccompanyid;
        private String thirdmediaid;

//父类公共属性
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Each setter stores its argument as given and returns the same builder for chaining;
         * passing null clears a value set earlier, including one filled in by extraObjMethod.
         */
        public Builder accompanyid(String accompanyid) {
            this. accompanyid = accompanyid;
            return this;
        }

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

        public Builder mediaid(String mediaid) {
            this. mediaid = mediaid;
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

        public Builder thirdaccompanyid(String thirdaccompanyid) {
            this. thirdaccompanyid = thirdaccompanyid;
            return this;
        }

        public Builder thirdmediaid(String thirdmediaid) {
            this. thirdmediaid = thirdmediaid;
            return this;
        }

//        父类公共属性
        public Builder extendedMap(Map<String, String> extendedMap) {
            // Kept by reference; extraObjMethod never reads extendedMap from its input, so this
            // setter is the only way to fill it.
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
            // A null input changes nothing and still returns the builder, so the call can stay in
            // a chain unconditionally.
            if (actionLogData == null) {
                return this;
            }
            // Declared as a raw Map, so keys and values of any type get through; turning an entry
            // into a String is left to extractStringValueFromMap.
            Map extraMap;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read through its convert result, not as a map itself.
            if (actionLogData instanceof IConverter) {
                Object convert = ((IConverter) actionLogData).convert();
                // A null or non-Map result fails the instanceof test, and the builder is returned
                // with no field changed.
                if (!(convert instanceof Map)) {
                    return this;
                }
                extraMap = (Map) convert;
            } else if (actionLogData instanceof Map) {
                extraMap = (Map) actionLogData;
            } else {
                // Any other input type is ignored without an error.
                return this;
            }
//私有属性
            String accompanyidValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "accompanyid", accompanyid);
            if (accompanyidValue != null) {
                this.accompanyid(accompanyidValue);
            }

            String apkkeyValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "apkkey", apkkey);
            if (apkkeyValue != null) {
                this.apkkey(apkkeyValue);
            }

            String componentValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "component", component);
            if (componentValue != null) {
                this.component(componentValue);
            }

            String distributeidValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "distributeid", distributeid);
            if (distributeidValue != null) {
                this.distributeid(distributeidValue);
            }

            String mediaidValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "mediaid", mediaid);
            if (mediaidValue != null) {
                this.mediaid(mediaidValue);
            }

            String operationnameValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "operationname", operationname);
            if (operationnameValue != null) {
                this.operationname(operationnameValue);
            }

            String packagenameValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "packagename", packagename);
            if (packagenameValue != null) {
                this.packagename(packagenameValue);
            }

            String productcodeValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "productcode", productcode);
            if (productcodeValue != null) {
                this.productcode(productcodeValue);
            }

            String thirdaccompanyidValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "thirdaccompanyid", thirdaccompanyid);
            if (thirdaccompanyidValue != null) {
                this.thirdaccompanyid(thirdaccompanyidValue);
            }

            String thirdmediaidValue = extractStringValueFromMap("MusicAccompanyExReportLogInfo", extraMap, "thirdmediaid", thirdmediaid);
            if (thirdmediaidValue != null) {
                this.thirdmediaid(thirdmediaidValue);
            }

            // addition uses the builder's runtime simple class name as the first argument instead
            // of the literal record name used for the fields above.
            String additionValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (additionValue != null) {
                this.addition(additionValue);
            }

            // Returning this lets the call sit anywhere in a chain; setters called after it
            // override the values it filled in.
            return this;
        }

        /**
         * 构造方法
         */
        @Override
        public MusicAccompanyExReportLogInfo build() {
            // Each call makes a new record from the current builder state, so one builder can
            // produce several records, and all of them share its extendedMap object.
            return new MusicAccompanyExReportLogInfo(this);
        }
    }

}
