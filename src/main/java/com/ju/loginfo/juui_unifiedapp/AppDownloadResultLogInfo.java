/*
 * Represents one app-download-result event as a log record and turns it into the flat string map
 * that the reporting library sends. Callers fill a Builder with its chained setters, or by passing
 * extraObjMethod a Map or an IConverter, and then call build, which copies each builder field into
 * a new record. convert starts from the base-class map, adds the event type action and the page
 * flag, and then adds each field only when it is non-null. The other overrides return fixed
 * identifiers for this event, and the app key is resolved through the LogReporter singleton.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Fields are set only by the private constructor, so a record can be created only through
 * Builder.build.
 */
public class AppDownloadResultLogInfo extends AbsLogInfo {

    private String component;
    private String eventresult;
    private String packagename;
    private String productcode;
    /**
     * Boxed so that an unset value stays null and is left out of convert's map; the builder setter
     * takes a plain int, so once set it cannot be reset to null.
     */
    private Integer srcdowntype;
    private String userpkg;

    private AppDownloadResultLogInfo(Builder builder) {
        this.component = builder.component;
        this.eventresult = builder.eventresult;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.srcdowntype = builder.srcdowntype;
        this.userpkg = builder.userpkg;

        // extendedMap and addition are inherited from AbsLogInfo; the map reference is shared with
        // the builder rather than copied, so later changes to that map are visible through this
        // record.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Base-class entries are put first, so a key put below with the same name replaces the
        // base value.
        Map<String, String> resMap = super.convert();
        resMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns false, so this entry is always "0".
        resMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Null fields are skipped, so an unset field is absent from the map rather than present
        // with a null value; with only packagename set, the map gains packagename plus the two
        // entries above.
        if (null != this.component) {
            resMap.put("component", this.component);
        }
        if (null != this.eventresult) {
            resMap.put("eventresult", this.eventresult);
        }
        if (null != this.packagename) {
            resMap.put("packagename", this.packagename);
        }
        if (null != this.productcode) {
            resMap.put("productcode", this.productcode);
        }
        if (null != this.srcdowntype) {
            // srcdowntype(3) stores Integer 3, which is written here as "3".
            resMap.put("srcdowntype", this.srcdowntype.toString());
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
        return "205000";
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppKey() {
        // The literal is handed to the LogReporter singleton, which decides the key that is
        // actually reported.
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
     * Setters return the same builder for chaining; build does not reset it, so each further call
     * makes another record from the current values.
     */
    public static class Builder implements IBuilder<AppDownloadResultLogInfo> {
        private String component;
        private String eventresult;
        private String packagename;
        private String productcode;
        private Integer srcdowntype;
        private String userpkg;

        private Map<String, String> extendedMap;
        private String addition;


        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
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

        public Builder srcdowntype(int srcdowntype) {
            this.srcdowntype = srcdowntype;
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
            // A null argument leaves every field unchanged.
            if (extra == null) {
                return this;
            }
            Map extraMap = null;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read through its converted result; a conversion that is not a Map leaves the builder
            // unchanged.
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

            final String className = "AppDownloadResultLogInfo";

            // Each lookup receives the builder's current value as its last argument; a non-null
            // result goes through the normal setter, and a null result leaves the field as it was.
            String _component = extractStringValueFromMap(className, extraMap, "component", this.component);
            if (_component != null) {
                component(_component);
            }

            String _eventresult = extractStringValueFromMap(className, extraMap, "eventresult", this.eventresult);
            if (_eventresult != null) {
                eventresult(_eventresult);
            }

            String _packagename = extractStringValueFromMap(className, extraMap, "packagename", this.packagename);
            if (_packagename != null) {
                packagename(_packagename);
            }

            String _productcode = extractStringValueFromMap(className, extraMap, "productcode", this.productcode);
            if (_productcode != null) {
                productcode(_productcode);
            }

            // The integer lookup returns an Integer, which is unboxed into the int setter only
            // after the null check.
            Integer _srcdowntype = extractIntValueFromMap(className, extraMap, "srcdowntype", this.srcdowntype);
            if (_srcdowntype != null) {
                srcdowntype(_srcdowntype);
            }

            String _userpkg = extractStringValueFromMap(className, extraMap, "userpkg", this.userpkg);
            if (_userpkg != null) {
                userpkg(_userpkg);
            }

            // addition is looked up with the builder's own simple name as the label, which for a
            // Builder instance is "Builder", not the constant used above.
            String _addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (_addition != null) {
                addition(_addition);
            }

            return this;
        }

        @Override
        public AppDownloadResultLogInfo build() {
            return new AppDownloadResultLogInfo(this);
        }
    }
}
