/*
 * Builds the report record for the PageShow event of the search app. Callers fill a Builder with
 * chained setters, with an object or map passed to extraObjMethod, and with one of the
 * page-binding methods, then call build to copy the values into the record. convert turns the
 * record into the flat string map used for reporting: it adds the event-type action, a view-node
 * flag, the isreturnshow value and each search field that was set. The fixed getters supply the
 * app key, event code, stamp and versions for this event kind. getView, getViewId and
 * getExtendViewMap expose the bound page for view-node handling, and the view is held weakly so
 * the record alone does not keep it in memory.
 */
package com.ju.loginfo.unifiedapp_search;

import android.app.Activity;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * PageShow
 */
public class PageShowLogInfo extends AbsLogInfo implements IViewNode {

    private String component;
    private String elementtype;
    /**
     * Boxed so that a value never set stays null, which convert turns into "0".
     */
    private Integer isreturnshow;
    private String productcode;
    private String search_scene;
    /**
     * Weak so the record does not keep the page view alive. getView returns null when no view was
     * bound or the view has been collected.
     */
    private WeakReference<View> pageView;
    private String pageId;
    private Map<String, String> extendViewMap;

    private PageShowLogInfo(Builder builder) {
        component = builder.component;
        elementtype = builder.elementtype;
        isreturnshow = builder.isreturnshow;
        productcode = builder.productcode;
        search_scene = builder.search_scene;
        // Wraps even a null view, so pageView itself is never null and getView needs no null
        // check.
        pageView = new WeakReference<View>(builder.pageView);
        pageId = builder.pageId;
        extendViewMap = builder.extendViewMap;

        // extendedMap and addition are inherited from AbsLogInfo. The builder's values are stored
        // by reference, without a copy.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map and adds this event's keys. Map.put replaces any
        // same-named key the base map already holds.
        final Map<String, String> map = super.convert();

        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "1" here, because withViewNodeInfo returns true.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Fields left null are left out of the map rather than written as empty values.
        if (component != null) {
            map.put("component", component);
        }
        if (elementtype != null) {
            map.put("elementtype", elementtype);
        }
        // Unlike the other fields, isreturnshow is always present. A builder that never set it
        // gives "0", and isreturnshow(1) gives "1".
        map.put("isreturnshow", isreturnshow != null ? isreturnshow.toString() : "0");
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        if (search_scene != null) {
            map.put("search_scene", search_scene);
        }
        return map;
    }

    @Override
    public View getView() {
        return pageView.get();
    }

    @Override
    public String getViewId() {
        return pageId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    @Override
    public final String getAppKey() {
        // Hands the fixed key to LogReporter and returns whatever getFinalAppKey makes of it.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "200002";
    }

    @Override
    public final int getEventTypeAction() {
        return 0;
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
        // Marks the record as carrying a view node; convert reports this as iscontainspage.
        return true;
    }

    /**
     * Holds values until build. The setters only assign and return this, so calls chain in any
     * order and a later call overwrites an earlier one.
     */
    public static class Builder implements IBuilder<PageShowLogInfo> {
        private View pageView;
        private String pageId;
        private Map<String, String> extendViewMap;

        private String component;
        private String elementtype;
        private Integer isreturnshow;
        private String productcode;
        private String search_scene;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        /**
         * Takes a primitive int, so once set, the value cannot be reset to null through this
         * method.
         */
        public Builder isreturnshow(int isreturnshow) {
            this.isreturnshow = isreturnshow;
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields from a loose object. An IConverter is converted first, a Map is used
         * directly, and any other object, or a converter that returns a non-map, leaves the
         * builder unchanged. For each key the current field value is passed to the extractor, and
         * only a non-null result replaces the field, so a key missing from the map keeps whatever
         * was set before.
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
            Integer tempIntegerValue;

            // component
            tempValue = extractStringValueFromMap("PageShowLogInfo", params, "component", component);
            if (tempValue != null) {
                component(tempValue);
            }
            // elementtype
            tempValue = extractStringValueFromMap("PageShowLogInfo", params, "elementtype", elementtype);
            if (tempValue != null) {
                elementtype(tempValue);
            }
            // isreturnshow
            tempIntegerValue = extractIntValueFromMap("PageShowLogInfo", params, "isreturnshow", isreturnshow);
            if (tempIntegerValue != null) {
                // Unboxing into isreturnshow(int) is safe because the null case was excluded just
                // above.
                isreturnshow(tempIntegerValue);
            }
            // productcode
            tempValue = extractStringValueFromMap("PageShowLogInfo", params, "productcode", productcode);
            if (tempValue != null) {
                productcode(tempValue);
            }
            // search_scene
            tempValue = extractStringValueFromMap("PageShowLogInfo", params, "search_scene", search_scene);
            if (tempValue != null) {
                search_scene(tempValue);
            }

            // addition
            tempValue = extractStringValueFromMap(getClass().getSimpleName(), params, "addition", addition);
            if (tempValue != null) {
                addition(tempValue);
            }

            return this;
        }

        @Override
        public PageShowLogInfo build() {
            return new PageShowLogInfo(this);
        }
        /**
         * Binds the page explicitly. Each argument overwrites only when present, so a null view,
         * an empty id or an empty map keeps any earlier value.
         */
        public Builder pageView(View view, String id, Map<String, String> extendMap) {
            if (view != null) {
                pageView = view;
            }
            if (!NullUtils.isEmpty(id)) {
                pageId = id;
            }
            if (!NullUtils.isMapEmpty(extendMap)) {
                extendViewMap = extendMap;
            }
            return this;
        }

        /**
         * Binds the activity's window decor view as the page and its simple class name as the id.
         * A null activity changes nothing, and an empty map keeps any earlier extend map.
         */
        public Builder pageActivity(Activity activity, Map<String, String> extendMap) {
            if (activity != null) {
                pageView = activity.getWindow().getDecorView();
                pageId = activity.getClass().getSimpleName();
                if (!NullUtils.isMapEmpty(extendMap)) {
                    extendViewMap = extendMap;
                }
            }
            return this;
        }

        // falls back to the activity's class name when customId is null or empty
        public Builder pageActivity(Activity activity, String customId, Map<String, String> extendMap) {
            if (activity != null) {
                pageView = activity.getWindow().getDecorView();
                // For an activity class named MainActivity, a customId of null or "" gives pageId
                // "MainActivity", while "home" gives "home".
                if (customId == null || customId.length()==0) {
                    pageId = activity.getClass().getSimpleName();
                } else {
                    pageId = customId;
                }
                // Unlike the two-argument overload, this assigns the extend map even when it is
                // null or empty, replacing any earlier one.
                extendViewMap = extendMap;
            }
            return this;
        }
    }
}
