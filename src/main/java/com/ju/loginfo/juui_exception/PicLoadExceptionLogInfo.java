/*
 * Builds one exception report record and turns it into a flat string map. The record has sixteen
 * optional fields: fifteen strings and one Double. Callers fill the nested Builder through chained
 * setters, or in bulk through extraObjMethod, which reads the same keys from a Map or from an
 * IConverter's converted Map. Calling build() then copies the builder's values into a new
 * instance. convert() starts from the base class map, adds the event type action and the page
 * flag, and then copies in only the fields that are non-null. The app key, event code, log stamp
 * and version getters each return a fixed constant, so every instance reports the same values for
 * them.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The constructor is private, so instances come only from Builder.build(). No shown code reassigns
 * the fields after construction, so a record keeps the values the builder held when build() ran.
 */
public class PicLoadExceptionLogInfo extends AbsLogInfo {


    private String apkkey;
    /**
    * 所在页面
    */
    private String component;
    /**
    * 错误信息
    */
    private String detailmessage;
    private String distributeid;
    /**
    * 错误码
    */
    private String exceptioncode;
    /**
    * 提示信息
    */
    private String exceptionmessage;
    private String extramessage;
    private String failuretype;
    /**
    * IP地址
    */
    private String ip;
    /**
     * Boxed so that null can mean "not set": convert() skips it when null and otherwise writes its
     * toString() form.
     */
    private Double juuiversion;
    private String mac;
    private String operationname;
    /**
    * 包名
    */
    private String packagename;
    private String productcode;
    /**
    * 实际的request时间
    */
    private String realelapsetime;
    /**
    * 具体的request时间
    */
    private String realtime;

