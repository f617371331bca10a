/*
 * Holds one exposure event record that can be tied to an Android View, and turns it into a flat
 * string map for reporting. A Builder gathers two string fields, two optional integers, the view
 * with its id and extra view map, and passes through extendedMap and addition, set directly or
 * through extraObjMethod. build() hands the builder to the private constructor, which keeps the
 * view only through a weak reference. convert() adds the event fields to the base class map. The
 * IViewNode getters expose the view, its id and its map, and isOK() rejects a record whose
 * columnlist is empty.
 */
package com.ju.loginfo.juui_unifiedapp;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

public class DetailPageRecommendExposureLogInfo extends AbsLogInfo implements IViewNode {
    private String columnlist;
    private String component;
    /**
     * Boxed so that "never set" (null) can be told apart from 0; convert() omits the key when the
     * value is null.
     */
    private Integer mode;
    private String userpkg;
    private Integer pageHashCode;
    /**
     * A weak reference, so a pending log record does not keep the View in memory; getView() can
     * return null once the view is collected.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    private DetailPageRecommendExposureLogInfo(Builder builder) {
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.mode = builder.mode;
        this.userpkg = builder.userpkg;
        this.pageHashCode = builder.pageHashCode;
        // If no elementView setter was called, this wraps null, and elementId and extendViewMap
        // also stay null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getEventCode() {
        return "208004";
    }

    @Override
    public final int getEventTypeAction() {
        return 0x00000001;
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
        // With true, convert() writes "1" for iscontainspage, which matches this class also being
        // an IViewNode.
        return true;
    }

    /**
     * Returns 0 both when the field was never set and when it was set to 0.
     */
    public final int getPageHashCode() {
        return pageHashCode == null ? 0 : pageHashCode;
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (this.columnlist != null) map.put("columnlist", this.columnlist);
        if (this.component != null) map.put("component", this.component);
        // Integers are written in decimal by toString(). For example, a mode of 3 is stored as
        // "3".
        if (this.mode != null) map.put("mode", this.mode.toString());
        if (this.userpkg != null) map.put("userpkg", this.userpkg);
        if (this.pageHashCode != null) map.put("pageHashCode", this.pageHashCode.toString());
        return map;
    }

    @Override
    public final boolean isOK() {
        // The base class check must pass first. A null or empty columnlist (as NullUtils.isEmpty
        // judges it) makes the record not OK, even when the other fields are set.
        return super.isOK() && !NullUtils.isEmpty(columnlist);
    }

    public static class Builder implements IBuilder<DetailPageRecommendExposureLogInfo> {
        private String columnlist;
        private String component;
        private Integer mode;
        private String userpkg;
        private Integer pageHashCode;
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        private String addition;
        private Map<String, String> extendedMap;

        public Builder columnlist(String columnlist) {
            this.columnlist = columnlist;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        /**
         * Takes a primitive int, so this setter can never store null; only an unset builder leaves
         * mode null.
         */
        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder pageHashCode(int pageHashCode) {
            this.pageHashCode = pageHashCode;
            return this;
        }

        /**
         * Uses the fixed id "parentEleId" and an immutable empty map. Callers must not try to add
         * entries to the map returned by getExtendViewMap() in this case.
         */
        public Builder elementView(View elementView) {
            this.elementView = elementView;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.emptyMap();
            return this;
        }

        /**
         * All three values are stored as given, including null. The map is kept by reference.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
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
         * Follows the same flow as the other loggers' overlay: a null source or one that is not a
         * Map is ignored, and a non-null lookup result replaces the current value. The two integer
         * fields go through extractIntValueFromMap. The view, its id and extendViewMap are never
         * taken from the source.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map<String, String> extraObjMap = null;
            if (obj instanceof IConverter) {
                Object objResult = ((IConverter) obj).convert();
                if (objResult instanceof Map) {
                    extraObjMap = (Map<String, String>) objResult;
                }
            } else if (obj instanceof Map) {
                extraObjMap = (Map<String, String>) obj;
            }

            if (extraObjMap == null) {
                return this;
            }

            String columnlist = DetailPageRecommendExposureLogInfo.extractStringValueFromMap("DetailPageRecommendExposureLogInfo", extraObjMap, "columnlist", this.columnlist);
            if (columnlist != null) {
                this.columnlist(columnlist);
            }

            String component = DetailPageRecommendExposureLogInfo.extractStringValueFromMap("DetailPageRecommendExposureLogInfo", extraObjMap, "component", this.component);
            if (component != null) {
                this.component(component);
            }

            Integer mode = DetailPageRecommendExposureLogInfo.extractIntValueFromMap("DetailPageRecommendExposureLogInfo", extraObjMap, "mode", this.mode);
            // The null check matters because mode(int) unboxes its argument, and passing a null
            // Integer would throw a NullPointerException.
            if (mode != null) {
                this.mode(mode);
            }

            String userpkg = DetailPageRecommendExposureLogInfo.extractStringValueFromMap("DetailPageRecommendExposureLogInfo", extraObjMap, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }

            Integer pageHashCode = DetailPageRecommendExposureLogInfo.extractIntValueFromMap("DetailPageRecommendExposureLogInfo", extraObjMap, "pageHashCode", this.pageHashCode);
            if (pageHashCode != null) {
                this.pageHashCode(pageHashCode);
            }

            // The first argument here is this builder's simple class name, "Builder", not the
            // outer class name used by the calls above.
            String addition = DetailPageRecommendExposureLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), extraObjMap, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }
            return this;
        }

        @Override
        public DetailPageRecommendExposureLogInfo build() {
            return new DetailPageRecommendExposureLogInfo(this);
        }
    }

    @Override
    public View getView() {
        // Returns null if the view was never set or has already been garbage collected.
        return elementView.get();
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }
}
