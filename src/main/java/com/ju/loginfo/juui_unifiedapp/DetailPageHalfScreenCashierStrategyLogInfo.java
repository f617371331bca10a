/*
 * Holds one analytics event record with thirteen optional string fields and turns it into a flat
 * string map for reporting. Callers fill a Builder through its chained setters or through
 * extraObjMethod, which copies values out of a Map or an IConverter result. build() passes the
 * builder to the private constructor, which copies every field plus the inherited extendedMap and
 * addition. convert() then starts from the base class map, adds the action and page flag, and
 * writes each non-null field under its own name. The fixed getters supply the event identity and
 * version constants, and this record carries no view node.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class DetailPageHalfScreenCashierStrategyLogInfo extends AbsLogInfo {
    /**
     * Each field stays null unless the builder set it, and convert() leaves null fields out of the
     * output map, so an unset field is absent rather than mapped to null.
     */
    private String common_params;
    private String component;
    private String curpageid;
    private String curpagetype;
    private String extra;
    private String objectid;
    private String objecttype;
    private String parentid;
    private String parenttype;
    private String previous_recinfo;
    private String productcode;
    private String recinfo;
    private String userpkg;

    /**
     * Private, so only Builder.build() creates instances. The String fields are copied by
     * reference, so later builder calls do not change a built instance. extendedMap, however, is
     * the same Map object the builder was given, so later changes to that map are visible here.
     */
    private DetailPageHalfScreenCashierStrategyLogInfo(Builder builder) {
        this.common_params = builder.common_params;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.extra = builder.extra;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.previous_recinfo = builder.previous_recinfo;
        this.productcode = builder.productcode;
        this.recinfo = builder.recinfo;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getAppKey() {
        // The key is looked up through the LogReporter singleton on every call with a fixed
        // argument and is not cached in this object.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * This and the getters below return the same constant on every call. convert() reads the
     * action and the view flag back through these getters, not through separate fields.
     */
    @Override
    public final String getEventCode() {
        return "250000";
    }

    @Override
    public final int getEventTypeAction() {
        return 0x00000004;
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

    @Override
    public final boolean withViewNodeInfo() {
        // With false, convert() writes "0" for iscontainspage. This class does not implement
        // IViewNode, so it has no view to attach.
        return false;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries are added after the base map is built, so any key the base map already holds
        // under one of these names is replaced by the value written here.
        Map<String, String> map = super.convert();
        // The int from getEventTypeAction is turned into text by LogStringUtils.intToStr before it
        // goes into the map.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Only null is skipped. An empty string is still written, so a caller who wants the key
        // absent must leave the field unset.
        if (this.common_params != null) map.put("common_params", this.common_params);
        if (this.component != null) map.put("component", this.component);
        if (this.curpageid != null) map.put("curpageid", this.curpageid);
        if (this.curpagetype != null) map.put("curpagetype", this.curpagetype);
        if (this.extra != null) map.put("extra", this.extra);
        if (this.objectid != null) map.put("objectid", this.objectid);
        if (this.objecttype != null) map.put("objecttype", this.objecttype);
        if (this.parentid != null) map.put("parentid", this.parentid);
        if (this.parenttype != null) map.put("parenttype", this.parenttype);
        if (this.previous_recinfo != null) map.put("previous_recinfo", this.previous_recinfo);
        if (this.productcode != null) map.put("productcode", this.productcode);
        if (this.recinfo != null) map.put("recinfo", this.recinfo);
        if (this.userpkg != null) map.put("userpkg", this.userpkg);
        return map;
    }

    /**
     * A mutable, chainable builder: every setter returns this, and a second call to the same
     * setter replaces the earlier value. No field is required, so build() always succeeds, even on
     * an empty builder.
     */
    public static class Builder implements IBuilder<DetailPageHalfScreenCashierStrategyLogInfo> {
        private String common_params;
        private String component;
        private String curpageid;
        private String curpagetype;
        private String extra;
        private String objectid;
        private String objecttype;
        private String parentid;
        private String parenttype;
        private String previous_recinfo;
        private String productcode;
        private String recinfo;
        private String userpkg;
        private String addition;
        /**
         * Held by reference and handed to the built instance unchanged, together with addition.
         */
        private Map<String, String> extendedMap;

        public Builder common_params(String common_params) {
            this.common_params = common_params;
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

        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }

        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }

        public Builder previous_recinfo(String previous_recinfo) {
            this.previous_recinfo = previous_recinfo;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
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
         * Overlays values from a loosely typed source onto this builder. A null source, a source
         * that is neither an IConverter nor a Map, or an IConverter whose convert() result is not
         * a Map leaves the builder unchanged and still returns it.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map<String, String> extraObjMap = null;
            // The IConverter check comes first, so an object that is both an IConverter and a Map
            // is read through its convert() result rather than used directly.
            if (obj instanceof IConverter) {
                Object objResult = ((IConverter) obj).convert();
                if (objResult instanceof Map) {
                    extraObjMap = (Map<String, String>) objResult;
                }
            } else if (obj instanceof Map) {
                extraObjMap = (Map<String, String>) obj;
            }

            // Reached when nothing usable was found, so no field is touched.
            if (extraObjMap == null) {
                return this;
            }

            // Each lookup passes the builder's current value as the last argument, and the result
            // is applied only when it is non-null. For example, if curpageid was set to "p1"
            // earlier and the lookup for it returns null, the field keeps "p1".
            String common_params = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "common_params", this.common_params);
            if (common_params != null) {
                this.common_params(common_params);
            }

            String component = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "component", this.component);
            if (component != null) {
                this.component(component);
            }

            String curpageid = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "curpageid", this.curpageid);
            if (curpageid != null) {
                this.curpageid(curpageid);
            }

            String curpagetype = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "curpagetype", this.curpagetype);
            if (curpagetype != null) {
                this.curpagetype(curpagetype);
            }

            String extra = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "extra", this.extra);
            if (extra != null) {
                this.extra(extra);
            }

            String objectid = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "objectid", this.objectid);
            if (objectid != null) {
                this.objectid(objectid);
            }

            String objecttype = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "objecttype", this.objecttype);
            if (objecttype != null) {
                this.objecttype(objecttype);
            }

            String parentid = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "parentid", this.parentid);
            if (parentid != null) {
                this.parentid(parentid);
            }

            String parenttype = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "parenttype", this.parenttype);
            if (parenttype != null) {
                this.parenttype(parenttype);
            }

            String previous_recinfo = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "previous_recinfo", this.previous_recinfo);
            if (previous_recinfo != null) {
                this.previous_recinfo(previous_recinfo);
            }

            String productcode = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "productcode", this.productcode);
            if (productcode != null) {
                this.productcode(productcode);
            }

            String recinfo = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "recinfo", this.recinfo);
            if (recinfo != null) {
                this.recinfo(recinfo);
            }

            String userpkg = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap("DetailPageHalfScreenCashierStrategyLogInfo", extraObjMap, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }

            // Unlike the calls above, the first argument here is this builder's simple class name,
            // "Builder", not the outer class name.
            String addition = DetailPageHalfScreenCashierStrategyLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), extraObjMap, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }
            // extendedMap is never filled from the source map, so values for it must come through
            // extendedMap(). The builder is returned whether or not any field changed.
            return this;
        }

        @Override
        public DetailPageHalfScreenCashierStrategyLogInfo build() {
            // Each call creates a new instance from the builder's current state. Instances built
            // from the same builder share its extendedMap object.
            return new DetailPageHalfScreenCashierStrategyLogInfo(this);
        }
    }
}
