/*
 * Builds the report record for the SearchKeyOperate event of the search app. Chained Builder
 * setters or extraObjMethod fill up to nine search fields, elementView binds the operated view
 * with its id and extend map, and build copies everything into the record. convert emits the base
 * map plus the fixed event-type action, the view-node flag and every non-null field. The IViewNode
 * getters hand the element view, id and extend map to view-node handling. Fixed getters supply the
 * app key, event code, stamp and versions, and the view is held weakly so the record itself does
 * not keep it in memory.
 */
package com.ju.loginfo.unifiedapp_search;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * SearchKeyOperate
 */
public class SearchKeyOperateLogInfo extends AbsLogInfo implements IViewNode {

    private String actiontype;
    private String component;
    private String elementtype;
    private String productcode;
    private String searchkey;
    /**
     * search_index and search_sequence are carried as strings and copied into the map as given; no
     * number parsing happens here.
     */
    private String search_index;
    private String search_scene;
    private String search_sequence;
    private String search_source;

    /**
     * The reference itself is final and never null. get returns null when no view was bound or the
     * view has been collected.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    /**
     * Stored by reference from the builder, so later changes to the caller's map show through.
     */
    private final Map<String, String> extendViewMap;

    private SearchKeyOperateLogInfo(Builder builder) {
        actiontype = builder.actiontype;
        component = builder.component;
        elementtype = builder.elementtype;
        productcode = builder.productcode;
        searchkey = builder.searchkey;
        search_index = builder.search_index;
        search_scene = builder.search_scene;
        search_sequence = builder.search_sequence;
        search_source = builder.search_source;
        // Wraps even a null view, so getView can call get without a null check.
        elementView = new WeakReference<View>(builder.elementView);
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;

        // extendedMap and addition are inherited from AbsLogInfo.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map. Map.put replaces any same-named key already present.
        final Map<String, String> map = super.convert();

        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "1", because withViewNodeInfo returns true.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Only set fields are added. For a builder with just actiontype("1") and searchkey("abc"),
        // the map gains eventtypeaction, iscontainspage, actiontype and searchkey, and nothing for
        // the other seven fields.
        if (actiontype != null) {
            map.put("actiontype", actiontype);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (elementtype != null) {
            map.put("elementtype", elementtype);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        if (searchkey != null) {
            map.put("searchkey", searchkey);
        }
        if (search_index != null) {
            map.put("search_index", search_index);
        }
        if (search_scene != null) {
            map.put("search_scene", search_scene);
        }
        if (search_sequence != null) {
            map.put("search_sequence", search_sequence);
        }
        if (search_source != null) {
            map.put("search_source", search_source);
        }
        return map;
    }

    @Override
    public View getView() {
        // Can return null once the view is gone, so callers must handle null.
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

    @Override
    public final String getAppKey() {
        // Returns whatever LogReporter's getFinalAppKey makes of the fixed key shared with the
        // other search events.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "200100";
    }

    @Override
    public final int getEventTypeAction() {
        // Value 2, which convert writes as eventtypeaction.
        return 2;
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Setters only assign and return this. A later call overwrites an earlier one, and build
     * copies the current values into a new record.
     */
    public static class Builder implements IBuilder<SearchKeyOperateLogInfo> {
        private String actiontype;
        private String component;
        private String elementtype;
        private String productcode;
        private String searchkey;
        private String search_index;
        private String search_scene;
        private String search_sequence;
        private String search_source;
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Held strongly in the builder until build, which wraps it in a WeakReference.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        public Builder actiontype(String actiontype) {
            this.actiontype = actiontype;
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

        public Builder searchkey(String searchkey) {
            this.searchkey = searchkey;
            return this;
        }

        public Builder search_index(String search_index) {
            this.search_index = search_index;
            return this;
        }

        public Builder search_scene(String search_scene) {
            this.search_scene = search_scene;
            return this;
        }

        public Builder search_sequence(String search_sequence) {
            this.search_sequence = search_sequence;
            return this;
        }

        public Builder search_source(String search_source) {
            this.search_source = search_source;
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
         * Accepts an IConverter, whose converted result is used only if it is a Map, or a Map used
         * directly. A null object, any other type or a non-map conversion returns the builder
         * unchanged.
         */
        public Builder extraObjMethod(Object object) {
            if (object == null) return this;

            Map<String, String> params = null;
            if (object instanceof IConverter) {
                Object tempMap = ((IConverter)object).convert();
                params = (tempMap instanceof Map ? (Map<String, String>)tempMap : null);
            } else if (object instanceof Map) {
                params = (Map<String, String>)object;
            }
            if (params == null) return this;

            String tempValue;

            // actiontype
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "actiontype", actiontype);
            if (tempValue != null) {
                actiontype(tempValue);
            }
            // component
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "component", component);
            if (tempValue != null) {
                component(tempValue);
            }
            // elementtype
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "elementtype", elementtype);
            if (tempValue != null) {
                elementtype(tempValue);
            }
            // productcode
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "productcode", productcode);
            if (tempValue != null) {
                productcode(tempValue);
            }
            // searchkey
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "searchkey", searchkey);
            if (tempValue != null) {
                searchkey(tempValue);
            }
            // search_index
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "search_index", search_index);
            if (tempValue != null) {
                search_index(tempValue);
            }
            // search_scene
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "search_scene", search_scene);
            if (tempValue != null) {
                search_scene(tempValue);
            }
            // search_sequence
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "search_sequence", search_sequence);
            if (tempValue != null) {
                search_sequence(tempValue);
            }
            // search_source
            tempValue = extractStringValueFromMap("SearchKeyOperateLogInfo", params, "search_source", search_source);
            if (tempValue != null) {
                search_source(tempValue);
            }

            // addition
            tempValue = extractStringValueFromMap(getClass().getSimpleName(), params, "addition", addition);
            if (tempValue != null) {
                addition(tempValue);
            }

            return this;
        }

        @Override
        public SearchKeyOperateLogInfo build() {
            return new SearchKeyOperateLogInfo(this);
        }

        /**
         * Assigns all three arguments unconditionally. Unlike PageShowLogInfo.Builder.pageView,
         * passing null clears an earlier binding instead of keeping it.
         */
        public Builder elementView(View view, String id, Map<String, String> extendMap) {
            elementView = view;
            elementId = id;
            extendViewMap = extendMap;
            return this;
        }
    }
}
