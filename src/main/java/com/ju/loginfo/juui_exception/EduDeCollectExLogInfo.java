/*
 * Builds a log record for event code 085005 and renders it as a string map for the datareportV2
 * reporter. Values reach a Builder through chained setters or through extraObjMethod, which reads
 * a Map directly or through an IConverter. build passes the builder to the private constructor,
 * the only route to a record. convert adds a fixed type action, a page flag and every one of the
 * eight string fields that is not null to the base class map. The other overrides return fixed
 * metadata.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * @日志EventCodeExId 085005
 */
public class EduDeCollectExLogInfo extends AbsLogInfo {

    /**
     * apk key
     */
    private String apkkey;

    /**
     * apk的Component
     */
    private String component;

    /**
     * 发券Id
     */
    private String distributeid;

    private String exceptionmessage;

    private String extramessage;

    /**
     * 操作名称
     */
    private String operationname;

    private String packagename;

    /**
     * 商品id
     */
    private String productcode;

    /**
     * The record takes its values at build time and is not affected by later builder changes. The
     * exception is extendedMap, whose map object is shared rather than copied.
     */
    private EduDeCollectExLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // extendedMap and addition are inherited base class fields, as this class does not declare
        // them.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Begins with the map from the base class. Each put below replaces an entry of the same
        // key if the base had one.
        Map<String, String> logMap = super.convert();

        logMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because the final withViewNodeInfo returns false.
        logMap.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));
        // Only non-null fields are written, so an unset field has no key, while an empty string
        // still gets one.
        if (apkkey != null) {
            logMap.put("apkkey", apkkey);
        }
        if (component != null) {
            logMap.put("component", component);
        }
        if (distributeid != null) {
            logMap.put("distributeid", distributeid);
        }
        if (exceptionmessage != null) {
            logMap.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
            logMap.put("extramessage", extramessage);
        }
        if (operationname != null) {
            logMap.put("operationname", operationname);
        }
        if (packagename != null) {
            logMap.put("packagename", packagename);
        }
        if (productcode != null) {
            logMap.put("productcode", productcode);
        }

        return logMap;
    }

    @Override
    public final String getAppKey() {
        // The app key is computed by the reporter singleton from this fixed string on every call
        // instead of being kept on the record.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "085005";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Each setter stores its value as passed, null included, and returns the builder so calls can
     * be chained. When a field is set more than once, the last write wins.
     */
    public static class Builder implements IBuilder<EduDeCollectExLogInfo> {
        /**
         * apk key
         */
        private String apkkey;
        /**
         * apk的Component
         */
        private String component;
        /**
         * 发券Id
         */
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        /**
         * 操作名称
         */
        private String operationname;
        private String packagename;
        /**
         * 商品id
         */
        private String productcode;
        /**
         * Set only by its own setter, never by extraObjMethod, and handed to the record as the
         * same reference.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder apkkey(String val) {
            apkkey = val;
            return this;
        }

        public Builder component(String val) {
            component = val;
            return this;
        }

        public Builder distributeid(String val) {
            distributeid = val;
            return this;
        }

        public Builder exceptionmessage(String val) {
            exceptionmessage = val;
            return this;
        }

        public Builder extramessage(String val) {
            extramessage = val;
            return this;
        }

        public Builder operationname(String val) {
            operationname = val;
            return this;
        }

        public Builder packagename(String val) {
            packagename = val;
            return this;
        }

        public Builder productcode(String val) {
            productcode = val;
            return this;
        }

        public Builder extendedMap(Map<String, String> val) {
            extendedMap = val;
            return this;
        }

        public Builder addition(String val) {
            addition = val;
            return this;
        }

        /**
         * 从外部对象（IConverter 或 Map）解析属性并赋值
         * 解析出的值不为空时才会赋值
         *
         * @param obj 外部传入的属性
         */
        public Builder extraObjMethod(Object obj) {
            // Neither a null argument nor an object that is not an IConverter or a Map changes the
            // builder.
            if (obj == null) {
                return this;
            }

            Map<String, String> propertiesMap = null;
            // IConverter is tested before Map, so an object that is both is read through convert.
            // Its result is used only if that result is a Map.
            if (obj instanceof IConverter) {
                Object object = ((IConverter) obj).convert();
                if (object instanceof Map) {
                    propertiesMap = (Map<String, String>) object;
                }
            } else if (obj instanceof Map) {
                propertiesMap = (Map<String, String>) obj;
            }

            if (propertiesMap == null) {
                return this;
            }

            String firstClassName = "EduDeCollectExLogInfo";
            String tempValue;
            // Every lookup is given the key and the builder's current value. A null result skips
            // the setter, so a field never goes back to null through this method.
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "apkkey", apkkey);
            if (tempValue != null) {
                apkkey(tempValue);
            }
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "component", component);
            if (tempValue != null) {
                component(tempValue);
            }
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "distributeid", distributeid);
            if (tempValue != null) {
                distributeid(tempValue);
            }
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "exceptionmessage", exceptionmessage);
            if (tempValue != null) {
                exceptionmessage(tempValue);
            }
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "extramessage", extramessage);
            if (tempValue != null) {
                extramessage(tempValue);
            }
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "operationname", operationname);
            if (tempValue != null) {
                operationname(tempValue);
            }
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "packagename", packagename);
            if (tempValue != null) {
                packagename(tempValue);
            }
            tempValue = extractStringValueFromMap(firstClassName, propertiesMap, "productcode", productcode);
            if (tempValue != null) {
                productcode(tempValue);
            }

            // Unlike the lookups above, this passes getClass().getSimpleName(), which is "Builder"
            // for a Builder instance, not "EduDeCollectExLogInfo".
            tempValue = extractStringValueFromMap(getClass().getSimpleName(), propertiesMap, "addition", addition);
            if (tempValue != null) {
                addition(tempValue);
            }

            return this;
        }

        @Override
        public EduDeCollectExLogInfo build() {
            // A new record is made on every call, so one builder can produce several records.
            return new EduDeCollectExLogInfo(this);
        }
    }
}
