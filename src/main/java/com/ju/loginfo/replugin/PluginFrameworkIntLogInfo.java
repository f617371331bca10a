/*
 * Describes one plugin-framework report record with event code "201000", holding only a duration
 * and an event result. The nested Builder takes these by setter or from a Map or IConverter in
 * extraObjMethod. build() copies them into a new instance, and convert() writes the non-null ones
 * onto the superclass map under the KEY_ constants that extraObjMethod reads.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginFrameworkIntLogInfo extends AbsLogInfo {

    /**
     * Constant false, so iscontainspage is always "0".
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
        return "201000";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * Only Builder.build() calls this; extendedMap is the builder's own map object, not a copy.
     */
    private PluginFrameworkIntLogInfo(Builder builder) {
        this.duration = builder.duration;
        this.eventresult = builder.eventresult;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Adds at most four keys to the superclass map. If both payload fields are null, only
     * eventtypeaction and iscontainspage are added. Setting duration to "120" writes exactly
     * "120", since no conversion happens here.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (duration != null) {
            map.put(KEY_DURATION, duration);
        }
        if (eventresult != null) {
            map.put(KEY_EVENTRESULT, eventresult);
        }
        return map;
    }

    public static class Builder implements IBuilder<PluginFrameworkIntLogInfo> {
        private String duration;
        private String eventresult;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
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
         * Leaves the builder unchanged for null input, for other types, or when a converter's
         * result is not a Map.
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

            // Looks up each key with the current value as fallback; a null result does not call
            // the setter, so an earlier value stays.
            String duration = extractStringValueFromMap("PluginFrameworkIntLogInfo", map, KEY_DURATION, this.duration);
            if (duration != null) {
                duration(duration);
            }
            String eventresult = extractStringValueFromMap("PluginFrameworkIntLogInfo", map, KEY_EVENTRESULT, this.eventresult);
            if (eventresult != null) {
                eventresult(eventresult);
            }
            // The tag is the builder's simple name rather than "PluginFrameworkIntLogInfo".
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public PluginFrameworkIntLogInfo build() {
            return new PluginFrameworkIntLogInfo(this);
        }
    }

    private String duration;
    private String eventresult;

    /**
     * Read by extraObjMethod and written by convert(), so both sides use one spelling.
     */
    private static final String KEY_DURATION                        = "duration";
    private static final String KEY_EVENTRESULT                     = "eventresult";
}
