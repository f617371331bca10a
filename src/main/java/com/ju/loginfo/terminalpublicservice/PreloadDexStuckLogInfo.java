/*
 * Packages many diagnostic string values into one datareportV2 report record for a stuck event.
 * The values describe on-create timing and signs, report times, failed and succeeded actions, the
 * SDK level, the current process, call-source flags, a maximum time and an extra message. A
 * Builder gathers them from chained setters or from extraObjMethod, which pulls each one by key
 * from a map or from an IConverter's converted output. build() passes the builder to the private
 * constructor, which copies every field along with the inherited extendedMap and addition.
 * convert() layers the event type action, a page flag and each non-null field over the base class
 * map. Final overrides supply the fixed version, stamp, event type, event code and app key the
 * base class reports.
 */
package com.ju.loginfo.terminalpublicservice;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PreloadDexStuckLogInfo extends AbsLogInfo {

    /**
     * Called only from Builder.build(). All fourteen fields, plus extendedMap and addition from
     * the base class, are copied by reference here.
     */
    private PreloadDexStuckLogInfo(Builder builder) {
        data_free = builder.data_free;
        oncreate_time = builder.oncreate_time;
        oncreate_sign = builder.oncreate_sign;
        report_elapsed_time = builder.report_elapsed_time;
        report_system_time = builder.report_system_time;
        failed_actions = builder.failed_actions;
        sdk_int = builder.sdk_int;
        current_process = builder.current_process;
        succeed_actions = builder.succeed_actions;
        all_signs = builder.all_signs;
        call_from_odex = builder.call_from_odex;
        call_from_replugin = builder.call_from_replugin;
        max_milltimes = builder.max_milltimes;
        extra_message = builder.extra_message;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Every value is a String, including numeric-sounding ones such as sdk_int and max_milltimes.
     * Callers convert numbers to text before setting them, and convert() emits them unchanged.
     */
    private String data_free;
private String oncreate_time;
private String oncreate_sign;
private String report_elapsed_time;
private String report_system_time;
private String failed_actions;
private String sdk_int;
private String current_process;
private String succeed_actions;
private String all_signs;
private String call_from_odex;
private String call_from_replugin;
private String max_milltimes;
private String extra_message;

    @Override
    public final Map<String, String> convert() {
        // Everything added below goes onto the base class map, overriding any base entry with the
        // same key.
        Map<String, String> map = super.convert();
        // With getEventTypeAction() fixed at 6, this entry always holds
        // LogStringUtils.intToStr(6).
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because withViewNodeInfo() is final and returns false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // These fourteen checks share one rule: a null field adds no key, and any other value,
        // even an empty string, is added under the field's own name. A record built with only
        // sdk_int and extra_message therefore gains those two keys and skips the other twelve.
        if (data_free != null) {
            map.put("data_free", data_free);
        }
if (oncreate_time != null) {
            map.put("oncreate_time", oncreate_time);
        }
if (oncreate_sign != null) {
            map.put("oncreate_sign", oncreate_sign);
        }
if (report_elapsed_time != null) {
            map.put("report_elapsed_time", report_elapsed_time);
        }
if (report_system_time != null) {
            map.put("report_system_time", report_system_time);
        }
if (failed_actions != null) {
            map.put("failed_actions", failed_actions);
        }
if (sdk_int != null) {
            map.put("sdk_int", sdk_int);
        }
if (current_process != null) {
            map.put("current_process", current_process);
        }
if (succeed_actions != null) {
            map.put("succeed_actions", succeed_actions);
        }
if (all_signs != null) {
            map.put("all_signs", all_signs);
        }
if (call_from_odex != null) {
            map.put("call_from_odex", call_from_odex);
        }
if (call_from_replugin != null) {
            map.put("call_from_replugin", call_from_replugin);
        }
if (max_milltimes != null) {
            map.put("max_milltimes", max_milltimes);
        }
if (extra_message != null) {
            map.put("extra_message", extra_message);
        }

        // The same map returned by super.convert() is returned, now carrying the extra entries.
        return map;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getVersion() {
        return "3.0";
    }

    @Override
    public final int getLogStamp() {
        return 239;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getEventCode() {
        return "099003";
    }

    @Override
    public final String getAppKey() {
        // Resolved on every call through the LogReporter singleton from a fixed literal, so the
        // result follows whatever getFinalAppKey returns at that moment.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.2";
    }

    /**
     * State collects across calls until build(), and the builder is not cleared afterward.
     * Building twice from one builder gives two records with the same values and the same
     * extendedMap object.
     */
    public static class Builder implements IBuilder<PreloadDexStuckLogInfo> {

        private String data_free;
private String oncreate_time;
private String oncreate_sign;
private String report_elapsed_time;
private String report_system_time;
private String failed_actions;
private String sdk_int;
private String current_process;
private String succeed_actions;
private String all_signs;
private String call_from_odex;
private String call_from_replugin;
private String max_milltimes;
private String extra_message;
private Map<String, String> extendedMap;
        private String addition;

        /**
         * Every field starts null, which means "leave the key out" when convert() runs.
         */
        public Builder() {}

        /**
         * Like every setter here, this overwrites without checks and returns this for chaining.
         * Passing null removes a value that was set earlier.
         */
        public Builder data_free(String data_free) {
            this.data_free = data_free;
            return this;
        }
public Builder oncreate_time(String oncreate_time) {
            this.oncreate_time = oncreate_time;
            return this;
        }
public Builder oncreate_sign(String oncreate_sign) {
            this.oncreate_sign = oncreate_sign;
            return this;
        }
public Builder report_elapsed_time(String report_elapsed_time) {
            this.report_elapsed_time = report_elapsed_time;
            return this;
        }
public Builder report_system_time(String report_system_time) {
            this.report_system_time = report_system_time;
            return this;
        }
public Builder failed_actions(String failed_actions) {
            this.failed_actions = failed_actions;
            return this;
        }
public Builder sdk_int(String sdk_int) {
            this.sdk_int = sdk_int;
            return this;
        }
public Builder current_process(String current_process) {
            this.current_process = current_process;
            return this;
        }
public Builder succeed_actions(String succeed_actions) {
            this.succeed_actions = succeed_actions;
            return this;
        }
public Builder all_signs(String all_signs) {
            this.all_signs = all_signs;
            return this;
        }
public Builder call_from_odex(String call_from_odex) {
            this.call_from_odex = call_from_odex;
            return this;
        }
public Builder call_from_replugin(String call_from_replugin) {
            this.call_from_replugin = call_from_replugin;
            return this;
        }
public Builder max_milltimes(String max_milltimes) {
            this.max_milltimes = max_milltimes;
            return this;
        }
public Builder extra_message(String extra_message) {
            this.extra_message = extra_message;
            return this;
        }

        /**
         * The map is stored by reference, not copied, so changes the caller makes before build()
         * are seen by the record.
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
         * Accepts an IConverter, which is read through its convert() result, or a Map. Anything
         * else, or null, returns immediately with no fields touched.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map newMap = null;
            // The IConverter branch is taken first. An object implementing both interfaces is
            // therefore read only through convert(), and a non-Map result ends the method without
            // trying the object as a Map.
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) {
                    newMap = (Map) converted;
                }
            } else if (extraObj instanceof Map) {
                newMap = (Map) extraObj;
            }
            if (newMap == null) {
                return this;
            }

            // Fourteen lookups follow in field order, each passing the field's current value to
            // the helper. Only a non-null result calls the matching setter. If sdk_int("a") was
            // set and the helper returns null for "sdk_int", sdk_int stays "a".
            String temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "data_free", this.data_free);
            if (temp != null) {
                data_free(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "oncreate_time", this.oncreate_time);
            if (temp != null) {
                oncreate_time(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "oncreate_sign", this.oncreate_sign);
            if (temp != null) {
                oncreate_sign(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "report_elapsed_time", this.report_elapsed_time);
            if (temp != null) {
                report_elapsed_time(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "report_system_time", this.report_system_time);
            if (temp != null) {
                report_system_time(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "failed_actions", this.failed_actions);
            if (temp != null) {
                failed_actions(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "sdk_int", this.sdk_int);
            if (temp != null) {
                sdk_int(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "current_process", this.current_process);
            if (temp != null) {
                current_process(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "succeed_actions", this.succeed_actions);
            if (temp != null) {
                succeed_actions(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "all_signs", this.all_signs);
            if (temp != null) {
                all_signs(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "call_from_odex", this.call_from_odex);
            if (temp != null) {
                call_from_odex(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "call_from_replugin", this.call_from_replugin);
            if (temp != null) {
                call_from_replugin(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "max_milltimes", this.max_milltimes);
            if (temp != null) {
                max_milltimes(temp);
            }
            temp = extractStringValueFromMap("PreloadDexStuckLogInfo", newMap, "extra_message", this.extra_message);
            if (temp != null) {
                extra_message(temp);
            }
            // The addition lookup is tagged with getClass().getSimpleName(), which evaluates to
            // "Builder", whereas the lookups above pass "PreloadDexStuckLogInfo".
            temp = extractStringValueFromMap(getClass().getSimpleName(), newMap, "addition", this.addition);
            if (temp != null) {
                addition(temp);
            }

            return this;
        }

        /**
         * Does no validation, so a record can be built with every field still null.
         */
        public PreloadDexStuckLogInfo build() {
            return new PreloadDexStuckLogInfo(this);
        }
    }
}
