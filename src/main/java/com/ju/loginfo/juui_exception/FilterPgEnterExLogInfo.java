/*
 * Builds one report record with fourteen optional text fields and flattens it into a string map
 * for sending. Callers fill a Builder in one of two ways: through the chained setters, or by
 * passing extraObjMethod a Map, or an IConverter whose convert result is a Map. They then call
 * build. convert starts from the map that AbsLogInfo.convert returns, adds two fixed entries, and
 * then adds every field that is not null. The other overrides are final and return constants,
 * except getAppKey, which asks the LogReporter singleton each time it is called.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * A field stays null unless the Builder sets it, and a null field is left out of the converted map
 * instead of being sent as an empty value.
 */
public class FilterPgEnterExLogInfo extends AbsLogInfo {

    private String apkkey;
    private String categoryid;
    private String component;
    private String curpageid;
    private String curpagetype;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String labelid;
    private String operationname;
    private String packagename;
    private String parentid;
    private String parenttype;
    private String productcode;
    /**
     * Only build can reach this private constructor. It copies every builder field by reference at
     * that moment, so later setter calls on the same Builder do not change a record that is
     * already built. extendedMap ends up as the same Map object the caller handed to the Builder.
     * extendedMap and addition go into fields inherited from AbsLogInfo, not into fields declared
     * here.
     */
    private FilterPgEnterExLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.categoryid = builder.categoryid;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.labelid = builder.labelid;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.productcode = builder.productcode;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The parent map is extended in place, and each put below replaces any entry the parent
        // already wrote under the same key.
        Map<String, String> baseMap = super.convert();
        // getEventTypeAction is final and returns 6, so this entry always holds
        // LogStringUtils.intToStr of 6.
        baseMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns false, so iscontainspage is always "0" for this
        // record.
        baseMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each key matches the field name and the key extraObjMethod reads. An input map entry
        // under "categoryid" therefore comes out under "categoryid" here. An empty string passes
        // the null check and is still written.
        if (this.apkkey != null) {
            baseMap.put("apkkey", this.apkkey);
        }
        if (this.categoryid != null) {
            baseMap.put("categoryid", this.categoryid);
        }
        if (this.component != null) {
            baseMap.put("component", this.component);
        }
        if (this.curpageid != null) {
            baseMap.put("curpageid", this.curpageid);
        }
        if (this.curpagetype != null) {
            baseMap.put("curpagetype", this.curpagetype);
        }
        if (this.distributeid != null) {
            baseMap.put("distributeid", this.distributeid);
        }
        if (this.exceptionmessage != null) {
            baseMap.put("exceptionmessage", this.exceptionmessage);
        }
        if (this.extramessage != null) {
            baseMap.put("extramessage", this.extramessage);
        }
        if (this.labelid != null) {
            baseMap.put("labelid", this.labelid);
        }
        if (this.operationname != null) {
            baseMap.put("operationname", this.operationname);
        }
        if (this.packagename != null) {
            baseMap.put("packagename", this.packagename);
        }
        if (this.parentid != null) {
            baseMap.put("parentid", this.parentid);
        }
        if (this.parenttype != null) {
            baseMap.put("parenttype", this.parenttype);
        }
        if (this.productcode != null) {
            baseMap.put("productcode", this.productcode);
        }

