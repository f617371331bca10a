/*
 * Describes one join-group failure event as a report record, built through the nested Builder.
 * Values reach the builder through chained setters or through extraObjMethod, which reads them
 * from a Map or from an IConverter's converted output; build then copies that state into a new
 * record. The record answers the base class's metadata getters with final constants and, in
 * convert, extends the base class's map with the event-type and page flags and each business field
 * that is not null. The app key is resolved through the LogReporter singleton on every request
 * rather than held in a field.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Juui_加入群组异常 日志。
 *
 * @see AbsLogInfo
 */
public class ImJoinGroupFailLogInfo extends AbsLogInfo {

    // 日志 app key，每次获取时经 LogReporter 转换为最终的 app key
    private static final String FINAL_STATIC_APP_KEY = "YOUR_LOG_APP_KEY";


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /* 业务参数定义如下 */

    private String apkkey;
    private String component;
    private String distributeid;
    // 系统报错信息
    private String exceptionmessage;
    // 一些辅助的参考信息
    private String extramessage;
    // Juui 的版本号
    private Double juuiversion;
    private String localtime;
    // 产生错误的操作名称
    private String operationname;
    // 客户端的包名
    private String packagename;
    // 产品Code
    private String productcode;
    private String randomid;
    private String realelapsetime;
    private String realtime;

    // 这个是 Builder 模式的构造器，你只能通过 builder 的 build 方法进行实例化
    private ImJoinGroupFailLogInfo(Builder builder) {

        // 用 Builder 中准备好的数据给私有字段赋值
        this.apkkey = builder.apkkey;
        // Like apkkey above, every remaining field is a direct reference copy from the builder;
        // anything the builder never set remains null and is omitted by convert.
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.juuiversion = builder.juuiversion;
        this.localtime = builder.localtime;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.randomid = builder.randomid;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;

        // 扩展字段加上
        this.extendedMap = builder.extendedMap;

        // extendedMap and addition come from the base class, as this class does not declare them;
        // extendedMap is the very Map object the builder holds, so edits the caller makes to it
        // after build are seen by this record.
        this.addition = builder.addition;


    }

    /**
     * Build 模式实现，来传递业务参数
     */
    public static class Builder implements IBuilder<ImJoinGroupFailLogInfo> {


        /**
         * These fields hold the pending values and begin as null; juuiversion is a boxed Double so
         * an unset version stays distinguishable from 0.0.
         */
        private String apkkey;
        private String component;
        private String distributeid;
        // 系统报错信息
        private String exceptionmessage;
        // 一些辅助的参考信息
        private String extramessage;
        // Juui 的版本号
        private Double juuiversion;
        private String localtime;
        // 产生错误的操作名称
        private String operationname;
        // 客户端的包名
        private String packagename;
        // 产品Code
        private String productcode;
        private String randomid;
        private String realelapsetime;
        private String realtime;


       // 扩展字段们（Map形式的）
        private Map<String,String> extendedMap;

        //扩展字段
        private String addition;

        // 构造器方法
        public Builder() {}

