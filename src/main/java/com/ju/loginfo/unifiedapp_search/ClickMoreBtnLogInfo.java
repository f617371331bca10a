/*
 * Models one click on a search card's more button as a report record. A Builder gathers string and
 * integer attributes and an optional view, and build() copies them into a new instance. convert()
 * starts from the base class map, adds the event type action and a page-containment flag, then
 * adds each attribute only when it is non-null. extraObjMethod fills the Builder from an
 * IConverter's output or a Map, and applies only the non-null values it extracts. The view is held
 * weakly, while the final getters return fixed reporting constants.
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
 * 搜索卡片-更多按钮
 */
public class ClickMoreBtnLogInfo extends AbsLogInfo implements IViewNode{
    /**
     * Always true and final, so convert() always reports iscontainspage as "1" for this event.
     */
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * 控件
     */
    private String component;
    /**
     * 点击子模块类型
     */
    private String elementtype;
    /**
     * 对象id
     */
    private String objectid;
    /**
     * 对象类型
     */
    private String objecttype;
    /**
     * 产品编码
     */
    private String productcode;
    /**
     * 当前列表行位置
     */
    private String rowindex;
    /**
     * 输出searchcard
     */
    private String searchcard;
    /**
     * 内容数量
     */
    private Integer searchcard_contentnums;
    /**
     * 搜索关键词
     */
    private String searchkey;
    /**
     * 当前tab参数
     */
    private String searchtab;
    /**
     * 当前搜索词序号
     */
    private String search_index;
    /**
     * 标记进入搜索页来自哪里
     */
    private String search_scene;
    /**
     * 当前结果页来自哪里
     */
    private String search_sequence;
    /**
     * Has no description of its own; it is reported under the key search_source like the
     * neighbouring search fields.
     */
    private String search_source;
    /**
     * 联想词
     */
    private String suggestword;
    /**
     * 横向排位位置
     */
    private String suggestword_posindex;

    /**
     * Private, so Builder.build() is the only way to create an instance; each field is copied from
     * the Builder at that moment.
     */
    private ClickMoreBtnLogInfo(Builder builder) {
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.productcode = builder.productcode;
        this.rowindex = builder.rowindex;
        this.searchcard = builder.searchcard;
        this.searchcard_contentnums = builder.searchcard_contentnums;
        this.searchkey = builder.searchkey;
        this.searchtab = builder.searchtab;
        this.search_index = builder.search_index;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.suggestword = builder.suggestword;
        this.suggestword_posindex = builder.suggestword_posindex;
        // The view is wrapped weakly so the record does not keep it alive; a Builder without a
        // view still yields a non-null WeakReference that holds null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        // Both maps are stored by reference, not copied, so later changes by the caller show up
        // here; extendedMap and addition are inherited fields from AbsLogInfo.
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Builds on the base class map and returns the same map, so a put below replaces any entry
        // the base class already wrote under the same key.
        Map<String, String> requiredData = super.convert();
        // The value comes from getEventTypeAction(), passed through LogStringUtils.intToStr.
        requiredData.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        requiredData.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null attributes are left out of the map entirely, while an empty string is still
        // reported.
        if(this.component != null){
            requiredData.put("component", this.component);
        }
        if(this.elementtype != null){
            requiredData.put("elementtype", this.elementtype);
        }
        if(this.objectid != null){
            requiredData.put("objectid", this.objectid);
        }
        if(this.objecttype != null){
            requiredData.put("objecttype", this.objecttype);
        }
        if(this.productcode != null){
            requiredData.put("productcode", this.productcode);
        }
        if(this.rowindex != null){
            requiredData.put("rowindex", this.rowindex);
        }
        if(this.searchcard != null){
            requiredData.put("searchcard", this.searchcard);
        }
        // The null check matters because String.valueOf on a null Integer resolves to the Object
        // overload and yields the text "null"; a value of 5 is reported as "5".
        if(this.searchcard_contentnums != null){
            requiredData.put("searchcard_contentnums", String.valueOf(this.searchcard_contentnums));
        }
        if(this.searchkey != null){
            requiredData.put("searchkey", this.searchkey);
        }
        if(this.searchtab != null){
            requiredData.put("searchtab", this.searchtab);
        }
        if(this.search_index != null){
            requiredData.put("search_index", this.search_index);
        }
        if(this.search_scene != null){
            requiredData.put("search_scene", this.search_scene);
        }
        if(this.search_sequence != null){
            requiredData.put("search_sequence", this.search_sequence);
        }
        if(this.search_source != null){
            requiredData.put("search_source", this.search_source);
        }
        if(this.suggestword != null){
            requiredData.put("suggestword", this.suggestword);
        }
        if(this.suggestword_posindex != null){
            requiredData.put("suggestword_posindex", this.suggestword_posindex);
        }
        return requiredData;
    }

