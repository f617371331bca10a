/*
 * Describes one header click event as a log record that also carries the clicked view, exposed
 * through IViewNode. The nested Builder collects report fields through chained setters or by
 * merging a map in extraObjMethod. It collects the view, its id and its extra view map through
 * elementView, and build() copies all of these into a new record. convert() flattens only the
 * report fields into string key-value pairs, while the view data stays outside that map and is
 * read through getView, getViewId and getExtendViewMap. withViewNodeInfo returns true, so this
 * record reports iscontainspage as "1".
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

public class HeadClickLogInfo extends AbsLogInfo implements IViewNode {

    private String common_params;
    private String component;
    private String content_params;
    private String curpageid;
    private String curpagetype;
    private String elementtype;
    private Integer headertype;
    private String objectid;
    private String objecttype;
    private String productcode;
    private String thirdobjectid;
    private String userpkg;

    /**
     * Held weakly so that the record does not keep the View, and with it the view hierarchy, from
     * being garbage collected. The builder still holds a strong reference until the builder itself
     * is dropped.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    /**
     * Kept apart from extendedMap: this map belongs to the view node and is not merged into
     * convert().
     */
    private final Map<String, String> extendViewMap;

    /**
     * Private, so records come only from Builder.build(). If elementView was never called, the
     * WeakReference wraps null and getView returns null. extendViewMap and extendedMap are stored
     * by reference, not copied.
     */
    private HeadClickLogInfo(Builder builder) {
        super();
        this.common_params = builder.common_params;
        this.component = builder.component;
        this.content_params = builder.content_params;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.elementtype = builder.elementtype;
        this.headertype = builder.headertype;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.productcode = builder.productcode;
        this.thirdobjectid = builder.thirdobjectid;
        this.userpkg = builder.userpkg;
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Returning true makes convert() report iscontainspage as "1" and marks the record as carrying
     * view data through the IViewNode getters.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * May return null, either because the view was never set or because it has since been garbage
     * collected, so callers must check the result before using it.
     */
    @Override
    public View getView() {
        return this.elementView.get();
    }

    /**
     * Returns the id passed to elementView, or null if that method was never called; it does not
     * depend on the view still being alive.
     */
    @Override
    public String getViewId() {
        return this.elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }

    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "201002";
    }

    /**
     * Looks the key up through the LogReporter singleton on every call instead of caching it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * Starts from super.convert(), adds eventtypeaction "2" and iscontainspage "1", then one key
     * for each non-null report field. headertype is turned into its decimal string, so 3 becomes
     * "3". For example, a record with only objectid "a" set gains eventtypeaction, iscontainspage
     * and objectid=a and nothing else. The view, its id and extendViewMap are never written into
     * this map.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String,String> paramsHashMap = super.convert();
        paramsHashMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        paramsHashMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (common_params != null) {
            paramsHashMap.put("common_params", common_params);
        }
        if (component != null) {
            paramsHashMap.put("component", component);
        }
        if (content_params != null) {
            paramsHashMap.put("content_params", content_params);
        }
        if (curpageid != null) {
            paramsHashMap.put("curpageid", curpageid);
        }
        if (curpagetype != null) {
            paramsHashMap.put("curpagetype", curpagetype);
        }
        if (elementtype != null) {
            paramsHashMap.put("elementtype", elementtype);
        }
        if (headertype != null) {
            paramsHashMap.put("headertype", headertype.toString());
        }
        if (objectid != null) {
            paramsHashMap.put("objectid", objectid);
        }
        if (objecttype != null) {
            paramsHashMap.put("objecttype", objecttype);
        }
        if (productcode != null) {
            paramsHashMap.put("productcode", productcode);
        }
        if (thirdobjectid != null) {
            paramsHashMap.put("thirdobjectid", thirdobjectid);
        }
        if (userpkg != null) {
            paramsHashMap.put("userpkg", userpkg);
        }

        return paramsHashMap;
    }

    /**
     * Each setter overwrites the stored value and returns this for chaining. build() may be called
     * more than once, and every resulting record shares the same View and map references.
     */
    public static class Builder implements IBuilder<HeadClickLogInfo> {

        private String common_params;
        private String component;
        private String content_params;
        private String curpageid;
        private String curpagetype;
        private String elementtype;
        /**
         * Boxed so that null means not set. The setter takes a primitive int, so once headertype
         * is set it cannot be reset to null through the builder.
         */
        private Integer headertype;
        private String objectid;
        private String objecttype;
        private String productcode;
        private String thirdobjectid;
        private String userpkg;

        /**
         * Strong reference while building; the record converts it to a WeakReference in its
         * constructor.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        private Map<String, String> extendedMap;
        private String addition;

        public Builder common_params(String common_params) {
            this.common_params = common_params;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder content_params(String content_params) {
            this.content_params = content_params;
            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder headertype(int headertype) {
            this.headertype = headertype;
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

        public Builder thirdobjectid(String thirdobjectid) {
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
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
         * Accepts either a Map or an IConverter whose convert() returns a Map. A null input, any
         * other type, or a non-Map conversion returns this untouched. Each lookup gets the field's
         * current value as its fallback, and only a non-null result is passed to the setter, so a
         * null result never clears an earlier value. View data cannot be supplied this way; it
         * comes only from elementView.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map<String, String> map = null;
            if (extraObj instanceof IConverter) {
                Object convert = ((IConverter) extraObj).convert();
                if (convert instanceof Map) {
                    map = (Map<String, String>) convert;
                }
            } else if (extraObj instanceof Map) {
                map = (Map<String, String>) extraObj;
            }

            if (map == null) {
                return this;
            }

            // Values set before this call feed each lookup, and setters called afterwards override
            // what this method applies, so the call order decides which value wins.
            String common_params = extractStringValueFromMap("HeadClickLogInfo", map,  "common_params",this.common_params);
            if (common_params != null) {
                common_params(common_params);
            }

            String component = extractStringValueFromMap("HeadClickLogInfo", map,  "component",this.component);
            if (component != null) {
                component(component);
            }

            String content_params = extractStringValueFromMap("HeadClickLogInfo", map,  "content_params",this.content_params);
            if (content_params != null) {
                content_params(content_params);
            }

            String curpageid = extractStringValueFromMap("HeadClickLogInfo", map,  "curpageid",this.curpageid);
            if (curpageid != null) {
                curpageid(curpageid);
            }

            String curpagetype = extractStringValueFromMap("HeadClickLogInfo", map,  "curpagetype",this.curpagetype);
            if (curpagetype != null) {
                curpagetype(curpagetype);
            }

            String elementtype = extractStringValueFromMap("HeadClickLogInfo", map,  "elementtype",this.elementtype);
            if (elementtype != null) {
                elementtype(elementtype);
            }

            // headertype uses the int lookup instead of the string one. A non-null result is
            // unboxed when it is passed to the primitive setter.
            Integer headertype = extractIntValueFromMap("HeadClickLogInfo", map,  "headertype",this.headertype);
            if (headertype != null) {
                headertype(headertype);
            }

            String objectid = extractStringValueFromMap("HeadClickLogInfo", map,  "objectid",this.objectid);
            if (objectid != null) {
                objectid(objectid);
            }

            String objecttype = extractStringValueFromMap("HeadClickLogInfo", map,  "objecttype",this.objecttype);
            if (objecttype != null) {
                objecttype(objecttype);
            }

            String productcode = extractStringValueFromMap("HeadClickLogInfo", map,  "productcode",this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }

            String thirdobjectid = extractStringValueFromMap("HeadClickLogInfo", map,  "thirdobjectid",this.thirdobjectid);
            if (thirdobjectid != null) {
                thirdobjectid(thirdobjectid);
            }

            String userpkg = extractStringValueFromMap("HeadClickLogInfo", map,  "userpkg",this.userpkg);
            if (userpkg != null) {
                userpkg(userpkg);
            }

            // addition is merged last, in the same way as the report fields.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }

            return this;
        }

        /**
         * Passes the builder to the private constructor, which reads every field once and wraps
         * the current view weakly.
         */
        @Override
        public HeadClickLogInfo build() {
            return new HeadClickLogInfo(this);
        }

        /**
         * Sets the view, its id and its extra view map together. Calling it again replaces all
         * three at once, and a null view simply leads to getView returning null on the built
         * record.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }
}
