/*
 * Builds one analytics event record for a word suggested on the keyboard and flattens it into a
 * string map for reporting. Callers fill the nested Builder with chained setters, or pass a Map or
 * an IConverter to extraObjMethod, and then call build(), which copies every builder field into a
 * new record. convert() starts from the map AbsLogInfo returns, adds the event type action and the
 * view-node flag, and then adds each search field only when it is non-null. The record also acts
 * as an IViewNode, handing out the element view, its id and an extra view map supplied through
 * elementView().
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
 * 键盘上推荐词联想词
 */
public class KeyboardToSuggestWordLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * Event fields copied from the builder. Each stays null unless it is set, and convert() leaves
     * null fields out of the report map entirely instead of writing an empty value.
     */
    private String component;
    private String elementtype;
    private String posindex;
    private String productcode;
    private String searchkey;
    private String search_index;
    private String search_scene;
    private String search_sequence;
    private String search_source;
    private String suggestword;
    private String suggestword_recinfo;
    private String suggestword_userpkg;

    /**
     * Held weakly so this record does not keep the view alive. getView() returns null once the
     * view is collected, and also from the start if the builder never received a view.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Reachable only through Builder.build(). The last two assignments target extendedMap and
     * addition, which are inherited from AbsLogInfo rather than declared here. Map references from
     * the builder are stored as they are, so the record and the builder share those map objects.
     */
    private KeyboardToSuggestWordLogInfo(Builder builder) {
        super();
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.posindex = builder.posindex;
        this.productcode = builder.productcode;
        this.searchkey = builder.searchkey;
        this.search_index = builder.search_index;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.suggestword = builder.suggestword;
        this.suggestword_recinfo = builder.suggestword_recinfo;
        this.suggestword_userpkg = builder.suggestword_userpkg;

        this.elementView = new WeakReference<View>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;

        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 将所有的logInfo信息转为map，用于埋点上报
     */
    @Override
    public final Map<String, String> convert() {
        // Starts from whatever AbsLogInfo.convert() returns. A key written below with the same
        // name as a base key replaces the base value.
        Map<String, String> map = super.convert();
        // getEventTypeAction() is final and returns 5, so this key is always present and holds the
        // string that intToStr gives for 5.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

        // withViewNodeInfo() is final and returns true, so iscontainspage is always "1" for this
        // event.
        map.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));

        // Each optional field is written only when non-null. For example, a builder with only
        // searchkey set yields the base keys plus eventtypeaction, iscontainspage and searchkey.
        // An empty string is not null, so it is still written.
        if (component != null) {
            map.put("component", component);
        }

        if (elementtype != null) {
            map.put("elementtype", elementtype);
        }

        if (posindex != null) {
            map.put("posindex", posindex);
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

        if (suggestword != null) {
            map.put("suggestword", suggestword);
        }

        if (suggestword_recinfo != null) {
            map.put("suggestword_recinfo", suggestword_recinfo);
        }

        if (suggestword_userpkg != null) {
            map.put("suggestword_userpkg", suggestword_userpkg);
        }

        return map;
    }

    @Override
    public View getView() {
        // Can be null after garbage collection or when no view was given, so callers must handle
        // null.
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
    public final boolean withViewNodeInfo() {
        return true;
    }

    @Override
    public final String getVersion() {
        // This method and the dev version, event code, type action and log stamp below are final
        // constants, so every instance of this event reports the same values.
        return "1.3";
    }

    @Override
    public final String getAppKey() {
        // Resolves the key through the LogReporter singleton on every call, passing a fixed
        // string. The result therefore depends on how that singleton is configured at the time of
        // the call.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "200104";
    }

    @Override
    public final int getEventTypeAction() {
        return 5;
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    /**
     * A mutable, chained builder. Every setter returns this and none checks its argument, so
     * passing null simply clears that field. build() may be called with nothing set.
     */
    public static class Builder implements IBuilder<KeyboardToSuggestWordLogInfo> {
        private String addition;

        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        private String component;
        private String elementtype;
        private String posindex;
        private String productcode;
        private String searchkey;
        private String search_index;
        private String search_scene;
        private String search_sequence;
        private String search_source;
        private String suggestword;
        private String suggestword_recinfo;
        private String suggestword_userpkg;

        private Map<String, String> extendedMap;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder posindex(String posindex) {
            this.posindex = posindex;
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

        public Builder suggestword(String suggestword) {
            this.suggestword = suggestword;
            return this;
        }

        public Builder suggestword_recinfo(String suggestword_recinfo) {
            this.suggestword_recinfo = suggestword_recinfo;
            return this;
        }

        public Builder suggestword_userpkg(String suggestword_userpkg) {
            this.suggestword_userpkg = suggestword_userpkg;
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
         * Fills the builder in bulk from loosely typed data. A null argument, or an object that is
         * neither an IConverter nor a Map, leaves the builder unchanged. An IConverter is used
         * only if its convert() result is itself a Map.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map eventMap = null;
            if (extraObj instanceof IConverter) {
                Object extraMapObj = ((IConverter) extraObj).convert();
                eventMap = extraMapObj instanceof Map ? (Map) extraMapObj : null;
            } else if (extraObj instanceof Map) {
                eventMap = (Map) extraObj;
            }

            if (eventMap == null) {
                return this;
            }

            // For each key, the current builder value is passed as the last argument to
            // extractStringValueFromMap. The setter runs only when the result is non-null, so a
            // lookup that yields null leaves the field as it was.
            String component = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "component", this.component);
            if (component != null) {
                component(component);
            }

            String elementtype = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "elementtype", this.elementtype);
            if (elementtype != null) {
                elementtype(elementtype);
            }

            String posindex = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "posindex", this.posindex);
            if (posindex != null) {
                posindex(posindex);
            }

            String productcode = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "productcode", this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }

            String searchkey = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "searchkey", this.searchkey);
            if (searchkey != null) {
                searchkey(searchkey);
            }

            String search_index = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "search_index", this.search_index);
            if (search_index != null) {
                search_index(search_index);
            }

            String search_scene = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "search_scene", this.search_scene);
            if (search_scene != null) {
                search_scene(search_scene);
            }

            String search_sequence = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "search_sequence", this.search_sequence);
            if (search_sequence != null) {
                search_sequence(search_sequence);
            }

            String search_source = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "search_source", this.search_source);
            if (search_source != null) {
                search_source(search_source);
            }

            String suggestword = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "suggestword", this.suggestword);
            if (suggestword != null) {
                suggestword(suggestword);
            }

            String suggestword_recinfo = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "suggestword_recinfo", this.suggestword_recinfo);
            if (suggestword_recinfo != null) {
                suggestword_recinfo(suggestword_recinfo);
            }

            String suggestword_userpkg = extractStringValueFromMap("KeyboardToSuggestWordLogInfo", eventMap, "suggestword_userpkg", this.suggestword_userpkg);
            if (suggestword_userpkg != null) {
                suggestword_userpkg(suggestword_userpkg);
            }

            // Unlike the other keys, this lookup passes the runtime simple name of the builder
            // class as its tag, not the event class name.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), eventMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }

            return this;
        }

        @Override
        public KeyboardToSuggestWordLogInfo build() {
            return new KeyboardToSuggestWordLogInfo(this);
        }

        /**
         * Replaces all three view-node values at once, even with null. The view is wrapped in a
         * WeakReference only later, when build() runs.
         */
        public Builder elementView(View elementView, String viewId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = viewId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }
}
