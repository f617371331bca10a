/*
 * Builds the key/value record for a recommendation exposure event that is tied to an Android view.
 * Callers fill a Builder through its setters, through extraObjMethod from a map or an IConverter,
 * or both, and then call build(), which copies the builder's fields into a new instance. convert()
 * extends the base class's map with the fixed event type action, the iscontainspage flag and each
 * field that is not null. The IViewNode methods expose the view, its id and an extra view map; the
 * view is held only weakly.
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
import java.util.Collections;
import java.util.Map;

/**
 * Subclasses may add behaviour, but the event identity and convert() are declared final, so every
 * subtype reports with the same codes and the same field mapping.
 */
public class SpecialPageOrEntranceRecommendExposureLogInfo extends AbsLogInfo implements IViewNode {

    //组件id
    private String component;
    //页面id
    private String curpageid;
    //页面类型
    private String curpagetype;
    //物料类型
    private String elementtype;
    //上报对象Id
    private String objectid;
    //上报对象类型
    private String objecttype;
    //父物料id
    private String parentid;
    //父物料类型
    private String parenttype;
    //品牌
    private String productcode;
    //userpkg
    private String userpkg;
    //pagehashcode
    private Integer pageHashCode;
    /**
     * Because this is a WeakReference, the log record does not keep the view alive; once the view
     * is garbage collected, getView() returns null even though the rest of the record is still
     * valid.
     */
    private final WeakReference<View> elementView;
    /**
     * Both this id and extendViewMap are null when neither elementView overload was called on the
     * builder.
     */
    private final String elementId;
    private final Map<String, String> extendViewMap;


