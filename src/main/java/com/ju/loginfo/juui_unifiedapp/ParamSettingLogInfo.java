/*
 * Describes one parameter-setting report event and turns it into the string map that the reporting
 * library sends. Callers fill a Builder in one of two ways: one setter at a time, or in bulk
 * through extraObjMethod, which reads an IConverter's output or a Map. Calling build then copies
 * every builder field into a new instance that has no setters of its own. The event's fixed
 * metadata (event code, log stamp, versions, app key, event type action) comes from final
 * overrides. convert adds the six optional fields to the base map from AbsLogInfo and skips any
 * that are null.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 参数设置事件日志（事件码 206006）
 */
public class ParamSettingLogInfo extends AbsLogInfo {
    private String component;
    private String extra;
    private String objectid;
    private String objecttype;
    private String productcode;
    private String userpkg;

    /**
     * Private, so Builder.build is the only way to create an instance. The extendedMap handed to
     * the builder is the very map object this instance holds. extendedMap and addition go into
     * fields declared by AbsLogInfo rather than by this class.
     */
    private ParamSettingLogInfo(Builder builder) {
        this.component = builder.component;
        this.extra = builder.extra;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Fixed identifiers for this event. Every one of these overrides is final, so a subclass
     * cannot change the event code, log stamp or version strings the report carries.
     */
    @Override
    public final String getEventCode() {
        return "206006";
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * The literal key is passed to the LogReporter singleton, and whatever getFinalAppKey returns
     * is the key reported, so it may differ from the literal.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * 生成 Map 以便于上报
     */
    @Override
    public final Map<String, String> convert() {
        // Starts from the base map built by AbsLogInfo and adds to it in place, so a key put here
        // replaces any same-named key the base already set.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo returns false for this event, so this entry is always "0" here.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each optional field is put only when it is set. An unset field leaves its key out of the
        // map instead of mapping it to null, so an empty builder yields only the base keys plus
        // the two above.
        if (component != null) {
            map.put("component", component);
        }
        if (extra != null) {
            map.put("extra", extra);
        }
        if (objectid != null) {
            map.put("objectid", objectid);
        }
        if (objecttype != null) {
            map.put("objecttype", objecttype);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        if (userpkg != null) {
            map.put("userpkg", userpkg);
        }
        return map;
    }

    /**
     * Each setter returns the builder for chaining and may be called again to overwrite. Passing
     * null to a setter clears the field, and convert then leaves that key out.
     */
    public static class Builder implements IBuilder<ParamSettingLogInfo> {
        private String component;
        private String extra;
        private String objectid;
        private String objecttype;
        private String productcode;
        private String userpkg;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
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
         * 从 IConverter 或 Map 中提取字段值填充到 Builder
         */
        public Builder extraObjMethod(Object obj) {
            // A null source is ignored and the builder comes back unchanged.
            if (null == obj) {
                return this;
            }
            Map<String, String> map = null;
            // An IConverter is unwrapped through its own convert. Nothing is read if that result
            // is not a Map, or if obj is neither an IConverter nor a Map.
            if (obj instanceof IConverter) {
                Object result = ((IConverter) obj).convert();
                if (result instanceof Map) {
                    map = (Map<String, String>) result;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, String>) obj;
            }
            if (null == map) {
                return this;
            }

            // The builder's current value goes in as the last argument, and only a non-null result
            // is applied through the setter, so a null result never wipes a value that is already
            // set. Each field is looked up under its own key.
            String component = extractStringValueFromMap("ParamSettingLogInfo", map, "component", this.component);
            if (null != component) {
                component(component);
            }
            String extra = extractStringValueFromMap("ParamSettingLogInfo", map, "extra", this.extra);
            if (null != extra) {
                extra(extra);
            }
            String objectid = extractStringValueFromMap("ParamSettingLogInfo", map, "objectid", this.objectid);
            if (null != objectid) {
                objectid(objectid);
            }
            String objecttype = extractStringValueFromMap("ParamSettingLogInfo", map, "objecttype", this.objecttype);
            if (null != objecttype) {
                objecttype(objecttype);
            }
            String productcode = extractStringValueFromMap("ParamSettingLogInfo", map, "productcode", this.productcode);
            if (null != productcode) {
                productcode(productcode);
            }
            String userpkg = extractStringValueFromMap("ParamSettingLogInfo", map, "userpkg", this.userpkg);
            if (null != userpkg) {
                userpkg(userpkg);
            }

            // Unlike the lines above, the label here is the simple name of the builder's class,
            // which for this nested class is "Builder", not the event class name.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (null != addition) {
                addition(addition);
            }
            return this;
        }

        /**
         * Each call builds a new instance from the builder's current fields. Changing a builder
         * field afterwards does not alter an instance already built, though both still share the
         * same extendedMap object.
         */
        @Override
        public ParamSettingLogInfo build() {
            return new ParamSettingLogInfo(this);
        }
    }
}
