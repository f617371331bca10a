/*
 * Builds a keyboard-to-content reporting event that carries ten optional string fields and also
 * exposes the on-screen View it concerns through IViewNode. A Builder collects the values, either
 * through chained setters or from a Map or IConverter via extraObjMethod, and build() snapshots
 * them into an immutable instance. convert() adds the fixed event-type and page-flag entries and
 * any non-null fields to the base map. The view, its id and its extra map are not written to that
 * map and are only available through the IViewNode getters.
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
 * Final fields are set once in the private constructor. The View is the only value held weakly, so
 * this event does not keep the View alive.
 */
public class KeyboardToContentLogInfo extends AbsLogInfo implements IViewNode {

    private final String component;
    private final String content_params;
    private final String elementtype;
    private final String productcode;
    private final String searchtab;   // 搜索的tab类型
    private final String search_index;
    private final String search_scene;   // 搜索场景
    private final String search_sequence;   // 搜索序列号
    private final String search_source;
    private final String suggestword;   // 联想词
    /**
     * Wrapping the View in a WeakReference lets it be collected while the event still exists, so
     * getView() may return null later even if a View was supplied.
     */
    private final WeakReference<View> elementView;   // 元素所在View
    private final String elementId;   // 元素所在View的ID
    private final Map<String, String> extendViewMap;   // View扩展信息

    private KeyboardToContentLogInfo(Builder builder) {
        this.component = builder.component;
        this.content_params = builder.content_params;
        this.elementtype = builder.elementtype;
        this.productcode = builder.productcode;
        this.searchtab = builder.searchtab;
        this.search_index = builder.search_index;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.suggestword = builder.suggestword;
        // A new reference is made even when no View was given, so elementView itself is never
        // null. Only its referent can be null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        // Assigns the AbsLogInfo fields so that super.convert() and other base logic can see them.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries added after this call replace any base entries with the same keys.
        final Map<String, String> keyValMap = super.convert();  // 获取基类解析的键值对

        keyValMap.put("eventtypeaction", LogStringUtils.intToStr(
                getEventTypeAction()));
        // Always "1" here because withViewNodeInfo() returns true, which is the reverse of the
        // jump-to-third-app event.
        keyValMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A field is added only when it is non-null. Absent fields leave no key at all rather than
        // an empty value.
        if (component != null) {
            keyValMap.put("component", component);
        }
        if (content_params != null) {
            keyValMap.put("content_params", content_params);
        }
        if (elementtype != null) {
            keyValMap.put("elementtype", elementtype);
        }
        if (productcode != null) {
            keyValMap.put("productcode", productcode);
        }
        if (searchtab != null) {
            keyValMap.put("searchtab", searchtab);
        }
        if (search_index != null) {
            keyValMap.put("search_index", search_index);
        }
        if (search_scene != null) {
            keyValMap.put("search_scene", search_scene);
        }
        if (search_sequence != null) {
            keyValMap.put("search_sequence", search_sequence);
        }
        if (search_source != null) {
            keyValMap.put("search_source", search_source);
        }
        if (suggestword != null) {
            keyValMap.put("suggestword", suggestword);
        }

        return keyValMap;
    }

    /**
     * Returns null if no View was set or the View has since been garbage collected, so callers
     * must check before using it.
     */
    @Override
    public View getView() {
        return elementView.get();
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    /**
     * Returns the builder's map instance directly, without copying it.
     */
    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey(
                "1194876737"
        );
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "200006";
    }

    /**
     * Also read by convert() for the eventtypeaction entry.
     */
    @Override
    public final int getEventTypeAction() {
        return 5;
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    /**
     * Returning true makes the page flag in convert() "1", which is consistent with this class
     * implementing IViewNode.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Mutable and unsynchronized. Each build() snapshots the current references, so the builder
     * can be reused without affecting objects already built.
     */
    public static class Builder implements IBuilder<KeyboardToContentLogInfo> {

        private String component;
        private String content_params;
        private String elementtype;
        private String productcode;
        private String searchtab;
        private String search_index;
        private String search_scene;
        private String search_sequence;
        private String search_source;
        private String suggestword;
        /**
         * Held strongly while in the builder. Only the built event wraps the View weakly.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        private Map<String, String> extendedMap;  // 拓展信息
        private String addition;  // 自定义的附加信息

        /**
         * Plain chaining setters that overwrite the field, even with null, and return the same
         * builder.
         */
        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder content_params(String content_params) {
            this.content_params = content_params;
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

        public Builder searchtab(String searchtab) {
            this.searchtab = searchtab;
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

        /**
         * Sets the View, its id and its extended map together, replacing all three at once, so a
         * call with only a View also clears any earlier id and map.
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
         * Bulk-fills only the ten string fields and addition from a Map or an IConverter's Map
         * output. The view fields and extendedMap are never changed here, so they must be set with
         * their own setters.
         */
        public Builder extraObjMethod(Object obj) {
            // A null source is a no-op.
            if (obj == null) {
                return this;
            }
            // 传入的对象可以是IConverter对象或Map
            Map<String, String> retMap = null;
            // The converter branch is tested first, so an object that is both an IConverter and a
            // Map is read through convert(). Output that is not a Map leaves retMap null.
            if (obj instanceof IConverter) {
                IConverter converter = (IConverter) obj;
                Object opfObj = converter.convert();
                if (opfObj instanceof Map) {  // Map类型
                    @SuppressWarnings("unchecked")
                    Map<String, String> tempMap = (Map<String, String>) opfObj;
                    retMap = tempMap;
                }
            } else if (obj instanceof Map) {  // Map类型
                @SuppressWarnings("unchecked")
                Map<String, String> tempMap = (Map<String, String>) obj;
                retMap = tempMap;
            }
            // Any other input type ends the method here without changing the builder.
            if (retMap == null) {  // 不支持给传递进来的对象
                return this;
            }
            String valueTemp = null;

            // Each block passes the event class name, the source map, the key and the current
            // field value. A non-null result is applied through the setter, and a null result
            // keeps the existing value.
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "component", this.component);
            if (valueTemp != null) {
                component(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "content_params", this.content_params);
            if (valueTemp != null) {
                content_params(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "elementtype", this.elementtype);
            if (valueTemp != null) {
                elementtype(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "productcode", this.productcode);
            if (valueTemp != null) {
                productcode(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "searchtab", this.searchtab);
            if (valueTemp != null) {
                searchtab(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "search_index", this.search_index);
            if (valueTemp != null) {
                search_index(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "search_scene", this.search_scene);
            if (valueTemp != null) {
                search_scene(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "search_sequence", this.search_sequence);
            if (valueTemp != null) {
                search_sequence(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "search_source", this.search_source);
            if (valueTemp != null) {
                search_source(valueTemp);
            }
            valueTemp = extractStringValueFromMap("KeyboardToContentLogInfo", retMap,
                    "suggestword", this.suggestword);
            if (valueTemp != null) {
                suggestword(valueTemp);
            }
            // This lookup passes the builder's own runtime simple name rather than the event class
            // name used by the other keys.
            valueTemp = extractStringValueFromMap(this.getClass().getSimpleName(), retMap,
                    "addition", this.addition);
            if (valueTemp != null) {
                addition(valueTemp);
            }

            return this;
        }

        /**
         * Builds without validation, so a builder with nothing set still gives an event with the
         * base and fixed entries and a View reference that yields null.
         */
        @Override
        public KeyboardToContentLogInfo build() {
            return new KeyboardToContentLogInfo(this);
        }
    }
}
