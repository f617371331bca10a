/*
 * Builds and flattens a startup event record with no page data attached. Callers fill a Builder
 * through its setters or through extraObjMethod, which reads matching keys from a map or from an
 * IConverter result, then call build(), which copies the fields into an immutable record.
 * convert() starts from the base class map, adds the event action ("4") and iscontainspage ("0"),
 * then adds only the fields that were set. The numeric fields datatype and showduration are boxed,
 * so null means unset, and they are written as decimal strings.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 点播模块启动内容事件记录
 */
public class JUUIStartupLogInfo extends AbsLogInfo {

    // 组件
    private final String component;
    // 数据类型
    private final java.lang.Integer datatype;
    // 事件标识(成功/失败)
    private final String eventflag;
    // 事件返回值
    private final String eventresult;
    // 产品code
    private final String productcode;
    // 启动总耗时
    private final java.lang.Long showduration;
    // 证件包名
    private final String userpkg;

    /*
     * 构造函数，在采用Builder模式时仅仅用于转换时使用
     */
    private JUUIStartupLogInfo(Builder builder) {
        this.component = builder.component;
        this.datatype = builder.datatype;
        this.eventflag = builder.eventflag;
        this.eventresult = builder.eventresult;
        this.productcode = builder.productcode;
        this.showduration = builder.showduration;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 获取该日志的App标识
     */
    @Override
    public final String getAppKey() {
        // The value returned is LogReporter's getFinalAppKey result for the literal, not the
        // literal itself.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    /**
     * 获取该日志的应用软件版本
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * 获取该日志的数据版本
     */
    @Override
    public final String getVersion() {
        return "4.5";
    }

    /**
     * 获取该日志的标签ID
     */
    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * 获取日志的事件代码
     */
    @Override
    public final String getEventCode() {
        return "200001";
    }

    /**
     * 获取该日志的事件动作
     */
    @Override
    public final int getEventTypeAction() {
        // Action 4 is an independent event in the table written in convert; this kind of action
        // carries no page data, which matches withViewNodeInfo returning false.
        return 4;
    }

    /**
     * 是否需要收集页面数据
     */
    @Override
    public final boolean withViewNodeInfo() {
        // Returning false makes convert write iscontainspage as "0".
        return false;
    }

    /**
     * 对象转换，将对象转换为Map< String, String >
     */
    @Override
    public final Map<String, String> convert() {

        // The keys below are put after the base map is built, so a key with the same name from the
        // base class is overwritten here.
        Map<String, String> params = super.convert();

        // 事件动作0-曝光 1-点击 2-商务事件3-调用第三方 4-独立事件 5-默认键鼠事件
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

        // 是否携带页面数据，0-否 1-是，若eventtypeaction=0/1，则为1。
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // 组件
        if (component != null) {
            params.put("component", component);
        }

        // 数据类型
        if (datatype != null) {
            // datatype is written only when set; for example, datatype(3) gives the string "3".
            params.put("datatype", datatype.toString());
        }

        // 事件标识(成功/失败)
        if (eventflag != null) {
            params.put("eventflag", eventflag);
        }

        // 事件返回值
        if (eventresult != null) {
            params.put("eventresult", eventresult);
        }

        // 产品code
        if (productcode != null) {
            params.put("productcode", productcode);
        }

        // 启动总耗时
        if (showduration != null) {
            // showduration is written only when set, as a plain decimal; for example,
            // showduration(1530L) gives "1530".
            params.put("showduration", showduration.toString());
        }

        // 证件包名
        if (userpkg != null) {
            params.put("userpkg", userpkg);
        }

        return params;
    }

    /**
     * JUUIStartupLogInfo各项属性的构建类
     */
    public static class Builder implements IBuilder<JUUIStartupLogInfo> {

        // 组件
        private String component;
        // 数据类型
        private java.lang.Integer datatype;
        // 事件标识(成功/失败)
        private String eventflag;
        // 事件返回值
        private String eventresult;
        // 产品code
        private String productcode;
        // 启动总耗时
        private java.lang.Long showduration;
        // 证件包名
        private String userpkg;

        // 扩展信息键值对
        private Map<String, String> extendedMap;
        // 附加值
        private String addition;

        /* 构造一个默认的Builder对象 */
        public Builder() {

        }

        /**
         * 组件
         */
        public Builder component(String component) {

            this.component = component;

            return this;
        }

        /**
         * 数据类型
         */
        public Builder datatype(int datatype) {

            // The int is boxed into the Integer field, so null can mean "never set" and convert
            // can leave the key out.
            this.datatype = datatype;

            return this;
        }

        /**
         * 事件标识(成功/失败)
         */
        public Builder eventflag(String eventflag) {

            this.eventflag = eventflag;

            return this;
        }

        /**
         * 事件返回值
         */
        public Builder eventresult(String eventresult) {

            this.eventresult = eventresult;

            return this;
        }

        /**
         * 产品code
         */
        public Builder productcode(String productcode) {

            this.productcode = productcode;

            return this;
        }

        /**
         * 启动总耗时
         */
        public Builder showduration(long showduration) {

            // The long is boxed into the Long field, for the same null-means-unset rule that
            // convert uses.
            this.showduration = showduration;

            return this;
        }

        /**
         * 证件包名
         */
        public Builder userpkg(String userpkg) {

            this.userpkg = userpkg;

            return this;
        }

        /**
         * 扩展信息键值对
         */
        public Builder extendedMap(Map<String, String> extendedMap) {

            this.extendedMap = extendedMap;

            return this;
        }

        /**
         * 附加值
         */
        public Builder addition(String addition) {

            this.addition = addition;

            return this;
        }

        /**
         * 默认方法，用以获取带有默认属性的JUUIStartupLogInfo
         */
        public Builder extraObjMethod(Object extraObj) {

            // A null argument, or an object that is neither a Map nor an IConverter whose
            // convert() returns a Map, leaves the builder unchanged and returns it.
            if (extraObj == null) {

                return this;
            }

            Map<String, String> extraObjMap = null;

            if (extraObj instanceof IConverter) {

                Object objValue = ((IConverter) extraObj).convert();

                if (objValue instanceof Map) {

                    extraObjMap = (Map<String, String>) objValue;
                }

            } else if (extraObj instanceof Map) {

                extraObjMap = (Map<String, String>) extraObj;
            }

            if (extraObjMap == null) {

                return this;
            }

            // 组件
            String component = extractStringValueFromMap("JUUIStartupLogInfo", extraObjMap, "component", this.component);
            if (component != null) {

                this.component(component);
            }

            // 数据类型
            Integer datatype = extractIntValueFromMap("JUUIStartupLogInfo", extraObjMap, "datatype", this.datatype);
            if (datatype != null) {

                // The null check above is what keeps this unboxing into the int setter from
                // throwing.
                this.datatype(datatype);
            }

            // 事件标识(成功/失败)
            String eventflag = extractStringValueFromMap("JUUIStartupLogInfo", extraObjMap, "eventflag", this.eventflag);
            if (eventflag != null) {

                this.eventflag(eventflag);
            }

            // 事件返回值
            String eventresult = extractStringValueFromMap("JUUIStartupLogInfo", extraObjMap, "eventresult", this.eventresult);
            if (eventresult != null) {

                this.eventresult(eventresult);
            }

            // 产品code
            String productcode = extractStringValueFromMap("JUUIStartupLogInfo", extraObjMap, "productcode", this.productcode);
            if (productcode != null) {

                this.productcode(productcode);
            }

            // 启动总耗时
            Long showduration = extractLongValueFromMap("JUUIStartupLogInfo", extraObjMap, "showduration", this.showduration);
            if (showduration != null) {

                this.showduration(showduration);
            }

            // 证件包名
            String userpkg = extractStringValueFromMap("JUUIStartupLogInfo", extraObjMap, "userpkg", this.userpkg);
            if (userpkg != null) {

                this.userpkg(userpkg);
            }

            // 附加值
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraObjMap, "addition", this.addition);
            if (addition != null) {

                this.addition(addition);
            }

            return this;
        }

        /**
         * 构造出一个新的JUUIStartupLogInfo对象
         */
        @Override
        public JUUIStartupLogInfo build() {

            // Each call makes a new record; extendedMap is stored by reference, so later changes
            // the caller makes to that map show in the record.
            return new JUUIStartupLogInfo(this);
        }
    }
}
