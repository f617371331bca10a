/*
 * Collects the fields of one recommendation-slot exposure event in a Builder, then freezes them
 * into an immutable-field record that the reporting library can serialize. Values arrive through
 * the chained setters or in bulk through extraObjMethod, which reads them from a Map or from an
 * IConverter's converted Map. The private constructor copies every builder field. convert() then
 * adds only the non-null ones on top of the base class's map. The view, id and extra view map are
 * exposed through IViewNode, and isOK() refuses records with an empty columnlist.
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

/**
 * Description:二级页推荐位的曝光
 */
public class SecondPageRecommendExposureLogInfo extends AbsLogInfo implements IViewNode {
    /**
     * Each event field stays null until it is set. convert() emits a key only for non-null fields,
     * so mode and pageHashCode are boxed to tell "unset" apart from 0.
     */
    private String backgroundurl;
    private String columnlist;
    private String component;
    private String extracode;
    private String ip;
    private Integer mode;
    private String userpkg;
    private Integer pageHashCode;

    /**
     * The view is held weakly so the record does not keep it alive. getView() returns null once
     * the view is collected or if none was given.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Mutable collector whose values are copied once by build(). Map arguments are stored by
     * reference, so the built record shares them with the caller.
     */
    public static class Builder implements IBuilder<SecondPageRecommendExposureLogInfo> {
        private String backgroundurl;
        private String columnlist;
        private String component;
        private String extracode;
        private String ip;
        private Integer mode;
        private String userpkg;
        private Integer pageHashCode;

        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        public Builder backgroundurl(String backgroundurl) {
            this.backgroundurl = backgroundurl;
            return this;
        }

        public Builder columnlist(String columnlist) {
            this.columnlist = columnlist;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder extracode(String extracode) {
            this.extracode = extracode;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * Takes a primitive, so after any call the field is non-null and "mode" is written by
         * convert() even when the value is 0.
         */
        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder pageHashCode(int pageHashCode) {
            this.pageHashCode = pageHashCode;
            return this;
        }

        /**
         * Not declared on the record itself; the constructor copies them into the inherited fields
         * of the same names.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Stores all three view-node values together; each may be null and is passed through
         * unchanged.
         */
        public Builder elementView(View view, String elementId, Map<String,String> extendViewMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**
         * Shorthand that fixes the id to "parentEleId" and uses Collections.emptyMap(), which is
         * immutable, so callers of getExtendViewMap() cannot add to it.
         */
        public Builder elementView(View view) {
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

        @Override
        public SecondPageRecommendExposureLogInfo build() {
            return new SecondPageRecommendExposureLogInfo(this);
        }

        /**
         * Accepts null, a Map, or an IConverter. The IConverter check runs first, so a converter
         * whose convert() result is not a Map leaves the builder untouched even if the object is
         * also a Map. Any other type is ignored the same way.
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
            // Every key is looked up with the builder's current value as the last argument. Only a
            // non-null result calls the setter, so a null result leaves the field as it was.
            String tempBackgroundurl = extractStringValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "backgroundurl", backgroundurl);
            if (tempBackgroundurl != null) {
                this.backgroundurl(tempBackgroundurl);
            }

            String tempColumnlist = extractStringValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "columnlist", columnlist);
            if (tempColumnlist != null) {
                this.columnlist(tempColumnlist);
            }

            String tempComponent = extractStringValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "component", component);
            if (tempComponent != null) {
                this.component(tempComponent);
            }

            String tempExtracode = extractStringValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "extracode", extracode);
            if (tempExtracode != null) {
                this.extracode(tempExtracode);
            }

            String tempIp = extractStringValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "ip", ip);
            if (tempIp != null) {
                this.ip(tempIp);
            }

            // Integer results go through the int setters. The null check above prevents an
            // unboxing NullPointerException.
            Integer tempMode = extractIntValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "mode", mode);
            if (tempMode != null) {
                this.mode(tempMode);
            }

            String tempUserpkg = extractStringValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "userpkg", userpkg);
            if (tempUserpkg != null) {
                this.userpkg(tempUserpkg);
            }

            Integer tempPageHashCode = extractIntValueFromMap("SecondPageRecommendExposureLogInfo", extraMap, "pageHashCode", pageHashCode);
            if (tempPageHashCode != null) {
                this.pageHashCode(tempPageHashCode);
            }
            // Unlike the other lookups, this one passes the builder's own simple name, "Builder",
            // as the first argument.
            String additionStr = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if(additionStr != null){
                this.addition(additionStr);
            }
            return this;
        }
    }

    private SecondPageRecommendExposureLogInfo(Builder builder) {
        this.backgroundurl = builder.backgroundurl;
        this.columnlist = builder.columnlist;
        this.component = builder.component;
        this.extracode = builder.extracode;
        this.ip = builder.ip;
        this.mode = builder.mode;
        this.userpkg = builder.userpkg;

        this.pageHashCode = builder.pageHashCode;

        // Always wraps, even when no view was set, so elementView itself is never null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map and adds this event's keys. A field-named key that the
        // base already wrote is overwritten here when the field is non-null.
        Map<String, String> logInfo = super.convert();

        // For example, getEventTypeAction() returns 1, which is passed through
        // LogStringUtils.intToStr.
        logInfo.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so this is always "1".
        logInfo.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        if (backgroundurl != null) {
            logInfo.put("backgroundurl", backgroundurl);
        }
        if (columnlist != null) {
            logInfo.put("columnlist", columnlist);
        }
        if (component != null) {
            logInfo.put("component", component);
        }
        if (extracode != null) {
            logInfo.put("extracode", extracode);
        }
        if (ip != null) {
            logInfo.put("ip", ip);
        }
        // For example, mode 3 becomes the entry "mode"="3". If mode was never set, the key is
        // absent.
        if (mode != null) {
            logInfo.put("mode", mode.toString());
        }
        if (userpkg != null) {
            logInfo.put("userpkg", userpkg);
        }
        if (pageHashCode != null) {
            logInfo.put("pageHashCode", pageHashCode.toString());
        }
        return logInfo;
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

    @Override
    public final String getAppKey() {
        // The app key is whatever LogReporter resolves for this literal, so it depends on the
        // reporter's global configuration.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final boolean isOK() {
        // Both checks must pass. A record whose columnlist is null or empty (per
        // NullUtils.isEmpty) is rejected however complete the other fields are.
        return super.isOK()
                && !NullUtils.isEmpty(columnlist);
    }

    /**
     * This and the following overrides return fixed values and are final, so subclasses cannot
     * change how the record identifies itself.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "208005";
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
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    public final int getPageHashCode() {
        // Gives 0 when pageHashCode was never set. For example, after pageHashCode(42) it returns
        // 42.
        return pageHashCode == null ? 0 : pageHashCode;
    }
}
