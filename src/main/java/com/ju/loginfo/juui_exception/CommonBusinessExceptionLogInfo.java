/*
 * Builds the report record for event code 099011, a business exception, and turns it into the flat
 * string map that the reporting library sends. A caller fills the nested Builder through its
 * chained setters, through extraObjMethod with a Map or IConverter, or both, and then calls build,
 * whose private constructor copies each builder field into the new record. convert starts from the
 * map the parent class produces, adds two fixed flags, and then adds each field that is not null,
 * so an unset field leaves no key at all. The metadata getters are final and return constants,
 * except the app key, which is asked of LogReporter on every call.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Fields hold the reported values exactly as given; nothing here validates or formats them, except
 * juuiversion, which convert turns into text.
 */
public class CommonBusinessExceptionLogInfo extends AbsLogInfo {

    /**
     * Written to the map under the key apkkey only when it is not null, like every field below.
     */
    private String apkkey;

    //会话唯一标识，由 component+distributeid 唯一确定，用于标识一次用户访问或会话。
    //例：JavaServlet:103A81E0-CC79-4A24-8C06-0EE6A7C69F1F_4
    private String component;

    //渠道包编号，格式：****-****-**** 例：B607-0026-0031
    private String distributeid;

    //错误代码
    private String exceptioncode;

    //错误信息
    private String exceptionmessage;

    //扩展异常信息
    private String extramessage;

    //IP 地址 例：203.0.113.10
    private String ip;

    //当前版本号
    private Double juuiversion;

    //mac地址，例如 A1-B2-C3-D4-E5-F6
    private String mac;

    //操作名称
    private String operationname;

    //包名，例如：com.example.app
    private String packagename;

    //产品代码，用于唯一确定本系统中的等价实体（业务功能、多媒体文件、产品或者商品）。同一业务功能/多媒体文件/产品/商品，产品代码值不变。
    //例：iq_ios_demoapp_index_vipintroduce
    private String productcode;

    //GMT时间+ 时区信息
    private String realelapsetime;

    //本地时间 格式：yyyy-MM-dd HH:mm:ss
    private String realtime;

