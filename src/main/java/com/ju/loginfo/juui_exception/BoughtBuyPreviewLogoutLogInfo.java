/*
 * Builds the parameter map for exception log event 081005 on top of the AbsLogInfo base. A caller
 * fills the nested Builder through chained setters, or through extraObjMethod, which pulls values
 * out of a map or an IConverter result, and then calls build to copy them into a new instance. The
 * reporting side later calls convert. It starts from the base class map and adds eight string
 * fields plus two fixed flags, leaving out any field that is still null. The event code, versions,
 * action type and log stamp are constants, and their methods are final so subclasses cannot change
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
 * 081005 : 异常日志
 * <p>Describe: 异常相关
 */
public class BoughtBuyPreviewLogoutLogInfo extends AbsLogInfo {

    /**
     * Each field is sent under a key spelled exactly like its name. A null value means convert
     * leaves that key out rather than sending it empty.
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
     * Private, so instances come only from Builder.build. extendedMap and addition are inherited
     * fields filled here next to the eight local ones; the map reference is assigned as is, so
     * this instance and the builder share the same map object.
     */
    private BoughtBuyPreviewLogoutLogInfo(Builder builder) {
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
        return "081005";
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
     * The same value feeds the eventtypeaction entry in convert.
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
        // Base entries go in first. Each put below replaces a base entry with the same key, while
        // a null field leaves any base entry for that key untouched.
        Map<String, String> params = super.convert();

        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Because withViewNodeInfo is fixed at false, this entry is always "0".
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
        // The literal is passed to the reporter singleton, and whatever getFinalAppKey returns
        // becomes this event's key, so LogReporter.getInstance must be usable whenever this is
        // called.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }


    /**
     * Setters accept null, which clears a field again, and they return the same builder so calls
     * can chain. A later call for the same field overwrites the earlier value.
     */
    public static class Builder implements IBuilder<BoughtBuyPreviewLogoutLogInfo> {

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
         * extendedMap can be set only here; extraObjMethod never fills it.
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
         * Merges values from a loose object into the builder. Null returns at once, an IConverter
         * is converted first, a Map is used directly, and any other type, such as a String,
         * changes nothing and raises no error.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map<String, String> map = null;
            // The IConverter test is checked before the Map test. An object that is both is only
            // converted, and if its convert result is not a Map, nothing is applied even though
            // the object itself is a Map.
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) {
                    map = (Map<String, String>) converted;
                }
            } else if (extraObj instanceof Map) {
                map = (Map<String, String>) extraObj;
            }
            if (map != null) {

                // Each lookup passes the log class name, the key and the field's current value. A
                // null result keeps the field as it was, while a non-null result goes through the
                // normal setter, so it replaces anything set earlier.
                String apkkeyValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "apkkey", apkkey);
                if (apkkeyValue != null) {
                    apkkey(apkkeyValue);
                }
                String componentValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "component", component);
                if (componentValue != null) {
                    component(componentValue);
                }
                String distributeidValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "distributeid", distributeid);
                if (distributeidValue != null) {
                    distributeid(distributeidValue);
                }
                String exceptionmessageValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "exceptionmessage", exceptionmessage);
                if (exceptionmessageValue != null) {
                    exceptionmessage(exceptionmessageValue);
                }
                String extramessageValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "extramessage", extramessage);
                if (extramessageValue != null) {
                    extramessage(extramessageValue);
                }
                String operationnameValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "operationname", operationname);
                if (operationnameValue != null) {
                    operationname(operationnameValue);
                }
                String packagenameValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "packagename", packagename);
                if (packagenameValue != null) {
                    packagename(packagenameValue);
                }
                String productcodeValue = extractStringValueFromMap("BoughtBuyPreviewLogoutLogInfo", map, "productcode", productcode);
                if (productcodeValue != null) {
                    productcode(productcodeValue);
                }
                //【附加字段】
                String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
                // The addition lookup above passes getClass().getSimpleName() rather than the
                // literal class name the other lookups use; for a plain Builder that name is
                // "Builder".
                if (additionValue != null) {
                    addition(additionValue);
                }
            }
            return this;
        }

        @Override
        public BoughtBuyPreviewLogoutLogInfo build() {
            // Each call creates a fresh instance from the builder's current values, so one builder
            // can produce several events. Setter calls made afterwards do not reach instances that
            // were already built.
            return new BoughtBuyPreviewLogoutLogInfo(this);
        }
    }
}
