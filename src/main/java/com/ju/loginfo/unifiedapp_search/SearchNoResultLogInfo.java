/*
 * Builds the search no-result event (code 208006) as a flat string map for the datareportV2
 * reporter, tied to the element view that triggered it. Callers fill a Builder through chained
 * setters and can merge values from a Map or IConverter with extraObjMethod, then call build(),
 * which copies the builder's values into a new instance. convert() adds this event's keys to the
 * map produced by AbsLogInfo.convert() and leaves out fields that were never set. getView,
 * getViewId and getExtendViewMap hand the attached view to the reporter through IViewNode, and
 * isOK rejects the event unless a column list is present.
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

/**
 * @SPM_B : 208006
 */
public class SearchNoResultLogInfo extends AbsLogInfo implements IViewNode {
    // *************** the value attributes  ***************
    // 结果为空的类目列表
    private String columnlist;
    // 触发元素
    private String component;
    // 元素类型
    private String elementtype;
    // 热搜候选词的推荐信息
    private String hotword_recinfo;
    // 热搜候选词的用户SPM
    private String hotword_userpkg;
    // 商品code
    private String productcode;
    // 搜索关键字
    private String searchkey;
    // 联想词在联想词列表中的位置
    private String search_index;
    // 搜索场景
    private String search_scene;
    // 搜索位次
    private String search_sequence;
    // 搜索来源
    private String search_source;
    // 联想词的推荐信息
    private String suggestword_recinfo;
    // 联想词的用户SPM
    private String suggestword_userpkg;
    // page hashcode
    private Integer pageHashCode;
    // 元素控件
    private final WeakReference<View> elementView;
    // 元素控件业务标识
    private final String elementId;
    // 扩展信息
    private final Map<String, String> extendViewMap;

    /**
     * Starts from the map built by AbsLogInfo.convert() and adds this event's keys to it. A null
     * field is skipped rather than written as an empty value, so a missing key means the value was
     * never set. iscontainspage is always "1" here, because withViewNodeInfo() is final and
     * returns true.
     */
    @Override
    public final Map<String, String> convert() {
        final Map<String, String> retMap = super.convert();

        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // convert attributes to map
        if (this.columnlist != null) {
            retMap.put("columnlist", this.columnlist);
        }
        if (this.component != null) {
            retMap.put("component", this.component);
        }
        if (this.elementtype != null) {
            retMap.put("elementtype", this.elementtype);
        }
        if (this.hotword_recinfo != null) {
            retMap.put("hotword_recinfo", this.hotword_recinfo);
        }
        if (this.hotword_userpkg != null) {
            retMap.put("hotword_userpkg", this.hotword_userpkg);
        }
        if (this.productcode != null) {
            retMap.put("productcode", this.productcode);
        }
        if (this.searchkey != null) {
            retMap.put("searchkey", this.searchkey);
        }
        if (this.search_index != null) {
            retMap.put("search_index", this.search_index);
        }
        if (this.search_scene != null) {
            retMap.put("search_scene", this.search_scene);
        }
        if (this.search_sequence != null) {
            retMap.put("search_sequence", this.search_sequence);
        }
        if (this.search_source != null) {
            retMap.put("search_source", this.search_source);
        }
        if (this.suggestword_recinfo != null) {
            retMap.put("suggestword_recinfo", this.suggestword_recinfo);
        }
        if (this.suggestword_userpkg != null) {
            retMap.put("suggestword_userpkg", this.suggestword_userpkg);
        }
        // Sent as decimal text: a page hash of -42 becomes "-42". The key is absent when no page
        // hash was set.
        if (this.pageHashCode != null) {
            retMap.put("pageHashCode", this.pageHashCode.toString());
        }


        return retMap;
    }

