/*
 * Builds and serializes a report event with the same eight string fields, builder and extra-map
 * merging as the other two event classes, under event code 000999. It differs in that apkkey also
 * controls the app key. getAppKey() returns apkkey unless NullUtils.isEmpty reports it empty, and
 * falls back to the fixed key otherwise. convert() always writes that resolved key under "appkey",
 * alongside the optional "apkkey" entry.
 */
package com.ju.loginfo.juui_host_exception;

import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.Map;

/**
 * Payload fields are final and set only from a Builder; apkkey is the one field read by another
 * getter as well as by convert().
 */
public class AppExceptionCrashLogInfo extends AbsLogInfo {

    private final String apkkey;
    private final String component;
    private final String distributeid;
    private final String exceptionmessage;
    private final String extramessage;
    private final String operationname;
    private final String packagename;
    private final String productcode;

    /**
     * Copies the builder's current values, so changing the builder afterwards leaves this instance
     * as it is. addition is stored in the inherited field.
     */
    private AppExceptionCrashLogInfo(Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        extramessage = builder.extramessage;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        addition = builder.addition;
    }

    /**
     * The result depends on apkkey. With apkkey "k1" it returns "k1"; with apkkey null or empty
     * per NullUtils it returns the fixed key.
     */
    @Override
    public final String getAppKey() {
        if (!NullUtils.isEmpty(apkkey)){
            return apkkey;
        }
        return "YOUR_APP_KEY";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }

    @Override
    public final String getEventCode() {
        return "000999";
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * Fixed to false, whatever the payload holds.
     */
    @Override
    public boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Builds on the base class map. Fields are added only when non-null, and Map.put replaces any
     * base entry with the same key.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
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
        // Written last and unconditionally, so "appkey" is always present even when "apkkey" was
        // skipped. Example: apkkey "k1" gives apkkey=k1 and appkey=k1, while apkkey null gives no
        // apkkey entry and appkey set to the fixed key.
        map.put("appkey", getAppKey());
        return map;
    }

    /**
     * Collects values until build(); each setter overwrites its field, so the most recent call
     * wins.
     */
    public static class Builder implements IBuilder<AppExceptionCrashLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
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
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Accepts a null, a Map, or an IConverter; anything else, or a converter whose result is
         * not a Map, leaves the builder unchanged. Because IConverter is checked before Map, an
         * object implementing both is read only through convert().
         */
        public Builder extraObjMethod(Object extra) {
            if (extra == null) {
                return this;
            }
            Map<String, Object> extraMap = null;
            if (extra instanceof IConverter) {
                Object converted = ((IConverter) extra).convert();
                if (converted instanceof Map) {
                    extraMap = (Map<String, Object>) converted;
                }
            } else if (extra instanceof Map) {
                extraMap = (Map<String, Object>) extra;
            }
            if (extraMap == null) {
                return this;
            }
            // For each key, the helper receives this builder's class name, the map, the key and
            // the current field value. The setter runs only for a non-null result, so an earlier
            // value survives a null result. Merging apkkey here also changes what getAppKey()
            // returns once the event is built.
            String apkkeyValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "apkkey", this.apkkey);
            if (apkkeyValue != null) {apkkey(apkkeyValue);}
            String componentValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "component", this.component);
            if (componentValue != null) {component(componentValue);}
            String distributeidValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "distributeid", this.distributeid);
            if (distributeidValue != null) {distributeid(distributeidValue);}
            String exceptionmessageValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "exceptionmessage", this.exceptionmessage);
            if (exceptionmessageValue != null) {exceptionmessage(exceptionmessageValue);}
            String extramessageValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "extramessage", this.extramessage);
            if (extramessageValue != null) {extramessage(extramessageValue);}
            String operationnameValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "operationname", this.operationname);
            if (operationnameValue != null) {operationname(operationnameValue);}
            String packagenameValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "packagename", this.packagename);
            if (packagenameValue != null) {packagename(packagenameValue);}
            String productcodeValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "productcode", this.productcode);
            if (productcodeValue != null) {productcode(productcodeValue);}
            String additionValue = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (additionValue != null) {addition(additionValue);}
            return this;
        }

        /**
         * Each call creates a fresh instance from the builder's values at that moment.
         */
        @Override
        public AppExceptionCrashLogInfo build() {
            return new AppExceptionCrashLogInfo(this);
        }

    }

    /**
     * A constant shared with the other two event classes.
     */
    @Override
    public int getEventTypeAction() {
        return 6;
    }

}
