/*
 * Builds the search-result display event (code 206000) as a string map for the datareportV2
 * reporter, attached to a page view rather than to a single element. A Builder gathers field
 * values through chained setters, sets the page through pageView or one of the pageActivity
 * overloads, and can merge values with extraObjMethod; build() copies the collected values into a
 * new instance. convert() adds this event's keys to the base map from AbsLogInfo. The IViewNode
 * methods give the reporter the page view, its id and the extension map. Unlike the other fields,
 * isreturnshow is always written, falling back to "0".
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
 * @SPM_B : 206000
 */
public class SearchResultShowLogInfo extends AbsLogInfo implements IViewNode {
    // *************** the value attributes  ***************
    // 触发元素
    private String component;
    // 扩展信息
    private String extra;
    // 状态（展示或者没有返回）
    private Integer isreturnshow;
    // 产品的product code
    private String productcode;
    // 进入搜索页面的关键字
    private String searchkey;
    // 进入搜索页面的方式
    private String search_scene;
    // 搜索位次
    private String search_sequence;
    // 搜索来源
    private String search_source;
    // 联想词
    private String suggestword;
    // 联想词的ID
    private String suggestword_posindex;
    // 页面控件
    private final WeakReference<View> pageView;
    // 页面控件业务标识
    private final String pageId;
    // 扩展信息
    private final Map<String, String> extendViewMap;

