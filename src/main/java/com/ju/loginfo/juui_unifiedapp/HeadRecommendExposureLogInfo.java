/*
 * Describes one exposure log event and turns it into a flat string map for reporting. Callers fill
 * a Builder with setters, or from a Map or IConverter result through extraObjMethod, then build()
 * copies those values into the log info. convert() adds columnlist, component, userpkg and
 * pageHashCode on top of the base map. The same object also acts as a view node, exposing a weakly
 * held View, its id and an extra view map. isOK() adds the rule that columnlist must not be empty.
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

public class HeadRecommendExposureLogInfo extends AbsLogInfo implements IViewNode {
    /**
     * Held weakly so a pending log does not keep the View alive; getView() returns null once the
     * View has been collected.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    private String columnlist;
    private String component;
    /**
     * Boxed so that "never set" (null) can be told apart from a real 0 when building the report
     * map.
     */
    private Integer pageHashCode;
    private String userpkg;

    private HeadRecommendExposureLogInfo(Builder builder) {
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.userpkg = builder.userpkg;
        this.pageHashCode = builder.pageHashCode;
        // A Builder that never received a view still yields a WeakReference to null, so getView()
        // simply returns null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class, so these lines set fields
        // inherited from AbsLogInfo.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getEventCode() {
        return "208009";
    }

    @Override
    public final int getEventTypeAction() {
        return 1;
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base map and adds to it, so any key written here replaces a base entry
        // with the same name.
        Map<String, String> convert = super.convert();
        convert.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "1", because withViewNodeInfo() returns true without exception.
        convert.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each optional field is written only when non-null, so an unset value leaves the key out
        // instead of storing "null"; for example, pageHashCode 42 becomes "42".
        String columnlist = this.columnlist;
        if (columnlist != null) {
            convert.put("columnlist", columnlist);
        }
        String component = this.component;
        if (component != null) {
            convert.put("component", component);
        }
        String userpkg = this.userpkg;
        if (userpkg != null) {
            convert.put("userpkg", userpkg);
        }
        Integer pageHashCode = this.pageHashCode;
        if (pageHashCode != null) {
            convert.put("pageHashCode", pageHashCode.toString());
        }
        return convert;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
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

    @Override
    public final String getAppKey() {
        // Passes a literal key to LogReporter, which returns the key that is actually reported.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * Falls back to 0 when unset, so callers cannot tell an unset value from a hash code of 0;
     * convert() instead leaves the key out.
     */
    public final int getPageHashCode() {
        Integer pageHashCode = this.pageHashCode;
        if (pageHashCode != null) {
            return pageHashCode.intValue();
        }
        return 0;
    }

    @Override
    public final boolean isOK() {
        // Beyond the base checks, an empty columnlist makes the event invalid, so columnlist is
        // the one required field added here.
        return super.isOK() && !NullUtils.isEmpty(this.columnlist);
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    public static class Builder implements IBuilder<HeadRecommendExposureLogInfo> {
        private String addition;
        private String columnlist;
        private String component;
        private String elementId;
        private View elementView;
        private Map<String, String> extendViewMap;
        private Map<String, String> extendedMap;
        private Integer pageHashCode;
        private String userpkg;

        public Builder columnlist(String columnlist) {
            this.columnlist = columnlist;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        /**
         * Takes a primitive, so once this setter is called the stored value is never null.
         */
        public Builder pageHashCode(int pageHashCode) {
            this.pageHashCode = Integer.valueOf(pageHashCode);
            return this;
        }

        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Accepts a Map directly, or an IConverter whose convert() result is a Map. Null or any
         * other input returns the builder unchanged.
         */
        public Builder extraObjMethod(Object obj) {
            Map map;
            if (obj == null) {
                return this;
            }
            if (obj instanceof IConverter) {
                Object convert = ((IConverter) obj).convert();
                map = convert instanceof Map ? (Map) convert : null;
            } else {
                map = obj instanceof Map ? (Map) obj : null;
            }
            if (map == null) {
                return this;
            }
            // The current value goes in as the fallback argument. The field is overwritten only
            // when the result is non-null, so a key missing from the map does not clear a value
            // that was set earlier.
            String extractStringValueFromMap = HeadRecommendExposureLogInfo.extractStringValueFromMap("HeadRecommendExposureLogInfo", map, "columnlist", this.columnlist);
            if (extractStringValueFromMap != null) {
                columnlist(extractStringValueFromMap);
            }
            String extractStringValueFromMap2 = HeadRecommendExposureLogInfo.extractStringValueFromMap("HeadRecommendExposureLogInfo", map, "component", this.component);
            if (extractStringValueFromMap2 != null) {
                component(extractStringValueFromMap2);
            }
            String extractStringValueFromMap3 = HeadRecommendExposureLogInfo.extractStringValueFromMap("HeadRecommendExposureLogInfo", map, "userpkg", this.userpkg);
            if (extractStringValueFromMap3 != null) {
                userpkg(extractStringValueFromMap3);
            }
            // The Integer result is unboxed and then boxed again by the int setter.
            Integer extractIntValueFromMap = HeadRecommendExposureLogInfo.extractIntValueFromMap("HeadRecommendExposureLogInfo", map, "pageHashCode", this.pageHashCode);
            if (extractIntValueFromMap != null) {
                pageHashCode(extractIntValueFromMap.intValue());
            }
            String extractStringValueFromMap4 = HeadRecommendExposureLogInfo.extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (extractStringValueFromMap4 != null) {
                addition(extractStringValueFromMap4);
            }
            return this;
        }

        @Override
        public HeadRecommendExposureLogInfo build() {
            // No validation happens here, so an instance with an empty columnlist can still be
            // built; isOK() is where that is caught.
            return new HeadRecommendExposureLogInfo(this);
        }

        /**
         * Explicit form: the caller supplies both the view id and the extra view map.
         */
        public Builder elementView(View view, String elementId, Map<String, String> map) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = map;
            return this;
        }

        /**
         * Short form: uses the fixed id "parentEleId" and an immutable empty map, so
         * getExtendViewMap() returns non-null.
         */
        public Builder elementView(View view) {
            this.elementView = view;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.emptyMap();
            return this;
        }
    }
}
