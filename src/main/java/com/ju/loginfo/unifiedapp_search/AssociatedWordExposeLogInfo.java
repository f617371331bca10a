/*
 * Builds the associated-word exposure log record for search and turns it into the string map that
 * the data-report library sends. Values arrive through the chainable Builder, either one setter at
 * a time or in bulk from a Map or IConverter via extraObjMethod. build() snapshots them into the
 * record. convert() layers fixed flags and the non-null search fields over the parent map, and
 * isOK() requires a non-empty columnlist. The IViewNode methods expose the exposed element's View,
 * id and extra map, which elementView sets on the builder.
 */
package com.ju.loginfo.unifiedapp_search;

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

public class AssociatedWordExposeLogInfo extends AbsLogInfo implements IViewNode {

    private String columnlist;
    private String component;
    private String elementtype;
    private String productcode;
    private String search_scene;
    /**
     * Nullable on purpose: null marks a value the caller never supplied, which convert() omits and
     * getPageHashCode() reports as 0.
     */
    private Integer pageHashCode;
    /**
     * Weak so that the record does not prevent the View from being garbage collected. getView()
     * can therefore return null later.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Delegates to the LogReporter singleton with a fixed key; the value returned is whatever that
     * singleton resolves.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    /**
     * Example: with pageHashCode unset this returns 0; with 7 set it returns 7.
     */
    public final int getPageHashCode() {
        return this.pageHashCode != null ? this.pageHashCode : 0;
    }

    /**
     * Copies all builder values by reference at build time. extendedMap and addition are inherited
     * AbsLogInfo fields, because this class does not declare them.
     */
    private AssociatedWordExposeLogInfo(Builder builder) {
        super();
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.productcode = builder.productcode;
        this.search_scene = builder.search_scene;
        this.pageHashCode = builder.pageHashCode;
        // Wraps the builder's View even when it is null; a null referent simply makes getView()
        // return null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the parent's map, so the puts below override parent entries that share a
        // key.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        // Always "1" here, because the final withViewNodeInfo() returns true.
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Null fields are skipped entirely, so the map holds no key for them rather than a
        // placeholder.
        if (this.columnlist != null) {
            map.put("columnlist", this.columnlist);
        }
        if (this.component != null) {
            map.put("component", this.component);
        }
        if (this.elementtype != null) {
            map.put("elementtype", this.elementtype);
        }
        if (this.productcode != null) {
            map.put("productcode", this.productcode);
        }
        if (this.search_scene != null) {
            map.put("search_scene", this.search_scene);
        }
        // Present only if a hash was set on the builder, and written as its decimal string.
        if (this.pageHashCode != null) {
            map.put("pageHashCode", this.pageHashCode.toString());
        }
        return map;
    }

    @Override
    public final boolean isOK() {
        // Requires both the parent's check and a non-empty columnlist. Because of
        // short-circuiting, a parent failure skips the columnlist test.
        return super.isOK()
                && !NullUtils.isEmpty(columnlist);
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    @Override
    public final int getEventTypeAction() {
        return 1;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    @Override
    public View getView() {
        return this.elementView.get();
    }

    @Override
    public String getViewId() {
        return this.elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        // This event code is the only returned value that differs between this class and the
        // After/Before search exposure classes in the same package.
        return "208010";
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    /**
     * Chainable builder. Setters overwrite earlier values, and each build() call creates a
     * separate record from the current state.
     */
    public static class Builder implements IBuilder<AssociatedWordExposeLogInfo> {
        private String columnlist;
        private String component;
        private String elementtype;
        private String productcode;
        private String search_scene;
        private Integer pageHashCode;
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder columnlist(String columnlist) {
            this.columnlist = columnlist;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder search_scene(String search_scene) {
            this.search_scene = search_scene;
            return this;
        }

        /**
         * The primitive parameter is boxed on assignment, so calling this with any int, including
         * 0, marks the field as set.
         */
        public Builder pageHashCode(int pageHashCode) {
            this.pageHashCode = pageHashCode;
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
         * Bulk-fills fields from an untyped object. Null input, input that is neither IConverter
         * nor Map, or a converter result that is not a Map all return the builder unchanged.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map map = null;
            // The IConverter branch wins over the Map branch when an object implements both.
            if (extraObj instanceof IConverter) {
                Object o = ((IConverter) extraObj).convert();
                if (o instanceof Map) {
                    map = (Map) o;
                }
            } else if (extraObj instanceof Map) {
                map = (Map) extraObj;
            }
            if (map == null) {
                return this;
            }
            // The existing field value is supplied as the lookup's fallback. Only non-null results
            // are written back, so keys missing from the map do not clear earlier values.
            String str$columnlist = AssociatedWordExposeLogInfo.extractStringValueFromMap("AssociatedWordExposeLogInfo", map, "columnlist", columnlist);
            if (str$columnlist != null) {
                this.columnlist(str$columnlist);
            }
            String str$component = AssociatedWordExposeLogInfo.extractStringValueFromMap("AssociatedWordExposeLogInfo", map, "component", component);
            if (str$component != null) {
                this.component(str$component);
            }
            String str$elementtype = AssociatedWordExposeLogInfo.extractStringValueFromMap("AssociatedWordExposeLogInfo", map, "elementtype", elementtype);
            if (str$elementtype != null) {
                this.elementtype(str$elementtype);
            }
            String str$productcode = AssociatedWordExposeLogInfo.extractStringValueFromMap("AssociatedWordExposeLogInfo", map, "productcode", productcode);
            if (str$productcode != null) {
                this.productcode(str$productcode);
            }
            String str$search_scene = AssociatedWordExposeLogInfo.extractStringValueFromMap("AssociatedWordExposeLogInfo", map, "search_scene", search_scene);
            if (str$search_scene != null) {
                this.search_scene(str$search_scene);
            }
            Integer int$pageHashCode = AssociatedWordExposeLogInfo.extractIntValueFromMap("AssociatedWordExposeLogInfo", map, "pageHashCode", pageHashCode);
            if (int$pageHashCode != null) {
                this.pageHashCode(int$pageHashCode);
            }
            // This lookup is tagged with getClass().getSimpleName(), which evaluates to "Builder"
            // here, instead of the record class name passed for the other keys.
            String str$addition = AssociatedWordExposeLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
            if (str$addition != null) {
                this.addition(str$addition);
            }
            return this;
        }

        @Override
        public AssociatedWordExposeLogInfo build() {
            return new AssociatedWordExposeLogInfo(this);
        }

        /**
         * Keeps the given map object itself. Mutating it after build() changes what this record
         * reports.
         */
        public Builder elementView(View view, String elementId, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**
         * Uses the default id "parentEleId" and an empty immutable map when the caller has no
         * specific element id.
         */
        public Builder elementView(View view) {
            this.elementView = view;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.emptyMap();
            return this;
        }
    }
}
