/*
 * Defines one log record type and the builder that fills it. Values reach the builder either one
 * at a time through chained setters or in bulk through extraObjMethod, which reads a Map or an
 * IConverter's converted output. build() passes the builder to a private constructor that copies
 * every value into a new record. convert() starts from the map produced by the AbsLogInfo base,
 * adds eventtypeaction and iscontainspage, then adds each of the eight string fields only when it
 * is non-null. Setters may be called in any order and repeated, and the last value set before
 * build() wins.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances come only from Builder.build(), because the only constructor is private, and any field
 * the builder never set stays null.
 */
public class HomePgExEnterCacheHomeLogInfo extends AbsLogInfo {

    /**
     * Written under the key apkkey by convert() when non-null, and filled by extraObjMethod from a
     * source entry of the same name.
     */
    private String  apkkey;

    /**
     * 发生异常控件
     */
    private String  component;

    /**
     * Written under distributeid only when non-null.
     */
    private String  distributeid;

    /**
     * 异常信息
     */
    private String  exceptionmessage;

    /**
     * Written under extramessage only when non-null.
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
     * Copies scalar values, so later setter calls on the same builder do not change a record
     * already built; for extendedMap, only the map reference is stored, not a copy of its entries.
     */
    private HomePgExEnterCacheHomeLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // extendedMap and addition are inherited from AbsLogInfo rather than declared in this
        // class.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Adds to the base map with Map.put, so any of these keys already in the base map is replaced.
     * Example: with only component set to "banner", the result holds the base entries plus
     * eventtypeaction from intToStr(6), iscontainspage "0" and component "banner", with no apkkey
     * key at all.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        // withViewNodeInfo() is fixed to false below, so this entry is always "0".
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Each null check keeps an unset field out of the map entirely instead of storing a null
        // value.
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
        // This is the only override that is not a constant: it asks the LogReporter singleton on
        // every call, passing the literal shown, and returns whatever that reporter gives back.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // The event code is the one constant that differs between this class and the other two
        // record classes shown with it, which share the same fields and every other constant.
        return "083001";
    }

    @Override
    public final int getEventTypeAction() {
        // convert() turns this value into the eventtypeaction entry.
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
     * A plain mutable collector with no synchronization; each setter stores its argument as given,
     * including null, and returns this for chaining.
     */
    public static class Builder implements IBuilder<HomePgExEnterCacheHomeLogInfo> {
        private String  apkkey;
        private String  component;
        private String  distributeid;
        private String  exceptionmessage;
        private String  extramessage;
        private String  operationname;
        private String  packagename;
        private String  productcode;
        /**
         * Set only through extendedMap(); extraObjMethod never reads or writes it.
         */
        private Map<String, String> extendedMap;
        private String  addition;

        public HomePgExEnterCacheHomeLogInfo.Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder component(String component) {
            this.component = component;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public HomePgExEnterCacheHomeLogInfo.Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * An IConverter is converted first and a plain Map is used directly. Anything else,
         * including null or a converter whose result is not a Map, leaves the builder unchanged.
         * Because the IConverter test comes first, an object that is both a converter and a Map is
         * read only through convert().
         */
        public HomePgExEnterCacheHomeLogInfo.Builder extraObjMethod(Object source) {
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
                    // For each key, the current field value is passed as the last argument, and
                    // the result is applied only when non-null, so a null result never clears an
                    // earlier value. Example: with component already "tab", a null result keeps
                    // "tab", while a result of "grid" replaces it.
                    String value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "apkkey", this.apkkey);
                    if (value != null) {
                        this.apkkey(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "component", this.component);
                    if (value != null) {
                        this.component(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "distributeid", this.distributeid);
                    if (value != null) {
                        this.distributeid(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "exceptionmessage", this.exceptionmessage);
                    if (value != null) {
                        this.exceptionmessage(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "extramessage", this.extramessage);
                    if (value != null) {
                        this.extramessage(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "operationname", this.operationname);
                    if (value != null) {
                        this.operationname(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "packagename", this.packagename);
                    if (value != null) {
                        this.packagename(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExEnterCacheHomeLogInfo", (Map)map, "productcode", this.productcode);
                    if (value != null) {
                        this.productcode(value);
                    }

                    // Unlike the calls above, the tag argument here comes from this builder's
                    // runtime simple class name instead of a string literal.
                    value = AbsLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), (Map)map, "addition", this.addition);
                    if (value != null) {
                        this.addition(value);
                    }

                    // Returns the same builder, so the call can sit inside a setter chain ahead of
                    // build().
                    return this;
                }
            }
        }

        /**
         * Each call creates a new record from the builder's current values, so one builder can
         * produce several records that share a single extendedMap reference.
         */
        @Override
        public HomePgExEnterCacheHomeLogInfo build() {
            return new HomePgExEnterCacheHomeLogInfo(this);
        }
    }
}
