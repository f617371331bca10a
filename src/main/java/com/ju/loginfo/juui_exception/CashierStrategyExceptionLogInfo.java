/*
 * Builds the parameter map for exception log event 099006, which the class header labels as a
 * cashier strategy exception, on top of the AbsLogInfo base. Callers fill the nested Builder by
 * chained setters or by extraObjMethod reading a map or an IConverter result, then call build to
 * copy the values into a new instance. convert starts from the base class map and adds eight
 * string fields plus two fixed flags, omitting any field that is still null. Event code, versions,
 * action type and log stamp are final constants.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 099006 收银台策略异常 : 异常日志
 * <p>Describe: 异常相关
 */
public class CashierStrategyExceptionLogInfo extends AbsLogInfo {

    /**
     * Each field is sent under a key equal to its name; null means the key is not written at all.
     */
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Reachable only through Builder.build. It also fills the inherited extendedMap and addition,
     * sharing the builder's map object rather than copying it.
     */
    private CashierStrategyExceptionLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getEventCode() {
        return "099006";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * This value also becomes the eventtypeaction entry in convert.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;//此处返回固定值6
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;//此处返回固定值false
    }

    @Override
    public final int getLogStamp() {
        return 63;//此处返回固定值63
    }

    @Override
    public final Map<String, String> convert() {
        // Base entries are added first, so puts below overwrite same-named base keys, and a null
        // field leaves any base entry for its key in place.
        Map<String, String> params = super.convert();

        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because withViewNodeInfo is fixed at false.
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (apkkey != null) {
            params.put("apkkey", apkkey);
        }

        if (component != null) {
            params.put("component", component);
        }

        if (distributeid != null) {
            params.put("distributeid", distributeid);
        }

        if (exceptionmessage != null) {
            params.put("exceptionmessage", exceptionmessage);
        }

        if (extramessage != null) {
            params.put("extramessage", extramessage);
        }

        if (operationname != null) {
            params.put("operationname", operationname);
        }

        if (packagename != null) {
            params.put("packagename", packagename);
        }

        if (productcode != null) {
            params.put("productcode", productcode);
        }
        return params;
    }

    @Override
    public final String getAppKey() {
        // Uses whatever the reporter singleton's getFinalAppKey returns for this literal, so
        // LogReporter.getInstance must be usable when this runs.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }


    /**
     * Setters store their argument, null included, and return the same builder so calls chain.
     * Only the last value set for a field is kept.
     */
    public static class Builder implements IBuilder<CashierStrategyExceptionLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
        //extra
        private Map<String, String> extendedMap;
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

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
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

        /**
         * extendedMap can be set only here; extraObjMethod leaves it alone.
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
         * Pulls known keys from a loose object. Null is ignored, an IConverter is converted first,
         * a Map is used directly, and other types leave the builder unchanged without error.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map<String, String> map = null;
            // Tested before the Map case, so an object that is both is only converted. A non-Map
            // conversion result applies nothing.
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) {
                    map = (Map<String, String>) converted;
                }
            } else if (extraObj instanceof Map) {
                map = (Map<String, String>) extraObj;
            }
            if (map != null) {

                // Each lookup gets the log class name, the key and the current field value. A
                // non-null result replaces the field through its setter, while null keeps the
                // field unchanged.
                String apkkeyValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "apkkey", apkkey);
                if (apkkeyValue != null) {
                    apkkey(apkkeyValue);
                }
                String componentValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "component", component);
                if (componentValue != null) {
                    component(componentValue);
                }
                String distributeidValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "distributeid", distributeid);
                if (distributeidValue != null) {
                    distributeid(distributeidValue);
                }
                String exceptionmessageValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "exceptionmessage", exceptionmessage);
                if (exceptionmessageValue != null) {
                    exceptionmessage(exceptionmessageValue);
                }
                String extramessageValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "extramessage", extramessage);
                if (extramessageValue != null) {
                    extramessage(extramessageValue);
                }
                String operationnameValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "operationname", operationname);
                if (operationnameValue != null) {
                    operationname(operationnameValue);
                }
                String packagenameValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "packagename", packagename);
                if (packagenameValue != null) {
                    packagename(packagenameValue);
                }
                String productcodeValue = extractStringValueFromMap("CashierStrategyExceptionLogInfo", map, "productcode", productcode);
                if (productcodeValue != null) {
                    productcode(productcodeValue);
                }
                //【附加字段】
                String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
                // The addition lookup above passes getClass().getSimpleName(), which for a plain
                // Builder is "Builder", not the class-name literal of the other lookups.
                if (additionValue != null) {
                    addition(additionValue);
                }
            }
            return this;
        }

        @Override
        public CashierStrategyExceptionLogInfo build() {
            // A new instance is made per call from the current values, so the builder can be
            // reused for several events.
            return new CashierStrategyExceptionLogInfo(this);
        }
    }
}
