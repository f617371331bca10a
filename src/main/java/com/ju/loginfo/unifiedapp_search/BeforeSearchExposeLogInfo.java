/*
 * Assembles the pre-search exposure log record and converts it into the key-value map that the
 * data-report library reports. A Builder gathers the fields from individual setters or extracts
 * them from a Map or IConverter in extraObjMethod, and build() hands them to the private
 * constructor. convert() adds the fixed action and view flags plus every non-null search field on
 * top of the parent map. isOK() fails when columnlist is empty. The view-node getters return the
 * weakly held View, its id and the extra map set through elementView.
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

public class BeforeSearchExposeLogInfo extends AbsLogInfo implements IViewNode {

    private String columnlist;
    private String component;
    private String elementtype;
    private String productcode;
    private String search_scene;
    /**
     * Null means the caller supplied no hash; convert() then writes no key, and getPageHashCode()
     * substitutes 0.
     */
    private Integer pageHashCode;
    /**
     * A weak reference lets the View be collected while this record still exists, so getView() may
     * yield null.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Takes a snapshot of the builder's references, so later builder changes do not reach an
     * already built record. extendedMap and addition come from AbsLogInfo, since they are not
     * declared in this class.
     */
    private BeforeSearchExposeLogInfo(Builder builder) {
        super();
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.productcode = builder.productcode;
        this.search_scene = builder.search_scene;
        this.pageHashCode = builder.pageHashCode;
        // A builder without elementView contributes null here, which makes getView() return null
        // from the start.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getAppKey() {
        // Returns the key resolved by the LogReporter singleton for a fixed input key.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    /**
     * Gives 0 when no hash was set, for example a record built without pageHashCode(...);
     * otherwise it returns the stored int.
     */
    public final int getPageHashCode() {
        return this.pageHashCode != null ? this.pageHashCode : 0;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries added after this call replace any parent entry under the same key.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        // Always "1", because the final withViewNodeInfo() returns true.
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Only non-null fields are written; an unset field produces no key.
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
        // Written as text when present, for example 42 becomes "42".
        if (this.pageHashCode != null) {
            map.put("pageHashCode", this.pageHashCode.toString());
        }
        return map;
    }

    @Override
    public final boolean isOK() {
        // A null or empty columnlist fails validation, and the columnlist test is reached only if
        // the parent check passes.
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
        // This event code is the one value that differs between this class and its After-search
        // and associated-word counterparts.
        return "208009";
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    /**
     * Accumulates values through chainable setters; the last call to each setter wins, and build()
     * may be called more than once.
     */
    public static class Builder implements IBuilder<BeforeSearchExposeLogInfo> {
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
         * The int is boxed on assignment, so after any call the field counts as set, even for 0.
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
         * Reads fields from a Map or from an IConverter's convert() result. Anything else,
         * including null or a non-Map conversion result, leaves the builder as it was.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map map = null;
            // IConverter is tested first, so an object implementing both interfaces is read
            // through its conversion.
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
            // Passes the current value as the fallback, and only a non-null result overwrites the
            // field, so a missing key leaves prior values intact.
            String str$columnlist = BeforeSearchExposeLogInfo.extractStringValueFromMap("BeforeSearchExposeLogInfo", map, "columnlist", columnlist);
            if (str$columnlist != null) {
                this.columnlist(str$columnlist);
            }
            String str$component = BeforeSearchExposeLogInfo.extractStringValueFromMap("BeforeSearchExposeLogInfo", map, "component", component);
            if (str$component != null) {
                this.component(str$component);
            }
            String str$elementtype = BeforeSearchExposeLogInfo.extractStringValueFromMap("BeforeSearchExposeLogInfo", map, "elementtype", elementtype);
            if (str$elementtype != null) {
                this.elementtype(str$elementtype);
            }
            String str$productcode = BeforeSearchExposeLogInfo.extractStringValueFromMap("BeforeSearchExposeLogInfo", map, "productcode", productcode);
            if (str$productcode != null) {
                this.productcode(str$productcode);
            }
            String str$search_scene = BeforeSearchExposeLogInfo.extractStringValueFromMap("BeforeSearchExposeLogInfo", map, "search_scene", search_scene);
            if (str$search_scene != null) {
                this.search_scene(str$search_scene);
            }
            Integer int$pageHashCode = BeforeSearchExposeLogInfo.extractIntValueFromMap("BeforeSearchExposeLogInfo", map, "pageHashCode", pageHashCode);
            if (int$pageHashCode != null) {
                this.pageHashCode(int$pageHashCode);
            }
            // Here the tag argument is the builder's simple class name, "Builder", while the other
            // lookups pass the record class name.
            String str$addition = BeforeSearchExposeLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
            if (str$addition != null) {
                this.addition(str$addition);
            }
            return this;
        }

        @Override
        public BeforeSearchExposeLogInfo build() {
            return new BeforeSearchExposeLogInfo(this);
        }

        /**
         * The extra map is kept by reference and becomes the record's getExtendViewMap() result.
         */
        public Builder elementView(View view, String elementId, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**
         * Convenience form that sets the id to "parentEleId" and the extra map to an empty
         * immutable map.
         */
        public Builder elementView(View view) {
            this.elementView = view;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.emptyMap();
            return this;
        }
    }
}
