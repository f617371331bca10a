/*
 * Collects up to eight optional text fields describing one exception event (code 070008) and turns
 * them into a flat string map for reporting. Values enter a fluent Builder in one of two ways:
 * through its individual setters, or in bulk through extraObjMethod from a Map or from the map an
 * IConverter returns. build() passes the builder to the private constructor, which copies every
 * field plus the inherited extendedMap and addition. convert() then starts from the parent's map,
 * adds two fixed keys, and writes each non-null field under its own name; the remaining overrides
 * return constants.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 对应事件ID：070008
 */

public class ShopCarGetDataExLogInfo extends AbsLogInfo {
    /**
     * apkkey
     */
    private String apkkey;
    /**
     * class/activity/fragment/view组件
     */
    private String component;
    private String distributeid;
    /**
     * 异常信息
     */
    private String exceptionmessage;
    /**
     * 异常相关信息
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
     * 产品代码
     */
    private String productcode;

    /**
     * Private, so instances come only from Builder.build(). Fields are read from the builder once,
     * here, so setter calls made on the builder afterwards do not reach this instance. The
     * exception is extendedMap: the same map object is kept, not a copy.
     */
    private ShopCarGetDataExLogInfo(Builder builder) {
        
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        
        // extendedMap and addition are fields declared in AbsLogInfo; this class's convert() never
        // writes them itself.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Always false, which makes convert() write "iscontainspage" as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Fixed value, identical to the stamp TemplateSkipLogInfo returns.
     */
    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getEventCode() {
        return "070008";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * The literal is only an input; the app key actually reported is whatever LogReporter's
     * singleton returns for it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * Example: if only operationname = "load" is set, the result is the parent's entries plus
     * "eventtypeaction", "iscontainspage" = "0" and "operationname" = "load". No key appears for
     * any of the other seven fields.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // These two puts run after super.convert(), so they replace any entries the parent wrote
        // under the same keys.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        
        // A null field is left out entirely rather than written as an empty value. The same null
        // check repeats for every field below.
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }
        if (operationname != null) {
            map.put("operationname", operationname);
        }
        if (packagename != null) {
            map.put("packagename", packagename);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        return map;
    }

    /**
     * Every field starts as null, and a field that is never set stays out of convert()'s output.
     * Each setter returns this so calls can be chained, and passing null clears a value set
     * earlier.
     */
    public static class Builder implements IBuilder<ShopCarGetDataExLogInfo> {
        
        private String apkkey;
        
        private String component;
        
        private String distributeid;
        
        private String exceptionmessage;
        
        private String extramessage;
        
        private String operationname;
        
        private String packagename;
        
        private String productcode;
        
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
        
        private Map<String, String> extendedMap;

        private String addition;

        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }
        
        /**
         * Merges values found in a loose object into this builder; a null argument is ignored.
         */
        public Builder extraObjMethod(Object baseObj) {
            if (baseObj == null) {
                return this;
            }
            // A raw Map is used because values come from arbitrary callers; each value is read
            // through an extractor call rather than cast directly.
            Map realMap = null;
            if (baseObj instanceof IConverter) {
                Object result = ((IConverter) baseObj).convert();
                if (result instanceof Map) {
                    realMap = (Map) result;
                }
            } else if (baseObj instanceof Map) {
                realMap = (Map) baseObj;
            }
            
            // Ends here with nothing changed when the object is neither a Map nor an IConverter,
            // or when convert() returned something other than a Map.
            if (realMap == null) {
                return this;
            }
            
            // The current field value is passed to the extractor, and the setter runs only on a
            // non-null result. So a null result never wipes a value set before this call; the same
            // pattern repeats for each key below.
            String apkkeyRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "apkkey", apkkey);
            if (apkkeyRes != null) {
                apkkey(apkkeyRes);
            }
            
            String componentRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "component", component);
            if (componentRes != null) {
                component(componentRes);
            }
            
            String distributeidRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "distributeid", distributeid);
            if (distributeidRes != null) {
                distributeid(distributeidRes);
            }
            
            String exceptionmessageRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "exceptionmessage", exceptionmessage);
            if (exceptionmessageRes != null) {
                exceptionmessage(exceptionmessageRes);
            }
            
            String extramessageRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "extramessage", extramessage);
            if (extramessageRes != null) {
                extramessage(extramessageRes);
            }
            
            String operationnameRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "operationname", operationname);
            if (operationnameRes != null) {
                operationname(operationnameRes);
            }
            
            String packagenameRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "packagename", packagename);
            if (packagenameRes != null) {
                packagename(packagenameRes);
            }
            
            String productcodeRes = extractStringValueFromMap("ShopCarGetDataExLogInfo", realMap, "productcode", productcode);
            if (productcodeRes != null) {
                productcode(productcodeRes);
            }
            
            // Unlike the keys above, the tag passed here is the runtime simple name of this
            // builder's class ("Builder" unless a subclass is used), not the outer class name.
            String additionRes = extractStringValueFromMap(getClass().getSimpleName(), realMap, "addition", addition);
            if (additionRes != null) {
                addition(additionRes);
            }
            return this;
        }

        /**
         * Can be called more than once; each call makes a new instance from the builder's state at
         * that moment.
         */
        @Override
        public ShopCarGetDataExLogInfo build() {
            return new ShopCarGetDataExLogInfo(this);
        }
    }
}
