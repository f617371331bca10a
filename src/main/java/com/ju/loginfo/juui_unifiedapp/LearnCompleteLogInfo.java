/*
 * Builds and flattens a learn-complete event record with no page data attached. Callers fill a
 * Builder through its setters or through extraObjMethod, which reads matching keys from a map or
 * from an IConverter result, then call build(), which copies every field into an immutable record.
 * convert() starts from the base class map, adds the event action ("4") and iscontainspage ("0"),
 * then adds only the fields that are non-null. Every event field here is a String, so no value is
 * converted on the way out.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 付费课程学完触发
 */
public class LearnCompleteLogInfo extends AbsLogInfo {

    // 组件
    private final String component;
    // 当前页面id
    private final String curpageid;
    // 当前页面类型
    private final String curpagetype;
    // 课程/专辑的开课时间
    private final String extra;
    // 上一页面id
    private final String parentid;
    // 上一页面类型
    private final String parenttype;
    // 产品code
    private final String productcode;
    // 证件包名
    private final String userpkg;

    /*
     * 构造函数，在采用Builder模式时仅仅用于转换时使用
     */
    private LearnCompleteLogInfo(Builder builder) {
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.extra = builder.extra;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.productcode = builder.productcode;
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
        return "206003";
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
            // Each field below is written only when non-null, so an unset field is missing from
            // the map rather than sent as an empty value.
            params.put("component", component);
        }

        // 当前页面id
        if (curpageid != null) {
            params.put("curpageid", curpageid);
        }

        // 当前页面类型
        if (curpagetype != null) {
            params.put("curpagetype", curpagetype);
        }

        // 课程/专辑的开课时间
        if (extra != null) {
            params.put("extra", extra);
        }

        // 上一页面id
        if (parentid != null) {
            params.put("parentid", parentid);
        }

        // 上一页面类型
        if (parenttype != null) {
            params.put("parenttype", parenttype);
        }

        // 产品code
        if (productcode != null) {
            params.put("productcode", productcode);
        }

        // 证件包名
        if (userpkg != null) {
            params.put("userpkg", userpkg);
        }

        return params;
    }

    /**
     * LearnCompleteLogInfo各项属性的构建类
     */
    public static class Builder implements IBuilder<LearnCompleteLogInfo> {

        // 组件
        private String component;
        // 当前页面id
        private String curpageid;
        // 当前页面类型
        private String curpagetype;
        // 课程/专辑的开课时间
        private String extra;
        // 上一页面id
        private String parentid;
        // 上一页面类型
        private String parenttype;
        // 产品code
        private String productcode;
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
         * 当前页面id
         */
        public Builder curpageid(String curpageid) {

            this.curpageid = curpageid;

            return this;
        }

        /**
         * 当前页面类型
         */
        public Builder curpagetype(String curpagetype) {

            this.curpagetype = curpagetype;

            return this;
        }

        /**
         * 课程/专辑的开课时间
         */
        public Builder extra(String extra) {

            // The value is stored as given, with no format check, and convert sends it unchanged
            // under the key "extra".
            this.extra = extra;

            return this;
        }

        /**
         * 上一页面id
         */
        public Builder parentid(String parentid) {

            // parentid and parenttype are set on their own, so a record can carry one without the
            // other.
            this.parentid = parentid;

            return this;
        }

        /**
         * 上一页面类型
         */
        public Builder parenttype(String parenttype) {

            this.parenttype = parenttype;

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
         * 默认方法，用以获取带有默认属性的LearnCompleteLogInfo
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

                    // The casts are unchecked; the map's keys and values are used as strings by
                    // the extract helpers below.
                    extraObjMap = (Map<String, String>) objValue;
                }

            } else if (extraObj instanceof Map) {

                extraObjMap = (Map<String, String>) extraObj;
            }

            if (extraObjMap == null) {

                return this;
            }

            // 组件
            String component = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "component", this.component);
            if (component != null) {

                this.component(component);
            }

            // 当前页面id
            String curpageid = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "curpageid", this.curpageid);
            if (curpageid != null) {

                this.curpageid(curpageid);
            }

            // 当前页面类型
            String curpagetype = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "curpagetype", this.curpagetype);
            if (curpagetype != null) {

                this.curpagetype(curpagetype);
            }

            // 课程/专辑的开课时间
            String extra = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "extra", this.extra);
            if (extra != null) {

                this.extra(extra);
            }

            // 上一页面id
            String parentid = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "parentid", this.parentid);
            if (parentid != null) {

                this.parentid(parentid);
            }

            // 上一页面类型
            String parenttype = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "parenttype", this.parenttype);
            if (parenttype != null) {

                this.parenttype(parenttype);
            }

            // 产品code
            String productcode = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "productcode", this.productcode);
            if (productcode != null) {

                this.productcode(productcode);
            }

            // 证件包名
            String userpkg = extractStringValueFromMap("LearnCompleteLogInfo", extraObjMap, "userpkg", this.userpkg);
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
         * 构造出一个新的LearnCompleteLogInfo对象
         */
        @Override
        public LearnCompleteLogInfo build() {

            // Each call makes a new record; extendedMap is stored by reference, so later changes
            // the caller makes to that map show in the record.
            return new LearnCompleteLogInfo(this);
        }
    }
}
