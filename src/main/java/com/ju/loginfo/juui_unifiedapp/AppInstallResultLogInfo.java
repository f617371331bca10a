/*
 * Represents one app-install-result event as a log record and flattens it into the string map that
 * the reporting library sends. A Builder gathers the values through chained setters, or through
 * extraObjMethod from a Map or an IConverter's output, and build copies them into a new record.
 * convert takes the base-class map, adds the event type action and the page flag, and then adds
 * only the fields that are non-null. Fixed overrides supply this event's code, stamp, versions and
 * action, and the app key comes from the LogReporter singleton. This record differs from the
 * download-result one by an extra free-text field and its event code.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The only constructor is private, so instances come only from Builder.build.
 */
public class AppInstallResultLogInfo extends AbsLogInfo {

    private String component;
    private String eventresult;
    private String extra;
    private String packagename;
    private String productcode;
    /**
     * Kept boxed so that null marks it unset and convert omits it; the int-taking setter means it
     * cannot be put back to null once set.
     */
    private Integer srcdowntype;
    private String userpkg;

    private AppInstallResultLogInfo(Builder builder) {
        this.component = builder.component;
        this.eventresult = builder.eventresult;
        this.extra = builder.extra;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.srcdowntype = builder.srcdowntype;
        this.userpkg = builder.userpkg;

        // Both fields are inherited from AbsLogInfo; the builder's map reference is kept as is, so
        // the record and the builder share one map.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries put below overwrite any base-class entry with the same key.
        Map<String, String> resMap = super.convert();
        resMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo always returns false here, so the flag is always "0".
        resMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Every field is guarded by a null check, so unset values never reach the map; an instance
        // built with only eventresult and extra set adds just those two keys plus the two above.
        if (null != this.component) {
            resMap.put("component", this.component);
        }
        if (null != this.eventresult) {
            resMap.put("eventresult", this.eventresult);
        }
        if (null != this.extra) {
            resMap.put("extra", this.extra);
        }
        if (null != this.packagename) {
            resMap.put("packagename", this.packagename);
        }
        if (null != this.productcode) {
            resMap.put("productcode", this.productcode);
        }
        if (null != this.srcdowntype) {
            // An Integer of 7 becomes the string "7".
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
        return "205002";
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppKey() {
        // The literal is passed to the LogReporter singleton, which determines the app key that is
        // finally reported.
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
     * Chained setters return this same builder; build leaves its state in place, so repeated calls
     * yield separate records with the same values.
     */
    public static class Builder implements IBuilder<AppInstallResultLogInfo> {
        private String component;
        private String eventresult;
        private String extra;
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

        public Builder extra(String extra) {
            this.extra = extra;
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
            // Nothing is read from a null argument.
            if (extra == null) {
                return this;
            }
            Map extraMap = null;
            // The IConverter check comes before the Map check, so a value that is both is
            // converted first; a converted result that is not a Map ends the method with no
            // changes.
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

            final String className = "AppInstallResultLogInfo";

            // Each lookup is given the builder's current value as its last argument; only a
            // non-null result is applied through the setter, so a null result keeps the field as
            // it was.
            String _component = extractStringValueFromMap(className, extraMap, "component", this.component);
            if (_component != null) {
                component(_component);
            }

            String _eventresult = extractStringValueFromMap(className, extraMap, "eventresult", this.eventresult);
            if (_eventresult != null) {
                eventresult(_eventresult);
            }

            // The parameter named extra shadows the field, so the String field is reached here
            // only as this.extra, and extra(_extra) calls the setter, not the Object argument.
            String _extra = extractStringValueFromMap(className, extraMap, "extra", this.extra);
            if (_extra != null) {
                extra(_extra);
            }

            String _packagename = extractStringValueFromMap(className, extraMap, "packagename", this.packagename);
            if (_packagename != null) {
                packagename(_packagename);
            }

            String _productcode = extractStringValueFromMap(className, extraMap, "productcode", this.productcode);
            if (_productcode != null) {
                productcode(_productcode);
            }

            // The Integer result is null-checked before it is unboxed into the int setter.
            Integer _srcdowntype = extractIntValueFromMap(className, extraMap, "srcdowntype", this.srcdowntype);
            if (_srcdowntype != null) {
                srcdowntype(_srcdowntype);
            }

            String _userpkg = extractStringValueFromMap(className, extraMap, "userpkg", this.userpkg);
            if (_userpkg != null) {
                userpkg(_userpkg);
            }

            // The label here is this.getClass().getSimpleName(), which for a Builder instance is
            // "Builder", not the className constant.
            String _addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (_addition != null) {
                addition(_addition);
            }

            return this;
        }

        @Override
        public AppInstallResultLogInfo build() {
            return new AppInstallResultLogInfo(this);
        }
    }
}
