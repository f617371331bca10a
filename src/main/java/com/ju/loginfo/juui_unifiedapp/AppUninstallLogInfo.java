/*
 * Represents one app-uninstall event as a log record and flattens it into the string map that the
 * reporting library sends. A Builder is filled through chained setters, or through extraObjMethod
 * from a Map or an IConverter's output, and build copies its values into a new record. convert
 * extends the base-class map with the event type action, the page flag and each non-null field.
 * Fixed overrides give this event's code, stamp, versions and action, while the app key is
 * resolved through the LogReporter singleton. Unlike the other app events, this record carries
 * only string fields, so no integer lookup is made.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Only Builder.build can create an instance, because the constructor is private.
 */
public class AppUninstallLogInfo extends AbsLogInfo {

    private String component;
    private String packagename;
    private String productcode;
    private String userpkg;

    private AppUninstallLogInfo(Builder builder) {
        this.component = builder.component;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;

        // Both fields belong to AbsLogInfo; the map set on the builder is the same object the
        // record holds.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries added below overwrite base-class entries that have the same key.
        Map<String, String> resMap = super.convert();
        resMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is fixed to false, so this is always "0".
        resMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Unset fields stay null and are skipped; a record with only userpkg set adds that key and
        // the two above.
        if (null != this.component) {
            resMap.put("component", this.component);
        }
        if (null != this.packagename) {
            resMap.put("packagename", this.packagename);
        }
        if (null != this.productcode) {
            resMap.put("productcode", this.productcode);
        }
        if (null != this.userpkg) {
            resMap.put("userpkg", this.userpkg);
        }

        return resMap;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getEventCode() {
        return "205003";
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final int getEventTypeAction() {
        return 8;
    }

    /**
     * Setters return the builder itself for chaining; build keeps the builder's state, so calling
     * it again gives another record with the same values.
     */
    public static class Builder implements IBuilder<AppUninstallLogInfo> {
        private String component;
        private String packagename;
        private String productcode;
        private String userpkg;

        private Map<String, String> extendedMap;
        private String addition;


        public Builder component(String component) {
            this.component = component;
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

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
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
         * Fills the builder's fields from a map or from the map an IConverter produces.
         */
        public Builder extraObjMethod(Object extra) {
            // A null argument leaves every field as it was.
            if (extra == null) {
                return this;
            }
            Map extraMap = null;
            // The IConverter branch wins over the Map branch for an object that is both; if
            // convert() does not return a Map, the builder is left unchanged.
            if (extra instanceof IConverter) {
                Object converted = ((IConverter) extra).convert();
                if (converted instanceof Map) {
                    extraMap = (Map) converted;
                }
            } else if (extra instanceof Map) {
                extraMap = (Map) extra;
            }
            if (extraMap == null) {
                return this;
            }

            final String className = "AppUninstallLogInfo";

            // The builder's current value goes in as the last argument of each lookup; a non-null
            // result is applied through the setter, and a null result leaves the field untouched.
            String _component = extractStringValueFromMap(className, extraMap, "component", this.component);
            if (_component != null) {
                component(_component);
            }

            String _packagename = extractStringValueFromMap(className, extraMap, "packagename", this.packagename);
            if (_packagename != null) {
                packagename(_packagename);
            }

            String _productcode = extractStringValueFromMap(className, extraMap, "productcode", this.productcode);
            if (_productcode != null) {
                productcode(_productcode);
            }

            String _userpkg = extractStringValueFromMap(className, extraMap, "userpkg", this.userpkg);
            if (_userpkg != null) {
                userpkg(_userpkg);
            }

            // The label passed here is the builder's simple name, which for a Builder instance is
            // "Builder", not the className constant.
            String _addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (_addition != null) {
                addition(_addition);
            }

            return this;
        }

        @Override
        public AppUninstallLogInfo build() {
            return new AppUninstallLogInfo(this);
        }
    }
}
