/*
 * Defines a disk-space log record that callers fill through a Builder, either with setters or with
 * extraObjMethod, before build() copies the builder's values into a new instance. convert() turns
 * the instance into the string map handed to the reporting library, keeping the base class's
 * entries and adding this record's own keys. The eight metric values are plain strings stored
 * exactly as given, so any number or date formatting must happen before they reach the builder.
 * The record's fixed identity (event code, log stamp, versions, event type action, app key) comes
 * from final overrides and cannot be changed through the builder.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class AppDiskSpaceDetectLogInfo extends AbsLogInfo {
    /**data的剩余空间大小(MB)*/
    private String data_free;
    /**data的总空间大小(MB)*/
    private String data_space;
    /**磁盘的剩余空间(MB)*/
    private String disk_space;
    /**事件发生的时间点( yyyy/MM/dd HH:mm:ss )*/
    private String eventtime;
    private String juui_cache;
    /**code目录占用的磁盘空间(MB)*/
    private String juui_code;
    /**data目录占用的磁盘空间(MB)*/
    private String juui_data;
    private String juui_space;

    /**
     * Private, so build() is the only way to create an instance. Each instance is a snapshot of
     * the builder at that moment, except extendedMap: it is the same map reference the builder
     * holds, so later changes to that map also show up in this record.
     */
    private AppDiskSpaceDetectLogInfo(Builder builder) {
        this.data_free = builder.data_free;
        this.data_space = builder.data_space;
        this.disk_space = builder.disk_space;
        this.eventtime = builder.eventtime;
        this.juui_cache = builder.juui_cache;
        this.juui_code = builder.juui_code;
        this.juui_data = builder.juui_data;
        this.juui_space = builder.juui_space;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The result is the base map plus two fixed keys plus every non-null metric. For example, with
     * only data_free set to "1024", the map adds eventtypeaction as LogStringUtils.intToStr(4),
     * iscontainspage "0" and data_free "1024", and has no key for the other seven metrics.
     */
    @Override
    public final Map<String, String> convert() {
        // The record's own keys are put after the base map is built, so any same-named key already
        // in that map is overwritten.
        Map<String, String> logMap = super.convert();
        logMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // This is always "0" because withViewNodeInfo is fixed to false.
        logMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // A null field is skipped rather than written, so an unset metric is absent from the map
        // instead of mapped to null.
        if (data_free != null) {
            logMap.put("data_free", data_free);
        }

        if (data_space != null) {
            logMap.put("data_space", data_space);
        }

        if (disk_space != null) {
            logMap.put("disk_space", disk_space);
        }

        if (eventtime != null) {
            logMap.put("eventtime", eventtime);
        }

        if (juui_cache != null) {
            logMap.put("juui_cache", juui_cache);
        }

        if (juui_code != null) {
            logMap.put("juui_code", juui_code);
        }

        if (juui_data != null) {
            logMap.put("juui_data", juui_data);
        }

        if (juui_space != null) {
            logMap.put("juui_space", juui_space);
        }

        return logMap;
    }

    @Override
    public final String getAppKey() {
        // The literal key goes to the LogReporter singleton, and its getFinalAppKey decides the
        // key that is actually reported.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }

    @Override
    public final String getVersion() {
        return "1.1";
    }

    @Override
    public final int getLogStamp() {
        // ColdStartupLogInfo returns the same stamp; the two records differ by event code.
        return 263;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false; // 此埋点没有 viewNode数据
    }

    @Override
    public final String getEventCode() {
        return "200008";
    }

    @Override
    public final int getEventTypeAction() {
        return 4; // 该事件日志的eventtypeaction
    }

    /**
     * The builder is mutable and has no synchronization. Each setter returns this for chaining,
     * and passing null clears that field. Calling build() again gives a separate record that
     * shares only the extendedMap reference.
     */
    public static class Builder implements IBuilder<AppDiskSpaceDetectLogInfo> {
        private String data_free;
        private String data_space;
        private String disk_space;
        private String eventtime;
        private String juui_cache;
        private String juui_code;
        private String juui_data;
        private String juui_space;

        private Map<String, String> extendedMap;
        private String addition;


        public Builder data_free(String data_free) {
            this.data_free = data_free;
            return this;
        }

        public Builder data_space(String data_space) {
            this.data_space = data_space;
            return this;
        }

        public Builder disk_space(String disk_space) {
            this.disk_space = disk_space;
            return this;
        }

        public Builder eventtime(String eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder juui_cache(String juui_cache) {
            this.juui_cache = juui_cache;
            return this;
        }

        public Builder juui_code(String juui_code) {
            this.juui_code = juui_code;
            return this;
        }

        public Builder juui_data(String juui_data) {
            this.juui_data = juui_data;
            return this;
        }

        public Builder juui_space(String juui_space) {
            this.juui_space = juui_space;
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
         * Fills fields from a map-like source: params is used directly if it is a Map, or through
         * its convert() result if it is an IConverter. A null params, or anything else, leaves the
         * builder unchanged. extendedMap is never read from the source.
         */
        public Builder extraObjMethod(Object params) {
            if (params == null) {
                return this;
            }
            Map<String, Object> sourceMap = null;
            if (params instanceof IConverter) {
                Object targetObj = ((IConverter) params).convert();
                if (targetObj instanceof Map) {
                    // Unchecked cast: key and value types are not verified here, only that the
                    // object is a Map.
                    sourceMap = (Map<String, Object>) targetObj;
                }
            } else if (params instanceof Map) {
                sourceMap = (Map<String, Object>) params;
            }
            if (sourceMap == null) {
                return this;
            }

            // Each lookup passes the current field value as its last argument, and only a non-null
            // result goes through the setter. A lookup that returns null therefore never clears a
            // value set earlier.
            String valueSourceData_free = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "data_free", this.data_free);
            if (valueSourceData_free != null) {
                data_free(valueSourceData_free);
            }

            String valueSourceData_space = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "data_space", this.data_space);
            if (valueSourceData_space != null) {
                data_space(valueSourceData_space);
            }

            String valueSourceDisk_space = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "disk_space", this.disk_space);
            if (valueSourceDisk_space != null) {
                disk_space(valueSourceDisk_space);
            }

            String valueSourceEventtime = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "eventtime", this.eventtime);
            if (valueSourceEventtime != null) {
                eventtime(valueSourceEventtime);
            }

            String valueSourceJuui_cache = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "juui_cache", this.juui_cache);
            if (valueSourceJuui_cache != null) {
                juui_cache(valueSourceJuui_cache);
            }

            String valueSourceJuui_code = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "juui_code", this.juui_code);
            if (valueSourceJuui_code != null) {
                juui_code(valueSourceJuui_code);
            }

            String valueSourceJuui_data = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "juui_data", this.juui_data);
            if (valueSourceJuui_data != null) {
                juui_data(valueSourceJuui_data);
            }

            String valueSourceJuui_space = extractStringValueFromMap("AppDiskSpaceDetectLogInfo", sourceMap, "juui_space", this.juui_space);
            if (valueSourceJuui_space != null) {
                juui_space(valueSourceJuui_space);
            }

            // Unlike the metric lookups, the first argument here is getClass().getSimpleName(),
            // which for this nested class is "Builder" rather than the record's name.
            String valueSourceAddition = extractStringValueFromMap(getClass().getSimpleName(), sourceMap, "addition", this.addition);
            if (valueSourceAddition != null) {
                addition(valueSourceAddition);
            }
            return this;
        }

        @Override
        public AppDiskSpaceDetectLogInfo build() {
            return new AppDiskSpaceDetectLogInfo(this);
        }
    }
}
