/*
 * Builds one report record for a plugin update event and turns it into a flat string map for the
 * reporter. Callers fill a Builder field by field, or from a map or IConverter through
 * extraObjMethod, and then call build, which hands the builder to the private constructor. convert
 * starts from the base class map, adds the fixed type action and page flag, and then adds each
 * update field that is set. The app key, event code, version and log stamp come from final getters
 * and never depend on the builder.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Only Builder can create instances because the constructor is private; the six string fields stay
 * null when never set.
 */
public class PluginUpdateAfterRestartLogInfo extends AbsLogInfo {
    private String upgradetype;
    private String pluginname;
    private String verbefore;
    private String verafter;
    private String upstatus;
    private String uptype;

    /**
     * Copies every builder value, including the inherited extendedMap and addition, at the moment
     * build runs; later setter calls on the same builder leave the string fields of an already
     * built record unchanged.
     */
    private PluginUpdateAfterRestartLogInfo(Builder builder) {
        upgradetype = builder.upgradetype;
        pluginname = builder.pluginname;
        verbefore = builder.verbefore;
        verafter = builder.verafter;
        upstatus = builder.upstatus;
        uptype = builder.uptype;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final String getAppKey() {
        // The fixed key goes through LogReporter's singleton, and whatever getFinalAppKey returns
        // becomes this record's app key.
        return LogReporter.getInstance().getFinalAppKey("<REPLUGIN_APP_KEY>");
    }

    @Override
    public final String getEventCode() {
        return "210000";
    }

    @Override
    public final int getEventTypeAction() {
        // convert writes this value under "eventtypeaction" after passing it through
        // LogStringUtils.intToStr.
        return 4;
    }

    @Override
    public final String getVersion() {
        return "1.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Because this returns false, convert always puts "0" under "iscontainspage".
        return false;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final int getLogStamp() {
        return 126;
    }

    @Override
    public final Map<String, String> convert() {
        // The base map is filled first, so the keys added below replace any entry of the same name
        // it may already hold.
        Map<String, String> converted = super.convert();
        converted.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        converted.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each field is added only when set, so a null field is left out rather than written as a
        // null value; a record with only pluginname set gains just that key besides the two fixed
        // ones.
        if (upgradetype != null) {
            converted.put("upgradetype", upgradetype);
        }
        if (pluginname != null) {
            converted.put("pluginname", pluginname);
        }
        if (verbefore != null) {
            converted.put("verbefore", verbefore);
        }
        if (verafter != null) {
            converted.put("verafter", verafter);
        }
        if (upstatus != null) {
            converted.put("upstatus", upstatus);
        }
        if (uptype != null) {
            converted.put("uptype", uptype);
        }
        return converted;
    }

    /**
     * Setters return the builder itself so calls can be chained, and calling one twice keeps the
     * last value.
     */
    public static class Builder implements IBuilder<PluginUpdateAfterRestartLogInfo> {
        private String upgradetype;
        private String pluginname;
        private String verbefore;
        private String verafter;
        private String upstatus;
        private String uptype;
        private Map<String, String> extendedMap;
        private String addition;
        
        public Builder upgradetype(String upgradetype) {
            this.upgradetype = upgradetype;
            return this;
        }

        public Builder pluginname(String pluginname) {
            this.pluginname = pluginname;
            return this;
        }

        public Builder verbefore(String verbefore) {
            this.verbefore = verbefore;
            return this;
        }

        public Builder verafter(String verafter) {
            this.verafter = verafter;
            return this;
        }

        public Builder upstatus(String upstatus) {
            this.upstatus = upstatus;
            return this;
        }

        public Builder uptype(String uptype) {
            this.uptype = uptype;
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
         * Accepts an IConverter, whose convert result is used only if it is a Map, or a Map
         * directly; null input, any other type, or a converter returning a non-map returns the
         * builder untouched.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (null == extraObj) {
                return this;
            }
            Map<String, String> extraMap = null;
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) {
                    extraMap = (Map<String, String>) converted;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map<String, String>) extraObj;
            }
            if (null == extraMap) {
                return this;
            }

            // The builder's current value goes in as the last argument, and only a non-null result
            // is applied through the setter, so a null lookup never clears a value set earlier.
            String upgradetype = PluginUpdateAfterRestartLogInfo.extractStringValueFromMap("PluginUpdateAfterRestartLogInfo", extraMap, "upgradetype", this.upgradetype);
            if (upgradetype != null) {
                upgradetype(upgradetype);
            }
            String pluginname = PluginUpdateAfterRestartLogInfo.extractStringValueFromMap("PluginUpdateAfterRestartLogInfo", extraMap, "pluginname", this.pluginname);
            if (pluginname != null) {
                pluginname(pluginname);
            }
            String verbefore = PluginUpdateAfterRestartLogInfo.extractStringValueFromMap("PluginUpdateAfterRestartLogInfo", extraMap, "verbefore", this.verbefore);
            if (verbefore != null) {
                verbefore(verbefore);
            }
            String verafter = PluginUpdateAfterRestartLogInfo.extractStringValueFromMap("PluginUpdateAfterRestartLogInfo", extraMap, "verafter", this.verafter);
            if (verafter != null) {
                verafter(verafter);
            }
            String upstatus = PluginUpdateAfterRestartLogInfo.extractStringValueFromMap("PluginUpdateAfterRestartLogInfo", extraMap, "upstatus", this.upstatus);
            if (upstatus != null) {
                upstatus(upstatus);
            }
            String uptype = PluginUpdateAfterRestartLogInfo.extractStringValueFromMap("PluginUpdateAfterRestartLogInfo", extraMap, "uptype", this.uptype);
            if (uptype != null) {
                uptype(uptype);
            }
            String addition = PluginUpdateAfterRestartLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        /**
         * Each call creates a new record from the current builder state, so one builder can
         * produce several records.
         */
        @Override
        public PluginUpdateAfterRestartLogInfo build() {
            return new PluginUpdateAfterRestartLogInfo(this);
        }
    }
}
