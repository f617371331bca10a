/*
 * Defines one log record type with a builder. Callers fill the builder through per-field setters
 * or by passing a Map or IConverter to extraObjMethod, which copies recognised keys into the
 * builder's fields. build() creates the record through a private constructor that takes each
 * builder value. convert() builds on the base class's map: it always adds eventtypeaction and
 * iscontainspage and adds each of the eight strings only when it is set. getAppKey() consults the
 * LogReporter singleton, while the other overrides return constants.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Only Builder.build() can create instances, because the constructor is private; unset fields
 * remain null.
 */
public class HomePgExReqBackGetDataErrorLogInfo extends AbsLogInfo {

    /**
     * Sent under the key apkkey when non-null, and loadable by extraObjMethod from a source entry
     * with the same name.
     */
    private String  apkkey;

    /**
     * 发生异常控件
     */
    private String  component;

    /**
     * Sent as distributeid only when the builder gave a non-null value.
     */
    private String  distributeid;

    /**
     * 异常信息
     */
    private String  exceptionmessage;

    /**
     * Sent as extramessage only when the builder gave a non-null value.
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
     * Copies each builder value at construction time, so later changes to the builder's strings do
     * not affect this record; extendedMap is the exception, because the same map object is stored
     * rather than a copy.
     */
    private HomePgExReqBackGetDataErrorLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // extendedMap and addition belong to the AbsLogInfo base class, not to this class.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Adds entries on top of super.convert() with Map.put, which replaces any same-named base
     * entry. Example: with packagename "com.demo" and distributeid "d1" set and everything else
     * null, the added keys are eventtypeaction, iscontainspage "0", distributeid "d1" and
     * packagename "com.demo".
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        // Always "0", because withViewNodeInfo() below is fixed to false.
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // An unset field produces no key rather than a null value, so output size varies with how
        // many fields were set.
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
        // Unlike the constant overrides around it, this result comes from the LogReporter
        // singleton on each call, given the literal shown.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // Among the three record classes shown together, this code is the only constant that
        // differs; fields and the other constants match.
        return "083003";
    }

    @Override
    public final int getEventTypeAction() {
        // Becomes the eventtypeaction entry in convert().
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
     * Mutable and unsynchronized; each setter stores its argument unchanged, null included, and
     * returns this.
     */
    public static class Builder implements IBuilder<HomePgExReqBackGetDataErrorLogInfo> {
        private String  apkkey;
        private String  component;
        private String  distributeid;
        private String  exceptionmessage;
        private String  extramessage;
        private String  operationname;
        private String  packagename;
        private String  productcode;
        /**
         * Only extendedMap() sets this; extraObjMethod leaves it as it was.
         */
        private Map<String, String> extendedMap;
        private String  addition;

        public HomePgExReqBackGetDataErrorLogInfo.Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder component(String component) {
            this.component = component;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public HomePgExReqBackGetDataErrorLogInfo.Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Reads through IConverter.convert() when the source is a converter, or uses the source
         * directly when it is a Map. Null, any other type, or a converter result that is not a Map
         * returns the builder unchanged. An object that is both a converter and a Map takes the
         * converter path.
         */
        public HomePgExReqBackGetDataErrorLogInfo.Builder extraObjMethod(Object source) {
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
                    // The field's current value goes in as the last argument, and only a non-null
                    // result overwrites the field. Example: with productcode "tv" already set, a
                    // null result keeps "tv" and a result of "box" replaces it.
                    String value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "apkkey", this.apkkey);
                    if (value != null) {
                        this.apkkey(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "component", this.component);
                    if (value != null) {
                        this.component(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "distributeid", this.distributeid);
                    if (value != null) {
                        this.distributeid(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "exceptionmessage", this.exceptionmessage);
                    if (value != null) {
                        this.exceptionmessage(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "extramessage", this.extramessage);
                    if (value != null) {
                        this.extramessage(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "operationname", this.operationname);
                    if (value != null) {
                        this.operationname(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "packagename", this.packagename);
                    if (value != null) {
                        this.packagename(value);
                    }

                    value = AbsLogInfo.extractStringValueFromMap("HomePgExReqBackGetDataErrorLogInfo", (Map)map, "productcode", this.productcode);
                    if (value != null) {
                        this.productcode(value);
                    }

                    // Here the tag argument is this builder's runtime simple class name, whereas
                    // the calls above pass a string literal.
                    value = AbsLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), (Map)map, "addition", this.addition);
                    if (value != null) {
                        this.addition(value);
                    }

                    // Returning the builder lets this call be chained with setters before build().
                    return this;
                }
            }
        }

        /**
         * Builds a new record from the current builder state on each call, and records built from
         * one builder share its extendedMap reference.
         */
        @Override
        public HomePgExReqBackGetDataErrorLogInfo build() {
            return new HomePgExReqBackGetDataErrorLogInfo(this);
        }
    }
}
