/*
 * Builds a search exposure log record and flattens it into a string map for the data-report
 * library. Callers fill a Builder through its setters or through extraObjMethod, which reads the
 * same keys from a Map or from an IConverter's converted result, then call build(). convert()
 * starts from the parent's map, adds two fixed flags, and adds each search field only when it is
 * set. isOK() rejects a record with an empty columnlist. As an IViewNode, the record also exposes
 * the element's View, its id and an extra view map, so elementView should be called before
 * build().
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

public class AfterSearchExposeLogInfo extends AbsLogInfo implements IViewNode {

    private String columnlist;
    private String component;
    private String elementtype;
    private String productcode;
    private String search_scene;
    /**
     * Boxed so that null can mean "never set". getPageHashCode() reads null as 0, and convert()
     * leaves the key out.
     */
    private Integer pageHashCode;
    /**
     * Held weakly so that a pending log record does not keep the exposed View, and the screen it
     * belongs to, in memory.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Passes a fixed key to the LogReporter singleton and returns whatever final key it resolves.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    /**
     * Unboxes with a default. A builder that never called pageHashCode gives 0 here, while
     * convert() emits no "pageHashCode" entry at all.
     */
    public final int getPageHashCode() {
        return this.pageHashCode != null ? this.pageHashCode : 0;
    }

    /**
     * Copies builder references once, so later setter calls on the same Builder do not change this
     * record. extendedMap and addition are not declared here, so they are fields inherited from
     * AbsLogInfo.
     */
    private AfterSearchExposeLogInfo(Builder builder) {
        super();
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.productcode = builder.productcode;
        this.search_scene = builder.search_scene;
        this.pageHashCode = builder.pageHashCode;
        // If elementView was never called on the builder, this wraps null and getView() returns
        // null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The parent's entries go in first, so any key written below replaces a parent entry with
        // the same name.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so this flag is "1" for every record of
        // this class.
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Each optional field is written only when non-null; an unset field leaves no key rather
        // than an empty value.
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
        // Sent as its decimal text, for example 12345 becomes "12345".
        if (this.pageHashCode != null) {
            map.put("pageHashCode", this.pageHashCode.toString());
        }
        return map;
    }

    @Override
    public final boolean isOK() {
        // Short-circuits: when the parent check fails, columnlist is not examined. A null or empty
        // columnlist makes the record fail validation.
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
        // Among AfterSearchExposeLogInfo, BeforeSearchExposeLogInfo and
        // AssociatedWordExposeLogInfo, this event code is the only returned value that differs.
        return "208008";
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    /**
     * Mutable, chainable collector. Each setter overwrites the previous value, and build() can be
     * called repeatedly to produce independent records.
     */
    public static class Builder implements IBuilder<AfterSearchExposeLogInfo> {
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
         * Takes a primitive that is autoboxed, so once this is called the value cannot be set back
         * to null, the "unset" state.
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
         * Merges values from a loosely typed source. A null source, a non-Map source, or a
         * converter whose result is not a Map leaves the builder untouched.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map map = null;
            // Checked before Map, so an object that is both an IConverter and a Map is read
            // through convert(), not as itself.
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
            // The current builder value is passed as the last argument. A value is applied only
            // when the lookup returns non-null, so absent keys keep what was already set.
            String str$columnlist = AfterSearchExposeLogInfo.extractStringValueFromMap("AfterSearchExposeLogInfo", map, "columnlist", columnlist);
            if (str$columnlist != null) {
                this.columnlist(str$columnlist);
            }
            String str$component = AfterSearchExposeLogInfo.extractStringValueFromMap("AfterSearchExposeLogInfo", map, "component", component);
            if (str$component != null) {
                this.component(str$component);
            }
            String str$elementtype = AfterSearchExposeLogInfo.extractStringValueFromMap("AfterSearchExposeLogInfo", map, "elementtype", elementtype);
            if (str$elementtype != null) {
                this.elementtype(str$elementtype);
            }
            String str$productcode = AfterSearchExposeLogInfo.extractStringValueFromMap("AfterSearchExposeLogInfo", map, "productcode", productcode);
            if (str$productcode != null) {
                this.productcode(str$productcode);
            }
            String str$search_scene = AfterSearchExposeLogInfo.extractStringValueFromMap("AfterSearchExposeLogInfo", map, "search_scene", search_scene);
            if (str$search_scene != null) {
                this.search_scene(str$search_scene);
            }
            Integer int$pageHashCode = AfterSearchExposeLogInfo.extractIntValueFromMap("AfterSearchExposeLogInfo", map, "pageHashCode", pageHashCode);
            if (int$pageHashCode != null) {
                this.pageHashCode(int$pageHashCode);
            }
            // Unlike the other lookups, which pass the record class name, this one passes the
            // builder's simple class name, which is "Builder".
            String str$addition = AfterSearchExposeLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
            if (str$addition != null) {
                this.addition(str$addition);
            }
            return this;
        }

        @Override
        public AfterSearchExposeLogInfo build() {
            return new AfterSearchExposeLogInfo(this);
        }

        /**
         * Stores the caller's map by reference, so later changes to that map show through
         * getExtendViewMap().
         */
        public Builder elementView(View view, String elementId, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**
         * Shorthand that fills in the fixed id "parentEleId" and an empty, immutable extra view
         * map.
         */
        public Builder elementView(View view) {
            this.elementView = view;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.emptyMap();
            return this;
        }
    }
}
