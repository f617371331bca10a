/*
 * Builds one report record for a data-collection event and flattens it into a string map for the
 * datareportV2 reporter. A caller fills a Builder, through its setters or through extraObjMethod
 * reading a map or IConverter, then calls build(), which copies the builder's fields into the
 * private constructor. The three collect_* values are copied as they are, and so are the inherited
 * extendedMap and addition. convert() starts from the base class map, adds the event type action
 * and a page flag, then adds each collect_* value that is non-null. The remaining overrides return
 * fixed identifiers the reporting base class reads.
 */
package com.ju.loginfo.terminalpublicservice;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class JUUICollectDataLogInfo extends AbsLogInfo {

    /**
     * Only Builder.build() calls this. Values are copied by reference, so the extendedMap object
     * stays shared with the builder that supplied it.
     */
    private JUUICollectDataLogInfo(Builder builder) {
        collect_duration = builder.collect_duration;
        collect_id = builder.collect_id;
        collect_result = builder.collect_result;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    private String collect_duration;
private String collect_id;
private String collect_result;

    @Override
    public final Map<String, String> convert() {
        // Entries added below are put onto whatever map the base class returns, so a key also set
        // there is overwritten here.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns false, so this entry is always "0".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // A null field leaves its key out of the map entirely, while an empty string is still put.
        // For example, with only collect_id set, neither collect_duration nor collect_result is a
        // key.
        if (collect_duration != null) {
            map.put("collect_duration", collect_duration);
        }
if (collect_id != null) {
            map.put("collect_id", collect_id);
        }
if (collect_result != null) {
            map.put("collect_result", collect_result);
        }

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
        return 4;
    }

    @Override
    public final String getEventCode() {
        return "200001";
    }

    @Override
    public final String getAppKey() {
        // Passes a fixed literal to the LogReporter singleton and returns whatever getFinalAppKey
        // resolves from it.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.2";
    }

    /**
     * Setters overwrite unconditionally, so passing null clears a value set earlier. extendedMap
     * can be set only through its own setter, never through extraObjMethod.
     */
    public static class Builder implements IBuilder<JUUICollectDataLogInfo> {

        private String collect_duration;
private String collect_id;
private String collect_result;
private Map<String, String> extendedMap;
        private String addition;

        public Builder() {}

        public Builder collect_duration(String collect_duration) {
            this.collect_duration = collect_duration;
            return this;
        }
public Builder collect_id(String collect_id) {
            this.collect_id = collect_id;
            return this;
        }
public Builder collect_result(String collect_result) {
            this.collect_result = collect_result;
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
         * A null argument, an object that is neither an IConverter nor a Map, or an IConverter
         * whose convert() result is not a Map all leave the builder unchanged.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map newMap = null;
            // The IConverter test comes first, so an object that is both an IConverter and a Map
            // is read only through convert(). If that result is not a Map, nothing falls back to
            // the object itself.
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

            // The current field value is passed to the helper, and a field changes only when the
            // helper returns non-null. A null return therefore keeps what was set before.
            String temp = extractStringValueFromMap("JUUICollectDataLogInfo", newMap, "collect_duration", this.collect_duration);
            if (temp != null) {
                collect_duration(temp);
            }
            temp = extractStringValueFromMap("JUUICollectDataLogInfo", newMap, "collect_id", this.collect_id);
            if (temp != null) {
                collect_id(temp);
            }
            temp = extractStringValueFromMap("JUUICollectDataLogInfo", newMap, "collect_result", this.collect_result);
            if (temp != null) {
                collect_result(temp);
            }
            // Here the tag comes from getClass().getSimpleName(), which is "Builder", not the
            // outer class name that the other lookups pass.
            temp = extractStringValueFromMap(getClass().getSimpleName(), newMap, "addition", this.addition);
            if (temp != null) {
                addition(temp);
            }

            return this;
        }

        public JUUICollectDataLogInfo build() {
            return new JUUICollectDataLogInfo(this);
        }
    }
}
