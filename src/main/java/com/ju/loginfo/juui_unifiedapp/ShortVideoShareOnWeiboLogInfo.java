/*
 * Records a single short-video share event by gathering its fields in a Builder and flattening
 * them for the reporting library. Values come from chained setters or from extraObjMethod, which
 * accepts a Map or an IConverter producing one. The private constructor copies them into the
 * record. convert() adds only the non-null ones to the base class's map. A weakly held view, its
 * id and an extra view map are exposed through IViewNode, and no extra isOK() rule applies.
 */
package com.ju.loginfo.juui_unifiedapp;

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
 * Description:单个短视频分享到微博
 */
public class ShortVideoShareOnWeiboLogInfo extends AbsLogInfo implements IViewNode {
    /**
     * All event fields are nullable strings that start null. Each one appears in convert() output
     * only after it has been set.
     */
    private String component;
    private String elementtype;
    private String eventresult;
    private String mediaid;
    private String productcode;
    private String userpkg;

    /**
     * Weak so the record never prolongs the view's life. getView() may return null after
     * collection or when no view was supplied.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Holds values until build(). Map references passed in are stored as-is and shared with the
     * built record.
     */
    public static class Builder implements IBuilder<ShortVideoShareOnWeiboLogInfo> {
        private String component;
        private String elementtype;
        private String eventresult;
        private String mediaid;
        private String productcode;
        private String userpkg;

        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        private Map<String, String> extendedMap;
        private String addition;

        /**
         * The only way to attach a view here; without it, elementId and extendViewMap stay null in
         * the record.
         */
        public Builder elementView(View view, String elementId, Map<String,String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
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

        @Override
        public ShortVideoShareOnWeiboLogInfo build() {
            return new ShortVideoShareOnWeiboLogInfo(this);
        }

        /**
         * Reads the same keys as the setters. Null input, a non-Map object, or an IConverter
         * result that is not a Map returns the builder unchanged. IConverter takes priority over
         * Map.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map extraMap = null;
            if (extraObj instanceof IConverter) {
                Object convert = ((IConverter) extraObj).convert();
                if (convert instanceof Map) {
                    extraMap = (Map) convert;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map) extraObj;
            }

            if (extraMap == null) {
                return this;
            }
            // Each lookup receives the current builder value as its last argument. A null result
            // leaves the field alone, and a non-null result is applied through the normal setter.
            String tempComponent = extractStringValueFromMap("ShortVideoShareOnWeiboLogInfo", extraMap, "component", component);
            if (tempComponent != null) {
                this.component(tempComponent);
            }

            String tempElementtype = extractStringValueFromMap("ShortVideoShareOnWeiboLogInfo", extraMap, "elementtype", elementtype);
            if (tempElementtype != null) {
                this.elementtype(tempElementtype);
            }

            String tempEventresult = extractStringValueFromMap("ShortVideoShareOnWeiboLogInfo", extraMap, "eventresult", eventresult);
            if (tempEventresult != null) {
                this.eventresult(tempEventresult);
            }

            String tempMediaid = extractStringValueFromMap("ShortVideoShareOnWeiboLogInfo", extraMap, "mediaid", mediaid);
            if (tempMediaid != null) {
                this.mediaid(tempMediaid);
            }

            String tempProductcode = extractStringValueFromMap("ShortVideoShareOnWeiboLogInfo", extraMap, "productcode", productcode);
            if (tempProductcode != null) {
                this.productcode(tempProductcode);
            }

            String tempUserpkg = extractStringValueFromMap("ShortVideoShareOnWeiboLogInfo", extraMap, "userpkg", userpkg);
            if (tempUserpkg != null) {
                this.userpkg(tempUserpkg);
            }
            // The first argument is the builder's simple class name, "Builder", not the record's
            // name used by the lookups above.
            String additionStr = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if(additionStr != null){
                this.addition(additionStr);
            }
            return this;
        }
    }

    private ShortVideoShareOnWeiboLogInfo(Builder builder) {
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.eventresult = builder.eventresult;
        this.mediaid = builder.mediaid;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;

        // Always creates the wrapper, even for a null view, so getView() can dereference
        // elementView without a null check.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Adds this event's keys after the base map is built, so a non-null field overwrites any
        // base entry with the same key.
        Map<String, String> logInfo = super.convert();

        // getEventTypeAction() returns 2, passed through intToStr. The next entry is always "1"
        // because withViewNodeInfo() is fixed to true.
        logInfo.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        logInfo.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        if (component != null) {
            logInfo.put("component", component);
        }
        if (elementtype != null) {
            logInfo.put("elementtype", elementtype);
        }
        if (eventresult != null) {
            logInfo.put("eventresult", eventresult);
        }
        if (mediaid != null) {
            logInfo.put("mediaid", mediaid);
        }
        if (productcode != null) {
            logInfo.put("productcode", productcode);
        }
        if (userpkg != null) {
            logInfo.put("userpkg", userpkg);
        }
        return logInfo;
    }

    @Override
    public View getView() {
        // Returns null once the weakly referenced view has been collected, so callers must handle
        // a missing view.
        return elementView.get();
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        // Returned by reference, so changes made by the caller who supplied the map show through
        // here.
        return extendViewMap;
    }

    @Override
    public final String getAppKey() {
        // Delegates to the LogReporter singleton each time rather than caching the key.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "206008";
    }

    @Override
    public final int getEventTypeAction() {
        // Fixed and final, like the other metadata getters, so every instance reports the same
        // action and version values.
        return 2;
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }
}
