/*
 * Packs five string values, clear_duration, clear_failed_indexs, clear_id, clear_status and
 * data_free, into one report event and exposes them as a flat map for the reporter. A Builder
 * collects them by setters or through extraObjMethod from a map or IConverter, together with an
 * extended map and addition text, and build turns it into a record. convert layers the fixed event
 * entries and the set fields over the base class map, while the final getters supply constant
 * event metadata.
 */
package com.ju.loginfo.terminalpublicservice;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class JUUIClearDataLogInfo extends AbsLogInfo {
    private String clear_duration;
    private String clear_failed_indexs;
    private String clear_id;
    private String clear_status;
    private String data_free;

    /**
     * Every value is copied as given; values stay strings and are never parsed or checked here.
     */
    private JUUIClearDataLogInfo(Builder builder) {
        clear_duration = builder.clear_duration;
        clear_failed_indexs = builder.clear_failed_indexs;
        clear_id = builder.clear_id;
        clear_status = builder.clear_status;
        data_free = builder.data_free;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Shares the app key, version "3.0", dev version "0.0.2" and log stamp 239 with
     * GSLBMonitorLogInfo, but reports type action 4 and its own event code.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("<TERMINAL_PUBLIC_SERVICE_APP_KEY>");
    }

    @Override
    public final String getEventCode() {
        return "200002";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final String getVersion() {
        return "3.0";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.2";
    }

    @Override
    public final int getLogStamp() {
        return 239;
    }

    @Override
    public final Map<String, String> convert() {
        // The base map is filled first, then the two fixed entries, then the set fields, so each
        // later put replaces an earlier entry with the same key.
        Map<String, String> converted = super.convert();
        converted.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        converted.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A null field is omitted; with only clear_id and clear_status set, the map gains those
        // two keys plus "eventtypeaction" and "iscontainspage" set to "0".
        if (clear_duration != null) {
            converted.put("clear_duration", clear_duration);
        }
        if (clear_failed_indexs != null) {
            converted.put("clear_failed_indexs", clear_failed_indexs);
        }
        if (clear_id != null) {
            converted.put("clear_id", clear_id);
        }
        if (clear_status != null) {
            converted.put("clear_status", clear_status);
        }
        if (data_free != null) {
            converted.put("data_free", data_free);
        }
        return converted;
    }

    /**
     * Builder fields start null, and each setter replaces the stored value and returns this for
     * chaining.
     */
    public static class Builder implements IBuilder<JUUIClearDataLogInfo> {
        private String clear_duration;
        private String clear_failed_indexs;
        private String clear_id;
        private String clear_status;
        private String data_free;
        private Map<String, String> extendedMap;
        private String addition;
        
        public Builder clear_duration(String clear_duration) {
            this.clear_duration = clear_duration;
            return this;
        }

        public Builder clear_failed_indexs(String clear_failed_indexs) {
            this.clear_failed_indexs = clear_failed_indexs;
            return this;
        }

        public Builder clear_id(String clear_id) {
            this.clear_id = clear_id;
            return this;
        }

        public Builder clear_status(String clear_status) {
            this.clear_status = clear_status;
            return this;
        }

        public Builder data_free(String data_free) {
            this.data_free = data_free;
            return this;
        }

        /**
         * The map is stored by reference and given to the record as is when build runs.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Input that is null or of another type, or a converter whose convert result is not a Map,
         * ends the method at once with the builder unchanged.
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

            // Values from the map take effect only when the lookup returns non-null; a null result
            // keeps what the builder already holds, so earlier setter calls survive.
            String clear_duration = JUUIClearDataLogInfo.extractStringValueFromMap("JUUIClearDataLogInfo", extraMap, "clear_duration", this.clear_duration);
            if (clear_duration != null) {
                clear_duration(clear_duration);
            }
            String clear_failed_indexs = JUUIClearDataLogInfo.extractStringValueFromMap("JUUIClearDataLogInfo", extraMap, "clear_failed_indexs", this.clear_failed_indexs);
            if (clear_failed_indexs != null) {
                clear_failed_indexs(clear_failed_indexs);
            }
            String clear_id = JUUIClearDataLogInfo.extractStringValueFromMap("JUUIClearDataLogInfo", extraMap, "clear_id", this.clear_id);
            if (clear_id != null) {
                clear_id(clear_id);
            }
            String clear_status = JUUIClearDataLogInfo.extractStringValueFromMap("JUUIClearDataLogInfo", extraMap, "clear_status", this.clear_status);
            if (clear_status != null) {
                clear_status(clear_status);
            }
            String data_free = JUUIClearDataLogInfo.extractStringValueFromMap("JUUIClearDataLogInfo", extraMap, "data_free", this.data_free);
            if (data_free != null) {
                data_free(data_free);
            }
            String addition = JUUIClearDataLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        /**
         * Builds a new record on each call from the builder's current state.
         */
        @Override
        public JUUIClearDataLogInfo build() {
            return new JUUIClearDataLogInfo(this);
        }
    }
}
