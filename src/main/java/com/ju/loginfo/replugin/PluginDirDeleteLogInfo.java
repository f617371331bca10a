/*
 * Describes one plugin-directory-delete report record with event code "208000", carrying an event
 * result, a failure message, a duration and a size. A Builder collects these, by setters or from a
 * Map or IConverter via extraObjMethod, and build() copies them into a new instance through the
 * private constructor. convert() adds them, when non-null, to the superclass map under the KEY_
 * constants that extraObjMethod also reads.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginDirDeleteLogInfo extends AbsLogInfo {

    /**
     * Always false, so iscontainspage is written as "0".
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

    /**
     * Differs from the sibling records in this package, which share the other fixed values shown
     * here.
     */
    @Override
    public final String getEventCode() {
        return "208000";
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
     * Reached only from Builder.build(); extendedMap is shared by reference with the builder, not
     * copied.
     */
    private PluginDirDeleteLogInfo(Builder builder) {
        this.eventresult = builder.eventresult;
        this.failmsg = builder.failmsg;
        this.duration = builder.duration;
        this.size = builder.size;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Every payload value is a String and is written as given. A duration of "350" goes out as
     * "350", and a null size leaves the key out rather than writing an empty entry.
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
        if (duration != null) {
            map.put(KEY_DURATION, duration);
        }
        if (size != null) {
            map.put(KEY_SIZE, size);
        }
        return map;
    }

    /**
     * Holds values until build(); the same builder can produce several instances.
     */
    public static class Builder implements IBuilder<PluginDirDeleteLogInfo> {
        private String eventresult;
        private String failmsg;
        private String duration;
        private String size;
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

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder size(String size) {
            this.size = size;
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
         * Returns unchanged for null, for a type that is neither IConverter nor Map, or for a
         * converter whose result is not a Map.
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

            // The current value is the fallback for each lookup, and only a non-null result
            // reaches the setter, so a field set earlier is not cleared by a null lookup result.
            String eventresult = extractStringValueFromMap("PluginDirDeleteLogInfo", map, KEY_EVENTRESULT, this.eventresult);
            if (eventresult != null) {
                eventresult(eventresult);
            }
            String failmsg = extractStringValueFromMap("PluginDirDeleteLogInfo", map, KEY_FAILMSG, this.failmsg);
            if (failmsg != null) {
                failmsg(failmsg);
            }
            String duration = extractStringValueFromMap("PluginDirDeleteLogInfo", map, KEY_DURATION, this.duration);
            if (duration != null) {
                duration(duration);
            }
            String size = extractStringValueFromMap("PluginDirDeleteLogInfo", map, KEY_SIZE, this.size);
            if (size != null) {
                size(size);
            }
            // Tagged with the builder's runtime simple name rather than the outer class name used
            // for the fields above.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public PluginDirDeleteLogInfo build() {
            return new PluginDirDeleteLogInfo(this);
        }
    }

    private String eventresult;
    private String failmsg;
    private String duration;
    private String size;

    /**
     * Used both to write convert() output and to read extraObjMethod input.
     */
    private static final String KEY_EVENTRESULT                     = "eventresult";
    private static final String KEY_FAILMSG                         = "failmsg";
    private static final String KEY_DURATION                        = "duration";
    private static final String KEY_SIZE                            = "size";
}
