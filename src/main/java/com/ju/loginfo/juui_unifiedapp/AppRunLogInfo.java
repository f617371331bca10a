/*
 * Represents one app-run event as a log record and converts it into the string map that the
 * reporting library sends. A Builder collects the values through chained setters, or through
 * extraObjMethod from a Map or from what an IConverter returns, and build copies them into a new
 * record. convert begins with the base-class map, adds the event type action and the page flag,
 * and includes each field only when it is not null. The remaining overrides return fixed
 * identifiers for this event, and the app key is resolved by the LogReporter singleton.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Construction goes only through Builder.build, because the constructor is private.
 */
public class AppRunLogInfo extends AbsLogInfo {

    private String component;
    private String packagename;
    private String productcode;
    /**
     * Boxed so that null means unset and the key is omitted from convert's map; the setter takes
     * an int, so a set value cannot be cleared again.
     */
    private Integer srcruntype;
    private String userpkg;

    private AppRunLogInfo(Builder builder) {
        this.component = builder.component;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.srcruntype = builder.srcruntype;
        this.userpkg = builder.userpkg;

        // These two fields come from AbsLogInfo; the extendedMap reference is shared with the
        // builder, not copied.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Puts below replace any base-class entry with the same key.
        Map<String, String> resMap = super.convert();
        resMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Because withViewNodeInfo returns false, this flag is always "0".
        resMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is added only when non-null; with only component and srcruntype set, just
        // those two keys join the two entries above.
        if (null != this.component) {
            resMap.put("component", this.component);
        }
        if (null != this.packagename) {
            resMap.put("packagename", this.packagename);
        }
        if (null != this.productcode) {
            resMap.put("productcode", this.productcode);
        }
        if (null != this.srcruntype) {
            // srcruntype(2) is stored as Integer 2 and written as "2".
            resMap.put("srcruntype", this.srcruntype.toString());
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
        return "205001";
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
     * Setters return the same builder so that calls chain; build does not clear it, so each later
     * build copies the same current values.
     */
    public static class Builder implements IBuilder<AppRunLogInfo> {
        private String component;
        private String packagename;
        private String productcode;
        private Integer srcruntype;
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

        public Builder srcruntype(int srcruntype) {
            this.srcruntype = srcruntype;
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
            // A null argument returns the builder unchanged.
            if (extra == null) {
                return this;
            }
            Map extraMap = null;
            // IConverter is checked before Map, so an object that is both is read through
            // convert(); a non-Map conversion result changes nothing.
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

            final String className = "AppRunLogInfo";

            // The current field value is passed as the last argument of each lookup; only a
            // non-null result is applied through the setter, otherwise the field stays as it was.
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

            // The Integer returned by the integer lookup is unboxed into the int setter after the
            // null check.
            Integer _srcruntype = extractIntValueFromMap(className, extraMap, "srcruntype", this.srcruntype);
            if (_srcruntype != null) {
                srcruntype(_srcruntype);
            }

            String _userpkg = extractStringValueFromMap(className, extraMap, "userpkg", this.userpkg);
            if (_userpkg != null) {
                userpkg(_userpkg);
            }

            // The label for addition is the builder's simple class name, "Builder" for a Builder
            // instance, not the className constant used above.
            String _addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (_addition != null) {
                addition(_addition);
            }

            return this;
        }

        @Override
        public AppRunLogInfo build() {
            return new AppRunLogInfo(this);
        }
    }
}
