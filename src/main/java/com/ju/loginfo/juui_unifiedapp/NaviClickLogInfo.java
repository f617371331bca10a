/*
 * Assembles one click-type log record, with a fixed event code, action 2 and view-node info
 * switched on. A caller fills the nested Builder, either through the setters, or through
 * extraObjMethod, which reads the same field names out of a Map or out of an IConverter's result.
 * The caller then calls build(), and the private constructor copies those values. When reporting,
 * convert() extends the base class's map with the action number, a page flag and every business
 * field that is not null. The attached view is held only weakly and is exposed through the
 * IViewNode getters together with its id and extra map.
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

public class NaviClickLogInfo extends AbsLogInfo implements IViewNode {

    // 内置值
    @Override
    public final String getEventCode() {
        return "201004";
    }

    @Override
    public final int getEventTypeAction() {
        // Reported by convert() as the eventtypeaction entry, so this number reaches the output
        // map directly.
        return 2;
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
        // Fixed true, which makes convert() set iscontainspage to "1" and ties the record to the
        // view data returned by getView(), getViewId() and getExtendViewMap().
        return true;
    }

    // 业务字段
    private String component;
    private String elementtype;
    private java.lang.Long navid;
    private String objectid;
    private String objecttype;
    private String productcode;
    private String userpkg;
    /**
     * A WeakReference, so keeping this record queued does not stop the view from being collected.
     * elementId and extendViewMap are plain references and stay available after that.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    // 业务字段不再添加set/get方法
    private NaviClickLogInfo(Builder builder) {
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.navid = builder.navid;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        // Wrapped even when builder.elementView is null; get() then returns null from the start.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }


    /**
     * 业务字段不再添加set/get方法，但是此接口需要实现
     */
    @Override
    public final Map<String, String> convert() {
        // super.convert() supplies the common entries first. Any key the lines below add replaces
        // an entry of the same name from the base map.
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        params.put("iscontainspage", withViewNodeInfo()?"1":"0");
        // Null fields are skipped rather than written as "null". For example, with only objectid
        // and navid 7 set, the map gains "objectid" and "navid" = "7" beside the two fixed
        // entries.
        if (null != this.component) {
            params.put("component", this.component);
        }
        if (null != this.elementtype) {
            params.put("elementtype", this.elementtype);
        }
        if (null != this.navid) {
            params.put("navid", this.navid.toString());
        }
        if (null != this.objectid) {
            params.put("objectid", this.objectid);
        }
        if (null != this.objecttype) {
            params.put("objecttype", this.objecttype);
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
        // May return null when no view was given or when it has been garbage-collected, so
        // anything using the view must check for null first.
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
        // The returned key is whatever the LogReporter singleton's getFinalAppKey makes of the
        // fixed value passed in, so it is resolved at each call.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    public static class Builder implements IBuilder<NaviClickLogInfo>{
        private String component;
        private String elementtype;
        private java.lang.Long navid;
        private String objectid;
        private String objecttype;
        private String productcode;
        private String userpkg;
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        /**
         * The parameter is a primitive long that is autoboxed into the Long field. A value can be
         * set here, but never cleared back to null.
         */
        public Builder navid(long navid) {
            this.navid = navid;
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

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * One call sets all three IViewNode values. A later call replaces all three at once, even
         * with nulls.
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

        /**
         * A null argument returns at once. Otherwise only a Map, or an IConverter whose convert()
         * result is a Map, is read; other types leave the builder as it was.
         */
        public Builder extraObjMethod(Object extraObj) {
            if(null == extraObj) {
                return this;
            }
            Map extraParams = null;

            // An object that is both an IConverter and a Map goes through convert(), because this
            // branch is tested first.
            if(extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if(obj instanceof Map) {
                    extraParams = (Map) obj;
                }
            }else if (extraObj instanceof Map) {
                extraParams = (Map) extraObj;
            }

            if(null == extraParams) {
                return this;
            }

            // Every lookup passes the class name, the raw map, the key and the current field
            // value. A non-null result is then applied through the setter, so the Builder fields
            // change only by way of the setters.
            String component = extractStringValueFromMap(NaviClickLogInfo.class.getSimpleName(), extraParams, "component", this.component);
            if(null != component) {
                component(component);
            }
            String elementtype = extractStringValueFromMap(NaviClickLogInfo.class.getSimpleName(), extraParams, "elementtype", this.elementtype);
            if(null != elementtype) {
                elementtype(elementtype);
            }
            // Checked for null before navid(navid) is called, since unboxing a null Long into that
            // setter's long parameter would throw NullPointerException.
            java.lang.Long navid = extractLongValueFromMap(NaviClickLogInfo.class.getSimpleName(), extraParams, "navid", this.navid);
            if(null != navid) {
                navid(navid);
            }
            String objectid = extractStringValueFromMap(NaviClickLogInfo.class.getSimpleName(), extraParams, "objectid", this.objectid);
            if(null != objectid) {
                objectid(objectid);
            }
            String objecttype = extractStringValueFromMap(NaviClickLogInfo.class.getSimpleName(), extraParams, "objecttype", this.objecttype);
            if(null != objecttype) {
                objecttype(objecttype);
            }
            String productcode = extractStringValueFromMap(NaviClickLogInfo.class.getSimpleName(), extraParams, "productcode", this.productcode);
            if(null != productcode) {
                productcode(productcode);
            }
            String userpkg = extractStringValueFromMap(NaviClickLogInfo.class.getSimpleName(), extraParams, "userpkg", this.userpkg);
            if(null != userpkg) {
                userpkg(userpkg);
            }
            // addition goes through the same null-guarded lookup, but its first argument comes
            // from this.getClass() rather than the outer class literal.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraParams, "addition", this.addition);
            if(null != addition) {
                addition(addition);
            }
            return this;
        }

        public NaviClickLogInfo build() {
            // Each call makes a new record from the builder's current values. The extendViewMap
            // and extendedMap references are shared with it, not copied.
            return new NaviClickLogInfo(this);
        }

    }
}
