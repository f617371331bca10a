/*
 * Builds a flat string map describing a click from a suggested search word into content, for the
 * datareportV2 reporting library. Callers fill a Builder through its chained setters, through
 * extraObjMethod with a Map or an IConverter, and through elementView, then call build, which
 * copies the builder's values into a new instance. convert starts from the base class's map, adds
 * the event-type and view-node entries, and adds each of the fourteen request fields only when it
 * is non-null. The other overrides return fixed identifiers and versions, and hand the attached
 * view back through a weak reference so this record does not keep the view alive.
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

/** 联想词点击进入 */
public class SuggestWordToContentLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * Private, so instances come only from Builder.build; each builder value is copied once here,
     * so a setter called on the builder afterwards does not change an instance already built. Maps
     * are assigned by reference, so later edits to a map the caller passed in are seen through
     * this instance.
     */
    private SuggestWordToContentLogInfo(Builder builder) {
        component = builder.component;
        content_params = builder.content_params;
        elementtype = builder.elementtype;
        posindex = builder.posindex;
        productcode = builder.productcode;
        searchkey = builder.searchkey;
        search_index = builder.search_index;
        search_scene = builder.search_scene;
        search_sequence = builder.search_sequence;
        search_source = builder.search_source;
        suggestword = builder.suggestword;
        suggestword_posindex = builder.suggestword_posindex;
        suggestword_recinfo = builder.suggestword_recinfo;
        suggestword_userpkg = builder.suggestword_userpkg;

        // The WeakReference lets the view be garbage-collected while this record still exists; if
        // elementView was never called, the reference holds null and getView returns null.
        elementView = new WeakReference<>(builder.elementView);
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;

        // extendedMap and addition are not declared in this class, so they are inherited fields,
        // filled here straight from the builder.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Returns the base map plus two fixed entries and one entry per non-null request field; a
     * field left unset adds no key at all rather than an empty value. The puts need super.convert
     * to return a mutable map.
     */
    @Override
    public final Map<String, String> convert() {
        // 基础的SDK的"公共参数"等
        Map<String, String> fieldMap = super.convert();

        // 获取埋点基础的参数
        fieldMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // 获取埋点关联视图参数
        String iscontainspage = withViewNodeInfo() ? "1" : "0";
        fieldMap.put("iscontainspage", iscontainspage);

        // 获取请求参数
        if(component != null) {
            // Every guard below keeps the same rule, null means omit the key; with only searchkey
            // and suggestword set, those are the only request keys added beside the base entries.
            fieldMap.put("component", component);
        }

        if(content_params != null) {
            fieldMap.put("content_params", content_params);
        }

        if(elementtype != null) {
            fieldMap.put("elementtype", elementtype);
        }

        if(posindex != null) {
            fieldMap.put("posindex", posindex);
        }

        if(productcode != null) {
            fieldMap.put("productcode", productcode);
        }

        if(searchkey != null) {
            fieldMap.put("searchkey", searchkey);
        }

        if(search_index != null) {
            fieldMap.put("search_index", search_index);
        }

        if(search_scene != null) {
            fieldMap.put("search_scene", search_scene);
        }

        if(search_sequence != null) {
            fieldMap.put("search_sequence", search_sequence);
        }

        if(search_source != null) {
            fieldMap.put("search_source", search_source);
        }

        if(suggestword != null) {
            fieldMap.put("suggestword", suggestword);
        }

        if(suggestword_posindex != null) {
            fieldMap.put("suggestword_posindex", suggestword_posindex);
        }

        if(suggestword_recinfo != null) {
            fieldMap.put("suggestword_recinfo", suggestword_recinfo);
        }

        if(suggestword_userpkg != null) {
            fieldMap.put("suggestword_userpkg", suggestword_userpkg);
        }

        // The same map object that super.convert returned, extended in place.
        return fieldMap;
    }


    /**
     * First of the fourteen request fields; the others are declared after Builder. None is final,
     * but only the constructor assigns them.
     */
    private String component;

    // 该日志需要的视图树信息
    private final WeakReference<View> elementView;
    /**
     * Returned by getViewId; set together with the view by Builder.elementView, and null if that
     * was never called.
     */
    private final String elementId;
    /**
     * Returned as-is by getExtendViewMap; null when Builder.elementView was never called.
     */
    private final Map<String, String> extendViewMap;

    /**
     * Mutable and without synchronization; each setter stores its argument as given, including
     * null, and returns the same builder, so calls chain in any order and the last write to a
     * field wins.
     */
    public static class Builder implements IBuilder<SuggestWordToContentLogInfo> {
        /**
         * Builder-side copies of the request fields, read by the constructor and by
         * extraObjMethod.
         */
        private String component;

        private String content_params;

        private String elementtype;

        private String posindex;


        private String productcode;

        private String searchkey;

        private String search_index;

        private String search_scene;

        private String search_sequence;

        private String search_source;

        private String suggestword;

        private String suggestword_posindex;

        private String suggestword_recinfo;

        private String suggestword_userpkg;


        /**
         * Every field starts null, which convert treats as absent.
         */
        public Builder() {
        }

        /**
         * Passing null clears a value set earlier, which drops the key from convert's output.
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

        public Builder suggestword_posindex(String suggestword_posindex) {
            this.suggestword_posindex = suggestword_posindex;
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

        /**
         * Handed to the built instance by reference; no copy is made, and extraObjMethod never
         * fills it.
         */
        private Map<String, String> extendedMap;
        // 埋点扩展字段
        private String addition;

        /**
         * Replaces any earlier map instead of merging with it.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 对于从外部进行传入, 可以单独一个兼容的方案进行数据注入
         *
         * @param extraObj IConverter 或 Map
         * @return Builder
         */
        public Builder extraObjMethod(Object extraObj) {
            // A null argument leaves the builder unchanged.
            if (extraObj == null) {
                return this;
            }
            
            // 优先尝试判断
            Map<String, String> extraMap = null;
            // IConverter is tested first, so an object that is both an IConverter and a Map is
            // read through its convert result, not as a map itself.
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                // A result that is not a Map, including null, leaves extraMap null, and the method
                // returns early below.
                if (obj instanceof Map) {
                    // noinspection rawtypes,unchecked
                    extraMap = (Map) obj;
                }
            } else if (extraObj instanceof Map) {
                // noinspection rawtypes,unchecked
                extraMap = (Map) extraObj;
            }
            
            // Reached when extraObj is neither a Map nor an IConverter whose convert yields one.
            if (extraMap == null) {
                return this;
            }
            
            // Reused for every key below; each lookup receives the field's current value as its
            // last argument, and the setter runs only when the result is non-null.
            String newExtraValue = null;


            // 填充参数
            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "component", component);
            // Same pattern for each field: with component already "a" and a lookup result of "b",
            // component becomes "b"; with a null result it stays "a".
            if (newExtraValue != null) {
                component(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "content_params", content_params);
            if (newExtraValue != null) {
                content_params(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "elementtype", elementtype);
            if (newExtraValue != null) {
                elementtype(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "posindex", posindex);
            if (newExtraValue != null) {
                posindex(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "productcode", productcode);
            if (newExtraValue != null) {
                productcode(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "searchkey", searchkey);
            if (newExtraValue != null) {
                searchkey(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "search_index", search_index);
            if (newExtraValue != null) {
                search_index(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "search_scene", search_scene);
            if (newExtraValue != null) {
                search_scene(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "search_sequence", search_sequence);
            if (newExtraValue != null) {
                search_sequence(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "search_source", search_source);
            if (newExtraValue != null) {
                search_source(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "suggestword", suggestword);
            if (newExtraValue != null) {
                suggestword(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "suggestword_posindex", suggestword_posindex);
            if (newExtraValue != null) {
                suggestword_posindex(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "suggestword_recinfo", suggestword_recinfo);
            if (newExtraValue != null) {
                suggestword_recinfo(newExtraValue);
            }

            newExtraValue = extractStringValueFromMap("SuggestWordToContentLogInfo", extraMap, "suggestword_userpkg", suggestword_userpkg);
            if (newExtraValue != null) {
                suggestword_userpkg(newExtraValue);
            }

            // 扩展字段
            newExtraValue = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", addition);
            // addition follows the same non-null rule as the request fields.
            if (newExtraValue != null) {
                addition(newExtraValue);
            }

            // Setters called after this method overwrite what it filled; values set before it
            // survive unless a lookup returns a non-null replacement.
            return this;
        }

        @Override
        public SuggestWordToContentLogInfo build() {
            // May be called more than once; each call makes a separate instance from the builder's
            // current values.
            return new SuggestWordToContentLogInfo(this);
        }


        /**
         * Held strongly by the builder until build; only the built instance wraps it weakly.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        /**
         * Sets all three view values at once; a null view makes the built instance's getView
         * return null.
         */
        public Builder elementView(View elementView, String viewId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            elementId = viewId;
            this.extendViewMap = extendViewMap;
            return this;
        }


    }

    /**
     * Remaining request fields, each written to convert's map under its own name when non-null.
     */
    private String content_params;

    private String elementtype;

    private String posindex;


    private String productcode;

    private String searchkey;

    private String search_index;

    private String search_scene;

    private String search_sequence;

    private String search_source;

    private String suggestword;

    private String suggestword_posindex;

    private String suggestword_recinfo;

    private String suggestword_userpkg;



    @Override
    public View getView() {
        // Null once the view has been collected or if none was supplied, so callers of getView
        // must handle null.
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
        // The literal key is passed to LogReporter's getFinalAppKey, and that method's result is
        // returned rather than the literal itself.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    @Override
    public final String getAppDevVersion() {
        // This and the constants below are the same for every instance, and being final they
        // cannot be overridden by subclasses.
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        // Differs from the code returned by TabToContentLogInfo, which shares the other constants
        // here.
        return "200102";
    }

    @Override
    public final int getEventTypeAction() {
        // Read by convert and written as the eventtypeaction entry.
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

    @Override
    public final boolean withViewNodeInfo() {
        // Fixed true, which makes convert always put "1" for iscontainspage.
        return true;
    }


}