        /**
         * 给字段赋值
         *
         * @param apkkey apkkey
         */
        public Builder apkkey(String apkkey) {
            // Every setter replaces the field even with null and returns this for chaining;
            // whatever is set last before build is what the record receives.
            this.apkkey = apkkey;
            return this;
        }
        /**
         * 给字段赋值
         *
         * @param component component
         */
        public Builder component(String component) {
            this.component = component;
            return this;
        }
        /**
         * 给字段赋值
         *
         * @param distributeid distributeid
         */
        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }
        /**
         * 给字段赋值
         *
         * 系统报错信息
         * @param exceptionmessage exceptionmessage
         */
        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }
        /**
         * 给字段赋值
         *
         * 一些辅助的参考信息
         * @param extramessage extramessage
         */
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }
        /**
         * 给字段赋值
         *
         * Juui 的版本号
         * @param juuiversion juuiversion
         */
        public Builder juuiversion(double juuiversion) {
            // Autoboxing turns the primitive argument into a Double, so this path cannot store
            // null; passing 4 stores 4.0, which convert later writes as "4.0".
            this.juuiversion = juuiversion;
            return this;
        }
        /**
         * 给字段赋值
         *
         * @param localtime localtime
         */
        public Builder localtime(String localtime) {
            this.localtime = localtime;
            return this;
        }
        /**
         * 给字段赋值
         *
         * 产生错误的操作名称
         * @param operationname operationname
         */
        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }
        /**
         * 给字段赋值
         *
         * 客户端的包名
         * @param packagename packagename
         */
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }
        /**
         * 给字段赋值
         *
         * 产品Code
         * @param productcode productcode
         */
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }
        /**
         * 给字段赋值
         *
         * @param randomid randomid
         */
        public Builder randomid(String randomid) {
            this.randomid = randomid;
            return this;
        }
        /**
         * 给字段赋值
         *
         * @param realelapsetime realelapsetime
         */
        public Builder realelapsetime(String realelapsetime) {
            this.realelapsetime = realelapsetime;
            return this;
        }
        /**
         * 给字段赋值
         *
         * @param realtime realtime
         */
        public Builder realtime(String realtime) {
            this.realtime = realtime;
            return this;
        }


        /**
         * 给存放扩展业务字段的 Map 赋值
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            // Stored by reference only, so the same map object travels into each record built
            // afterwards.
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        // 从 IConverter 的转换结果或 Map 中读取字段值
        public Builder extraObjMethod(Object object) {
            // Passing null does nothing and returns the builder, so an absent source needs no
            // check by the caller.
            if (null == object) {
                return this;
            }

            Map map = null;
            // The IConverter branch takes priority over the Map branch; if convert() returns
            // something other than a Map, no field is read even when the object itself is a Map.
            if (object instanceof IConverter) {
                Object converted = ((IConverter) object).convert();
                if (converted instanceof Map) {
                    map = (Map) converted;
                }
            } else if (object instanceof Map) {
                map = (Map) object;
            }

            // if 为 null 直接返回
            if (null == map) {
                return this;
            }

            // Each lookup passes the outer class name as its tag and the builder's current value;
            // a non-null result is applied through the ordinary setter and null keeps the existing
            // value, so calling this with several sources in turn lets later sources override only
            // the keys they supply.
            String apkkeyValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"apkkey",this.apkkey);
            if (null != apkkeyValue) {
                this.apkkey(apkkeyValue);
            }
            String componentValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"component",this.component);
            if (null != componentValue) {
                this.component(componentValue);
            }
            String distributeidValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"distributeid",this.distributeid);
            if (null != distributeidValue) {
                this.distributeid(distributeidValue);
            }
            String exceptionmessageValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"exceptionmessage",this.exceptionmessage);
            if (null != exceptionmessageValue) {
                this.exceptionmessage(exceptionmessageValue);
            }
            String extramessageValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"extramessage",this.extramessage);
            if (null != extramessageValue) {
                this.extramessage(extramessageValue);
            }
            // The version comes back as a Double and is checked for null before it is unboxed into
            // the double setter; without that check a missing value would throw a
            // NullPointerException.
            Double juuiversionValue = extractDoubleValueFromMap("ImJoinGroupFailLogInfo",map,"juuiversion",this.juuiversion);
            if (null != juuiversionValue) {
                this.juuiversion(juuiversionValue);
            }
            String localtimeValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"localtime",this.localtime);
            if (null != localtimeValue) {
                this.localtime(localtimeValue);
            }
            String operationnameValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"operationname",this.operationname);
            if (null != operationnameValue) {
                this.operationname(operationnameValue);
            }
            String packagenameValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"packagename",this.packagename);
            if (null != packagenameValue) {
                this.packagename(packagenameValue);
            }
            String productcodeValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"productcode",this.productcode);
            if (null != productcodeValue) {
                this.productcode(productcodeValue);
            }
            String randomidValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"randomid",this.randomid);
            if (null != randomidValue) {
                this.randomid(randomidValue);
            }
            String realelapsetimeValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"realelapsetime",this.realelapsetime);
            if (null != realelapsetimeValue) {
                this.realelapsetime(realelapsetimeValue);
            }
            String realtimeValue = extractStringValueFromMap("ImJoinGroupFailLogInfo",map,"realtime",this.realtime);
            if (null != realtimeValue) {
                this.realtime(realtimeValue);
            }


            //扩展字段
            String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            // The addition key differs from those above in its tag, which is this builder's simple
            // class name, "Builder" here, instead of the outer class name.
            if (null != additionValue) {
                this.addition(additionValue);
            }

            // Nothing in this method sets extendedMap; it can only be supplied through its own
            // setter.
            return this;
        }

        /**
         * Each build makes a fresh record from the current builder values, so the builder may be
         * reused and changing it later leaves earlier records as they were, apart from the shared
         * extendedMap object.
         */
        @Override
        public ImJoinGroupFailLogInfo build() {
            return new ImJoinGroupFailLogInfo(this);
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final String getAppKey() {
        // No key is cached; each call asks the LogReporter instance again.
        return LogReporter.getInstance().getFinalAppKey(FINAL_STATIC_APP_KEY);
    }

    /**
     * All metadata getters here are final constants; this record and the create-group record share
     * every one of them except the event code.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "096006";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> inputMap = super.convert();

        // Written after the base map is produced, so these two entries take precedence over any
        // base entry with the same key; withViewNodeInfo is constant false, so iscontainspage is
        // always "0".
        inputMap.put("eventtypeaction",  LogStringUtils.intToStr(getEventTypeAction()));
        inputMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");


        // A null field produces no entry at all rather than an empty value; an empty string that
        // was explicitly set is still written.
        if (null != apkkey) {
            inputMap.put("apkkey", apkkey);
        }
        if (null != component) {
            inputMap.put("component", component);
        }
        if (null != distributeid) {
            inputMap.put("distributeid", distributeid);
        }
        if (null != exceptionmessage) {
            inputMap.put("exceptionmessage", exceptionmessage);
        }
        if (null != extramessage) {
            inputMap.put("extramessage", extramessage);
        }
        if (null != juuiversion) {
            // Double.toString gives the text form, for example 2.5 becomes "2.5" and 1 becomes
            // "1.0".
            inputMap.put("juuiversion", juuiversion.toString());
        }
        if (null != localtime) {
            inputMap.put("localtime", localtime);
        }
        if (null != operationname) {
            inputMap.put("operationname", operationname);
        }
        if (null != packagename) {
            inputMap.put("packagename", packagename);
        }
        if (null != productcode) {
            inputMap.put("productcode", productcode);
        }
        if (null != randomid) {
            inputMap.put("randomid", randomid);
        }
        if (null != realelapsetime) {
            inputMap.put("realelapsetime", realelapsetime);
        }
        if (null != realtime) {
            inputMap.put("realtime", realtime);
        }

        // Neither addition nor extendedMap is put here; the caller receives the base class's map
        // with the entries above added.
        return inputMap;
    }

}
