/*
 * Creates one analytics log record for a data-loading exception, identified by event code
 * "060011", with the app key, versions, action and stamp given by fixed getters. Values enter
 * through a Builder, either by chained setters or by extraObjMethod, which reads a Map directly or
 * takes the Map that an IConverter returns. build() copies the builder's state into a new,
 * unchanging record. At reporting time, convert() starts from the parent's map and adds the action
 * code, a page flag and each non-null field.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class TopicPgSingleGetDataExLogInfo extends AbsLogInfo {

    /**
     * The eight String fields are written only by the constructor; null values are allowed and are
     * skipped by convert().
     */
    private String apkkey;

    private String component;

    private String distributeid;

    private String exceptionmessage;

    private String extramessage;

    private String operationname;

    private String packagename;

    private String productcode;



    /**
     * Reachable only through Builder.build(). Values are copied at that moment, so changing the
     * builder later does not alter this record, but extendedMap refers to the same map object the
     * builder has.
     */
    private TopicPgSingleGetDataExLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;

        // extendedMap and addition are AbsLogInfo fields, set here from the builder's values.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }


    @Override
    public final String getAppKey() {
        // The returned key is whatever the LogReporter singleton's getFinalAppKey yields for the
        // literal, which need not be the literal itself.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "060011";
    }

    @Override
    public final int getEventTypeAction() {
        // This getter, like the others above and below, is final and constant, so every record of
        // this class carries the same value.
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
        // A constant false means convert() always reports iscontainspage as "0".
        return false;
    }



    @Override
    public final Map<String, String> convert() {
        // The parent's map is the base, and keys written below win over any matching key it
        // already contains.
        Map<String, String> map = super.convert();
        // The constant 6 goes through LogStringUtils.intToStr before being stored.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // A field enters the map only when non-null. For example, with exceptionmessage "e" and
        // distributeid "d" set, exactly those two field keys appear, and the rest are omitted
        // rather than stored as null.
        final String apkkey = this.apkkey;
        if (apkkey != null) map.put("apkkey", apkkey);
        final String component = this.component;
        if (component != null) map.put("component", component);
        final String distributeid = this.distributeid;
        if (distributeid != null) map.put("distributeid", distributeid);
        final String exceptionmessage = this.exceptionmessage;
        if (exceptionmessage != null) map.put("exceptionmessage", exceptionmessage);
        final String extramessage = this.extramessage;
        if (extramessage != null) map.put("extramessage", extramessage);
        final String operationname = this.operationname;
        if (operationname != null) map.put("operationname", operationname);
        final String packagename = this.packagename;
        if (packagename != null) map.put("packagename", packagename);
        final String productcode = this.productcode;
        if (productcode != null) map.put("productcode", productcode);

        return map;
    }

    /**
     * Each setter returns this builder, a repeated call replaces the earlier value, and null
     * clears a field.
     */
    public static class Builder implements IBuilder<TopicPgSingleGetDataExLogInfo> {

        private String apkkey;
        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        private String component;
        public Builder component(String component) {
            this.component = component;
            return this;
        }

        private String distributeid;
        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        private String exceptionmessage;
        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        private String extramessage;
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        private String operationname;
        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        private String packagename;
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        private String productcode;
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }



        /**
         * Only this setter fills extendedMap; extraObjMethod does not read it from the map.
         */
        private Map<String, String> extendedMap;
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        private String addition;
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }



        /**
         * Merges values from a Map, or from an IConverter's converted Map, into the builder; a
         * null argument or any other input type changes nothing.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) return this;

            Map map = null;

            // The IConverter test comes before the Map test, so an object that is both is used
            // only through convert(), and a non-Map result ends the call.
            if (obj instanceof IConverter) {
                final Object ret = ((IConverter) obj).convert();
                if (ret instanceof Map) {
                    map = (Map) ret;
                }
            } else if (obj instanceof Map) {
                map = (Map) obj;
            }

            if (map == null) return this;


            // The current builder value is passed to the helper as the fallback. A non-null result
            // is written through the setter, so this step never sets a field back to null.
            String apkkey = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "apkkey", this.apkkey);
            if (apkkey != null) this.apkkey(apkkey);

            String component = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "component", this.component);
            if (component != null) this.component(component);

            String distributeid = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "distributeid", this.distributeid);
            if (distributeid != null) this.distributeid(distributeid);

            String exceptionmessage = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "exceptionmessage", this.exceptionmessage);
            if (exceptionmessage != null) this.exceptionmessage(exceptionmessage);

            String extramessage = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "extramessage", this.extramessage);
            if (extramessage != null) this.extramessage(extramessage);

            String operationname = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "operationname", this.operationname);
            if (operationname != null) this.operationname(operationname);

            String packagename = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "packagename", this.packagename);
            if (packagename != null) this.packagename(packagename);

            String productcode = extractStringValueFromMap("TopicPgSingleGetDataExLogInfo", map, "productcode", this.productcode);
            if (productcode != null) this.productcode(productcode);


            // addition is merged from the map the same way as the eight fields.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) this.addition(addition);
            return this;
        }

        @Override
        public TopicPgSingleGetDataExLogInfo build() {
            return new TopicPgSingleGetDataExLogInfo(this);
        }
    }
}