    /**
     * 提供属性值输入
     */
    public static class Builder implements IBuilder<ClickMoreBtnLogInfo> {
        /**
         * Every Builder field starts as null, so any attribute that is never set is omitted by
         * convert().
         */
        private String component;
        private String elementtype;
        private String objectid;
        private String objecttype;
        private String productcode;
        private String rowindex;
        private String searchcard;
        /**
         * Boxed so that an unset count stays null, even though the setter accepts only a primitive
         * int.
         */
        private Integer searchcard_contentnums;
        private String searchkey;
        private String searchtab;
        private String search_index;
        private String search_scene;
        private String search_sequence;
        private String search_source;
        private String suggestword;
        private String suggestword_posindex;

        /**
         * Held strongly only while building; the built record keeps it weakly.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        /**
         * Extension attributes passed on unchanged to the inherited extendedMap field.
         */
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

        public Builder rowindex(String rowindex) {
            this.rowindex = rowindex;
            return this;
        }

        public Builder searchcard(String searchcard) {
            this.searchcard = searchcard;
            return this;
        }

        /**
         * The int is autoboxed, so once a count is set, this setter cannot clear it back to null.
         */
        public Builder searchcard_contentnums(int searchcard_contentnums) {
            this.searchcard_contentnums = searchcard_contentnums;
            return this;
        }