    /**
     * Adds this event's keys on top of AbsLogInfo.convert(). iscontainspage is always "1", since
     * withViewNodeInfo() is final and returns true. A null field is omitted, with isreturnshow as
     * the one exception.
     */
    @Override
    public final Map<String, String> convert() {
        final Map<String, String> retMap = super.convert();

        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // convert attributes to map
        if (this.component != null) {
            retMap.put("component", this.component);
        }
        if (this.extra != null) {
            retMap.put("extra", this.extra);
        }
        // Always present. An unset isreturnshow is sent as "0", the same as an explicit 0, so a
        // builder never given isreturnshow yields isreturnshow=0.
        retMap.put("isreturnshow", this.isreturnshow != null ? this.isreturnshow.toString() : "0");
        if (this.productcode != null) {
            retMap.put("productcode", this.productcode);
        }
        if (this.searchkey != null) {
            retMap.put("searchkey", this.searchkey);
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
        if (this.suggestword != null) {
            retMap.put("suggestword", this.suggestword);
        }
        if (this.suggestword_posindex != null) {
            retMap.put("suggestword_posindex", this.suggestword_posindex);
        }


        return retMap;
    }

    /**
     * Reached only through Builder.build(). The String and Integer values are copied, while the
     * extendViewMap and extendedMap references are shared with the builder.
     */
    private SearchResultShowLogInfo(Builder builder) {
        super();
        this.component = builder.component;
        this.extra = builder.extra;
        this.isreturnshow = builder.isreturnshow;
        this.productcode = builder.productcode;
        this.searchkey = builder.searchkey;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.suggestword = builder.suggestword;
        this.suggestword_posindex = builder.suggestword_posindex;
        // A weak reference, so a pending log does not keep the page alive. getView() returns null
        // when no page was set or once the page has been collected.
        this.pageView = new WeakReference<>(builder.pageView);
        this.pageId = builder.pageId;
        this.extendViewMap = builder.extendViewMap;

        // Inherited AbsLogInfo fields, filled here from the builder.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public View getView() {
        return this.pageView.get();
    }

    @Override
    public String getViewId() {
        return this.pageId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }

    /**
     * Setters return the builder for chaining and are not validated. This class has no isOK
     * override, so only the base checks apply to the result.
     */
    public static class Builder implements IBuilder<SearchResultShowLogInfo> {
        // 触发元素
        private String component;
        // 扩展信息
        private String extra;
        // 状态（展示或者没有返回）
        private Integer isreturnshow;
        // 产品的product code
        private String productcode;
        // 进入搜索页面的关键字
        private String searchkey;
        // 进入搜索页面的方式
        private String search_scene;
        // 搜索位次
        private String search_sequence;
        // 搜索来源
        private String search_source;
        // 联想词
        private String suggestword;
        // 联想词的ID
        private String suggestword_posindex;
        // 页面控件
        private View pageView;
        // 页面控件业务标识
        private String pageId;
        // 扩展信息
        private Map<String, String> extendViewMap;

        private String addition;
        private Map<String, String> extendedMap;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Takes a primitive, so once this is called isreturnshow is no longer null and convert()
         * sends the given value instead of the "0" fallback.
         */
        public Builder isreturnshow(int isreturnshow) {
            this.isreturnshow = isreturnshow;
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

        /**
         * Merges rather than replaces. A null view, a pageId that NullUtils reports as empty, or
         * an empty map each leave the earlier value in place. For example, calling this after
         * pageActivity with only a pageId changes just the id.
         */
        public Builder pageView(View view, String pageId, Map<String, String> extendViewMap) {
            if (view != null) {
                this.pageView = view;
            }
            if (!NullUtils.isEmpty(pageId)) {
                this.pageId = pageId;
            }
            if (!NullUtils.isMapEmpty(extendViewMap)) {
                this.extendViewMap = extendViewMap;
            }
            return this;
        }

        /**
         * Uses the activity window's decor view as the page and the activity class's simple name
         * as the page id. The extension map is replaced only when it is non-empty, and a null
         * activity changes nothing.
         */
        public Builder pageActivity(Activity activity, final Map<String, String> extendViewMap) {
            if (activity != null) {
                this.pageView = activity.getWindow().getDecorView();
                this.pageId = activity.getClass().getSimpleName();
                if (!NullUtils.isMapEmpty(extendViewMap)) {
                    this.extendViewMap = extendViewMap;
                }
            }
            return this;
        }

        /**
         * Like the two-argument form but with an explicit page id, which falls back to the
         * activity's simple class name when null or empty. For example, passing "" for an activity
         * class SearchActivity gives "SearchActivity". Unlike the other page setters, this one
         * assigns extendViewMap as given, even when null or empty, provided the activity is
         * non-null.
         */
        public Builder pageActivity(Activity activity, String pageId, final Map<String, String> extendViewMap) {
            if (activity != null) {
                this.pageView = activity.getWindow().getDecorView();
                if (pageId == null || pageId.length() == 0) {
                    this.pageId = activity.getClass().getSimpleName();
                } else {
                    this.pageId = pageId;
                }
                this.extendViewMap = extendViewMap;
            }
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
         * Accepts a Map, or an IConverter whose convert() result is a Map; anything else,
         * including null, is ignored. Each known key is applied through its setter only when the
         * lookup returns non-null, so earlier values survive a null lookup. Setters called
         * afterwards still override what this method merged.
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

            final String LOG_NAME = SearchResultShowLogInfo.class.getSimpleName();
            String temp;
            Integer itemp;
            // component
            temp = extractStringValueFromMap(LOG_NAME, map, "component", this.component);
            if (temp != null) {
                component(temp);
            }
            // extra
            temp = extractStringValueFromMap(LOG_NAME, map, "extra", this.extra);
            if (temp != null) {
                extra(temp);
            }
            // isreturnshow
            itemp = extractIntValueFromMap(LOG_NAME, map, "isreturnshow", this.isreturnshow);
            if (itemp != null) {
                isreturnshow(itemp);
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
            // suggestword
            temp = extractStringValueFromMap(LOG_NAME, map, "suggestword", this.suggestword);
            if (temp != null) {
                suggestword(temp);
            }
            // suggestword_posindex
            temp = extractStringValueFromMap(LOG_NAME, map, "suggestword_posindex", this.suggestword_posindex);
            if (temp != null) {
                suggestword_posindex(temp);
            }
            // addition
            temp = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", addition);
            if (temp != null) {
                addition(temp);
            }

            return this;
        }


        @Override
        public SearchResultShowLogInfo build() {
            return new SearchResultShowLogInfo(this);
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
        // Fixed for this event and written under eventtypeaction by convert().
        return 0;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    @Override
    public final int getLogStamp() {
        // Same constant stamp as SearchNoResultLogInfo returns.
        return 0x00000104;
    }

    @Override
    public final String getEventCode() {
        // Matches the @SPM_B value in the class Javadoc.
        return "206000";
    }



    @Override
    public final String getVersion() {
        return "1.3";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }
}
