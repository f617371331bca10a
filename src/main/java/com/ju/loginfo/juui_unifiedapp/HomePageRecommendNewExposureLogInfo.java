/*
 * Builds the exposure event for a recommended home-page column list and flattens it into a string
 * map for the reporting library. It follows the same pattern as the click event: a Builder is
 * filled by setters or by extraObjMethod, a private constructor copies it, convert() adds each
 * non-null field to the base map, and IViewNode accessors expose the shown view. It also exposes a
 * page hash code, and it does not count as OK without a column list.
 */
package com.ju.loginfo.juui_unifiedapp;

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

public class HomePageRecommendNewExposureLogInfo extends AbsLogInfo implements IViewNode{
    private String columnlist;
    private String component;
    private String userpkg;
    /**
     * Boxed so that an unset value stays null and is left out of convert(). getPageHashCode maps
     * that null to 0.
     */
    private Integer pageHashCode;
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    private HomePageRecommendNewExposureLogInfo(HomePageRecommendNewExposureLogInfo.Builder builder) {
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.userpkg = builder.userpkg;
        this.pageHashCode = builder.pageHashCode;
        // A weak reference, as in the click event, so getView can return null once the view is
        // gone or if none was set.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Base map first, then eventtypeaction from action 1 and iscontainspage fixed to "1". After
     * that each field is added only if it is non-null, e.g. pageHashCode -7 is sent as "-7".
     */
    public final Map<String, String> convert() {
        Map<String, String> maps = super.convert();
        maps.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        maps.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");

        if (this.columnlist != null) {
            maps.put("columnlist", this.columnlist);
        }
        if (this.component != null) {
            maps.put("component", this.component);
        }
        if (this.userpkg != null) {
            maps.put("userpkg", this.userpkg);
        }
        if (this.pageHashCode != null) {
            maps.put("pageHashCode", this.pageHashCode.toString());
        }
        return maps;
    }
    public final boolean withViewNodeInfo() {
        return true;
    }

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
     * This and the methods below return constants that identify this exposure event. They are
     * identical for every instance.
     */
    public final String getEventCode() {
        return "208007";
    }

    public final int getEventTypeAction() {
        return 1;
    }

    public final int getLogStamp() {
        return 62;
    }

    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    public final String getVersion() {
        return "4.5";
    }

    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * Returns 0 when no hash code was set, so an unset value cannot be told apart from an explicit
     * pageHashCode(0).
     */
    public final int getPageHashCode() {
        return this.pageHashCode != null ? this.pageHashCode.intValue() : 0;
    }

    /**
     * Adds one condition to the base check: columnlist must be non-empty, as judged by
     * NullUtils.isEmpty. An event without a column list therefore fails isOK() whatever the base
     * check says.
     */
    public final boolean isOK() {
        return super.isOK() && !NullUtils.isEmpty(this.columnlist);
    }

    public static class Builder implements IBuilder<HomePageRecommendNewExposureLogInfo> {
        private String columnlist;
        private String component;
        private String userpkg;
        private Integer pageHashCode;
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

        public HomePageRecommendNewExposureLogInfo.Builder columnlist(String columnlist) {
            this.columnlist = columnlist;
            return this;
        }

        public HomePageRecommendNewExposureLogInfo.Builder component(String component) {
            this.component = component;
            return this;
        }

        public HomePageRecommendNewExposureLogInfo.Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public HomePageRecommendNewExposureLogInfo.Builder pageHashCode(int pageHashCode) {
            this.pageHashCode = pageHashCode;
            return this;
        }

        public HomePageRecommendNewExposureLogInfo.Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public HomePageRecommendNewExposureLogInfo.Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * The same bulk fill as in the click builder. Only a Map, or an IConverter whose convert()
         * yields a Map, is read. A null lookup result keeps the current value, and a non-null one
         * goes through the setter.
         */
        public HomePageRecommendNewExposureLogInfo.Builder extraObjMethod(Object obj){
            Map<String, String> map = null;
            if(obj == null){
                return this;
            }
            if(obj instanceof IConverter){
                Object object = ((IConverter)obj).convert();
                if(object instanceof Map){
                    map = (Map)object;
                }
            }else if(obj instanceof Map){
                map = (Map)obj;
            }

            if (map == null) {
                return this;
            }

            String columnlist = extractStringValueFromMap("HomePageRecommendNewExposureLogInfo", map, "columnlist", this.columnlist);
            if (columnlist != null) {
                this.columnlist(columnlist);
            }
            String component = extractStringValueFromMap("HomePageRecommendNewExposureLogInfo", map, "component", this.component);
            if (component != null) {
                this.component(component);
            }
            String userpkg = extractStringValueFromMap("HomePageRecommendNewExposureLogInfo", map, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }
            Integer pageHashCode = extractIntValueFromMap("HomePageRecommendNewExposureLogInfo", map, "pageHashCode", this.pageHashCode);
            if (pageHashCode != null) {
                this.pageHashCode(pageHashCode);
            }
            // The tag here is the builder's runtime simple name rather than the literal class name
            // used for the other keys.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }
            return this;
        }

        public HomePageRecommendNewExposureLogInfo build() {
            return new HomePageRecommendNewExposureLogInfo(this);
        }

        /**
         * The full form. Calling either elementView overload again replaces all three values, so
         * the last call wins.
         */
        public HomePageRecommendNewExposureLogInfo.Builder elementView(View view, String id, Map<String, String> extend) {
            this.elementView = view;
            this.elementId = id;
            this.extendViewMap = extend;
            return this;
        }

        /**
         * A short form for callers without an id. It uses the fixed id "parentEleId" and
         * Collections.emptyMap(), which is immutable, so any attempt to add to getExtendViewMap's
         * result throws UnsupportedOperationException.
         */
        public HomePageRecommendNewExposureLogInfo.Builder elementView(View view) {
            this.elementView = view;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.<String, String>emptyMap();
            return this;
        }
    }
}
