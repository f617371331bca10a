/*
 * Describes one order exception report, covering order start and payment failures, as a flat
 * string map for the datareportV2 reporting library. Values enter through the chained Builder
 * setters or through extraObjMethod, which merges entries from a Map or an IConverter result into
 * the builder. build copies every builder field, plus the inherited extendedMap and addition, into
 * a new instance. convert then extends the superclass map with the fixed event flags and every
 * non-null field, turning the numeric juuiversion into text.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 订单发起，支付等异常埋点
 */
public class OrderExceptionLogInfo extends AbsLogInfo {

    /**
     * This and the other overrides below are final and return constants, so every instance reports
     * the same event identity and versions.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Looked up through the LogReporter singleton each time it is called; the returned key depends
     * on that singleton, not on any field of this object.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getEventCode() {
        return "084003";
    }

    /**
     * Fixed at false, which makes convert always store "0" under "iscontainspage".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Apk配置信息key
     */
    private String apkkey;

    /**
     * 组件
     */
    private String component;

    private String distributeid;

    /**
     * 异常信息
     */
    private String exceptionmessage;

    /**
     * 扩展信息，可不填
     */
    private String extramessage;

    /**
     * juui内核版本
     */
    private Double juuiversion;

    /**
     * 操作名
     */
    private String operationname;

    /**
     * 包名
     */
    private String packagename;

    /**
     * 产品代码
     */
    private String productcode;

    /**
     * 耗时
     */
    private String realelapsetime;

    /**
     * 当前系统时间（时间戳）
     */
    private String realtime;

    /**
     * Only Builder.build can call this private constructor; it snapshots the builder's values, so
     * setters called on the builder afterwards do not alter this instance.
     */
    private OrderExceptionLogInfo(final Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        extramessage = builder.extramessage;
        juuiversion = builder.juuiversion;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        realelapsetime = builder.realelapsetime;
        realtime = builder.realtime;

        // Both fields are inherited rather than declared here; extendedMap keeps a reference to
        // the caller's Map, not a copy of it, so later changes to that Map show up here.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final int getLogStamp(){
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final Map<String, String> convert() {
        // Entries put after this line win over any equal key the superclass already produced,
        // since Map.put replaces existing values.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null fields are skipped, so a report only carries keys for values that were actually
        // set; an empty string, being non-null, is still written.
        if(apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if(component != null) {
            map.put("component", component);
        }
        if(distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if(exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if(extramessage != null) {
            map.put("extramessage", extramessage);
        }
        // Double.toString decides the text: 2.5 becomes "2.5", a whole 3 becomes "3.0", and large
        // magnitudes switch to exponent form such as "1.0E7".
        if(juuiversion != null) {
            map.put("juuiversion", juuiversion.toString());
        }
        if(operationname != null) {
            map.put("operationname", operationname);
        }
        if(packagename != null) {
            map.put("packagename", packagename);
        }
        if(productcode != null) {
            map.put("productcode", productcode);
        }
        if(realelapsetime != null) {
            map.put("realelapsetime", realelapsetime);
        }
        if(realtime != null) {
            map.put("realtime", realtime);
        }
        return map;
    }

    /**
     * Collects values for one report; each setter returns this so calls chain, and repeating a
     * setter keeps only its last value.
     */
    public static class Builder implements IBuilder<OrderExceptionLogInfo> {

        private String apkkey;

        private String component;

        private String distributeid;

        private String exceptionmessage;

        private String extramessage;

        /**
         * Boxed so that null can mean never set; the setter below takes a primitive, so once set
         * this cannot go back to null through the setter.
         */
        private Double juuiversion;

        private String operationname;

        private String packagename;

        private String productcode;

        private String realelapsetime;

        private String realtime;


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

        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion;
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

        private Map<String,String> extendedMap;

        public Builder extendedMap(Map<String,String> map) {
            this.extendedMap = map;
            return this;
        }

        private String addition;

        public Builder addition(String addition){
            this.addition = addition;
            return this;
        }

        /**
         * Merges values from an arbitrary object: an IConverter is converted first and its result
         * kept only if it is a Map, a Map is used as is, and null or any other type leaves the
         * builder untouched.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) return this;

            Map<String, String> map = null;

            if (obj instanceof IConverter) {
                Object item = ((IConverter)obj).convert();
                if (item instanceof Map) map = (Map) item;
            } else if (obj instanceof Map) {
                map = (Map) obj;
            }

            if (map == null) return this;

            // For each key the lookup also receives the current value; only a non-null result
            // replaces the field, so missing or unresolved entries keep earlier setter values.
            String it1 = extractStringValueFromMap("OrderExceptionLogInfo", map, "apkkey", apkkey);
            if (it1 != null) apkkey(it1);

            String it2 = extractStringValueFromMap("OrderExceptionLogInfo", map, "component", component);
            if (it2 != null) component(it2);

            String it3 = extractStringValueFromMap("OrderExceptionLogInfo", map, "distributeid", distributeid);
            if (it3 != null) distributeid(it3);

            String it4 = extractStringValueFromMap("OrderExceptionLogInfo", map, "exceptionmessage", exceptionmessage);
            if (it4 != null) exceptionmessage(it4);

            String it5 = extractStringValueFromMap("OrderExceptionLogInfo", map, "extramessage", extramessage);
            if (it5 != null) extramessage(it5);

            // The null check runs before juuiversion(double) unboxes the result, which would
            // otherwise throw NullPointerException on a null Double.
            Double it6 = extractDoubleValueFromMap("OrderExceptionLogInfo", map, "juuiversion", juuiversion);
            if (it6 != null) juuiversion(it6);

            String it7 = extractStringValueFromMap("OrderExceptionLogInfo", map, "operationname", operationname);
            if (it7 != null) operationname(it7);

            String it8 = extractStringValueFromMap("OrderExceptionLogInfo", map, "packagename", packagename);
            if (it8 != null) packagename(it8);

            String it9 = extractStringValueFromMap("OrderExceptionLogInfo", map, "productcode", productcode);
            if (it9 != null) productcode(it9);

            String it10 = extractStringValueFromMap("OrderExceptionLogInfo", map, "realelapsetime", realelapsetime);
            if (it10 != null) realelapsetime(it10);

            String it11 = extractStringValueFromMap("OrderExceptionLogInfo", map, "realtime", realtime);
            if (it11 != null) realtime(it11);

            // This lookup passes getClass().getSimpleName(), which yields "Builder" for this
            // nested class, rather than the "OrderExceptionLogInfo" text used above.
            String it = extractStringValueFromMap(getClass().getSimpleName(), map , "addition", addition);
            if (it != null) {addition(it);}
            return this;
        }

        @Override
        public OrderExceptionLogInfo build() {
            // Returns a new instance on every call, so one builder can issue several reports with
            // the same values.
            return new OrderExceptionLogInfo(this);
        }
    }
}