        public Builder searchkey(String searchkey) {
            this.searchkey = searchkey;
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

        public Builder suggestword_posindex(String suggestword_posindex) {
            this.suggestword_posindex = suggestword_posindex;
            return this;
        }

        //扩展属性map
        public Builder extendedMap(Map<String, String> extendedMap) {
            // The map is kept by reference and shared with every record built afterwards.
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 从业务对象/其convert输出的Map自动设置LogInfo模型字段属性值
         *
         * @param o 输入的可以是业务对象Pojo，也可以是其convert输出的Map，会自动识别
         * @return 返回当前Builder实例
         */
        public Builder extraObjMethod(Object o) {
            // A null source leaves the Builder unchanged and still allows chaining.
            if (null == o) {
                return this;
            }

            Map<String, Object> objAsMap = null;
            // IConverter is tested first, so an object that is both a converter and a Map is read
            // through its convert() output.
            if (o instanceof IConverter) {
                Object temp = ((IConverter) o).convert();
                // If convert() returns something other than a Map, objAsMap stays null and the
                // method returns without changes.
                if (temp instanceof Map) {
                    objAsMap = (Map<String, Object>) temp;
                }
            } else if (o instanceof Map) {
                objAsMap = (Map<String, Object>) o;
            }

            if (null == objAsMap) {
                return this;
            }

            // Each lookup passes a tag, the key and the current Builder value to the extraction
            // helper; the setter runs only on a non-null result, so a missing key never clears an
            // earlier value.
            String component = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "component", this.component);
            if (null != component) {
                component(component);
            }
            String elementtype = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "elementtype", this.elementtype);
            if (null != elementtype) {
                elementtype(elementtype);
            }
            String objectid = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "objectid", this.objectid);
            if (null != objectid) {
                objectid(objectid);
            }
            String objecttype = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "objecttype", this.objecttype);
            if (null != objecttype) {
                objecttype(objecttype);
            }
            String productcode = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "productcode", this.productcode);
            if (null != productcode) {
                productcode(productcode);
            }
            String rowindex = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "rowindex", this.rowindex);
            if (null != rowindex) {
                rowindex(rowindex);
            }
            String searchcard = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "searchcard", this.searchcard);
            if (null != searchcard) {
                searchcard(searchcard);
            }
            // Uses the integer variant; the null check below also guards the unboxing into the int
            // setter.
            Integer searchcard_contentnums = extractIntValueFromMap("ClickMoreBtnLogInfo", objAsMap, "searchcard_contentnums", this.searchcard_contentnums);
            if (null != searchcard_contentnums) {
                searchcard_contentnums(searchcard_contentnums);
            }
            String searchkey = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "searchkey", this.searchkey);
            if (null != searchkey) {
                searchkey(searchkey);
            }
            String searchtab = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "searchtab", this.searchtab);
            if (null != searchtab) {
                searchtab(searchtab);
            }
            String search_index = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "search_index", this.search_index);
            if (null != search_index) {
                search_index(search_index);
            }
            String search_scene = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "search_scene", this.search_scene);
            if (null != search_scene) {
                search_scene(search_scene);
            }
            String search_sequence = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "search_sequence", this.search_sequence);
            if (null != search_sequence) {
                search_sequence(search_sequence);
            }
            String search_source = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "search_source", this.search_source);
            if (null != search_source) {
                search_source(search_source);
            }
            String suggestword = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "suggestword", this.suggestword);
            if (null != suggestword) {
                suggestword(suggestword);
            }
            String suggestword_posindex = extractStringValueFromMap("ClickMoreBtnLogInfo", objAsMap, "suggestword_posindex", this.suggestword_posindex);
            if (null != suggestword_posindex) {
                suggestword_posindex(suggestword_posindex);
            }

            // Unlike the lookups above, the tag here is this.getClass().getSimpleName(), which for
            // a plain Builder is "Builder".
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), objAsMap, "addition", this.addition);
            if (null != addition) {
                addition(addition);
            }

            return this;
        }

        /**
         * 构建新的日志对象
         * @return 返回新的日志对象
         */
        public ClickMoreBtnLogInfo build() {
            // Each call creates a fresh record from the Builder's current state, so one Builder
            // can produce several records that share the same map instances.
            return new ClickMoreBtnLogInfo(this);
        }

        /**
         * Sets the view, its id and its extra view attributes together; the view stays strongly
         * referenced until build().
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }

    /**
     * Final fields assigned in the constructor; elementView itself is never null, though its
     * referent may be.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;
    @Override
    public View getView() {
        // Returns null if no view was given or if the view has already been garbage collected, so
        // callers must handle null.
        return elementView.get();
    }

    @Override
    public String getViewId() {
        // Returns the id exactly as passed to Builder.elementView, or null if it was never called.
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    @Override
    public final String getAppKey() {
        // The fixed key is passed through the LogReporter singleton, which decides the app key
        // actually used.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    @Override
    public final String getAppDevVersion() {
        // Fixed, final reporting constant that subclasses cannot override.
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        // Fixed event code for this event; it is final and does not depend on any builder
        // attribute.
        return "200001";
    }

    @Override
    public final int getEventTypeAction() {
        // Also read by convert() to fill eventtypeaction, so changing it changes both the getter
        // and the reported map.
        return 2;
    }

    @Override
    public final int getLogStamp() {
        // Fixed stamp value returned for every instance of this event.
        return 260;
    }

    @Override
    public final String getVersion() {
        // Fixed version string, final like the other reporting constants.
        return "1.3";
    }
}
