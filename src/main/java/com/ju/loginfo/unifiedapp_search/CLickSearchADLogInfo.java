/*
 * Builds a report event record with thirteen optional string fields, a bound view and extra data,
 * then flattens it into a string map. The nested Builder collects values in one of two ways:
 * through chained setters, or through extraObjMethod, which reads matching keys from a Map or from
 * the Map an IConverter returns. build() then copies that state into a new instance. convert()
 * starts from the map AbsLogInfo produces, adds the fixed event-type action and view-node flag,
 * and puts each field only when it is non-null. Among builder calls, a later write to a field
 * replaces an earlier one.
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
 * The constructor is private, so instances come only from Builder. Implementing IViewNode lets the
 * same object that is converted to parameters also hand out its bound view, that view's id and the
 * extra view map.
 */
public class CLickSearchADLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * The view is held weakly, so this record does not keep the View from being collected.
     * getView() returns null once the view is gone, or if none was set.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Adds to the parent's map instead of building a new one. Because Map.put replaces, any key
     * the parent already set under one of these names is overwritten here. Null fields are left
     * out entirely, so a consumer sees a missing key rather than a null value.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> params = super.convert();
        // getEventTypeAction() is final and fixed at 2, so this key always carries LogStringUtils'
        // string form of 2.
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so for this class the value is always "1".
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (columnid != null) {
            params.put("columnid", columnid);
        }
        if (component != null) {
            params.put("component", component);
        }
        if (content_params != null) {
            params.put("content_params", content_params);
        }
        // 元素类型
        if (elementtype != null) {
            params.put("elementtype", elementtype);
        }
        if (objectid != null) {
            params.put("objectid", objectid);
        }
        if (objectname != null) {
            params.put("objectname", objectname);
        }
        if (objecttype != null) {
            params.put("objecttype", objecttype);
        }
        if (posindex != null) {
            params.put("posindex", posindex);
        }
        // 产品标识
        if (productcode != null) {
            params.put("productcode", productcode);
        }
        if (recinfo != null) {
            params.put("recinfo", recinfo);
        }
        // 搜索结果页的场景
        if (search_scene != null) {
            params.put("search_scene", search_scene);
        }
        if (search_sequence != null) {
            params.put("search_sequence", search_sequence);
        }
        if (userpkg != null) {
            params.put("userpkg", userpkg);
        }
        return params;
    }

    /**
     * Each field is copied once from the Builder in the constructor and not reassigned afterwards.
     * Any of them may be null, in which case convert() omits its key.
     */
    private String columnid;
    private String component;
    private String content_params;
    private String elementtype;
    private String objectid;
    private String objectname;
    private String objecttype;
    private String posindex;
    private String productcode;
    private String recinfo;
    private String search_scene;
    private String search_sequence;
    private String userpkg;

    /**
     * Copies the builder's current values. extendViewMap and extendedMap are stored as the very
     * same map objects, so later edits the caller makes to those maps show up in this record.
     */
    private CLickSearchADLogInfo(Builder builder) {
        columnid = builder.columnid;
        component = builder.component;
        content_params = builder.content_params;
        elementtype = builder.elementtype;
        objectid = builder.objectid;
        objectname = builder.objectname;
        objecttype = builder.objecttype;
        posindex = builder.posindex;
        productcode = builder.productcode;
        recinfo = builder.recinfo;
        search_scene = builder.search_scene;
        search_sequence = builder.search_sequence;
        userpkg = builder.userpkg;

        // The reference is wrapped even when no view was set; new WeakReference(null).get()
        // returns null, so getView() returns null instead of throwing.
        elementView = new WeakReference<>(builder.elementView);
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;

        // These are assigned directly because extendedMap and addition are declared in AbsLogInfo,
        // not in this class.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The builder is mutable and has no synchronization. Each setter stores its argument as given,
     * so passing null clears that field, and returns this so calls can chain.
     */
    public static class Builder implements IBuilder<CLickSearchADLogInfo> {

        private String columnid;
        private String component;
        private String content_params;
        private String elementtype;
        private String objectid;
        private String objectname;
        private String objecttype;
        private String posindex;
        private String productcode;
        private String recinfo;
        private String search_scene;
        private String search_sequence;
        private String userpkg;

        /**
         * These three are set only together, through elementView(...). extraObjMethod never
         * touches them.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        private Map<String, String> extendedMap;
        private String addition;

        public Builder columnid(String columnid) {
            this.columnid = columnid;
            return this;
        }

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

        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public Builder objectname(String objectname) {
            this.objectname = objectname;
            return this;
        }

        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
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

        public Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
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

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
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
            // A null input is ignored and the builder is returned unchanged, so callers can pass
            // an optional object without checking it first.
            if (extraObj == null) {
                return this;
            }

            Map<String, String> map = null;
            // IConverter is tested first. An object that is both an IConverter and a Map is read
            // only through convert(). If that call yields something other than a Map, nothing is
            // applied, even though the object itself is a Map.
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if (obj instanceof Map) {
                    map = (Map) obj;
                }
            } else if (extraObj instanceof Map) {
                // This is a raw, unchecked cast, so the map's key and value types are not verified
                // here.
                map = (Map) extraObj;
            }
            // Inputs of any other type, and a converter whose result is null or not a Map, leave
            // every field as it was.
            if (map == null) {
                return this;
            }

            // This fixed name string is passed to every lookup below except the one for addition.
            String clazzName = "CLickSearchADLogInfo";
            String strValue = null;
            // Each lookup receives the key and the field's current value. A non-null result is
            // written back through the setter; a null result leaves the field untouched. Example:
            // objectid("a").extraObjMethod(map) ends with whatever the lookup returns for
            // objectid, while extraObjMethod(map).objectid("a") ends with "a".
            if ((strValue = extractStringValueFromMap(clazzName, map, "columnid",
                    this.columnid)) != null) {
                columnid(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "component",
                    this.component)) != null) {
                component(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "content_params",
                    this.content_params)) != null) {
                content_params(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "elementtype",
                    this.elementtype)) != null) {
                elementtype(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "objectid",
                    this.objectid)) != null) {
                objectid(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "objectname",
                    this.objectname)) != null) {
                objectname(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "objecttype",
                    this.objecttype)) != null) {
                objecttype(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "posindex",
                    this.posindex)) != null) {
                posindex(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "productcode",
                    this.productcode)) != null) {
                productcode(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "recinfo",
                    this.recinfo)) != null) {
                recinfo(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "search_scene",
                    this.search_scene)) != null) {
                search_scene(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "search_sequence",
                    this.search_sequence)) != null) {
                search_sequence(strValue);
            }
            if ((strValue = extractStringValueFromMap(clazzName, map, "userpkg",
                    this.userpkg)) != null) {
                userpkg(strValue);
            }
            // This lookup passes the runtime simple name of this builder instead of clazzName.
            // Note that extendedMap is never read from the map; only the thirteen fields and
            // addition are.
            if ((strValue = extractStringValueFromMap(this.getClass().getSimpleName(), map,
                    "addition", this.addition)) != null) {
                addition(strValue);
            }

            return this;
        }

        /**
         * Returns a new record on each call and keeps the builder's state. Reusing the builder
         * without resetting fields therefore carries old values into the next record.
         */
        @Override
        public CLickSearchADLogInfo build() {
            return new CLickSearchADLogInfo(this);
        }

        /**
         * Replaces all three view fields at once. A null view leaves getView() returning null on
         * the built record.
         */
        public Builder elementView(View view, String elementId, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

    }

    /**
     * The method is final, so subclasses cannot change the eventtypeaction value that convert()
     * writes.
     */
    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    @Override
    public View getView() {
        // Returns null once the view has been garbage-collected, so callers must check the result
        // before using it.
        return elementView.get();
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    /**
     * Returns the caller's own map object, or null if elementView(...) was never called.
     */
    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    /**
     * Passes a fixed key string to the LogReporter singleton and returns its result. The value is
     * looked up on every call and not cached here.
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
     * This event code is the value that differs between the three record classes here; the dev
     * version, log stamp and version getters return the same values in each.
     */
    @Override
    public final String getEventCode() {
        return "200500";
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
     * The method is final, so this record type always reports view-node information. convert()
     * reads this method rather than hard-coding the flag.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

}
