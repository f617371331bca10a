/*
 * Builds a log record for event code 070012 and flattens it into a string map for the datareportV2
 * reporter. A Builder gathers values from chained setters or from a Map or IConverter passed to
 * extraObjMethod, and build copies them into a new record. The constructor is private, so build is
 * the only way to get one. convert extends the base class map with a fixed type action, a page
 * flag that is always "0", and each of the eight string fields that holds a value. The other
 * overrides supply fixed metadata.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * @日志EventCodeExId 070012
 */
public class CouponPlatGetDataExLogInfo extends AbsLogInfo {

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
     * Values are copied once, at build time, so later setter calls on the builder do not reach
     * this record. The extendedMap reference is shared with the builder, however.
     */
    private CouponPlatGetDataExLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // These two fields come from the base class, since this class does not declare them.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The base class map comes first. The puts below replace any of its entries that share a
        // key.
        Map<String, String> logMap = super.convert();

        logMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // The flag comes from the final withViewNodeInfo, which returns false, so it is always
        // "0".
        logMap.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));
        // Fields that are null get no entry at all, but an empty string is still written. A key's
        // presence therefore marks a value that was set.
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
        // The key is not stored on the record; the reporter singleton works it out on each call
        // from the fixed string passed here.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "070012";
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
     * The setters store their argument unchanged, even null, and return the same builder for
     * chaining. When a field is set more than once, the last value set is kept.
     */
    public static class Builder implements IBuilder<CouponPlatGetDataExLogInfo> {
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
         * Only its own setter fills this map; extraObjMethod does not read it, and the record gets
         * the same reference.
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
            // A null argument, or one that is neither an IConverter nor a Map, returns the builder
            // untouched.
            if (obj == null) {
                return this;
            }

            Map<String, String> propertiesMap = null;
            // Because IConverter is tested first, an object that is both is read through convert.
            // A non-Map result is then ignored.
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

            String firstClassName = "CouponPlatGetDataExLogInfo";
            String tempValue;
            // Each lookup receives the key and the current builder value. The setter is called
            // only on a non-null result, so absent entries keep earlier values rather than
            // clearing them.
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

            // Here the class name argument is getClass().getSimpleName(), which is "Builder" for
            // this builder rather than the outer class name used above.
            tempValue = extractStringValueFromMap(getClass().getSimpleName(), propertiesMap, "addition", addition);
            if (tempValue != null) {
                addition(tempValue);
            }

            return this;
        }

        @Override
        public CouponPlatGetDataExLogInfo build() {
            // A fresh record is made on each call, so a builder can be reused to build several
            // records.
            return new CouponPlatGetDataExLogInfo(this);
        }
    }
}
