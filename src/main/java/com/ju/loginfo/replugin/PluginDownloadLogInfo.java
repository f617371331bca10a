/*
 * Describes one plugin-download report record with event code "204000". It carries the result,
 * failure message, plugin name, plugin version code, duration and stage. Values flow from the
 * nested Builder, set one by one or merged from a Map or IConverter through extraObjMethod, into a
 * new instance via build() and the private constructor. convert() extends the superclass map with
 * each non-null field under the KEY_ constants that extraObjMethod reads, so the output keys and
 * accepted input keys stay identical.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginDownloadLogInfo extends AbsLogInfo {

    /**
     * Returning false makes convert() write "0" for iscontainspage.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getVersion() {
        return "1.5";
    }

    @Override
    public final int getLogStamp() {
        return 126;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        return "204000";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    /**
     * Looked up from the LogReporter singleton each time it is called.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * The builder is the only caller. Field references are copied as they are, so an extendedMap
     * mutated after build() is seen by this instance.
     */
    private PluginDownloadLogInfo(Builder builder) {
        this.eventresult = builder.eventresult;
        this.failmsg = builder.failmsg;
        this.pluginname = builder.pluginname;
        this.pluginversioncode = builder.pluginversioncode;
        this.duration = builder.duration;
        this.stage = builder.stage;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The map from super.convert() must accept put. Each of the six fields is added only when
     * non-null. With pluginname "p" and stage "2" set and the rest null, the result gains exactly
     * pluginname, stage, eventtypeaction and iscontainspage "0" on top of the superclass entries.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (eventresult != null) {
            map.put(KEY_EVENTRESULT, eventresult);
        }
        if (failmsg != null) {
            map.put(KEY_FAILMSG, failmsg);
        }
        if (pluginname != null) {
            map.put(KEY_PLUGINNAME, pluginname);
        }
        if (pluginversioncode != null) {
            map.put(KEY_PLUGINVERSIONCODE, pluginversioncode);
        }
        if (duration != null) {
            map.put(KEY_DURATION, duration);
        }
        if (stage != null) {
            map.put(KEY_STAGE, stage);
        }
        return map;
    }

    /**
     * pluginversioncode and duration are kept as Strings, so callers format numbers before setting
     * them.
     */
    public static class Builder implements IBuilder<PluginDownloadLogInfo> {
        private String eventresult;
        private String failmsg;
        private String pluginname;
        private String pluginversioncode;
        private String duration;
        private String stage;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
            return this;
        }

        public Builder failmsg(String failmsg) {
            this.failmsg = failmsg;
            return this;
        }

        public Builder pluginname(String pluginname) {
            this.pluginname = pluginname;
            return this;
        }

        public Builder pluginversioncode(String pluginversioncode) {
            this.pluginversioncode = pluginversioncode;
            return this;
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder stage(String stage) {
            this.stage = stage;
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
         * Null input and unsupported types return the builder as is. IConverter is checked before
         * Map, so its convert() result is what gets read.
         */
        public Builder extraObjMethod(Object object) {
            if (null == object) {
                return this;
            }

            Map map = null;

            if (object instanceof IConverter) {
                Object convert = ((IConverter) object).convert();
                if (convert instanceof Map) {
                    map = (Map) convert;
                }
            } else if (object instanceof Map) {
                map = (Map) object;
            }

            if (map == null) {
                return this;
            }

            // Each field's current value is passed as the fallback, and a null result skips the
            // setter. The lookups are independent, so their order does not change the outcome.
            String eventresult = extractStringValueFromMap("PluginDownloadLogInfo", map, KEY_EVENTRESULT, this.eventresult);
            if (eventresult != null) {
                eventresult(eventresult);
            }
            String failmsg = extractStringValueFromMap("PluginDownloadLogInfo", map, KEY_FAILMSG, this.failmsg);
            if (failmsg != null) {
                failmsg(failmsg);
            }
            String pluginname = extractStringValueFromMap("PluginDownloadLogInfo", map, KEY_PLUGINNAME, this.pluginname);
            if (pluginname != null) {
                pluginname(pluginname);
            }
            String pluginversioncode = extractStringValueFromMap("PluginDownloadLogInfo", map, KEY_PLUGINVERSIONCODE, this.pluginversioncode);
            if (pluginversioncode != null) {
                pluginversioncode(pluginversioncode);
            }
            String duration = extractStringValueFromMap("PluginDownloadLogInfo", map, KEY_DURATION, this.duration);
            if (duration != null) {
                duration(duration);
            }
            String stage = extractStringValueFromMap("PluginDownloadLogInfo", map, KEY_STAGE, this.stage);
            if (stage != null) {
                stage(stage);
            }
            // Uses getClass().getSimpleName() as the tag and the literal key "addition" instead of
            // a KEY_ constant.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public PluginDownloadLogInfo build() {
            return new PluginDownloadLogInfo(this);
        }
    }

    private String eventresult;
    private String failmsg;
    private String pluginname;
    private String pluginversioncode;
    private String duration;
    private String stage;

    /**
     * Shared by convert() and extraObjMethod, so a key change affects output and input alike.
     */
    private static final String KEY_EVENTRESULT                     = "eventresult";
    private static final String KEY_FAILMSG                         = "failmsg";
    private static final String KEY_PLUGINNAME                      = "pluginname";
    private static final String KEY_PLUGINVERSIONCODE               = "pluginversioncode";
    private static final String KEY_DURATION                        = "duration";
    private static final String KEY_STAGE                           = "stage";
}
