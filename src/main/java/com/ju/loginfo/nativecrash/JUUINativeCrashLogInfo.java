/*
 * Describes one native crash report event: a Builder collects crash text fields, build() passes
 * them to the private constructor, and convert() flattens the instance into a string map. The
 * fixed getters supply constant version, event code, developer version, type action and log stamp
 * values, while getAppKey resolves its key through the LogReporter singleton. Fields can be set
 * only through the Builder, either by the chained setters or by extraObjMethod, which reads
 * matching keys from a map or from an IConverter result.
 */
package com.ju.loginfo.nativecrash;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class JUUINativeCrashLogInfo extends AbsLogInfo {

    /**
     * Crash details are copied once from the builder, and any that stay null are left out of the
     * converted map.
     */
    private String     reason;
    private String     javastacktrace;
    private String     backtrace;
    private String     registers;
    private String     signal;
    private String     crashtime;
    private String     processmessage;
    private String     extramessage;
    private JUUINativeCrashLogInfo(Builder builder) {
        super();
        this.reason = builder.reason;
        this.javastacktrace = builder.javastacktrace;
        this.backtrace = builder.backtrace;
        this.registers = builder.registers;
        this.signal = builder.signal;
        this.crashtime = builder.crashtime;
        this.processmessage = builder.processmessage;
        this.extramessage = builder.extramessage;
        // extendedMap and addition are inherited fields. The builder's map reference is assigned
        // as is, so later changes made through that map are seen by this instance.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    @Override
    public final String getVersion() {
        return "2.0";
    }
    @Override
    public final String getEventCode() {
        return "010000";
    }
    @Override
    public final String getAppDevVersion() {
        return "0.0.2";
    }
    @Override
    public final int getEventTypeAction() {
        return 6;
    }
    /**
     * Always returns false, so convert() writes "iscontainspage" as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return 0!=0;
    }
    /**
     * The constant is not returned as is. The result is whatever LogReporter's getFinalAppKey
     * gives for it when this is called.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_NATIVE_CRASH_APP_KEY");
    }
    @Override
    public final int getLogStamp() {
        return 224;
    }    @Override
    public final Map<String, String> convert() {
        // Starts from the base class entries. The puts below run afterwards, so any key the base
        // class also wrote is replaced here.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));
        // The null checks leave an unset field's key out entirely rather than mapping it to null.
        // For example, a builder given only signal and crashtime yields just those two crash keys.
        if (null != reason) { map.put("reason", reason); }
        if (null != javastacktrace) { map.put("javastacktrace", javastacktrace); }
        if (null != backtrace) { map.put("backtrace", backtrace); }
        if (null != registers) { map.put("registers", registers); }
        if (null != signal) { map.put("signal", signal); }
        if (null != crashtime) { map.put("crashtime", crashtime); }
        if (null != processmessage) { map.put("processmessage", processmessage); }
        if (null != extramessage) { map.put("extramessage", extramessage); }
        return map;
    }
    public static class Builder implements IBuilder<JUUINativeCrashLogInfo> {
        private String reason;
        private String javastacktrace;
        private String backtrace;
        private String registers;
        private String signal;
        private String crashtime;
        private String processmessage;
        private String extramessage;
        private String addition;
        private Map<String, String> extendedMap;
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }
        public Builder javastacktrace(String javastacktrace) {
            this.javastacktrace = javastacktrace;
            return this;
        }
        public Builder backtrace(String backtrace) {
            this.backtrace = backtrace;
            return this;
        }
        public Builder registers(String registers) {
            this.registers = registers;
            return this;
        }
        public Builder signal(String signal) {
            this.signal = signal;
            return this;
        }
        public Builder crashtime(String crashtime) {
            this.crashtime = crashtime;
            return this;
        }
        public Builder processmessage(String processmessage) {
            this.processmessage = processmessage;
            return this;
        }
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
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
         * A Map argument is read directly. An IConverter is asked to convert(), and its result is
         * used only if that result is a Map. Anything else, including null, leaves the builder
         * unchanged. The IConverter test runs first, so an object that is both uses its converted
         * form.
         */
        public Builder extraObjMethod(Object extraValue) {
            if (null == extraValue) { return this; }
            Map<String, Object> map = null;
            if (extraValue instanceof IConverter) {
                Object convertValue = ((IConverter) extraValue).convert();
                if (convertValue instanceof Map) {
                    map = (Map<String, Object>) convertValue;
                }
            } else if (extraValue instanceof Map) {
                map = (Map<String, Object>) extraValue;
            }
            if (null == map) { return this; }
            String tempStr;
            // Each lookup also receives the field's current value. Only a non-null result
            // overwrites the field, so a missing entry cannot clear a value that was set earlier.
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "reason", this.reason);
            if (null != tempStr) { this.reason(tempStr); }
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "javastacktrace", this.javastacktrace);
            if (null != tempStr) { this.javastacktrace(tempStr); }
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "backtrace", this.backtrace);
            if (null != tempStr) { this.backtrace(tempStr); }
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "registers", this.registers);
            if (null != tempStr) { this.registers(tempStr); }
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "signal", this.signal);
            if (null != tempStr) { this.signal(tempStr); }
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "crashtime", this.crashtime);
            if (null != tempStr) { this.crashtime(tempStr); }
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "processmessage", this.processmessage);
            if (null != tempStr) { this.processmessage(tempStr); }
            tempStr = extractStringValueFromMap("JUUINativeCrashLogInfo", map, "extramessage", this.extramessage);
            if (null != tempStr) { this.extramessage(tempStr); }
            // The tag passed here is the runtime simple name of the builder class, not the event
            // class name used in the lookups above.
            tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (null != tempStr) { this.addition(tempStr); }
            return this;
        }
        /**
         * Each call creates a new instance from the builder's current values, so repeated calls
         * give separate events that share one extendedMap reference.
         */
        @Override
        public JUUINativeCrashLogInfo build() {
            return new JUUINativeCrashLogInfo(this);
        }
    }
}
