/*
 * Models a report event record carrying six optional string fields, a weakly held view and extra
 * data, following the same builder pattern as the other records here. Callers fill Builder through
 * setters, or through extraObjMethod from a Map or an IConverter's Map, and build() copies the
 * result into a new instance. convert() layers the event-type action, the view-node flag and the
 * non-null fields on top of the parent's map. The fixed final getters supply the event code, log
 * stamp, versions and app key.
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
 * 反馈
 */
public class ClickFeedBackLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * A weak reference, so this record does not keep the View alive. getView() returns null if the
     * view was never set or has been collected.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Adds to the map from super.convert(), replacing any same-named parent keys. Fields that are
     * null are omitted, so an unset value shows up as an absent key.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and true here, so this is always "1".
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (component != null) {
            params.put("component", component);
        }
        // 元素类型
        if (elementtype != null) {
            params.put("elementtype", elementtype);
        }
        if (objectid != null) {
            params.put("objectid", objectid);
        }
        if (objecttype != null) {
            params.put("objecttype", objecttype);
        }
        // 产品标识符
        if (productcode != null) {
            params.put("productcode", productcode);
        }
        // 搜索结果页的场景
        if (search_scene != null) {
            params.put("search_scene", search_scene);
        }
        return params;
    }

    /**
     * Copied from the builder once; each may be null and is then left out of convert().
     */
    private String component;
    private String elementtype;
    private String objectid;
    private String objecttype;
    private String productcode;
    private String search_scene;

    /**
     * Snapshots the builder's values, but stores extendViewMap and extendedMap by reference. Later
     * edits to those maps by the caller change what this record holds.
     */
    private ClickFeedBackLogInfo(Builder builder) {
        component = builder.component;
        elementtype = builder.elementtype;
        objectid = builder.objectid;
        objecttype = builder.objecttype;
        productcode = builder.productcode;
        search_scene = builder.search_scene;

        elementView = new WeakReference<>(builder.elementView);
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;

        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The builder is mutable and unsynchronized. Every setter stores its argument as is, including
     * null, and returns this.
     */
    public static class Builder implements IBuilder<ClickFeedBackLogInfo> {

        private String component;
        private String elementtype;
        private String objectid;
        private String objecttype;
        private String productcode;
        private String search_scene;

        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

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

        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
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
         * 透传的对象，支持以下类型。1. 必须包含指定KEY的Map {@link Map}。<br/>
         * 2. 继承{@link IConverter}，通过{@link IConverter#convert()}
         * 可以获得Map类型的对象。
         */
        public Builder extraObjMethod(Object extraObj) {
            // A null argument is ignored and the builder is returned unchanged.
            if (extraObj == null) {
                return this;
            }

            Map<String, String> map = null;
            // IConverter takes priority over Map. If convert() returns a non-Map, nothing is
            // applied, even when the argument is also a Map.
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if (obj instanceof Map) {
                    map = (Map) obj;
                }
            } else if (extraObj instanceof Map) {
                map = (Map) extraObj;
            }
            // No usable map was found, so every field keeps its current value.
            if (map == null) {
                return this;
            }

            String clazzName = "ClickFeedBackLogInfo";
            String strValue = null;
            // The key and the current field value go into each lookup, and only a non-null result
            // replaces the field. For example, objecttype("a") followed by extraObjMethod(map)
            // keeps "a" if the lookup returns null. A setter called afterwards always wins.
            if ((strValue = extractStringValueFromMap(clazzName, map, "component",
                    this.component)) != null) {
                component(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "elementtype",
                    this.elementtype)) != null) {
                elementtype(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "objectid",
                    this.objectid)) != null) {
                objectid(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "objecttype",
                    this.objecttype)) != null) {
                objecttype(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "productcode",
                    this.productcode)) != null) {
                productcode(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "search_scene",
                    this.search_scene)) != null) {
                search_scene(strValue);
            }
            // Unlike the lookups above, this one passes the builder's runtime simple name instead
            // of clazzName. extendedMap is never taken from the map.
            if ((strValue = extractStringValueFromMap(this.getClass().getSimpleName(), map,
                    "addition", this.addition)) != null) {
                addition(strValue);
            }

            return this;
        }

        /**
         * Creates a new record each time from the builder's current state. The builder is not
         * cleared, so values persist into later builds.
         */
        @Override
        public ClickFeedBackLogInfo build() {
            return new ClickFeedBackLogInfo(this);
        }

        /**
         * The only way to set the view, its id and the extra view map, and all three are replaced
         * together.
         */
        public Builder elementView(View view, String elementId, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

    }

    /**
     * Final and fixed at 2; this is the eventtypeaction value convert() writes.
     */
    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    /**
     * May return null, so callers must check before using the view.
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
     * Asks the LogReporter singleton for the final key of a fixed string on every call; nothing is
     * cached.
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
     * This code differs from the two sibling records, while the log stamp, version and dev version
     * values match them.
     */
    @Override
    public final String getEventCode() {
        return "200402";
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
     * Final, so this record always reports view-node information.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

}
