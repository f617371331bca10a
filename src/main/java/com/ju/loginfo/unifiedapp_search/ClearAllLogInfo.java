/*
 * Produces a report event record with six optional string fields, a bound view and extra data,
 * using the same builder-then-convert flow as the other records in this package. Builder gathers
 * values through chained setters or through extraObjMethod, which copies matching keys from a Map
 * or from an IConverter's converted Map. build() then snapshots them into a new instance.
 * convert() extends the parent's map with the fixed event-type action, the view-node flag and
 * every non-null field, while the final getters pin the event identity.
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
 * 点击清除按钮
 */
public class ClearAllLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * The view is kept through a weak reference, so the record never prolongs the View's lifetime.
     * getView() yields null after collection, or when the builder had no view.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Values are put into the map returned by super.convert(), so same-named keys from the parent
     * are replaced. A null field produces no entry at all rather than a null value.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "1" here, because withViewNodeInfo() is final and returns true.
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // 触发事件类型
        if (actiontype != null) {
            params.put("actiontype", actiontype);
        }
        // 元素所属的组件
        if (component != null) {
            params.put("component", component);
        }
        // 元素类型
        if (elementtype != null) {
            params.put("elementtype", elementtype);
        }
        // 产品标识符
        if (productcode != null) {
            params.put("productcode", productcode);
        }
        // 搜索结果页的场景
        if (search_scene != null) {
            params.put("search_scene", search_scene);
        }
        if (search_sequence != null) {
            params.put("search_sequence", search_sequence);
        }
        return params;
    }

    /**
     * These fields are assigned only in the constructor. Each may be null and is then skipped by
     * convert().
     */
    private String actiontype;
    private String component;
    private String elementtype;
    private String productcode;
    private String search_scene;
    private String search_sequence;

    /**
     * The constructor takes a snapshot of the builder. The two maps are shared by reference, not
     * copied, so changes the caller makes to them afterwards are visible in the record.
     */
    private ClearAllLogInfo(Builder builder) {
        actiontype = builder.actiontype;
        component = builder.component;
        elementtype = builder.elementtype;
        productcode = builder.productcode;
        search_scene = builder.search_scene;
        search_sequence = builder.search_sequence;

        elementView = new WeakReference<>(builder.elementView);
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;

        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The builder is mutable and unsynchronized. Setters overwrite unconditionally, null included,
     * and return this for chaining.
     */
    public static class Builder implements IBuilder<ClearAllLogInfo> {

        private String actiontype;
        private String component;
        private String elementtype;
        private String productcode;
        private String search_scene;
        private String search_sequence;

        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        private Map<String, String> extendedMap;
        private String addition;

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

        public Builder search_scene(String search_scene) {
            this.search_scene = search_scene;
            return this;
        }

        public Builder search_sequence(String search_sequence) {
            this.search_sequence = search_sequence;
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
         * 透传的对象，支持以下类型。1. 必须包含指定KEY的Map {@link Map}。<br/>
         * 2. 继承{@link IConverter}，通过{@link IConverter#convert()}
         * 可以获得Map类型的对象。
         */
        public Builder extraObjMethod(Object extraObj) {
            // Passing null is a no-op that returns the same builder.
            if (extraObj == null) {
                return this;
            }

            Map<String, String> map = null;
            // The IConverter check runs before the Map check. A converter whose convert() result
            // is not a Map contributes nothing, even if the converter itself implements Map.
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if (obj instanceof Map) {
                    map = (Map) obj;
                }
            } else if (extraObj instanceof Map) {
                map = (Map) extraObj;
            }
            // Any other input type, or a converter returning null, ends here with no field
            // changed.
            if (map == null) {
                return this;
            }

            String clazzName = "ClearAllLogInfo";
            String strValue = null;
            // Each field is overwritten only when the lookup returns non-null; the current value
            // is passed along with the key. For example, after actiontype("x"), a lookup returning
            // null keeps "x", while one returning "y" sets "y". A later actiontype(...) call would
            // override both.
            if ((strValue = extractStringValueFromMap(clazzName, map, "actiontype",
                    this.actiontype)) != null) {
                actiontype(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "component",
                    this.component)) != null) {
                component(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "elementtype",
                    this.elementtype)) != null) {
                elementtype(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "productcode",
                    this.productcode)) != null) {
                productcode(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "search_scene",
                    this.search_scene)) != null) {
                search_scene(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "search_sequence",
                    this.search_sequence)) != null) {
                search_sequence(strValue);
            }
            // This lookup uses the builder's runtime simple name rather than clazzName.
            // extendedMap is not filled from the map here.
            if ((strValue = extractStringValueFromMap(this.getClass().getSimpleName(), map,
                    "addition", this.addition)) != null) {
                addition(strValue);
            }

            return this;
        }

        /**
         * Builds a fresh record from the current state on each call. The builder is not reset, so
         * it can be reused, and leftover values carry over.
         */
        @Override
        public ClearAllLogInfo build() {
            return new ClearAllLogInfo(this);
        }

        /**
         * Sets the view, its id and the extra view map together; extraObjMethod does not provide
         * any of them.
         */
        public Builder elementView(View view, String elementId, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

    }

    /**
     * Fixed at 2 and final; convert() writes it as eventtypeaction.
     */
    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    /**
     * Can return null, either after the view is collected or if none was supplied.
     */
    @Override
    public View getView() {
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

    /**
     * The app key comes from the LogReporter singleton for a fixed key string and is resolved on
     * every call.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    /**
     * The event code is the only fixed getter value that differs from the sibling records in this
     * package.
     */
    @Override
    public final String getEventCode() {
        return "200301";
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
     * The method is final and true, which is why convert() always emits iscontainspage as "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

}
