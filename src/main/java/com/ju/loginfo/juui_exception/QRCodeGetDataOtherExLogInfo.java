/*
 * Builds one exception report record from eight optional string fields and turns it into a flat
 * string map. The nested Builder collects values through chained setters, or in bulk through
 * extraObjMethod from a Map or an IConverter's output. build() copies them into a new instance.
 * convert() extends the base class map with the event type action, the page flag, and each field
 * that is non-null. The app key, event code, log stamp and version getters each return a fixed
 * constant.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Only Builder.build() can create instances because the constructor is private. The fields are not
 * reassigned after construction in this class.
 */
public class QRCodeGetDataOtherExLogInfo extends AbsLogInfo {


    /**
    * 自定义字段
    */
    private String apkkey;
    /**
    * 所在页面
    */
    private String component;
    /**
    * 自定义字段
    */
    private String distributeid;
    /**
    * 异常信息
    */
    private String exceptionmessage;
    /**
    * 自定义字段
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
    * 自定义字段
    */
    private String productcode;

    /* ------------ constructor ------------ */
    private QRCodeGetDataOtherExLogInfo(Builder builder) {
        // Values are copied once at construction; later builder changes do not reach this record,
        // except through the shared extendedMap reference.
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // Both targets are inherited from AbsLogInfo, since this class declares no such fields;
        // this class's convert() does not read them.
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
    public final String getEventCode() { return "072014"; }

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
     * super.convert() must run first: its map is the one extended and returned. Keys put below
     * overwrite any same key it already held. "eventtypeaction" always comes from intToStr(6),
     * since getEventTypeAction() returns 6.
     */
    @Override
    public final Map<String, String> convert() {
        // 父类的转换, 必要字段
        Map<String, String> convertMap = super.convert();

        // 转换数据类型
        convertMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0" here, because withViewNodeInfo() is fixed to false.
        convertMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // 可选字段, 不为null添加到map中
        // 自定义字段。String,没有默认值。
        String apkkey = this.apkkey;
        // Only non-null fields become keys; a field never set leaves its key absent, while an
        // empty string still produces an entry. The same holds for the seven fields after this
        // one.
        if (apkkey != null) {
            convertMap.put("apkkey", apkkey);
        }
        // 所在页面。String,没有默认值。
        String component = this.component;
        if (component != null) {
            convertMap.put("component", component);
        }
        // 自定义字段。String,没有默认值。
        String distributeid = this.distributeid;
        if (distributeid != null) {
            convertMap.put("distributeid", distributeid);
        }
        // 异常信息。String,没有默认值。
        String exceptionmessage = this.exceptionmessage;
        if (exceptionmessage != null) {
            convertMap.put("exceptionmessage", exceptionmessage);
        }
        // 自定义字段。String,没有默认值。
        String extramessage = this.extramessage;
        if (extramessage != null) {
            convertMap.put("extramessage", extramessage);
        }
        // 操作名称。String,没有默认值。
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
        // The map from super.convert(), now holding this record's entries as well.
        return convertMap;
    }

    /* ------------ builder ------------ */
    public static class Builder implements IBuilder<QRCodeGetDataOtherExLogInfo> {
        //自定义字段。String,没有默认值。
        private String apkkey;

        //所在页面。String,没有默认值。
        private String component;

        //自定义字段。String,没有默认值。
        private String distributeid;

        //异常信息。String,没有默认值。
        private String exceptionmessage;

        //自定义字段。String,没有默认值。
        private String extramessage;

        //操作名称。String,没有默认值。
        private String operationname;

        //包名。String,没有默认值。
        private String packagename;

        //自定义字段。String,没有默认值。
        private String productcode;

        /**
         * Copied into the inherited addition field at construction; extraObjMethod can set it from
         * the "addition" key.
         */
        private String addition;

        /**
         * Kept by reference, with no copy made here or in the constructor.
         */
        private Map<String, String> extendedMap;

        public QRCodeGetDataOtherExLogInfo.Builder apkkey(String val) {
            this.apkkey = val;
            return this;
        }

        public QRCodeGetDataOtherExLogInfo.Builder component(String val) {
            this.component = val;
            return this;
        }

        public QRCodeGetDataOtherExLogInfo.Builder distributeid(String val) {
            this.distributeid = val;
            return this;
        }

        public QRCodeGetDataOtherExLogInfo.Builder exceptionmessage(String val) {
            this.exceptionmessage = val;
            return this;
        }

        public QRCodeGetDataOtherExLogInfo.Builder extramessage(String val) {
            this.extramessage = val;
            return this;
        }

        public QRCodeGetDataOtherExLogInfo.Builder operationname(String val) {
            this.operationname = val;
            return this;
        }

        public QRCodeGetDataOtherExLogInfo.Builder packagename(String val) {
            this.packagename = val;
            return this;
        }

        public QRCodeGetDataOtherExLogInfo.Builder productcode(String val) {
            this.productcode = val;
            return this;
        }

        /**
         * 自定义(更多)数据，以键值对形式保存。
         *
         * @param extendedMap 自定义的键值对
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            // The latest call wins; null clears the map.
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
            // A null argument is a no-op that still returns the builder for chaining.
            if (extraObjMethod == null) {
                return this;
            }

            Map map = null;
            // The IConverter branch is tested before the Map branch, so an object implementing
            // both is read through convert().
            if (extraObjMethod instanceof IConverter) {
                Object objMapMethod;
                objMapMethod = ((IConverter)extraObjMethod).convert();
                // A non-Map result, null included, leaves map null, and the method then returns
                // without changes.
                if (objMapMethod instanceof Map) {
                    map = (Map) objMapMethod;
                }
            } else if (extraObjMethod instanceof Map) {
                map = (Map) extraObjMethod;
            }

            // Also covers arguments that are neither IConverter nor Map.
            if (map == null) {
                return this;
            }

            // redeliver string or int or other type data
            String val = null;

            // Each lookup hands over the log class's simple name, the map, the key and the current
            // field value. Only a non-null result goes through the setter; otherwise the field
            // keeps its value. Calling this after explicit setters lets map values replace them,
            // and calling setters afterwards overrides the map.
            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "apkkey", apkkey);
            if (val != null) {
                apkkey(val);
            }

            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "component", component);
            if (val != null) {
                component(val);
            }

            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "distributeid", distributeid);
            if (val != null) {
                distributeid(val);
            }

            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "exceptionmessage", exceptionmessage);
            if (val != null) {
                exceptionmessage(val);
            }

            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "extramessage", extramessage);
            if (val != null) {
                extramessage(val);
            }

            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "operationname", operationname);
            if (val != null) {
                operationname(val);
            }

            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "packagename", packagename);
            if (val != null) {
                packagename(val);
            }

            val = extractStringValueFromMap(QRCodeGetDataOtherExLogInfo.class.getSimpleName(), map, "productcode", productcode);
            if (val != null) {
                productcode(val);
            }

            // The name used for this key is the builder's runtime class simple name ("Builder"
            // unless subclassed), not the log class's.
            val = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
            if (val != null) {
                addition(val);
            }

            return this;
        }

        @Override
        public QRCodeGetDataOtherExLogInfo build() {
            // A fresh record is built on each call, so a reused builder gives independent
            // snapshots of its state at each call.
            return new QRCodeGetDataOtherExLogInfo(this);
        }
    }
}