    /**
     * Private, so build is the only way to get an instance. References are copied, including the
     * inherited extendedMap and addition, so the map passed to Builder.extendedMap is the same
     * object the record holds, and changes made to it after build show up here.
     */
    private CommonBusinessExceptionLogInfo(Builder builder) {
        super();
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptioncode = builder.exceptioncode;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String,String> convert() {
        // Keys are added after the parent's map is built, so any key the parent already set under
        // the same name is replaced by the value put here.
        Map<String,String> fatherMap = super.convert();
        // The event type action is the fixed 6 from getEventTypeAction, turned into text by
        // LogStringUtils.
        fatherMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns false, so this key is always "0" for this event.
        fatherMap.put("iscontainspage", withViewNodeInfo()? "1" : "0");
        // Each field from here on is written only when it is not null, so an unset field leaves no
        // key rather than a null value.
        if(null != apkkey) {
            fatherMap.put("apkkey", apkkey);
        }
        if(null != component) {
            fatherMap.put("component", component);
        }
        if(null != distributeid) {
            fatherMap.put("distributeid", distributeid);
        }
        if(null != exceptioncode) {
            fatherMap.put("exceptioncode", exceptioncode);
        }
        if(null != exceptionmessage) {
            fatherMap.put("exceptionmessage", exceptionmessage);
        }
        if(null != extramessage) {
            fatherMap.put("extramessage", extramessage);
        }
        if(null != ip) {
            fatherMap.put("ip", ip);
        }
        // juuiversion is a Double so that an unset value can be told apart from zero; a set value
        // is written with Double.toString, so juuiversion(2) gives "2.0" and 1.25 gives "1.25".
        if(null != juuiversion) {
            fatherMap.put("juuiversion", juuiversion.toString());
        }
        if(null != mac) {
            fatherMap.put("mac", mac);
        }
        if(null != operationname) {
            fatherMap.put("operationname", operationname);
        }
        if(null != packagename) {
            fatherMap.put("packagename", packagename);
        }
        if(null != productcode) {
            fatherMap.put("productcode", productcode);
        }
        if(null != realelapsetime) {
            fatherMap.put("realelapsetime", realelapsetime);
        }
        if(null != realtime) {
            fatherMap.put("realtime", realtime);
        }
        return fatherMap;
    }


    /**
     * 获取事件代码 此方法不可重写
     * @return 099011
     */
    @Override
    public final String getEventCode() {
        // This code is what sets this record apart from the other juui_exception record, which
        // shares the type action 6 and log stamp 63 but returns 099002.
        return "099011";
    }

    /**
     * 每个JavaBean都有的方法，
     * 此方法为获取APP KEY，用于区分属于哪个业务
     * 方法不可重写
     *
     * @return appkey
     */
    @Override
    public final String getAppKey() {
        // The key is resolved through the LogReporter singleton each time rather than stored, so
        // it is whatever that reporter returns when the record is read.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     *
     * @return 0.0.10
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     *
     * @return 0.1
     */
    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     *
     * @return 不可重写 6
     */
    @Override
    public final int getEventTypeAction() {
        // convert writes this value under eventtypeaction.
        return 6;
    }

    /**
     *
     * @return 不可重写 63
     */
    @Override
    public final int getLogStamp() {
        return 63;
    }

    /**
     * 不可重写
     *
     * @return false
     */
    @Override
    public final boolean withViewNodeInfo() {
        // convert reads this to set iscontainspage to "0".
        return false;
    }

    /**
     * Holds values until build; each setter only stores its argument and returns this so calls can
     * be chained. Nothing stops build with every field left null, which yields a map with only the
     * parent's keys and the two fixed flags.
     */
    public static class Builder implements IBuilder<CommonBusinessExceptionLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptioncode;
        private String exceptionmessage;
        private String extramessage;
        private String ip;
        private Double juuiversion;
        private String mac;
        private String operationname;
        private String packagename;
        private String productcode;
        private String realelapsetime;
        private String realtime;
        private Map<String,String> extendedMap;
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
        public Builder exceptioncode(String exceptioncode) {
            this.exceptioncode = exceptioncode;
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
        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }
        /**
         * Takes a primitive double, so a value passed here is never null; the field stays null
         * only while this setter is not called.
         */
        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }
        public Builder mac(String mac) {
            this.mac = mac;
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
        public Builder realelapsetime(String realelapsetime) {
            this.realelapsetime = realelapsetime;
            return this;
        }
        public Builder realtime(String realtime) {
            this.realtime = realtime;
            return this;
        }
        /**
         * Stored by reference and handed to the record unchanged.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }


        /**
         * 获取Builder 调用 build方法生成对应对象
         */
        public Builder() {

        }

        /**
         * 根据传入的对象进行填充
         *
         * @param obj 传入的关注对象，支持直接Map ，及转Map为对象
         * @return this
         */
        public Builder extraObjMethod(Object obj) {
            // A null source leaves the builder unchanged.
            if (obj == null){
                return this;
            }
            Map<String,String> map = null;
            // An object that is both an IConverter and a Map takes this branch, and its convert
            // result is used only when it is a Map; any other result, or a source that is neither
            // type, leaves the builder unchanged.
            if (obj instanceof IConverter) {
                Object mapObj = ((IConverter) obj).convert();
                if (mapObj instanceof Map) {
                    map = (Map) mapObj;
                }
            } else if (obj instanceof Map) {
                // The cast checks neither key nor value types, so entries are read as they stand.
                map = (Map) obj;
            }
            if (map == null){
                return this;
            }
            // This class name is the first argument of each extract call for the fields below.
            String key = "CommonBusinessExceptionLogInfo";
            String value;

            // A field is overwritten only when extraction gives a non-null value, so a null result
            // keeps what an earlier setter stored; setters called after this method override what
            // it filled in.
            value = extractStringValueFromMap(key, map, "apkkey", this.apkkey);
            if (value != null) {
                apkkey(value);
            }
            value = extractStringValueFromMap(key, map, "component", this.component);
            if (value != null) {
                component(value);
            }
            value = extractStringValueFromMap(key, map, "distributeid", this.distributeid);
            if (value != null) {
                distributeid(value);
            }
            value = extractStringValueFromMap(key, map, "exceptioncode", this.exceptioncode);
            if (value != null) {
                exceptioncode(value);
            }
            value = extractStringValueFromMap(key, map, "exceptionmessage", this.exceptionmessage);
            if (value != null) {
                exceptionmessage(value);
            }
            value = extractStringValueFromMap(key, map, "extramessage", this.extramessage);
            if (value != null) {
                extramessage(value);
            }
            value = extractStringValueFromMap(key, map, "ip", this.ip);
            if (value != null) {
                ip(value);
            }
            Double dValue;

            // The null check must come before the setter, because passing a null Double to
            // juuiversion(double) would unbox it and throw NullPointerException.
            dValue = extractDoubleValueFromMap(key, map, "juuiversion", this.juuiversion);
            if (dValue != null) {
                juuiversion(dValue);
            }
            value = extractStringValueFromMap(key, map, "mac", this.mac);
            if (value != null) {
                mac(value);
            }
            value = extractStringValueFromMap(key, map, "operationname", this.operationname);
            if (value != null) {
                operationname(value);
            }
            value = extractStringValueFromMap(key, map, "packagename", this.packagename);
            if (value != null) {
                packagename(value);
            }
            value = extractStringValueFromMap(key, map, "productcode", this.productcode);
            if (value != null) {
                productcode(value);
            }
            value = extractStringValueFromMap(key, map, "realelapsetime", this.realelapsetime);
            if (value != null) {
                realelapsetime(value);
            }
            value = extractStringValueFromMap(key, map, "realtime", this.realtime);
            if (value != null) {
                realtime(value);
            }
            // addition fills the inherited field, which convert in this class does not write
            // itself.
            value = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (value != null) {
                addition(value);
            }
            return this;
        }

        @Override
        public CommonBusinessExceptionLogInfo build() {
            // Each call makes a new record from the builder's current values, so one builder can
            // be reused, though every record built from it shares the same extendedMap object.
            return new CommonBusinessExceptionLogInfo(this);
        }

    }

}