    /* ------------ constructor ------------ */
    private PicLoadExceptionLogInfo(Builder builder) {
        // Each value is copied from the builder once, so later setter calls on that builder do not
        // change this record. Map fields are references, though, so the extendedMap object stays
        // shared with the builder.
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.detailmessage = builder.detailmessage;
        this.distributeid = builder.distributeid;
        this.exceptioncode = builder.exceptioncode;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.failuretype = builder.failuretype;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        // extendedMap and addition are not declared in this class, so they are fields inherited
        // from AbsLogInfo. This class's convert() never reads them itself.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /* ------------ override methods ------------ */
    //AppKey
    @Override
    public final String getAppKey() { return LogReporter.getInstance().getFinalAppKey("1175082301"); }

    //AppDevVersion
    @Override
    public final String getAppDevVersion() { return "0.0.10"; }

    //eventcode
    @Override
    public final String getEventCode() { return "099012"; }

    //getEventTypeAction
    @Override
    public final int getEventTypeAction() { return 6; }

    //logstamps
    @Override
    public final int getLogStamp() { return 63; }

    //version
    @Override
    public final String getVersion() { return "0.1"; }

    //iscontainspage
    @Override
    public final boolean withViewNodeInfo() { return false; }

    /**
     * Order matters here: base map first, then the two derived entries, then the optional fields.
     * Any key written below replaces a same-named entry from super.convert(), as Map.put does.
     * getEventTypeAction() returns 6, so "eventtypeaction" always holds the string
     * LogStringUtils.intToStr makes from 6.
     */
    @Override
    public final Map<String, String> convert() {
        // 父类的转换, 必要字段
        Map<String, String> convertMap = super.convert();

        // 转换数据类型
        convertMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() always returns false in this class, so this entry is always "0".
        convertMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // 可选字段, 不为null添加到map中
        // 自定义字段。String,没有默认值。
        String apkkey = this.apkkey;
        // A null field adds no key at all, while an empty string is non-null and is still written.
        // Each optional field below follows the same rule.
        if (apkkey != null) {
            convertMap.put("apkkey", apkkey);
        }
        // 所在页面。String,没有默认值。
        String component = this.component;
        if (component != null) {
            convertMap.put("component", component);
        }
        // 错误信息。String,没有默认值。
        String detailmessage = this.detailmessage;
        if (detailmessage != null) {
            convertMap.put("detailmessage", detailmessage);
        }
        // 自定义字段。String,没有默认值。
        String distributeid = this.distributeid;
        if (distributeid != null) {
            convertMap.put("distributeid", distributeid);
        }
        // 错误码。String,没有默认值。
        String exceptioncode = this.exceptioncode;
        if (exceptioncode != null) {
            convertMap.put("exceptioncode", exceptioncode);
        }
        // 提示信息。String,没有默认值。
        String exceptionmessage = this.exceptionmessage;
        if (exceptionmessage != null) {
            convertMap.put("exceptionmessage", exceptionmessage);
        }
        // 自定义字段。String,没有默认值。
        String extramessage = this.extramessage;
        if (extramessage != null) {
            convertMap.put("extramessage", extramessage);
        }
        // 自定义字段。String,没有默认值。
        String failuretype = this.failuretype;
        if (failuretype != null) {
            convertMap.put("failuretype", failuretype);
        }
        // IP地址。String,没有默认值。
        String ip = this.ip;
        if (ip != null) {
            convertMap.put("ip", ip);
        }
        // 自定义字段。Double,没有默认值。
        Double juuiversion = this.juuiversion;
        // Once juuiversion(double) has been called the field holds a value, so this check only
        // skips a builder that never set it. Double.toString renders 3.0 as "3.0" and 1.25 as
        // "1.25".
        if (juuiversion != null) {
            convertMap.put("juuiversion", juuiversion.toString());
        }
        // 自定义字段。String,没有默认值。
        String mac = this.mac;
        if (mac != null) {
            convertMap.put("mac", mac);
        }
        // 自定义字段。String,没有默认值。
        String operationname = this.operationname;
        if (operationname != null) {
            convertMap.put("operationname", operationname);
        }
        // 包名。String,没有默认值。
        String packagename = this.packagename;
        if (packagename != null) {
            convertMap.put("packagename", packagename);
        }
        // 自定义字段。String,没有默认值。
        String productcode = this.productcode;
        if (productcode != null) {
            convertMap.put("productcode", productcode);
        }
        // 实际的request时间。String,没有默认值。
        String realelapsetime = this.realelapsetime;
        if (realelapsetime != null) {
            convertMap.put("realelapsetime", realelapsetime);
        }
        // 具体的request时间。String,没有默认值。
        String realtime = this.realtime;
        if (realtime != null) {
            convertMap.put("realtime", realtime);
        }
        // The returned map is the one super.convert() produced, with this class's entries added
        // into it.
        return convertMap;
    }

    /* ------------ builder ------------ */
    public static class Builder implements IBuilder<PicLoadExceptionLogInfo> {
        //自定义字段。String,没有默认值。
        private String apkkey;

        //所在页面。String,没有默认值。
        private String component;

        //错误信息。String,没有默认值。
        private String detailmessage;

        //自定义字段。String,没有默认值。
        private String distributeid;

        //错误码。String,没有默认值。
        private String exceptioncode;

        //提示信息。String,没有默认值。
        private String exceptionmessage;

        //自定义字段。String,没有默认值。
        private String extramessage;

        //自定义字段。String,没有默认值。
        private String failuretype;

        //IP地址。String,没有默认值。
        private String ip;

        //自定义字段。Double,没有默认值。
        private Double juuiversion;

        //自定义字段。String,没有默认值。
        private String mac;

        //自定义字段。String,没有默认值。
        private String operationname;

        //包名。String,没有默认值。
        private String packagename;

        //自定义字段。String,没有默认值。
        private String productcode;

        //实际的request时间。String,没有默认值。
        private String realelapsetime;

        //具体的request时间。String,没有默认值。
        private String realtime;

        /**
         * The constructor passes this into the inherited addition field; extraObjMethod can fill
         * it from the "addition" key.
         */
        private String addition;

        /**
         * Stored by reference as passed; neither the setter nor the constructor makes a copy.
         */
        private Map<String, String> extendedMap;

        public PicLoadExceptionLogInfo.Builder apkkey(String val) {
            this.apkkey = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder component(String val) {
            this.component = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder detailmessage(String val) {
            this.detailmessage = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder distributeid(String val) {
            this.distributeid = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder exceptioncode(String val) {
            this.exceptioncode = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder exceptionmessage(String val) {
            this.exceptionmessage = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder extramessage(String val) {
            this.extramessage = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder failuretype(String val) {
            this.failuretype = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder ip(String val) {
            this.ip = val;
            return this;
        }

        /**
         * Takes a primitive double, so autoboxing always stores a non-null Double, and this setter
         * cannot clear the field back to null.
         */
        public PicLoadExceptionLogInfo.Builder juuiversion(double val) {
            this.juuiversion = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder mac(String val) {
            this.mac = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder operationname(String val) {
            this.operationname = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder packagename(String val) {
            this.packagename = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder productcode(String val) {
            this.productcode = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder realelapsetime(String val) {
            this.realelapsetime = val;
            return this;
        }

        public PicLoadExceptionLogInfo.Builder realtime(String val) {
            this.realtime = val;
            return this;
        }

        /**
         * 自定义(更多)数据，以键值对形式保存。
         *
         * @param extendedMap 自定义的键值对
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            // Replaces any earlier map reference; passing null clears it.
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * 业务自定义数据，字符串保存。
         *
         * @param addition 自定义数据，类型: String
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 从 IConverter 或 Map 中读取字段值并设置到 Builder
         * @param extraObjMethod IConverter 或 Map 对象
         */
        public Builder extraObjMethod(Object extraObjMethod) {
            // Null input leaves the builder unchanged and still returns it, so the call can sit
            // inside a setter chain.
            if (extraObjMethod == null) {
                return this;
            }

            // Raw Map type: this method does no type check on keys or values before handing the
            // map to the extraction helpers.
            Map map = null;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read through convert(), not used directly as a Map.
            if (extraObjMethod instanceof IConverter) {
                Object objMapMethod;
                objMapMethod = ((IConverter)extraObjMethod).convert();
                // If convert() returns anything but a Map, including null, map stays null and the
                // method returns without touching any field.
                if (objMapMethod instanceof Map) {
                    map = (Map) objMapMethod;
                }
            } else if (extraObjMethod instanceof Map) {
                map = (Map) extraObjMethod;
            }

            // Also reached for inputs of any other type, such as a String or a list.
            if (map == null) {
                return this;
            }

            // redeliver string or int or other type data
            String val = null;

            // Each lookup passes the log class's simple name, the map, the key and the builder's
            // current value. A non-null result replaces the field through its setter; a null
            // result leaves the field as it was. Values set before this call can therefore be
            // replaced here, while setters called afterwards override map values.
            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "apkkey", apkkey);
            if (val != null) {
                apkkey(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "component", component);
            if (val != null) {
                component(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "detailmessage", detailmessage);
            if (val != null) {
                detailmessage(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "distributeid", distributeid);
            if (val != null) {
                distributeid(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "exceptioncode", exceptioncode);
            if (val != null) {
                exceptioncode(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "exceptionmessage", exceptionmessage);
            if (val != null) {
                exceptionmessage(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "extramessage", extramessage);
            if (val != null) {
                extramessage(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "failuretype", failuretype);
            if (val != null) {
                failuretype(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "ip", ip);
            if (val != null) {
                ip(val);
            }

            // The Double is unboxed into juuiversion(double) only after the null check, so a null
            // result does not reach the unboxing.
            Double dval = extractDoubleValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "juuiversion", juuiversion);
            if (dval != null) {
                juuiversion(dval);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "mac", mac);
            if (val != null) {
                mac(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "operationname", operationname);
            if (val != null) {
                operationname(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "packagename", packagename);
            if (val != null) {
                packagename(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "productcode", productcode);
            if (val != null) {
                productcode(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "realelapsetime", realelapsetime);
            if (val != null) {
                realelapsetime(val);
            }

            val = extractStringValueFromMap(PicLoadExceptionLogInfo.class.getSimpleName(), map, "realtime", realtime);
            if (val != null) {
                realtime(val);
            }

            // Unlike the other keys, the name passed here is this builder's runtime class simple
            // name, "Builder" unless subclassed, not the log class's name.
            val = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
            if (val != null) {
                addition(val);
            }

            return this;
        }

        @Override
        public PicLoadExceptionLogInfo build() {
            // Each call makes a new record from the builder's current state, so one builder can
            // yield several records, each fixed at its own build() call.
            return new PicLoadExceptionLogInfo(this);
        }
    }
}