        // The map returned is the parent's map with these additions, not a new copy.
        return baseMap;
    }

    @Override
    public final String getAppKey() {
        // The app key is not stored on the record. Each call passes a fixed string to the
        // LogReporter singleton, so the result follows whatever that singleton holds when convert
        // or a reporter asks.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * These constant getters are final, so every instance of this class reports the same version,
     * event code, event type action and log stamp.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * This event code is the one constant that differs from FinishExitLogInfo. That class returns
     * "099010", and the other constants match.
     */
    @Override
    public final String getEventCode() {
        return "088001";
    }

    @Override
    public final int getEventTypeAction() {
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
     * The Builder is plain mutable state with no locking. Each setter overwrites the previous
     * value and returns this for chaining. Passing null clears a field, so that key disappears
     * from convert.
     */
    public static class Builder implements IBuilder<FilterPgEnterExLogInfo> {
        private String apkkey;
        private String categoryid;
        private String component;
        private String curpageid;
        private String curpagetype;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String labelid;
        private String operationname;
        private String packagename;
        private String parentid;
        private String parenttype;
        private String productcode;
        /**
         * extendedMap and addition are not among the fourteen report fields. They feed inherited
         * AbsLogInfo fields, and the convert shown here does not write them itself.
         */
        private Map<String, String> extendedMap;
        private String addition;
        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public Builder categoryid(String categoryid) {
            this.categoryid = categoryid;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public Builder labelid(String labelid) {
            this.labelid = labelid;
            return this;
        }

        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }

        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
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
         * Accepts a Map, or an IConverter whose convert result is a Map. A null argument, any
         * other type, or a convert result that is not a Map leaves the builder untouched. Both
         * exits return this, so chaining continues either way.
         */
        public Builder extraObjMethod(Object object) {
            if (object != null) {
                Map dataMap = null;
                // The IConverter check comes first. An object that is both an IConverter and a Map
                // is therefore read through convert, and its own entries are never used.
                if (object instanceof IConverter) {
                    Object converted = ((IConverter)object).convert();
                    if (converted instanceof Map) {
                        dataMap = (Map)converted;
                    }
                } else if (object instanceof Map) {
                    dataMap = (Map)object;
                }

                // Each field is handled the same way. The extractor receives the class-name
                // literal, the raw map, the key and the builder's current value. A non-null result
                // goes through the matching setter, and a null result skips the setter, so the
                // field keeps whatever it held before.
                if (dataMap != null) {
                    String apkkey = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "apkkey", this.apkkey);

                    if (apkkey != null) {
                        apkkey(apkkey);
                    }

                    String categoryid = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "categoryid", this.categoryid);

                    if (categoryid != null) {
                        categoryid(categoryid);
                    }

                    String component = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "component", this.component);

                    if (component != null) {
                        component(component);
                    }

                    String curpageid = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "curpageid", this.curpageid);

                    if (curpageid != null) {
                        curpageid(curpageid);
                    }

                    String curpagetype = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "curpagetype", this.curpagetype);

                    if (curpagetype != null) {
                        curpagetype(curpagetype);
                    }

                    String distributeid = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "distributeid", this.distributeid);

                    if (distributeid != null) {
                        distributeid(distributeid);
                    }

                    String exceptionmessage = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "exceptionmessage", this.exceptionmessage);

                    if (exceptionmessage != null) {
                        exceptionmessage(exceptionmessage);
                    }

                    String extramessage = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "extramessage", this.extramessage);

                    if (extramessage != null) {
                        extramessage(extramessage);
                    }

                    String labelid = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "labelid", this.labelid);

                    if (labelid != null) {
                        labelid(labelid);
                    }

                    String operationname = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "operationname", this.operationname);

                    if (operationname != null) {
                        operationname(operationname);
                    }

                    String packagename = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "packagename", this.packagename);

                    if (packagename != null) {
                        packagename(packagename);
                    }

                    String parentid = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "parentid", this.parentid);

                    if (parentid != null) {
                        parentid(parentid);
                    }

                    String parenttype = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "parenttype", this.parenttype);

                    if (parenttype != null) {
                        parenttype(parenttype);
                    }

                    String productcode = extractStringValueFromMap("FilterPgEnterExLogInfo", dataMap, "productcode", this.productcode);

                    if (productcode != null) {
                        productcode(productcode);
                    }

                    // Unlike the lines above, the first argument here is
                    // getClass().getSimpleName(). For this nested class that evaluates to
                    // "Builder" unless the class is subclassed.
                    String addition = extractStringValueFromMap(this.getClass().getSimpleName(), dataMap, "addition", this.addition);

                    if (addition != null) {
                        this.addition(addition);
                    }

                    // dataMap is never searched for extendedMap. That field changes only through
                    // its own setter.
                    return this;
                }
            }

            return this;
        }
        @Override
        public FilterPgEnterExLogInfo build() {
            return new FilterPgEnterExLogInfo(this);
        }
    }

}