    /**
     * Strings are copied by reference and the maps are assigned without copying, so a map changed
     * after build() is also changed inside this record.
     */
    private SpecialPageOrEntranceRecommendExposureLogInfo(Builder builder) {
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.elementtype = builder.elementtype;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        this.pageHashCode = builder.pageHashCode;
        // A WeakReference is created even when no view was set, so elementView itself is never
        // null and getView() can dereference it without a check.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class; they are fields inherited from
        // AbsLogInfo, filled here so that the base convert() can use them.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 转化为上报字段map
     */
    @Override
    public final Map<String, String> convert() {
        // Entries are added to the map returned by the base class; put overwrites any key of the
        // same name that the base map already holds.
        Map<String, String> retMap = super.convert();
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is fixed to true for this type, so this entry is "1" on every record
        // of this class.
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each optional field is written only when set; for example a record built with just
        // curpageid("home") adds "curpageid" and no "component" or "objectid" keys.
        if (component != null) {
            retMap.put("component", component);
        }

        if (curpageid != null) {
            retMap.put("curpageid", curpageid);
        }

        if (curpagetype != null) {
            retMap.put("curpagetype", curpagetype);
        }

        if (elementtype != null) {
            retMap.put("elementtype", elementtype);
        }

        if (objectid != null) {
            retMap.put("objectid", objectid);
        }

        if (objecttype != null) {
            retMap.put("objecttype", objecttype);
        }

        if (parentid != null) {
            retMap.put("parentid", parentid);
        }

        if (parenttype != null) {
            retMap.put("parenttype", parenttype);
        }

        if (productcode != null) {
            retMap.put("productcode", productcode);
        }

        if (userpkg != null) {
            retMap.put("userpkg", userpkg);
        }

        // The number is written in decimal with toString(), so pageHashCode(-42) becomes "-42".
        // The key is spelled in camel case, unlike the lower-case keys above.
        if (pageHashCode != null) {
            retMap.put("pageHashCode", pageHashCode.toString());
        }

        return retMap;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;

    }
    @Override
    public View getView() {
        // May be null, either because no view was given to the builder or because the view has
        // since been collected.
        return this.elementView.get();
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
     * This stamp, the event code, the action, the version and the dev version below are constants
     * that every instance reports unchanged; they are final and cannot be overridden.
     */
    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getEventCode() {
        return "208006";
    }

    @Override
    public final int getEventTypeAction() {
        return 1;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppKey() {
        // The key is resolved through the LogReporter singleton on each call rather than stored,
        // so it reflects whatever that reporter returns at report time.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    public final int getPageHashCode() {
        // Yields 0 when the builder never set a page hash code, so a caller cannot tell an unset
        // value from a real hash code of 0 through this getter.
        return pageHashCode != null ? pageHashCode : 0;
    }

    /**
     * Every setter returns this so calls can be chained. Values set after extraObjMethod override
     * those read from the map, while values set before it are passed to the extractors as the
     * current values.
     */
    public static class Builder implements IBuilder<SpecialPageOrEntranceRecommendExposureLogInfo> {
        //组件id
        private String component;
        //页面id
        private String curpageid;
        //页面类型
        private String curpagetype;
        //物料类型
        private String elementtype;
        //上报对象Id
        private String objectid;
        //上报对象类型
        private String objecttype;
        //父物料id
        private String parentid;
        //父物料类型
        private String parenttype;
        //品牌
        private String productcode;
        //userpkg
        private String userpkg;
        //pagehashcode
        private Integer pageHashCode;
        private String addition;
        private Map<String, String> extendedMap;

        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        //组件id
        public Builder component(String component) {
            this.component = component;
            return this;
        }

        //页面id
        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        //页面类型
        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        //物料类型
        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        //上报对象Id
        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        //上报对象类型
        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        //父物料id
        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }

        //父物料类型
        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }

        //品牌
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        //userpkg
        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        //pagehashcode
        public Builder pageHashCode(int pageHashCode) {
            // The int argument is boxed into the Integer field; once set, the builder offers no
            // way to return it to null, so the key stays in convert() output.
            this.pageHashCode = pageHashCode;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * 插入自定义字段
         * @param addition 非上述字段的自定义字段
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Accepts either an IConverter, whose convert() result is used only when it is a Map, or a
         * Map directly. Any other type, a null argument or a non-map conversion result leaves the
         * builder unchanged.
         */
        public Builder extraObjMethod(Object extraData) {
            if (extraData == null) {
                return this;
            }
            Map dataMap = null;
            if (extraData instanceof IConverter) {
                Object convertResult = ((IConverter) extraData).convert();
                if (convertResult instanceof Map) dataMap = (Map) convertResult;
            }else if (extraData instanceof Map) {
                dataMap = (Map) extraData;
            }
            if (dataMap == null) {
                return this;
            }
            //component
            String component = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "component", this.component);
            if (component != null) {
                this.component(component);
            }
            //curpageid
            String curpageid = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "curpageid", this.curpageid);
            if (curpageid != null) {
                this.curpageid(curpageid);
            }
            //curpagetype
            String curpagetype = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "curpagetype", this.curpagetype);
            if (curpagetype != null) {
                this.curpagetype(curpagetype);
            }
            //elementtype
            String elementtype = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "elementtype", this.elementtype);
            if (elementtype != null) {
                this.elementtype(elementtype);
            }
            //objectid
            String objectid = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "objectid", this.objectid);
            if (objectid != null) {
                this.objectid(objectid);
            }
            //objecttype
            String objecttype = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "objecttype", this.objecttype);
            if (objecttype != null) {
                this.objecttype(objecttype);
            }
            //parentid
            String parentid = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "parentid", this.parentid);
            if (parentid != null) {
                this.parentid(parentid);
            }
            //parenttype
            String parenttype = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "parenttype", this.parenttype);
            if (parenttype != null) {
                this.parenttype(parenttype);
            }
            //productcode
            String productcode = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "productcode", this.productcode);
            if (productcode != null) {
                this.productcode(productcode);
            }
            //userpkg
            String userpkg = extractStringValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }
            //pageHashCode
            Integer pageHashCode = extractIntValueFromMap("SpecialPageOrEntranceRecommendExposureLogInfo", dataMap, "pageHashCode", this.pageHashCode);
            if (pageHashCode != null) {
                this.pageHashCode(pageHashCode);
            }
            //addition
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), dataMap, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }
            return this;
        }

        /**
         * Each call creates a new instance from the current builder state, so one builder can
         * produce several records, and those records share its map references.
         */
        public SpecialPageOrEntranceRecommendExposureLogInfo build() {
            return new SpecialPageOrEntranceRecommendExposureLogInfo(this);
        }

        /**
         * The id and the map are stored as given, including null, and are returned unchanged by
         * getViewId() and getExtendViewMap().
         */
        public Builder elementView(View view, String id, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = id;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**
         * Shorthand that pairs the view with the fixed id "parentEleId" and an empty, immutable
         * extra view map instead of leaving them null.
         */
        public Builder elementView(View view) {
            this.elementView = view;
            this.elementId = "parentEleId";
            this.extendViewMap = Collections.emptyMap();
            return this;
        }

    }
}
