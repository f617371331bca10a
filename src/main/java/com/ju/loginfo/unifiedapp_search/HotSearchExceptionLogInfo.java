/*
 * Builds and serialises one hot-search exception log event with two optional string fields,
 * component and extramessage. The fields are staged in a fluent Builder and copied into the
 * instance by build(). The Builder can also be filled in bulk by extraObjMethod from a Map, or
 * from an IConverter that returns a Map. convert() adds the event type action and a fixed "0" page
 * flag to the base class's map, then each non-null field. No view is attached, and because isOK is
 * not overridden, only the base class's validation applies.
 */
package com.ju.loginfo.unifiedapp_search;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class HotSearchExceptionLogInfo extends AbsLogInfo {
    // ------

    /**
     * fields
     */
    private String component;

    private String extramessage;

    // ------

    private HotSearchExceptionLogInfo(final Builder builder) {
        component = builder.component;
        extramessage = builder.extramessage;

        // extendedMap and addition are declared in AbsLogInfo and pass through from the builder
        // unchanged.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        final Map<String, String> map = super.convert();

        // getEventTypeAction() is 6 here, giving "6". iscontainspage is always "0" because
        // withViewNodeInfo() is fixed to false.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Null fields are left out of the map entirely; an empty string that was set is still
        // written.
        if (component != null) {
            map.put("component", component);
        }

        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }

        return map;
    }

    @Override
    public final String getAppKey() {
        // Resolved on every call through the LogReporter singleton from this literal; nothing is
        // cached here.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    // ====== for builder
    public static class Builder implements IBuilder<HotSearchExceptionLogInfo> {
        // ------

        /**
         * fields
         */
        private String component;

        private String extramessage;

        // ------

        private Map<String, String> extendedMap;

        private String addition;

        // -------

        public HotSearchExceptionLogInfo.Builder component(final String component) {
            this.component = component;
            return this;
        }

        public HotSearchExceptionLogInfo.Builder extramessage(final String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public HotSearchExceptionLogInfo.Builder extendedMap(final Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }


        public HotSearchExceptionLogInfo.Builder addition(final String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * A null input, a convert() result that is not a Map, or any other type leaves the builder
         * unchanged. IConverter is tested before Map, so an object that is both is read through
         * convert().
         */
        public Builder extraObjMethod(final Object object) {
            if (object == null) {
                return this;
            }

            Map<String, Object> objectMap = null;

            if (object instanceof IConverter) {
                final Object objectObject = ((IConverter) object).convert();
                if (objectObject instanceof Map) {
                    objectMap = (Map<String, Object>) objectObject;
                }
            } else if (object instanceof Map) {
                objectMap = (Map<String, Object>) object;
            }

            // 入参对象错误，返回
            if (objectMap == null) {
                return this;
            }

            // ======

            String tmpStr;

            // The lookup receives the current value as its last argument. A non-null result
            // overwrites the field through its setter; null keeps the field as it was.
            tmpStr = extractStringValueFromMap(HotSearchExceptionLogInfo.class.getSimpleName(), objectMap, "component", this.component);
            if (tmpStr != null) {
                component(tmpStr);
            }

            tmpStr = extractStringValueFromMap(HotSearchExceptionLogInfo.class.getSimpleName(), objectMap, "extramessage", this.extramessage);
            if (tmpStr != null) {
                extramessage(tmpStr);
            }

            // 自定义传参
            tmpStr = extractStringValueFromMap(getClass().getSimpleName(), objectMap, "addition", this.addition);
            // The addition lookup above is tagged with the builder's simple name, "Builder",
            // rather than the outer class name used for the other two fields.
            if (tmpStr != null) {
                addition(tmpStr);
            }

            return this;
        }

        @Override
        public HotSearchExceptionLogInfo build() {
            // No validation happens here, so both fields may stay null.
            return new HotSearchExceptionLogInfo(this);
        }
    }

    // overrides from AbsLogInfo
    @Override
    public final boolean withViewNodeInfo() {
        // Fixed to false, so no view-node data is attached and the page flag is emitted as "0".
        return false;
    }

    @Override
    public final String getEventCode() {
        // Fixed descriptors, the same for every instance.
        return "099001";
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }
}
