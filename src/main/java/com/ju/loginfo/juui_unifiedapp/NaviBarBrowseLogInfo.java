/*
 * Assembles one log record with fixed event constants. Callers set optional fields on the nested
 * Builder, attach a view with its id and extra map, and call build(), which copies everything into
 * the record. convert() then produces the string map for reporting: it starts from the base
 * class's map and adds only the fields that were set. The view is held through a WeakReference, so
 * the record does not keep it alive and getView() may later return null. extraObjMethod fills
 * builder fields from a map by key name, and setter calls made after it replace what it set.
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

public class NaviBarBrowseLogInfo extends AbsLogInfo implements IViewNode {

    // 内置值
    @Override
    public final String getEventCode() {
        return "201001";
    }

    @Override
    public final int getEventTypeAction() {
        // Also written into the convert() map under eventtypeaction, so changing this number
        // changes the reported value too.
        return 5;
    }

    @Override
    public final java.lang.String getVersion() {
        return "4.5";
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Because this is true, convert() writes iscontainspage as "1". The class also implements
        // IViewNode so that it can hand out the view, id and map held below.
        return true;
    }

    // 业务字段
    private String channelid;
    private String component;
    private String elementtype;
    private java.lang.Long navid;
    private String productcode;
    private String userpkg;
    /**
     * Held weakly so that a record which outlives its screen does not keep the view in memory. The
     * referent is cleared once the view is collected.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    // 业务字段不再添加set/get方法
    private NaviBarBrowseLogInfo(Builder builder) {
        // Only build() reaches this private constructor, so every field comes from the Builder.
        // Fields never set there stay null, and convert() leaves them out.
        this.channelid = builder.channelid;
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.navid = builder.navid;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        // A WeakReference is created even when no view was given; in that case getView() simply
        // returns null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        // The map is shared by reference with the builder, not copied.
        this.extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class, so they are inherited fields
        // filled straight from the builder.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }


    /**
     * 业务字段不再添加set/get方法，但是此接口需要实现
     */
    @Override
    public final Map<String, String> convert() {
        // The base class map comes first. Keys put below replace any same key it already holds.
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        params.put("iscontainspage", withViewNodeInfo()?"1":"0");
        // Each field is written only when non-null, so an unset field leaves its key absent
        // instead of storing the text null.
        if (null != this.channelid) {
            params.put("channelid", this.channelid);
        }
        if (null != this.component) {
            params.put("component", this.component);
        }
        if (null != this.elementtype) {
            params.put("elementtype", this.elementtype);
        }
        if (null != this.navid) {
            // navid is a boxed Long, and toString gives plain decimal: a navid of 42 is stored as
            // "42".
            params.put("navid", this.navid.toString());
        }
        if (null != this.productcode) {
            params.put("productcode", this.productcode);
        }
        if (null != this.userpkg) {
            params.put("userpkg", this.userpkg);
        }
        return params;
    }

    public View getView() {
        // Returns null if no view was attached or if the view has since been collected, so callers
        // must check the result.
        return this.elementView.get();
    }

    public String getViewId() {
        return this.elementId;
    }

    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }


    @Override
    public final String getAppKey() {
        // The fixed key is handed to the LogReporter singleton, and whatever getFinalAppKey
        // returns is used as the app key.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    public static class Builder implements IBuilder<NaviBarBrowseLogInfo>{
        private String channelid;
        private String component;
        private String elementtype;
        private java.lang.Long navid;
        private String productcode;
        private String userpkg;
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        private Map<String, String> extendedMap;
        private String addition;
        public Builder channelid(String channelid) {
            this.channelid = channelid;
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

        /**
         * Takes a primitive long and autoboxes it. Once navid is set, this setter cannot clear it
         * back to null.
         */
        public Builder navid(long navid) {
            this.navid = navid;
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * The view, its id and its extra map are set together in one call. Passing a null view
         * yields a record whose getView() returns null.
         */
        public Builder elementView(View view, String viewId, Map<String, String> extendViewMap) {
            this.elementView = view;
            this.elementId = viewId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        public Builder extraObjMethod(Object extraObj) {
            if(null == extraObj) {
                return this;
            }
            Map extraParams = null;

            // The IConverter test comes first, so an object that is both a converter and a Map is
            // read through convert(). A converter whose result is not a Map adds nothing.
            if(extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if(obj instanceof Map) {
                    extraParams = (Map) obj;
                }
            }else if (extraObj instanceof Map) {
                extraParams = (Map) extraObj;
            }

            // Any other type, or a converter that returns a non-map, ends here and leaves the
            // builder unchanged.
            if(null == extraParams) {
                return this;
            }

            // Each key is looked up with the class name, the raw map and the field's current
            // value. Only a non-null result is applied, and it goes through the matching setter.
            String channelid = extractStringValueFromMap(NaviBarBrowseLogInfo.class.getSimpleName(), extraParams, "channelid", this.channelid);
            if(null != channelid) {
                channelid(channelid);
            }
            String component = extractStringValueFromMap(NaviBarBrowseLogInfo.class.getSimpleName(), extraParams, "component", this.component);
            if(null != component) {
                component(component);
            }
            String elementtype = extractStringValueFromMap(NaviBarBrowseLogInfo.class.getSimpleName(), extraParams, "elementtype", this.elementtype);
            if(null != elementtype) {
                elementtype(elementtype);
            }
            // The null check must come before navid(navid), because that setter takes a primitive
            // long and unboxing a null would throw NullPointerException.
            java.lang.Long navid = extractLongValueFromMap(NaviBarBrowseLogInfo.class.getSimpleName(), extraParams, "navid", this.navid);
            if(null != navid) {
                navid(navid);
            }
            String productcode = extractStringValueFromMap(NaviBarBrowseLogInfo.class.getSimpleName(), extraParams, "productcode", this.productcode);
            if(null != productcode) {
                productcode(productcode);
            }
            String userpkg = extractStringValueFromMap(NaviBarBrowseLogInfo.class.getSimpleName(), extraParams, "userpkg", this.userpkg);
            if(null != userpkg) {
                userpkg(userpkg);
            }
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraParams, "addition", this.addition);
            if(null != addition) {
                addition(addition);
            }
            return this;
        }

        public NaviBarBrowseLogInfo build() {
            // build() reads the builder's fields when it is called, so setter calls made
            // afterwards affect only records built later. Maps are still shared with any record
            // already built.
            return new NaviBarBrowseLogInfo(this);
        }

    }
}
