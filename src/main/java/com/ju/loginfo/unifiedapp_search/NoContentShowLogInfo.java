/*
 * Describes one reporting event tied to a page view and flattens it into a string map for upload.
 * The event carries search, hotword and suggest-word fields plus a return-show flag. Callers
 * configure the nested Builder through chained setters, through extraObjMethod with a Map or an
 * IConverter, and through pageView() or one of the pageActivity() overloads, then call build(),
 * which copies the builder's state into a new record. convert() extends the map from AbsLogInfo
 * with the event type action, the view-node flag, every non-null string field, and an isreturnshow
 * value that defaults to "0". As an IViewNode, the record hands out the page view, the page id and
 * an extra view map.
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

public class NoContentShowLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * String fields that are null are omitted from the report map by convert(), and an empty
     * string is still written.
     */
    private String component;
    private String elementtype;
    private String hotword_recinfo;
    private String hotword_userpkg;
    /**
     * Boxed so that a flag that was never set can be told apart from 0, although convert() reports
     * both as "0".
     */
    private Integer isreturnshow;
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
     * A weak reference to the page root, so the record never keeps the page alive. It yields null
     * when the builder had no view.
     */
    private WeakReference<View> pageView;
    private String pageId;
    private Map<String, String> extendViewMap;

    /**
     * Reachable only through Builder.build(). extendedMap and addition at the end are inherited
     * from AbsLogInfo. The builder's map references are stored directly, so the record and the
     * builder share them.
     */
    private NoContentShowLogInfo(Builder builder) {
        super();
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.hotword_recinfo = builder.hotword_recinfo;
        this.hotword_userpkg = builder.hotword_userpkg;
        this.isreturnshow = builder.isreturnshow;
        this.productcode = builder.productcode;
        this.searchkey = builder.searchkey;
        this.search_index = builder.search_index;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.suggestword = builder.suggestword;
        this.suggestword_posindex = builder.suggestword_posindex;
        this.suggestword_recinfo = builder.suggestword_recinfo;
        this.suggestword_userpkg = builder.suggestword_userpkg;

        this.pageView = new WeakReference<View>(builder.pageView);
        this.pageId = builder.pageId;
        this.extendViewMap = builder.extendViewMap;

        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 将所有的logInfo信息转为map，用于埋点上报
     */
    @Override
    public final Map<String, String> convert() {
        // Base entries come first, so a same-named key put below overwrites the value AbsLogInfo
        // supplied.
        Map<String, String> map = super.convert();
        // getEventTypeAction() is final and returns 0 for this event, so eventtypeaction is always
        // written as the intToStr form of 0.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

        // withViewNodeInfo() always returns true, so this is always "1".
        map.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));

        if (component != null) {
            map.put("component", component);
        }

        if (elementtype != null) {
            map.put("elementtype", elementtype);
        }

        if (hotword_recinfo != null) {
            map.put("hotword_recinfo", hotword_recinfo);
        }

        if (hotword_userpkg != null) {
            map.put("hotword_userpkg", hotword_userpkg);
        }

        // Unlike the string fields, this key is always present and a null value becomes "0". For
        // example, isreturnshow(1) reports "1", and never calling the setter reports "0".
        map.put("isreturnshow", isreturnshow != null ? isreturnshow.toString() : "0");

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

        if (suggestword_posindex != null) {
            map.put("suggestword_posindex", suggestword_posindex);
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
        // Returns null once the page view has been collected, or when no view was ever set.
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
    public final boolean withViewNodeInfo() {
        return true;
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    @Override
    public final String getAppKey() {
        // Looked up through the LogReporter singleton on every call with a fixed string, so the
        // outcome follows that singleton's current configuration.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        // The event code, version strings, type action and log stamp are final constants, so no
        // subclass can change how this event identifies itself.
        return "200404";
    }

    @Override
    public final int getEventTypeAction() {
        return 0;
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    /**
     * A chained, mutable builder with no validation. String setters accept null and clear the
     * field with it, and build() works even when nothing was set.
     */
    public static class Builder implements IBuilder<NoContentShowLogInfo> {
        private String addition;

        private View pageView;
        private String pageId;
        private Map<String, String> extendViewMap;

        private String component;
        private String elementtype;
        private String hotword_recinfo;
        private String hotword_userpkg;
        private Integer isreturnshow;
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

        private Map<String, String> extendedMap;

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

        /**
         * Takes a primitive int, so once the flag is set this setter cannot return it to null.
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Does nothing for null input, for an IConverter whose convert() result is not a Map, or
         * for any object that is neither an IConverter nor a Map. Otherwise it looks up each known
         * key in the map.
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

            // The current builder value goes in as the last argument, and the setter is called
            // only for a non-null result, so a null lookup never overwrites an existing value.
            String component = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "component", this.component);
            if (component != null) {
                component(component);
            }

            String elementtype = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "elementtype", this.elementtype);
            if (elementtype != null) {
                elementtype(elementtype);
            }

            String hotword_recinfo = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "hotword_recinfo", this.hotword_recinfo);
            if (hotword_recinfo != null) {
                hotword_recinfo(hotword_recinfo);
            }

            String hotword_userpkg = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "hotword_userpkg", this.hotword_userpkg);
            if (hotword_userpkg != null) {
                hotword_userpkg(hotword_userpkg);
            }

            // Reads the flag through extractIntValueFromMap with the current boxed value as the
            // last argument. A null result leaves the flag untouched, and otherwise the value is
            // unboxed and passed to the int setter.
            Integer isreturnshow = extractIntValueFromMap("NoContentShowLogInfo", eventMap, "isreturnshow", this.isreturnshow);
            if (isreturnshow != null) {
                isreturnshow(isreturnshow.intValue());
            }

            String productcode = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "productcode", this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }

            String searchkey = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "searchkey", this.searchkey);
            if (searchkey != null) {
                searchkey(searchkey);
            }

            String search_index = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "search_index", this.search_index);
            if (search_index != null) {
                search_index(search_index);
            }

            String search_scene = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "search_scene", this.search_scene);
            if (search_scene != null) {
                search_scene(search_scene);
            }

            String search_sequence = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "search_sequence", this.search_sequence);
            if (search_sequence != null) {
                search_sequence(search_sequence);
            }

            String search_source = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "search_source", this.search_source);
            if (search_source != null) {
                search_source(search_source);
            }

            String suggestword = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "suggestword", this.suggestword);
            if (suggestword != null) {
                suggestword(suggestword);
            }

            String suggestword_posindex = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "suggestword_posindex", this.suggestword_posindex);
            if (suggestword_posindex != null) {
                suggestword_posindex(suggestword_posindex);
            }

            String suggestword_recinfo = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "suggestword_recinfo", this.suggestword_recinfo);
            if (suggestword_recinfo != null) {
                suggestword_recinfo(suggestword_recinfo);
            }

            String suggestword_userpkg = extractStringValueFromMap("NoContentShowLogInfo", eventMap, "suggestword_userpkg", this.suggestword_userpkg);
            if (suggestword_userpkg != null) {
                suggestword_userpkg(suggestword_userpkg);
            }

            // The tag here is the runtime simple name of the builder class rather than the event
            // class name used for the other keys.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), eventMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }

            return this;
        }

        @Override
        public NoContentShowLogInfo build() {
            return new NoContentShowLogInfo(this);
        }

        /**
         * Merges rather than replaces. A null view, a page id that NullUtils.isEmpty reports
         * empty, or a map that NullUtils.isMapEmpty reports empty is ignored, so earlier values
         * survive. For example, pageView(v, "", null) after a pageActivity call changes only the
         * view.
         */
        public Builder pageView(View pageView, String pageId, Map<String, String> extendViewMap) {
            if (pageView != null) {
                this.pageView = pageView;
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
         * Takes the activity window's decor view as the page view and the activity's simple class
         * name as the page id, overwriting earlier values for both. The extra map is replaced only
         * when the new one is not empty. A null activity changes nothing.
         */
        public Builder pageActivity(Activity activity, Map<String, String> extendViewMap) {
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
         * Falls back to the activity's simple class name when pageId is null or of length 0, so
         * pageActivity(a, "", m) on an activity class MainActivity yields the id "MainActivity".
         * Unlike the two-argument overload, extendViewMap is assigned as given, even when it is
         * null or empty.
         */
        public Builder pageActivity(Activity activity, String pageId, Map<String, String> extendViewMap) {
            if (activity != null) {
                this.pageView = activity.getWindow().getDecorView();
                this.pageId = pageId == null || pageId.length() == 0 ? activity.getClass().getSimpleName() : pageId;
                this.extendViewMap = extendViewMap;
            }
            return this;
        }
    }
}
