/*
 * Defines one log record type with a builder. The builder collects eight optional strings plus an
 * extended map and an addition value, through fluent setters or through extraObjMethod, which
 * pulls entries out of a Map or an IConverter result. build() hands the builder to a private
 * constructor that copies the values across. convert() extends the base class's map with a fixed
 * eventtypeaction and iscontainspage pair, then adds each string field only if it is non-null.
 * Aside from getAppKey(), the overrides return constants, and only getEventCode() differs from the
 * two neighbouring record classes.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The only way to obtain an instance is Builder.build(), because the constructor is private.
 */
public class HomePgExInterfaceNotFullhLogInfo extends AbsLogInfo {

    /**
     * Emitted as apkkey when non-null; extraObjMethod can load it from a source map under the same
     * key.
     */
    private String  apkkey;

    /**
     * 发生异常控件
     */
    private String  component;

    /**
     * Emitted as distributeid only when the builder supplied a non-null value.
     */
    private String  distributeid;

    /**
     * 异常信息
     */
    private String  exceptionmessage;

    /**
     * Emitted as extramessage only when the builder supplied a non-null value.
     */
    private String  extramessage;

    /**
     * 当前出问题的方法名
     */
    private String  operationname;

    /**
     * 应用包名
     */
    private String  packagename;

    /**
     * 产线
     */
    private String  productcode;

    /**
     * Takes a snapshot of the builder's strings, so calling setters again after build() leaves
     * this record alone; extendedMap is assigned by reference, so both sides point to the same map
     * object.
     */
    private HomePgExInterfaceNotFullhLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // These two targets are fields inherited from AbsLogInfo, not declared in this class.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Starts from super.convert() and writes over same-named keys, since Map.put replaces existing
     * entries. Example: with exceptionmessage "timeout" and productcode "tv" set and nothing else,
     * the added entries are eventtypeaction, iscontainspage "0", exceptionmessage "timeout" and
     * productcode "tv".
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        // withViewNodeInfo() always returns false here, so this value is fixed at "0".
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Skipping null fields means a consumer sees an unset field as a missing key, never as a
        // null value.
        if (this.apkkey != null) {
            map.put("apkkey", this.apkkey);
        }

        if (this.component != null) {
            map.put("component", this.component);
        }

        if (this.distributeid != null) {
            map.put("distributeid", this.distributeid);
        }

        if (this.exceptionmessage != null) {
            map.put("exceptionmessage", this.exceptionmessage);
        }

        if (this.extramessage != null) {
            map.put("extramessage", this.extramessage);
        }

        if (this.operationname != null) {
            map.put("operationname", this.operationname);
        }

        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }

        if (this.productcode != null) {
            map.put("productcode", this.productcode);
        }

        return map;
    }

    @Override
    public final String getAppKey() {
        // Resolved through the LogReporter singleton on every call with the literal shown, so the
        // result depends on that reporter, unlike the constant overrides below.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // This is the value that sets this record apart from the two sibling classes shown with
        // it, whose other constants are identical.
        return "083012";
    }

    @Override
    public final int getEventTypeAction() {
        // Read by convert() to produce the eventtypeaction entry.
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * A mutable, unsynchronized accumulator; setters accept null, and a null field is simply
     * omitted later by convert().
     */
    public static class Builder implements IBuilder<HomePgExInterfaceNotFullhLogInfo> {
        private String  apkkey;
        private String  component;
        private String  distributeid;
        private String  exceptionmessage;
        private String  extramessage;
        private String  operationname;
        private String  packagename;
        private String  productcode;
        /**
         * Reachable only through extendedMap(), because extraObjMethod does not load it from the
         * source.
         */
        private Map<String, String> extendedMap;
        private String  addition;

        public HomePgExInterfaceNotFullhLogInfo.Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder component(String component) {
            this.component = component;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public HomePgExInterfaceNotFullhLogInfo.Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * An IConverter is converted first, and its result is used only if it is a Map. A bare Map
         * is used as is. A null source, any other type, or a non-Map conversion result returns the
         * builder untouched. The IConverter test wins when an object is both a converter and a
         * Map.
         */
        public HomePgExInterfaceNotFullhLogInfo.Builder extraObjMethod(Object source) {
            if (source == null) {
                return this;
            } else {
                Object map = null;
                if (source instanceof IConverter) {
                    Object converted = ((IConverter)source).convert();
                    if (converted instanceof Map) {
                        map = (Map)converted;
                    }
                } else if (source instanceof Map) {
                    map = (Map)source;
                }

                if (map == null) {
                    return this;
                } else {
                    // Each lookup receives the field's current value as its last argument, and the
                    // setter runs only on a non-null result, so earlier values survive a null
                    // result. Example: with operationname set to "load", a null result leaves
                    // "load" and a result of "init" replaces it.
                    String value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "apkkey", this.apkkey);
                    if (value != null) {
                        this.apkkey(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "component", this.component);
                    if (value != null) {
                        this.component(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "distributeid", this.distributeid);
                    if (value != null) {
                        this.distributeid(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "exceptionmessage", this.exceptionmessage);
                    if (value != null) {
                        this.exceptionmessage(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "extramessage", this.extramessage);
                    if (value != null) {
                        this.extramessage(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "operationname", this.operationname);
                    if (value != null) {
                        this.operationname(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "packagename", this.packagename);
                    if (value != null) {
                        this.packagename(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "productcode", this.productcode);
                    if (value != null) {
                        this.productcode(value);
                    }

                    // Here the tag is the same class-name literal used for every other key in this
                    // method.
                    value = AbsLogInfo.extractStringValueFromMap("HomePgExInterfaceNotFullhLogInfo", (Map)map, "addition", this.addition);
                    if (value != null) {
                        this.addition(value);
                    }

                    // Returns this, so the call can be chained with setters before build().
                    return this;
                }
            }
        }

        /**
         * Every call yields a fresh record from the current builder state, so repeated calls give
         * records that share one extendedMap reference.
         */
        @Override
        public HomePgExInterfaceNotFullhLogInfo build() {
            return new HomePgExInterfaceNotFullhLogInfo(this);
        }
    }
}
