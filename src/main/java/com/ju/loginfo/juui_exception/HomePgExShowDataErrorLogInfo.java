/*
 * Holds one error-report record and flattens it into a string map for the reporting library, using
 * event code "083004". Values come in through a chained Builder, either one setter at a time or in
 * bulk through extraObjMethod from a Map or IConverter. build() passes the builder to a private
 * constructor that copies the values across. convert() layers the action code, a page flag and the
 * non-null fields onto the map that AbsLogInfo.convert() returns.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 自定义的日志数据类(Builder)
 */
public class HomePgExShowDataErrorLogInfo extends AbsLogInfo {
    /**
     * All eight fields default to null, and a null one produces no key in convert().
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
     * Only Builder.build() can reach this private constructor. The map reference is assigned
     * rather than copied, so the caller's extendedMap object and this record share one map.
     */
    private HomePgExShowDataErrorLogInfo(Builder builder){
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;

        // These two targets are fields inherited from AbsLogInfo.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Each setter overwrites its field even with null and returns the same builder, so the last
     * call for a key wins.
     */
    public static class Builder implements IBuilder<HomePgExShowDataErrorLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;

        /**
         * Only extendedMap() sets this map; the bulk method does not read it from the extra
         * object.
         */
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Returns without changes when the argument is null, when it is neither an IConverter nor
         * a Map, or when an IConverter's convert() gives something other than a Map.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (null == extraObj)
                return this;
            Map<String, String> extraMap = null;
            // Because IConverter is checked before Map, an object that is both is read through its
            // convert() result.
            if (extraObj instanceof IConverter) {
                 Object mapObj  = ((IConverter) extraObj).convert();
                if (mapObj instanceof Map) {
                    extraMap = (Map<String, String>) mapObj;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map<String, String>) extraObj;
            }
            if (null == extraMap)
                return this;

            // This string is the first argument of every lookup below, and each lookup also gets
            // the builder's current value for its key.
            String method = "HomePgExShowDataErrorLogInfo";
            String key;
            key = "apkkey";
            String apkkey = extractStringValueFromMap(method, extraMap, key, this.apkkey);
            // A null lookup result is ignored, so a value already set by a setter survives. For
            // example, with packagename("p") set and a null result, the field stays "p".
            if(null != apkkey){
                this.apkkey(apkkey);
            }
            key = "component";
            String component = extractStringValueFromMap(method, extraMap, key, this.component);
            if(null != component){
                this.component(component);
            }
            key = "distributeid";
            String distributeid = extractStringValueFromMap(method, extraMap, key, this.distributeid);
            if(null != distributeid){
                this.distributeid(distributeid);
            }
            key = "exceptionmessage";
            String exceptionmessage = extractStringValueFromMap(method, extraMap, key, this.exceptionmessage);
            if(null != exceptionmessage){
                this.exceptionmessage(exceptionmessage);
            }
            key = "extramessage";
            String extramessage = extractStringValueFromMap(method, extraMap, key, this.extramessage);
            if(null != extramessage){
                this.extramessage(extramessage);
            }
            key = "operationname";
            String operationname = extractStringValueFromMap(method, extraMap, key, this.operationname);
            if(null != operationname){
                this.operationname(operationname);
            }
            key = "packagename";
            String packagename = extractStringValueFromMap(method, extraMap, key, this.packagename);
            if(null != packagename){
                this.packagename(packagename);
            }
            key = "productcode";
            String productcode = extractStringValueFromMap(method, extraMap, key, this.productcode);
            if(null != productcode){
                this.productcode(productcode);
            }

            // The addition lookup passes getClass().getSimpleName(), which for a plain Builder is
            // "Builder", instead of the method string.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (null != addition) {
                this.addition(addition);
            }
            return this;
        }

        @Override
        public HomePgExShowDataErrorLogInfo build() {
            return new HomePgExShowDataErrorLogInfo(this);
        }
    }

    /**
     * These overrides are final and return fixed values; getAppKey is the one that asks
     * LogReporter, on each call.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "083004";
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

    @Override
    public final Map<String, String> convert() {
        // Builds on the map returned by AbsLogInfo.convert(), and any matching key from it is
        // overwritten by the puts below.
        Map<String, String> limap = super.convert();

        limap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", since withViewNodeInfo() is fixed to false.
        limap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Fields that are null are skipped, so the output map holds only keys that have values.
        if(apkkey != null)
        {
            limap.put("apkkey", apkkey);
        }

        if(component != null)
        {
            limap.put("component", component);
        }

        if(distributeid != null)
        {
            limap.put("distributeid", distributeid);
        }

        if(exceptionmessage != null)
        {
            limap.put("exceptionmessage", exceptionmessage);
        }

        if(extramessage != null)
        {
            limap.put("extramessage", extramessage);
        }

        if(operationname != null)
        {
            limap.put("operationname", operationname);
        }

        if(packagename != null)
        {
            limap.put("packagename", packagename);
        }

        if(productcode != null)
        {
            limap.put("productcode", productcode);
        }
        return limap;
    }
}