    /**
     * Reached only through Builder.build(). The String fields are copied, so later builder calls
     * do not change this instance. The extendViewMap and extendedMap references are shared with
     * the builder, not copied.
     */
    private SearchNoResultLogInfo(Builder builder) {
        super();
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.hotword_recinfo = builder.hotword_recinfo;
        this.hotword_userpkg = builder.hotword_userpkg;
        this.productcode = builder.productcode;
        this.searchkey = builder.searchkey;
        this.search_index = builder.search_index;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.suggestword_recinfo = builder.suggestword_recinfo;
        this.suggestword_userpkg = builder.suggestword_userpkg;
        this.pageHashCode = builder.pageHashCode;
        // Holds the view weakly so a pending log does not keep the view alive. getView() returns
        // null when no view was set or once the view has been collected.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;

        // extendedMap and addition are fields inherited from AbsLogInfo, filled here from the
        // builder.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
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

    /**
     * Every setter stores its value and returns the builder for chaining. build() performs no
     * checks, so an incomplete builder still yields an object; validation is left to isOK() on the
     * result.
     */
    public static class Builder implements IBuilder<SearchNoResultLogInfo> {
        // 结果为空的类目列表
        private String columnlist;
        // 触发元素
        private String component;
        // 元素类型
        private String elementtype;
        // 热搜候选词的推荐信息
        private String hotword_recinfo;
        // 热搜候选词的用户SPM
        private String hotword_userpkg;
        // 商品code
        private String productcode;
        // 搜索关键字
        private String searchkey;
        // 联想词在联想词列表中的位置
        private String search_index;
        // 搜索场景
        private String search_scene;
        // 搜索位次
        private String search_sequence;
        // 搜索来源
        private String search_source;
        // 联想词的推荐信息
        private String suggestword_recinfo;
        // 联想词的用户SPM
        private String suggestword_userpkg;
        // page hashcode
        private Integer pageHashCode;
        // 元素控件
        private View elementView;
        // 元素控件业务标识
        private String elementId;
        // 扩展信息
        private Map<String, String> extendViewMap;

        private String addition;
        private Map<String, String> extendedMap;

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

        public Builder hotword_recinfo(String hotword_recinfo) {
            this.hotword_recinfo = hotword_recinfo;
            return this;
        }

        public Builder hotword_userpkg(String hotword_userpkg) {
            this.hotword_userpkg = hotword_userpkg;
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

        public Builder suggestword_recinfo(String suggestword_recinfo) {
            this.suggestword_recinfo = suggestword_recinfo;
            return this;
        }

        public Builder suggestword_userpkg(String suggestword_userpkg) {
            this.suggestword_userpkg = suggestword_userpkg;
            return this;
        }

        /**
         * Takes a primitive, so once this is called the value cannot be cleared again.
         * pageHashCode stays null, and is left out of convert(), only when this setter is never
         * called.
         */
        public Builder pageHashCode(int hashCode) {
            this.pageHashCode = hashCode;
            return this;
        }

        /**
         * Replaces the view, its id and the extension map together, passing null values through as
         * given.
         */
        public Builder elementView(final View view, String elementId, final Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**
         * Shorthand that gives the view the fixed id "parentEleId" and an empty extension map. It
         * overwrites any id or map set by an earlier call.
         */
        public Builder elementView(final View view) {
            this.elementView = view;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.emptyMap();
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
         * Merges values from an IConverter, whose convert() result is used only if it is a Map, or
         * from a Map itself. Any other object, or null, leaves the builder unchanged. For each
         * known key, the looked-up value is applied through the matching setter only when it is
         * non-null, so values set earlier survive a null lookup. Setters called after this method
         * overwrite what it merged, so call order decides which value wins.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, String> map = null;
            if (obj instanceof IConverter) {
                Object objMap = ((IConverter)obj).convert();
                if (objMap instanceof Map) {
                    map = (Map<String, String>) objMap;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, String>) obj;
            }
            if (map == null) {
                return this;
            }

            // Identifies this event to the extract helpers for every field except addition.
            final String LOG_NAME = SearchNoResultLogInfo.class.getSimpleName();
            String temp;
            // columnlist
            temp = extractStringValueFromMap(LOG_NAME, map, "columnlist", this.columnlist);
            if (temp != null) {
                columnlist(temp);
            }
            // component
            temp = extractStringValueFromMap(LOG_NAME, map, "component", this.component);
            if (temp != null) {
                component(temp);
            }
            // elementtype
            temp = extractStringValueFromMap(LOG_NAME, map, "elementtype", this.elementtype);
            if (temp != null) {
                elementtype(temp);
            }
            // hotword_recinfo
            temp = extractStringValueFromMap(LOG_NAME, map, "hotword_recinfo", this.hotword_recinfo);
            if (temp != null) {
                hotword_recinfo(temp);
            }
            // hotword_userpkg
            temp = extractStringValueFromMap(LOG_NAME, map, "hotword_userpkg", this.hotword_userpkg);
            if (temp != null) {
                hotword_userpkg(temp);
            }
            // productcode
            temp = extractStringValueFromMap(LOG_NAME, map, "productcode", this.productcode);
            if (temp != null) {
                productcode(temp);
            }
            // searchkey
            temp = extractStringValueFromMap(LOG_NAME, map, "searchkey", this.searchkey);
            if (temp != null) {
                searchkey(temp);
            }
            // search_index
            temp = extractStringValueFromMap(LOG_NAME, map, "search_index", this.search_index);
            if (temp != null) {
                search_index(temp);
            }
            // search_scene
            temp = extractStringValueFromMap(LOG_NAME, map, "search_scene", this.search_scene);
            if (temp != null) {
                search_scene(temp);
            }
            // search_sequence
            temp = extractStringValueFromMap(LOG_NAME, map, "search_sequence", this.search_sequence);
            if (temp != null) {
                search_sequence(temp);
            }
            // search_source
            temp = extractStringValueFromMap(LOG_NAME, map, "search_source", this.search_source);
            if (temp != null) {
                search_source(temp);
            }
            // suggestword_recinfo
            temp = extractStringValueFromMap(LOG_NAME, map, "suggestword_recinfo", this.suggestword_recinfo);
            if (temp != null) {
                suggestword_recinfo(temp);
            }
            // suggestword_userpkg
            temp = extractStringValueFromMap(LOG_NAME, map, "suggestword_userpkg", this.suggestword_userpkg);
            if (temp != null) {
                suggestword_userpkg(temp);
            }
            // The integer lookup goes through the int setter, so the non-null result is unboxed
            // before it is stored.
            Integer itemp = extractIntValueFromMap(LOG_NAME, map, "pageHashCode", this.pageHashCode);
            if (itemp != null) {
                pageHashCode(itemp);
            }
            // addition
            temp = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", addition);
            if (temp != null) {
                addition(temp);
            }

            return this;
        }


        @Override
        public SearchNoResultLogInfo build() {
            return new SearchNoResultLogInfo(this);
        }
    }

    // ==================== business print functions ====================
    @Override
    public final String getAppKey() {
        // LogReporter resolves the final app key from the literal given here.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final int getEventTypeAction() {
        // Fixed for this event; convert() writes it under eventtypeaction.
        return 1;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    @Override
    public final int getLogStamp() {
        // Same constant stamp as SearchResultShowLogInfo returns.
        return 0x00000104;
    }

    @Override
    public final String getEventCode() {
        // Matches the @SPM_B value in the class Javadoc.
        return "208006";
    }



    @Override
    public final String getVersion() {
        return "1.3";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    /**
     * Returns 0 when no page hash was set, so an unset hash cannot be told apart from a real hash
     * of 0.
     */
    public final int getPageHashCode() {
        return this.pageHashCode != null ? this.pageHashCode : 0;
    }

    /**
     * Passes only when the base checks pass and NullUtils.isEmpty does not report columnlist as
     * empty; all other fields are optional. For example, a builder given only searchkey produces
     * an event that fails this check.
     */
    @Override
    public final boolean isOK() {
        if (super.isOK()) {
            if (NullUtils.isEmpty(this.columnlist)) {
                return false;
            }

            return true;
        }

        return false;
    }
}
